/*
 * Builds the fragment's view and layers loading and empty states over it. onCreateView inflates
 * getLayoutId(), can pad the top by the status bar height, and, when isEmptyViewEnabled() is true,
 * wraps the content in a FrameLayout with an overlay holding a loading view and an empty view.
 * onViewCreated creates the NetCallback bridge, then calls initView and onInitComplete. Network
 * responses and errors update the overlay here before they are forwarded to the bridge. Views
 * found by id are cached, and the cache is cleared in onDestroyView.
 */
package app.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import app.base.core.R;
import app.settings.UtilsKt;
import app.lifecycle.ActivityHost;
import app.lifecycle.LifecycleHook;
import app.mvp.BaseMvpFragment;
import app.mvp.BaseView;
import app.mvp.ViewBinder;
import app.mvp.net.NetCallback;
import app.page.EmptyView;
import app.page.StateView;
import app.page.ToolbarSetup;
import app.page.ViewInitializer;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.color.MaterialColors;
import com.renbeto.base.intermedia.ResponseActionImpl;
import com.renbeto.base.net.exception.NetRequestException;
import com.renbeto.base.net.netparse.ResponseWrapper;

import java.net.ConnectException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseStatefulFragment<V extends BaseView, P extends ViewBinder<V>>
        extends BaseMvpFragment<V, P> implements ViewInitializer,
        View.OnClickListener, ActivityHost, StateView, LifecycleHook {

    public BaseStatefulFragment() {
        this.getClass().getSimpleName();
    }

    /**
     * Created in onActivityCreated and used there to set up the toolbar.
     */
    public ToolbarSetup state_helper;

    /**
     * Assigned in onViewCreated and replaced for each new view; onResponse, onRequestError and
     * onDestroy all call it.
     */
    public NetCallback bridge;

  /**
   * Overlay inflated from layout_base_empty_pager and added last to the frame, so it draws above
   * the content; it is set only when isEmptyViewEnabled() is true.
   */
  public View emptyRootLayout;

  public View loadingView;

  public View emptyView;

  /**
   * Wraps emptyRootLayout; onRequestError uses it to set the error text and the retry listener.
   */
  public EmptyView emptyOperator;

  /**
   * The inflated layout itself, not the wrapping frame that onCreateView may return.
   */
  @Nullable
  public View rootView;

  /**
   * Id-to-view cache for findCachedView; emptied by clearCache.
   */
  public HashMap cachedViews;

  @Override
  @NotNull
  public View getContentView() {
    // Throws if called before onCreateView has inflated the layout.
    View view = this.rootView;
    if (view == null) {
      throw new NullPointerException();
    }

    return view;
  }

  @Override
  @Nullable public View onCreateView(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View customView;

      // Inflated with attachToRoot false, so the returned view has no parent and the fragment
      // attaches what onCreateView returns.
      this.rootView = inflater.inflate(this.getLayoutId(), container, false);
      // Runs after inflation but before the padding and wrapping below.
      onBeforeViewInflate();
      // Padding is added only when shouldPadStatusBar() returns true; with the default false the
      // layout is left as inflated.
      if (this.shouldPadStatusBar()) {
        View view = this.rootView;
        if (view != null) {
          int l = view.getPaddingLeft();
          int paddingTop = view.getPaddingTop();
          // Adds the status bar height on top of the existing padding
          int t = BarUtils.getStatusBarHeight() + paddingTop;
          int r = view.getPaddingRight();
          int b = view.getPaddingBottom();
          view.setPadding(l, t, r, b);
        }
      }

      if (this.isEmptyViewEnabled()) {
        View contentView = this.getContentView();
        // -1 is View.NO_ID; a view without an id is given base_child_content_view.
        if (contentView.getId() == -1) {
          contentView.setId(R.id.base_child_content_view);
        }

        contentView.getId();
        Context context = contentView.getContext();
        FrameLayout baseContentLayout = new FrameLayout(context);
        View baseLayout = baseContentLayout;
        ViewParent contentParent = contentView.getParent();
        // Wraps the content view in a frame so the empty page can be layered over it
        if (contentParent instanceof ViewGroup) {
          ViewGroup contentParentView = (ViewGroup) contentParent;
          contentParentView.removeAllViews();
          baseContentLayout.addView(contentView, contentView.getLayoutParams());
          contentParentView.addView(baseLayout);
        } else {
          baseContentLayout.addView(contentView, -1, -1);
        }

          // Inflated against the frame to get its layout params, but not attached yet; it is added
          // last, after the hook.
          this.emptyRootLayout = this.getLayoutInflater().inflate(R.layout.layout_base_empty_pager, baseContentLayout, false);
          this.loadingView = (LinearLayout) this.emptyRootLayout.findViewById(R.id.base_refresh_loading);
          this.emptyView = (ConstraintLayout) this.emptyRootLayout.findViewById(R.id.base_refresh_empty);
          ProgressBar progressBar = (ProgressBar) this.emptyRootLayout.findViewById(R.id.base_loading_progress_bar);
          // Tints the spinner with the theme's loadingProgressTintColor, or with 0 when that
          // attribute is absent.
          DrawableCompat.setTintList(progressBar.getIndeterminateDrawable(),
              ColorStateList.valueOf(MaterialColors.getColor(this.requireContext(), R.attr.loadingProgressTintColor, 0)));

          this.emptyOperator = new EmptyView(this.emptyRootLayout);
          EmptyView operator = this.emptyOperator;
          if (operator == null) {
            throw new NullPointerException();
          }

          // The hook runs before the overlay joins the frame. Overrides must call super, which
          // checks isEmptyViewEnabled().
          this.onEmptyOperatorAttached(operator);
          baseContentLayout.addView(this.emptyRootLayout);
        customView = baseContentLayout;
      } else {
        customView = this.rootView;
      }

      return customView;
  }

  @CallSuper
  public void onEmptyOperatorAttached(@NotNull EmptyView operator) {
    this.checkEmptyViewSupported();
  }



    /**
     * Throws while the fragment is not attached to an activity.
     */
    @Override
    @NotNull public Activity getActivity2() {
    Activity activity = this.getActivity();
    if (activity == null) {
      throw new NullPointerException();
    }

    return activity;
  }

    @Override
    public boolean isActive() {
        return false;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bridge.onComplete();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }


    /**
     * Called at the end of onViewCreated, after initView.
     */
    public void onInitComplete() {
    }

  public abstract void onContentClicked(@NotNull View v);

    public void onBeforeViewInflate() {
    }

    /**
     * Layout resource that onCreateView inflates as rootView.
     */
    public abstract int getLayoutId();

    /**
     * Return true to have onCreateView add the status bar height to the root's top padding.
     */
    public boolean shouldPadStatusBar() {
        return false;
    }

  /**
   * emptyView and loadingView exist only when isEmptyViewEnabled() is true, so every show/hide
   * method checks first and throws with a message rather than hitting a null view.
   */
  public final void checkEmptyViewSupported() {
    if (!this.isEmptyViewEnabled()) {
      throw new RuntimeException("Please override method [isShowEmptyView()] and return true.");
    }
  }

  public boolean isEmptyViewEnabled() {
    return false;
  }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity is created; the helper receives this fragment and sets up its
        // toolbar.
        this.state_helper = new ToolbarSetup(this);
        ToolbarSetup helper = this.state_helper;
        if (helper == null) {
            throw new NullPointerException();
        }

        helper.setupToolbar();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new bridge is made for each view, built with the host activity as its Context.
        this.bridge = this.createBridge(this.getActivity2());
        View root = this.rootView;
        if (root == null) {
            throw new NullPointerException();
        }

        // initView gets the inflated layout rather than the wrapping frame, so subclasses look up
        // their own views in it.
        this.initView(root);
        this.onInitComplete();
    }

    /**
     * Used by RetryClickListener. Both calls throw unless isEmptyViewEnabled() is true.
     */
    public void resetToLoading() {
        this.hideEmpty();
        this.showLoading2();
    }

    public void showEmptyAndHideLoading() {
        this.showEmpty2();
        this.hideLoading2();
    }

    @Override
    public void onRequestError(@NotNull NetRequestException e) {
        // On a connection failure the empty page shows the message and offers a retry
        if (e.getE() instanceof ConnectException && this.isEmptyViewEnabled()) {
            String message = e.getErrorMsg();
            EmptyView operator = this.emptyOperator;
            if (operator != null) {
                operator.setEmptyText(message);
            }

            this.showEmptyAndHideLoading();
            operator = this.emptyOperator;
            if (operator != null) {
                // A new listener is set on each such error. It switches back to loading and then
                // calls onViewClicked, where subclasses can send the request again.
                operator.setRetryClickListener((View.OnClickListener)(new RetryClickListener(this)));
            }
        }

        this.bridge.onRequestError(e);
    }

    /**
     * Empty by default; the retry listener calls it after resetToLoading.
     */
    public void onViewClicked(@NotNull View v) {
    }

    @Override
    public void onClick(@NotNull View v) {
        if (!UtilsKt.isFastClickAny()) {
            this.onContentClicked(v);
        }

    }

    @Override
    public void showEmpty2() {
        this.checkEmptyViewSupported();
        View view = this.emptyView;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        this.checkEmptyViewSupported();
        View view = this.emptyView;
        view.setVisibility(View.GONE);
    }

    @Override
    public void showLoading2() {
        this.checkEmptyViewSupported();
        View view = this.loadingView;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading2() {
        this.checkEmptyViewSupported();
        View view = this.loadingView;
        view.setVisibility(View.GONE);
    }

  @Override
  public void onResponse(@NotNull ResponseWrapper response) {
    // Hides the spinner only when the overlay exists, since hideLoading2 would otherwise throw.
    if (this.isEmptyViewEnabled()) {
      this.hideLoading2();
    }

    this.bridge.onResponse(response);
  }

  /**
   * Default bridge for network results; override to supply a different NetCallback.
   */
  @NotNull public NetCallback createBridge(@NotNull Context context) {
    return new ResponseActionImpl(context);
  }

  /**
   * Finds a view of the layout once and keeps it in cachedViews; null while there is no view.
   */
  public View findCachedView(int id) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    // A view that is not found is stored as null, and get then returns null, so that id is
    // searched again on the next call.
    View cached = (View) this.cachedViews.get(id);
    if (cached == null) {
      View view = this.getView();
      if (view == null) {
        return null;
      }

      cached = view.findViewById(id);
      this.cachedViews.put(id, cached);
    }

    return cached;
  }

  @Override
  public void clearCache() {
    HashMap cache = this.cachedViews;
    if (cache != null) {
      cache.clear();
    }

  }




  @Override
  public void onDestroyView() {
        super.onDestroyView();
        // clearCache is virtual, so a subclass that overrides it has its own version run here
        // instead of this class's.
        this.clearCache();
    }
}
