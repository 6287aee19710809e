/*
 * Adds to BaseView a single callback for taking a loading indicator away.
 */
package app.api;

import app.mvp.BaseView;

public interface LoadingView extends BaseView {

    void dismissLoading();

}
