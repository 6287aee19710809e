/*
 * Display contract for list pages: show items, then switch between loading, empty and error
 * states.
 */
package app.page;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RefreshView {

    <E> void showList(@NotNull List<? extends E> list);

    void showState(boolean isEmptyState, boolean firstPage);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
