/*
 * Shows a web page whose URL, title, toolbar mode and cache use come from intent extras. initView
 * styles the progress bar, reads the extras, configures the WebView and loads the URL. The chrome
 * client drives the progress bar, and the view client keeps link navigation inside the same
 * WebView. Back first walks the WebView history. When the history is used up, the screen closes,
 * and if the toolbar was hidden every tracked activity is finished too.
 */
package com.renbeto.takemoney.activity

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.lifecycle.ActivityTracker
import app.lifecycle.ToolbarController
import app.ui.adapter.DefaultAdapter

import com.crownvip88.pro.R

class LoadWebPageActivity : DefaultAdapter() {

    /**
     * 加载网页的进度条
     */
    private lateinit var loadProgressBar: ProgressBar

    override fun onViewClicked(clickView: View) {

    }

    override fun initView(contentView: View) {
        loadProgressBar = findViewById(R.id.activity_load_page_pb)
        loadProgressBar.let {

            // Gray background layer plus a primary-colored layer clipped horizontally from the
            // start edge, so the level the bar sets decides how much of the color shows.
            it.progressDrawable = LayerDrawable(
                    arrayOf<Drawable>(
                            GradientDrawable().apply {
                                setColor(ContextCompat.getColor(this@LoadWebPageActivity, R.color.gray_c8c8c8))
                            },
                            ClipDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)),
                                    Gravity.START,
                                    ClipDrawable.HORIZONTAL)

                    ))
        }
        loadWebView = findViewById(R.id.activity_load_page_web_view)

        // A missing boolean extra keeps the field's initializer value: hideToolbar stays false and
        // useWebViewCache stays true.
        val url = intent.getStringExtra("intent_url_key")
        hideToolbar = intent.getBooleanExtra("is_hide_activity_toolbar_nav",hideToolbar)
        useWebViewCache = intent.getBooleanExtra("is_use_webView_cache",useWebViewCache)
        pageTitle = intent.getStringExtra("activity_title")
        // A null or empty URL shows a toast and closes the screen before the title, toolbar or
        // WebView are touched.
        if(url.isNullOrEmpty()){
            Toast.makeText(this,"url illegal.",Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // This may be null when the activity_title extra is absent.
        title = pageTitle
        if (hideToolbar) {// 隐藏导航按钮
            // If the manager is null or is not a ToolbarController, the safe cast skips hiding.
            with(getToolbarManager()){
                (this as ToolbarController?)?.hideNavigationButton()
            }
        }
        loadWebView.settings.let { setting ->
            setting.setJavaScriptCanOpenWindowsAutomatically(true)
            setting.allowFileAccess = true //设置可以访问文件
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS//支持内容重新布局
            setting.setSupportZoom(true)  //支持缩放
            setting.useWideViewPort = true  //将图片调整到适合webView的大小
            setting.loadWithOverviewMode = true // 缩放至屏幕的大小
            setting.setSupportMultipleWindows(true) // 支持多窗口
            setting.defaultZoom = WebSettings.ZoomDensity.MEDIUM  //设置默认缩放级别
            setting.domStorageEnabled = true  //开启 DOM storage API 功能
            setting.setGeolocationEnabled(true) //开启定位功能
            // Only an explicit false changes the cache mode; otherwise the WebView keeps its
            // default caching.
            if (!useWebViewCache) {// 不使用WebView缓存
                setting.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            setting.javaScriptEnabled = true // 支持JS
        }
        // Both clients are set before loadUrl so the first load already reports progress and keeps
        // its redirects in this view.
        loadWebView.webViewClient = UrlLoadingWebViewClient()
        loadWebView.webChromeClient = ProgressWebChromeClient()
        loadWebView.loadUrl(url) // 加载地址
    }

    /**
     * 是否隐藏头部Toolbar
     */
    private var hideToolbar: Boolean = false

    /**
     * Back steps through page history first, and only leaves the screen once there is nothing to
     * go back to.
     */
    override fun onBackPressed() {
        if (loadWebView.canGoBack()) {
            loadWebView.goBack()
        } else {
            super.onBackPressed()
            // Runs after super, so with a hidden toolbar, leaving this page also closes all
            // tracked activities.
            if (hideToolbar) ActivityTracker.instance.finishAll()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_load_web_page
    }

    /**
     * WebView
     */
    private lateinit var loadWebView: WebView

    private var useWebViewCache = true

    private var pageTitle : String? = null

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // 100 hides the bar; any lower value makes it visible again, so a later navigation
            // shows progress anew.
            if (newProgress == 100) loadProgressBar.visibility = View.GONE
            else {
                loadProgressBar.visibility = View.VISIBLE
                loadProgressBar.progress = newProgress
            }
        }
    }

    class UrlLoadingWebViewClient : WebViewClient() {

        /**
         * Every URL is loaded into the same WebView and true is returned, so no external app takes
         * the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view?.loadUrl(url)
            return true
        }
    }
}
