/*
 * Reports whether an object is retainable; RequestPresenter.release checks it.
 */
package app.page;

public interface Flaggable {
    boolean isRetainable();
}
