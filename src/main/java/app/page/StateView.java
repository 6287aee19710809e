package app.page;

/**
 * Shows and hides the loading and empty pages that a screen layers over its content.
 */
public interface StateView {

    void showLoading2();

    void hideLoading2();

    void showEmpty2();

    void hideEmpty();
}
