package app.mvp;

/**
 * Marks the request models (RequestPresenter and its subclasses).
 */
public interface BaseModel {
}
