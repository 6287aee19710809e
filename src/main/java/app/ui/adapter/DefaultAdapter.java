/*
 * Abstract BaseActivity for BaseView and ListPresenter whose isShowEmptyView always returns false.
 */
package app.ui.adapter;

import app.mvp.BaseView;
import app.mvp.ListPresenter;

public abstract class DefaultAdapter extends BaseActivity<BaseView, ListPresenter> {
    @Override
    public boolean isShowEmptyView() {
        return false;
    }
}
