/*
 * Drives a refreshable RecyclerView page. Loading, empty, error and list display are forwarded to
 * one RefreshPresenter, and the presenter, cast to BaseRefreshPresenter, supplies the request and
 * page loads. initView attaches a lazily built adapter and a layout manager, then tints the
 * refresh header from theme attributes; views are looked up through an id cache. The first
 * onResume after each view is created binds the helper to the content view and calls
 * onFirstVisible. onDestroyView clears the cache and resets that flag, so the next view is bound
 * again.
 */
package app.base.view;

import android.content.res.TypedArray;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.R;
import app.mvp.PresenterView;
import app.page.RefreshPresenter;
import app.recycler.HeaderFooterAdapter;

import com.renbeto.base.entity.ListDataRequest;
import com.renbeto.base.mvp.BaseRefreshPresenter;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The presenter's type parameters tie it to the same view and request types, which lets getRequest
 * cast its result to RQ.
 */
public abstract class BaseListFragment<V extends PresenterView, RQ extends ListDataRequest,
        P extends BaseRefreshPresenter<?, V, RQ>> extends BaseStatefulFragment<V, P>
        implements PresenterView{


    /**
     * Created once with the fragment and kept when the view is recreated; each onResume that
     * follows a new view binds it to that view.
     */
    public final RefreshPresenter refreshHelper = new RefreshPresenter();
    /**
     * Built on the first getAdapter call and kept for the fragment's lifetime; onDestroyView does
     * not reset it.
     */
    public HeaderFooterAdapter<?, ?> adapter;

    @Override
    public int getLayoutId() {
        // BaseStatefulFragment inflates this layout, and initView expects it to contain
        // base_content_recycler_view and base_refresh_header.
        return R.layout.layout_default_refresh_load_more;
    }

    @Override
    public <E> void showList(@NotNull List<? extends E> responseList) {
        this.refreshHelper.showList(responseList);
    }

    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        // A vertical linear list by default; subclasses override this to arrange items
        // differently.
        return (RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext()));
    }

    @NotNull
    public final RQ getRequest() {
        // Unchecked cast: the presenter's request is taken to be of type RQ, as the class's type
        // parameters require.
        return (RQ) ((BaseRefreshPresenter)this.getPresenter()).getRequest();
    }

    @Override
    public void onRefresh() {
        ((BaseRefreshPresenter)this.getPresenter()).loadNextPage();
    }

    @Override
    public void onLoadMore() {
        ((BaseRefreshPresenter)this.getPresenter()).loadFirstPage();
    }

    @Override
    public void showLoading() {
        this.refreshHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        this.refreshHelper.hideLoading();
    }

    @Override
    public void showEmpty() {
        this.refreshHelper.showEmpty();
    }

    @Override
    public void showError() {
        this.refreshHelper.showError();
    }

    @Override
    public void showState(boolean isEnableData, boolean isEnableState) {
        this.refreshHelper.showState(isEnableData, isEnableState);
    }



    @Override
    @CallSuper
    public void initView(@NotNull View contentView) {
        // initView runs from onViewCreated, when getView() is already set, so findCachedView
        // returns the real view here instead of null.
        RecyclerView contentRv = (RecyclerView)this.findCachedView(R.id.base_content_recycler_view);
        contentRv.setLayoutManager(this.createLayoutManager());
        // getAdapter creates the adapter on first use and calls onAdapterAttached before it is set
        // on the list.
        contentRv.setAdapter((RecyclerView.Adapter)this.getAdapter());
        MaterialHeader refreshHeader = (MaterialHeader)this.findCachedView(R.id.base_refresh_header);
        // The three theme colours are read by index in this order; any attribute the theme lacks
        // falls back to 0 (fully transparent).
        TypedArray schemeColors = this.requireContext().obtainStyledAttributes(new int[]{R.attr.refreshColorStart, R.attr.refreshColorMiddle, R.attr.refreshColorEnd});
        refreshHeader.setColorSchemeColors(new int[]{schemeColors.getColor(0, 0), schemeColors.getColor(1, 0), schemeColors.getColor(2, 0)});
        // Returns the TypedArray to the system, so it must not be read after this point.
        schemeColors.recycle();
    }

    /**
     * Id-to-view cache used by this class's findCachedView; emptied by clearCache when the view is
     * destroyed.
     */
    public HashMap cachedViews2;
    @Override
    @NotNull
    public HeaderFooterAdapter<?,?> getAdapter() {
        // Lazy creation: the helper builds the adapter for this class, and a null result fails at
        // once, before the list is left without an adapter.
        if (this.adapter == null) {
            HeaderFooterAdapter it = this.refreshHelper.createAdapter(this.getClass());
            if (it == null) {
                throw new NullPointerException(
                        "Adapter is Null,please add annotation Adapter for this class.");
            }

            this.adapter = it;
            HeaderFooterAdapter<?, ?> created = this.adapter;
            if (created == null) {
                throw new NullPointerException();
            }

            // Runs once per fragment instance, right after the adapter is created, so subclasses
            // can configure it.
            this.onAdapterAttached(created);
        }

        HeaderFooterAdapter<?, ?> current = this.adapter;
        if (current == null) {
            throw new NullPointerException();
        }
        return current;
    }

    /**
     * Empty by default; it is called only from getAdapter, on first creation.
     */
    public void onAdapterAttached(@NotNull HeaderFooterAdapter<?, ?> adapter) {
    }

    /**
     * Returning true makes BaseStatefulFragment wrap the content with the loading and empty
     * overlay; its show/hide methods throw when this is false.
     */
    @Override
    public boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isEnableHeader() {
        return true;
    }

    @Override
    public boolean isEnableFooter() {
        return true;
    }

    @Override
    public boolean isEnableEmptyState() {
        return true;
    }

    /**
     * Called from onResume the first time each new view becomes visible, after refreshHelper has
     * been bound.
     */
    public void onFirstVisible() {
    }

    /**
     * False until the first onResume after a view is created. Reset in onDestroyView so that the
     * next view is bound again.
     */
    public boolean hasLoaded;

    /**
     * Same lookup as BaseStatefulFragment.findCachedView but backed by cachedViews2. An id that is
     * not found is stored as null, so it is searched again on the next call.
     */
    public View findCachedView(int Id) {
        if (this.cachedViews2 == null) {
            this.cachedViews2 = new HashMap();
        }

        // The int id is boxed to an Integer key; the stored views are cast back on read.
        View cached = (View)this.cachedViews2.get( Id);
        if (cached == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }

            cached = view.findViewById( Id);
            this.cachedViews2.put(Id, cached);
        }

        return cached;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh helper is attached on the first resume of each view
        if (!this.hasLoaded) {
            // getContentView throws if rootView is null, so this relies on onCreateView having
            // inflated the layout.
            this.refreshHelper.bind(this.getContentView(), this);
            this.hasLoaded = true;
            this.onFirstVisible();
        }

    }

    @Override
    public void clearCache() {
        HashMap cache = this.cachedViews2;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already calls clearCache, which dispatches to this override, so this
        // second call finds the map empty.
        this.clearCache();
        this.hasLoaded = false;
    }
}
