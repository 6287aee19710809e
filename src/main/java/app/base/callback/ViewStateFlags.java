/*
 * Declares three boolean flags for auto-load, load-more and pull-refresh behaviour.
 */
package app.base.callback;

public interface ViewStateFlags {

    boolean isAutoLoadEnabled();

    boolean isLoadMoreEnabled();

    boolean isPullRefreshEnabled();
}
