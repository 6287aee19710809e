package app.base.view;

import android.view.View;

/**
 * Retries from the empty page: switches back to the loading state and forwards the click.
 */
public final class RetryClickListener implements View.OnClickListener {
  public final BaseStatefulFragment owner;

  public RetryClickListener(BaseStatefulFragment owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View it) {
    // Hides the empty page and shows loading before forwarding, so the click handler starts from
    // the loading state.
    owner.resetToLoading();
    owner.onViewClicked(it);
  }
}
