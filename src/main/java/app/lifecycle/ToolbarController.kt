package app.lifecycle

import android.app.Activity
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar

import app.base.core.toolbar.ToolbarManager
import app.settings.MenuIds
import app.settings.ViewIds
import app.ui.adapter.BaseActivity

/**
 * 通过委托实现基础Toolbar页面能力复用自定义Toolbar
 */
internal class ToolbarController(override val toolbar: Toolbar, private val activity: Activity) : ToolbarManager {

    /**
     * 创建工具栏的menu
     */
    fun inflateMenu() {
        // The left menu item shows the menu is already inflated, so each getter and setter can
        // call this and it inflates only once.
        if (toolbar.findViewById<View?>(ViewIds.bar_menu_left) == null) {
            toolbar.inflateMenu(MenuIds.tool_bar_menu)
            if (activity is BaseActivity<*, *>) {
                // In BaseActivity hosts every menu click goes to the host and is reported as handled.
                toolbar.setOnMenuItemClickListener { activity.onToolbarItemSelected(it); true }
            }
        }
    }

    /**
     * 获取右工具栏Menu
     */
    override fun getRightMenuView(): ActionMenuItemView? {
        inflateMenu()
        return toolbar.findViewById(ViewIds.bar_menu_right)
    }

    /**
     * 隐藏导航按钮
     */
    override fun hideNavigationButton() {
        // Reads the private toolbar field "mNavButtonView" by name through reflection; a null value leaves
        // nothing to hide.
        val field = Toolbar::class.java.getDeclaredField("mNavButtonView")
        field.isAccessible = true
        (field.get(toolbar) as ImageButton?)?.visibility = View.GONE
    }

    /**
     * 设置中间菜单按钮可见
     */
    override fun setMiddleMenuVisible(visible: Boolean) {
        inflateMenu()
        toolbar.findViewById<ActionMenuItemView>(ViewIds.bar_menu_middle)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置左侧菜单按钮可见
     */
    override fun setLeftMenuVisible(visible: Boolean) {
        inflateMenu()
        toolbar.findViewById<ActionMenuItemView>(ViewIds.bar_menu_left)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
