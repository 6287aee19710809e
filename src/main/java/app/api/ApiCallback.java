/*
 * Empty marker interface that adds nothing to PresenterView for API callers.
 */
package app.api;

import app.mvp.PresenterView;

public interface ApiCallback extends PresenterView {
}
