/*
 * Adds nothing to PresenterView; it serves only as a distinct type that callers can require.
 */
package app.api;

import app.mvp.PresenterView;

public interface BonusCallback extends PresenterView {

}
