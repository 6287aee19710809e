package app.mvp;

import app.base.callback.ViewStateFlags;
import app.page.RefreshView;
import app.page.StateView;
import app.recycler.HeaderFooterAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Joins BaseView's request callbacks with RefreshView's list display calls, and the switches and
 * page loads RefreshPresenter asks for. onLoadMore loads the first page again, onRefresh the next.
 */
public interface PresenterView extends BaseView, RefreshView, StateView, ViewStateFlags {


    boolean isEnableRefresh();

    boolean isEnableLoadMore();

    boolean isAutoRefresh();

    void onRefresh();

    boolean isEnableHeader();

    boolean isEnableFooter();


    void onLoadMore();

    boolean isEnableEmptyState();

    /**
     * Must return an adapter, never null, per the annotation.
     */
    @NotNull
    HeaderFooterAdapter<?, ?> getAdapter();
}
