/*
 * Adds to BaseView one callback signalling that a refresh has finished.
 */
package app.api;

import app.mvp.BaseView;

public interface RefreshView extends BaseView {

    void onRefreshComplete();

}
