/*
 * Exposes the toolbar menu resource id as a constant.
 */
package app.settings;

public final class MenuIds {

    public static final int tool_bar_menu = R.menu.tool_bar_menu;
}
