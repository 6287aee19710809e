/*
 * Declares nothing beyond PresenterView; it serves only as a named type for implementers.
 */
package app.api;

import app.mvp.PresenterView;

public interface SimpleCallback extends PresenterView {

}
