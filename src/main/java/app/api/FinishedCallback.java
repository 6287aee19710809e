/*
 * View contract with a single no-argument notice that work has finished.
 */
package app.api;

import app.mvp.BaseView;

public interface FinishedCallback extends BaseView {
    void onFinished();
}
