package app.api;

import app.mvp.BaseView;

/**
 * Single-event view contract. onLoaded carries no data.
 */
public interface LoadCallback extends BaseView {
    void onLoaded();
}
