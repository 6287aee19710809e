/*
 * Prepares an activity's window and content for a page described by an ActivityHost. setupToolbar
 * runs in a fixed order. First it toggles fullscreen and shifts a tagged offset view by the status
 * bar height. Next it can make the status bar transparent, then it picks light or dark status bar
 * icons. Only while the host is active does it inflate a toolbar and put it above the content. The
 * host's flags, read as they are named, choose each step. The toolbar, its title view and a
 * ToolbarController wrapping it are exposed read-only; reading baseToolbar before a toolbar was
 * built throws.
 */
package app.page

import android.os.Build
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.base.core.toolbar.ToolbarManager
import app.lifecycle.ActivityHost
import app.lifecycle.ToolbarController
import app.settings.ViewIds
import app.settings.dpToPxInt
import app.settings.getGravityForAllApi

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.color.MaterialColors
import com.crownvip88.pro.R.attr as AttrRes
import com.crownvip88.pro.R.drawable as DrawableIds
import com.crownvip88.pro.R.layout as LayoutRes

/**
 * This class is responsible for:
 * 1. Processing status bar
 * 2. Create header bar
 * 3. Resize the content area
 * 4. Handle logic related to the header bar
 */
class ToolbarSetup(private val mediator: ActivityHost) {

    var titleView: TextView? = null
        private set

    lateinit var baseToolbar: Toolbar
        private set

    var toolbarManager: ToolbarManager? = null
        private set

    fun setupToolbar() {
        val activity = mediator.activity2

        // Fullscreen is the inverse of the host's isPullRefreshEnabled flag.
        val isFullScreen = !mediator.isPullRefreshEnabled

        val window = activity.window
        if (isFullScreen) {//全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            val statusBar: View? = (window.decorView as ViewGroup).findViewWithTag("TAG_STATUS_BAR")
            if (null != statusBar) {
                statusBar.visibility = View.GONE
            }

            //移除之前为StatusBar增加的上边距，tag -123 标记是否已增加
            val offsetView: View? = window.decorView.findViewWithTag("TAG_OFFSET")
            if (offsetView != null) {
                // Tag key -123 records whether the status bar height is already in the top margin,
                // so repeated calls never add or remove it twice. With a top margin of 34 and a
                // status bar of 24, this sets 10 and marks false.
                val hasOffset = offsetView.getTag(-123)
                if (hasOffset != null && hasOffset as Boolean) {
                    val layoutParams = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin - BarUtils.getStatusBarHeight(),
                        layoutParams.rightMargin, layoutParams.bottomMargin)
                    offsetView.setTag(-123, false)
                }
            }
        } else {//非全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            val statusBar: View? = (window.decorView as ViewGroup).findViewWithTag("TAG_STATUS_BAR")
            if (null != statusBar) {
                statusBar.visibility = View.VISIBLE
            }

            //适配布局时增加StatusBar的高度
            val offsetView: View? = window.decorView.findViewWithTag("TAG_OFFSET")
            if (offsetView != null) {
                offsetView.tag = "TAG_OFFSET"
                val hasOffset = offsetView.getTag(-123)
                // A missing tag counts as not yet offset. With a top margin of 10 and a status bar
                // of 24, the margin becomes 34 and the tag becomes true.
                if (hasOffset == null || !(hasOffset as Boolean)) {
                    val layoutParams = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(layoutParams.leftMargin, BarUtils.getStatusBarHeight() + layoutParams.topMargin,
                        layoutParams.rightMargin, layoutParams.bottomMargin)
                    offsetView.setTag(-123, true)
                }
            }
        }

        val isTransparentStatusBar = mediator.isLoadMoreEnabled
        if (isTransparentStatusBar) {
            val statusWindow = mediator.activity2.window
            // From Lollipop on, the bar gets a transparent color and the layout flags let content
            // draw behind it; older versions use the translucent-status flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusWindow.decorView.systemUiVisibility =
                    statusWindow.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                statusWindow.statusBarColor = Color.TRANSPARENT
            } else {
                statusWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        val statusBarActivity = mediator.activity2
        val statusBarModeDark = mediator.isAutoLoadEnabled
        // From Marshmallow only: the light-status-bar bit (dark icons) is set when the flag is
        // true and cleared otherwise, leaving all other visibility bits as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = statusBarActivity.window.decorView
            val systemUi = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (statusBarModeDark) {
                systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        if (mediator.isActive) {
            val contentView = mediator.contentView as ViewGroup
            val contentActivity = mediator.activity2
            // Inflating against a throwaway FrameLayout without attaching gives the toolbar layout
            // params while leaving where it goes to the code below.
            baseToolbar = LayoutInflater.from(contentActivity)
                .inflate(LayoutRes.app_base_tool_bar, FrameLayout(contentActivity), false) as Toolbar
            titleView = baseToolbar.findViewById(ViewIds.base_toolbar_title_tv)
            // A vertical, non-centered LinearLayout can take the toolbar directly at index 0; any
            // other content is wrapped in a new vertical layout holding the toolbar, a 1dp divider
            // and then the content.
            if (contentView is LinearLayout && contentView.orientation == LinearLayout.VERTICAL
                && contentView.getGravityForAllApi() != Gravity.CENTER && contentView.getGravityForAllApi() != Gravity.CENTER_VERTICAL) {
                contentView.addView(baseToolbar, 0)
            } else {
                val parent = contentView.parent
                val linearLayout = LinearLayout(contentActivity)
                linearLayout.orientation = LinearLayout.VERTICAL
                linearLayout.id = ViewIds.content_wrap
                linearLayout.addView(baseToolbar)
                val toolbarLine = View(contentActivity)
                toolbarLine.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.dpToPxInt())
                // The divider uses the theme's colorPrimaryDark, or 0 when the attribute is
                // missing.
                toolbarLine.setBackgroundColor(MaterialColors.getColor(contentActivity, AttrRes.colorPrimaryDark, 0))
                linearLayout.addView(toolbarLine)
                // The parent's children are all removed, so afterwards the wrapper is its only
                // child. With no parent, the wrapper is left unattached.
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                    linearLayout.addView(contentView, contentView.layoutParams)
                    parent.addView(linearLayout)
                }
            }

            val header = baseToolbar
            // Being clickable, the toolbar consumes touches so they do not reach views beneath it.
            header.isClickable = true// 避免事件穿透
            val hostActivity = mediator.activity2
            if (hostActivity is AppCompatActivity) {
                header.setNavigationIcon(DrawableIds.ic_nav_back)
                header.setNavigationOnClickListener(BackClickListener(hostActivity))

                val packageManager = hostActivity.packageManager
                val info = packageManager.getActivityInfo(hostActivity.componentName, PackageManager.MATCH_DEFAULT_ONLY)
                var labelName = ""
                // An activity with no label of its own has labelRes 0, and getString then throws;
                // the catch keeps the title empty in that case.
                try {
                    labelName = hostActivity.getString(info.labelRes)
                } catch (ignored: Exception) {
                }

                hostActivity.setTitle(labelName)
                titleView?.text = hostActivity.title
            }
            // Only created when the toolbar was built, so toolbarManager stays null otherwise.
            toolbarManager = ToolbarController(baseToolbar, mediator.activity2)
        }
    }

}
