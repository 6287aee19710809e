/*
 * Binds BasePresenter to RequestPresenter and BaseView and adds no members of its own.
 */
package app.mvp;

import com.renbeto.base.mvp.BasePresenter;

public final class ListPresenter extends BasePresenter<RequestPresenter, BaseView> {
}
