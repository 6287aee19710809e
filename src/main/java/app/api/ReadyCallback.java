/*
 * View contract with one no-argument notice that something is ready.
 */
package app.api;

import app.mvp.BaseView;

public interface ReadyCallback extends BaseView {
    void onReady();
}
