package app.lifecycle;

/**
 * Hooks a page runs at points of its lifecycle.
 */
public interface LifecycleHook {

    /**
     * Drops the views the page looked up and cached; runs when its views are destroyed.
     */
    default void clearCache() {
    }
}
