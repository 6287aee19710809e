/*
 * Contract for attaching and detaching a view of type V.
 */
package app.mvp;

import org.jetbrains.annotations.NotNull;

public interface ViewBinder<V extends BaseView> {

    void detachView();

    void attachView(@NotNull V baseView);
}
