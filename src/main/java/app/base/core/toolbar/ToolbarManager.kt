package app.base.core.toolbar

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar

/**
 * The page toolbar as a screen sees it: its menu buttons and navigation button.
 */
interface ToolbarManager {

    val toolbar: Toolbar

    fun getRightMenuView(): ActionMenuItemView?

    fun hideNavigationButton()

    fun setMiddleMenuVisible(visible: Boolean)

    fun setLeftMenuVisible(visible: Boolean)
}
