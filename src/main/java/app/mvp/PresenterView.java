package app.mvp;

import app.page.RefreshView;
import app.recycler.HeaderFooterAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Joins BaseView's request callbacks with RefreshView's list display calls.
 */
public interface PresenterView extends BaseView, RefreshView {


    boolean hasMore();

    boolean isLoading();

    boolean isFirstPage();

    void loadMore();

    boolean isRefreshEnabled();

    boolean isLoadMoreEnabled();


    void refresh();

    boolean isRefreshing();

    /**
     * Must return an adapter, never null, per the annotation.
     */
    @NotNull
    HeaderFooterAdapter<?, ?> getAdapter();
}
