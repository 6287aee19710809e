/*
 * Gives the stateful fragment a ListPresenter and a view map of its own, which is emptied whenever
 * the fragment's view is destroyed.
 */
package app.base.view;

import app.mvp.BaseView;
import app.mvp.ListPresenter;

import java.util.HashMap;

public abstract class BaseCachedFragment extends BaseStatefulFragment<BaseView, ListPresenter>{
    public HashMap cachedViews3;

    @Override
    public void clearCache() {
        HashMap cache = this.cachedViews3;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
