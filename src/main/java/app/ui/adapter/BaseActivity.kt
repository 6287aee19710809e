/*
 * Builds the common activity skeleton. onCreate creates the network bridge, calls beforeViews and
 * inflates getLayoutId. When isShowEmptyView is true, it then wraps the layout's root view in a
 * FrameLayout together with an inflated loading/empty overlay. After that it sets up the toolbar
 * and runs initView and afterViews. Network results arrive through onResponse and onRequestError,
 * which switch the overlay and content visibility and then forward to the bridge. The
 * loading/empty show and hide methods need the overlay fields assigned in onCreate, and they throw
 * when the empty view is disabled.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.CallSuper
import androidx.core.graphics.drawable.DrawableCompat
import app.settings.AppSession
import app.settings.ViewIds
import app.settings.isFastClick
import app.settings.matchLocal
import app.lifecycle.ActivityHost
import app.lifecycle.LifecycleHook
import app.mvp.BaseMvpActivity
import app.mvp.BaseView
import app.mvp.ViewBinder
import app.mvp.net.NetCallback
import app.page.EmptyView
import app.page.StateView
import app.page.ToolbarSetup
import app.page.ViewInitializer
import app.base.core.toolbar.ToolbarManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.color.MaterialColors
import com.crownvip88.pro.R.attr as AttrRes
import com.crownvip88.pro.R.layout as LayoutRes
import com.renbeto.base.intermedia.ResponseActionImpl
import com.renbeto.base.net.exception.NetRequestException
import com.renbeto.base.net.netparse.ResponseWrapper
import java.net.ConnectException

/**
 * Activity基类
 */
abstract class BaseActivity<V : BaseView, P : ViewBinder<V>> : BaseMvpActivity<V, P>(), ViewInitializer
    , View.OnClickListener, ActivityHost, StateView,LifecycleHook {

    /** bridge for network  */
    lateinit var bridge: NetCallback
    val className:String = javaClass.simpleName
    // Stays -1 until onCreate copies the wrapped root view's id here (forcing one if the layout
    // had none), so getContentChildView only works after that step.
    var childContentId: Int = -1
    val sequenceId = 1L
    var pageManager: ToolbarSetup? = null

    // empty view layout
    lateinit var emptyRootLayout: View
    // These lateinit overlay views are assigned only when isShowEmptyView is true; every accessor
    // runs checkEmptyViewEnabled first so the failure is a clear RuntimeException.
    lateinit var loadingView: View
    lateinit var emptyView: View
    var emptyStateView: EmptyView? = null // 空状态视图

    /**
     * Returns the first child of the window content view.
     */
    override fun getContentView(): View = windowContentView.getChildAt(0)

    // Only failures caused by a ConnectException swap the content for the empty state with the
    // error message and a retry listener; every error, of any cause, is still forwarded to the
    // bridge.
    override fun onRequestError(ex: NetRequestException) {

        if (ex.cause is ConnectException) {
            if (isShowEmptyView()) {
                emptyStateView?.setEmptyText(ex.errorMsg)
                showEmptyState()
                // hide content
                getContentChildView().visibility = View.GONE
                emptyStateView?.setRetryClickListener(ViewClickListener(this))
            }
        }
        bridge.onRequestError(ex)
    }

    // Guard shared by the overlay methods and onStateViewAttached; throws when a subclass has
    // turned the empty view off.
    fun checkEmptyViewEnabled() {
        if (!isShowEmptyView()) {
            throw RuntimeException("Please override method [isShowEmptyView()] and return true.")
        }
    }

    /**
     * 是否使用空状态视图,空加载视图
     */
    open fun isShowEmptyView(): Boolean = true

    /**
     * 是否使用Toolbar
     */
    override fun isActive(): Boolean = true

    open fun onToolbarItemSelected(item: MenuItem): Boolean = false

    /**
     * Called before the content view is set.
     */
    open fun beforeViews() {}

    /**
     * Called after [initView].
     */
    open fun afterViews() {}

    // isFastClick is keyed by the view id, so repeated taps on the same view can be filtered
    // before onViewClicked sees them.
    override fun onClick(v: View) {
        if (!isFastClick(v.id)) {
            onViewClicked(v)
        }
    }

    // A successful response hides the loading overlay and shows the content again, undoing what
    // onRequestError hid, before the bridge handles the data.
    override fun onResponse(response: ResponseWrapper) {

        if (isShowEmptyView()) {
            // hide [Loading]
            hideLoading2()
            getContentChildView().visibility = View.VISIBLE
        }

        bridge.onResponse(response)
    }

    // matchLocal runs with newBase as receiver, but super receives the session's application
    // context, not newBase; a null newBase skips only the matchLocal call.
    override fun attachBaseContext(newBase: Context?) {
        newBase?.run {
            matchLocal(AppSession.instance.environment)
        }

        super.attachBaseContext(AppSession.instance.appContext)
    }

    // Order matters: the bridge must exist before any request, beforeViews runs before inflation,
    // and the overlay wrapping happens before initView so subclasses see the final hierarchy.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bridge = createBridge(this)
        beforeViews()
        setContentView(getLayoutId())

        if (isShowEmptyView()) {
            val contentView = getContentView()
            val contentId = contentView.id

            // A root without an id gets a fixed one so it can later be found again by
            // childContentId.
            if (contentId == View.NO_ID) {
                contentView.id = ViewIds.base_child_content_view
            }

            childContentId = contentView.id

            val parentLayout = FrameLayout(this)

            val parent = contentView.parent

            // Every child of the content frame is removed, including contentView itself, so it can
            // be re-parented into the wrapper, which then becomes the frame's only child.
            if (parent is ViewGroup) {
                parent.removeAllViews()
                // Passing the view's own layoutParams keeps its original sizing inside the
                // wrapper.
                parentLayout.addView(contentView, contentView.layoutParams)
                parent.addView(parentLayout)
            } else {
                parentLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // inflate the empty / loading state layout
            emptyRootLayout = layoutInflater.inflate(LayoutRes.layout_base_empty_pager, parentLayout, false)
            loadingView = emptyRootLayout.findViewById(ViewIds.base_refresh_loading)
            emptyView = emptyRootLayout.findViewById(ViewIds.base_refresh_empty)

            val progressBar = emptyRootLayout.findViewById<ProgressBar>(ViewIds.base_loading_progress_bar)
            // Tints the spinner from the theme attribute; if the theme lacks it, the colour falls
            // back to 0.
            DrawableCompat.setTintList(progressBar.indeterminateDrawable, ColorStateList.valueOf(MaterialColors.getColor(this, AttrRes.loadingProgressTintColor, 0)))

            // 视图空状态
            emptyStateView = EmptyView(emptyRootLayout)
            // Subclasses customise the state view here; the base implementation only re-checks
            // that the empty view is enabled.
            onStateViewAttached(emptyStateView!!)

            parentLayout.addView(emptyRootLayout)
        }
        pageManager = ToolbarSetup(this)
        pageManager!!.setupToolbar()

        // Because the wrapper replaced the original root as child 0, initView receives the
        // FrameLayout holding both content and overlay when the empty view is on.
        initView(getContentView())
        afterViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the bridge the page is finished once the activity is destroyed.
        bridge.onComplete()
    }

    override fun onStop() {
        super.onStop()

        // Pending toasts are cancelled whenever the activity leaves the foreground.
        ToastUtils.cancel()
    }

    open fun getToolbarManager(): ToolbarManager? {

        // Throws if the toolbar is disabled; otherwise returns null until onCreate has created
        // pageManager.
        if (!isActive()) {
            throw UnsupportedOperationException("Must override isShowToolbar() method and return true.")
        }
        return pageManager?.toolbarManager
    }

    /**
     * Handles a click that passed the fast-click check.
     */
    abstract fun onViewClicked(clickView: View)

    /**
     * Hook for child view clicks; does nothing by default.
     */
    open fun onChildViewClick(v: View){}

    /**
     * 对子视图设置一些属性或修改
     */
    @CallSuper
    open fun onStateViewAttached(operator: EmptyView) {

        checkEmptyViewEnabled()

    }
    // Resolves android.R.id.content on each access rather than caching it.
    val windowContentView: ViewGroup
        get() {
            val app_root = window.decorView.findViewById<View>(android.R.id.content)
            return app_root as ViewGroup
        }

    // Searches the content frame for the view id recorded in onCreate, which is still the original
    // layout root after wrapping.
    fun getContentChildView(): View = windowContentView.findViewById(childContentId)

    // Shows the empty view and hides the loading view, so only one overlay state is visible.
    open fun showEmptyState() {
        showEmpty2()
        hideLoading2()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The title is mirrored into the toolbar's title view only when it is non-null and the
        // toolbar has been set up.
        title?.run {
            pageManager?.run {
                titleView?.text = title
            }
        }
    }

    fun toggleSoftInput() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    open fun showLoadingState() {
        hideEmpty()
        showLoading2()
    }

    /**
     * hide keyboard
     */
    fun hideKeyboard(view: View?) {
        (view ?: currentFocus)?.run {
            // Falls back to the focused view when none is given; if both are null, nothing
            // happens.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    // Overridable factory; onCreate calls it once and stores the result in bridge.
    open fun createBridge(context: Context): NetCallback = ResponseActionImpl(context)

    override fun showLoading2() {
        checkEmptyViewEnabled()
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading2() {
        checkEmptyViewEnabled()
        loadingView.visibility = View.GONE
    }

    override fun showEmpty2() {
        checkEmptyViewEnabled()
        emptyView.visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        checkEmptyViewEnabled()
        emptyView.visibility = View.GONE
    }

    override fun getActivity2(): Activity = this

    abstract fun getLayoutId(): Int

    /**
     * 可启用自动加载
     */
    override fun isAutoLoadEnabled(): Boolean = false
    /**
     * 可启用上拉加载
     */
    override fun isLoadMoreEnabled(): Boolean = false
    /**
     * 可启用下拉刷新
     */
    override fun isPullRefreshEnabled(): Boolean = true
}
