/*
 * Marker view for shared-reward screens; it adds nothing to PresenterView.
 */
package app.api;

import app.mvp.PresenterView;

public interface SharedRewardView extends PresenterView {
}
