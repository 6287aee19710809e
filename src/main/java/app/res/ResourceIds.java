/*
 * Holds fixed integer resource ids as named constants. Fifteen constants take the consecutive
 * values 2130903040 through 2130903054, each used once, so a new entry needs an unused value.
 * Declaration order does not follow value order.
 */
package app.res;

public final class ResourceIds {



    public static final int activity_coupons_tab_titles = 2130903052;

    public static final int activity_profile_menu_icons = 2130903040;



    public static final int activity_profile_titles_top = 2130903043;

    public static final int activity_shared_reward_filter_tab_titles = 2130903044;

    public static final int colors = 2130903045;

    public static final int drawer_menu_icons = 2130903046;

    public static final int drawer_menu_titles_bottom = 2130903047;

    public static final int drawer_menu_titles_middle = 2130903048;

    public static final int drawer_menu_titles_top = 2130903049;

    public static final int icons = 2130903050;

    public static final int names = 2130903051;

    public static final int dialog_coupons_tab_titles = 2130903053;

    public static final int dialog_language_set_select = 2130903054;

    public static final int activity_profile_titles_bottom = 2130903041;

    public static final int activity_profile_titles_middle = 2130903042;
}
