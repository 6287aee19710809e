/*
 * Holds named int identifiers as constants, with no methods, no mutable state and no call order to
 * follow. Other code refers to these fields only by name. Names are declared in ASCII order,
 * capitals before lowercase letters, but the values form two separate ascending runs: a lower run
 * from 2131296257 to 2131297326 and an upper run from 2131297470 to 2131297607, interleaved by
 * name. Position in the file therefore says nothing reliable about a value, and no value can be
 * derived from another by arithmetic.
 */
package app.res;

/**
 * The class is final, so it can't be subclassed, and every member is a public static final int set
 * from a literal. Java treats such fields as constant expressions, so their values are fixed into
 * each class that reads them when that class is compiled. Changing a number here reaches a caller
 * only after the caller is recompiled too. The same property lets these names serve as switch case
 * labels and as annotation values. The largest value, 2131297607, is 16186040 below
 * Integer.MAX_VALUE (2147483647), so adding any two of these values overflows int.
 */
public final class ResourceIds2 {
    /**
     * The first five values are consecutive, 2131296257 through 2131296261, but the next name,
     * FixedBehind, is 2131296264, so 2131296262 and 2131296263 belong to no name here. Code must
     * not step from one id to the next by adding 1.
     */
    public static final int BL_TR = 2131296257;
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    public static final int BOTTOM_TOP = 2131296260;
    public static final int BR_TL = 2131296261;
    /**
     * Gaps keep appearing among the capitalised names: LEFT_RIGHT is 2131296266 and MatchLayout is
     * 2131296268, SHOW_ALL is 2131296272 after RIGHT_LEFT at 2131296270, and Scale is 2131296276
     * after SHOW_PROGRESS at 2131296274.
     */
    public static final int FixedBehind = 2131296264;
    public static final int FixedFront = 2131296265;
    public static final int LEFT_RIGHT = 2131296266;
    public static final int MatchLayout = 2131296268;
    public static final int NO_DEBUG = 2131296269;
    public static final int RIGHT_LEFT = 2131296270;
    public static final int SHOW_ALL = 2131296272;
    public static final int SHOW_PATH = 2131296273;
    public static final int SHOW_PROGRESS = 2131296274;
    /**
     * Java names are case-sensitive, so Scale (2131296276) and the lowercase scale further down
     * (2131297198) are two different constants with different values. Picking the wrong one
     * compiles without complaint and yields the other number.
     */
    public static final int Scale = 2131296276;
    public static final int TL_BR = 2131296277;
    public static final int TOP_BOTTOM = 2131296278;
    public static final int TOP_END = 2131296279;
    public static final int TOP_START = 2131296280;
    public static final int TR_BL = 2131296281;
    public static final int Translate = 2131296282;
    /**
     * accelerate, 2131296283, follows Translate, 2131296282, directly. In ASCII every capital
     * sorts before every lowercase letter, so all capitalised names come first and the lowercase
     * names continue the same numeric run.
     */
    public static final int accelerate = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * The numbered suffixes are ordered as text, not as numbers: 0, 1, 10 to 19, 2, 20 to 29, 3,
     * 30, 31, then 4 to 9. So accessibility_custom_action_2 is 2131296297, while
     * accessibility_custom_action_0 plus 2 gives 2131296287, which is
     * accessibility_custom_action_10. An index into this set has to go through the named fields,
     * for example by listing them in an array, not by adding it to the value of action_0.
     */
    public static final int accessibility_custom_action_0 = 2131296285;
    public static final int accessibility_custom_action_1 = 2131296286;
    public static final int accessibility_custom_action_10 = 2131296287;
    public static final int accessibility_custom_action_11 = 2131296288;
    public static final int accessibility_custom_action_12 = 2131296289;
    public static final int accessibility_custom_action_13 = 2131296290;
    public static final int accessibility_custom_action_14 = 2131296291;
    public static final int accessibility_custom_action_15 = 2131296292;
    public static final int accessibility_custom_action_16 = 2131296293;
    public static final int accessibility_custom_action_17 = 2131296294;
    public static final int accessibility_custom_action_18 = 2131296295;
    public static final int accessibility_custom_action_19 = 2131296296;
    public static final int accessibility_custom_action_2 = 2131296297;
    public static final int accessibility_custom_action_20 = 2131296298;
    public static final int accessibility_custom_action_21 = 2131296299;
    public static final int accessibility_custom_action_22 = 2131296300;
    public static final int accessibility_custom_action_23 = 2131296301;
    public static final int accessibility_custom_action_24 = 2131296302;
    public static final int accessibility_custom_action_25 = 2131296303;
    public static final int accessibility_custom_action_26 = 2131296304;
    public static final int accessibility_custom_action_27 = 2131296305;
    public static final int accessibility_custom_action_28 = 2131296306;
    public static final int accessibility_custom_action_29 = 2131296307;
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * action_bar is 2131296318, two above accessibility_custom_action_9 at 2131296316, so
     * 2131296317 is skipped. From here the action_ names run without gaps up to actions at
     * 2131296335.
     */
    public static final int action_bar = 2131296318;
    public static final int action_bar_activity_content = 2131296319;
    public static final int action_bar_container = 2131296320;
    public static final int action_bar_root = 2131296321;
    public static final int action_bar_spinner = 2131296322;
    public static final int action_bar_subtitle = 2131296323;
    public static final int action_bar_title = 2131296324;
    public static final int action_container = 2131296325;
    public static final int action_context_bar = 2131296326;
    public static final int action_divider = 2131296327;
    public static final int action_image = 2131296328;
    public static final int action_menu_divider = 2131296329;
    public static final int action_menu_presenter = 2131296330;
    public static final int action_mode_bar = 2131296331;
    public static final int action_mode_bar_stub = 2131296332;
    public static final int action_mode_close_button = 2131296333;
    public static final int action_text = 2131296334;
    public static final int actions = 2131296335;
    /**
     * After actions (2131296335) the next value is 2131296415, a jump of 80. The three
     * activity_deposit_confirm_ names that follow (2131296418, 2131296425, 2131296435) are spaced
     * 7 and 10 apart, not 1.
     */
    public static final int activity_chooser_view_content = 2131296415;
    public static final int activity_deposit_confirm_bottom_tips_tv = 2131296418;
    public static final int activity_deposit_confirm_paid_tv = 2131296425;
    public static final int activity_deposit_confirm_top_amount_tv = 2131296435;
    /**
     * add is 2131296738, a jump of 303 over activity_deposit_confirm_top_amount_tv at 2131296435.
     * From add through autoCompleteToStart, values rise by one per name except for gaps at
     * 2131296741 and 2131296742.
     */
    public static final int add = 2131296738;
    public static final int alertTitle = 2131296739;
    public static final int aligned = 2131296740;
    public static final int animateToEnd = 2131296743;
    public static final int animateToStart = 2131296744;
    public static final int asConfigured = 2131296745;
    public static final int async = 2131296746;
    public static final int auto = 2131296747;
    public static final int autoComplete = 2131296748;
    public static final int autoCompleteToEnd = 2131296749;
    public static final int autoCompleteToStart = 2131296750;
    /**
     * automatic is the first name of the upper run at 2131297470. It is declared between
     * autoCompleteToStart (2131296750) and bar_menu_left (2131296751), which are consecutive with
     * each other. The upper run skips past the lower-run names around it.
     */
    public static final int automatic = 2131297470;
    public static final int bar_menu_left = 2131296751;
    public static final int bar_menu_middle = 2131296752;
    public static final int bar_menu_right = 2131296753;
    public static final int base_child_content_view = 2131296755;
    public static final int base_content_recycler_view = 2131296756;
    /**
     * base_loading_progress_bar (2131297471) belongs to the upper run, so it is larger than
     * base_refresh_empty (2131296757) even though it is declared before it. A range test between
     * two base_ names declared here would not include it.
     */
    public static final int base_loading_progress_bar = 2131297471;
    public static final int base_refresh_empty = 2131296757;
    public static final int base_refresh_empty_logo = 2131296758;
    public static final int base_refresh_empty_retry = 2131296759;
    public static final int base_refresh_empty_text = 2131296760;
    public static final int base_refresh_empty_text_desc = 2131296761;
    public static final int base_refresh_footer = 2131296762;
    public static final int base_refresh_header = 2131296763;
    public static final int base_refresh_layout = 2131296764;
    public static final int base_refresh_loading = 2131296765;
    public static final int base_toolbar_title_tv = 2131296766;
    public static final int base_toolbar_view = 2131296767;
    public static final int baseline = 2131296768;
    /**
     * The three betItem names hold 2131297472, 2131297473 and 2131297474, continuing the upper run
     * straight after base_loading_progress_bar. The lower run picks up again at blocking,
     * 2131296771.
     */
    public static final int betItemAmountTv = 2131297472;
    public static final int betItemChipIv = 2131297473;
    public static final int betItemChipViewGroup = 2131297474;
    public static final int blocking = 2131296771;
    public static final int bottom = 2131296772;
    public static final int bounce = 2131296774;
    public static final int buttonPanel = 2131296775;
    public static final int cancel_button = 2131296777;
    public static final int center = 2131296778;
    public static final int chain = 2131296781;
    public static final int checkbox = 2131296783;
    public static final int checked = 2131296784;
    public static final int chip = 2131296786;
    public static final int chip1 = 2131296787;
    public static final int chip2 = 2131296788;
    public static final int chip3 = 2131296789;
    public static final int chip_group = 2131296790;
    /**
     * chip_item_view_parent, 2131297475, is the next upper-run value after betItemChipViewGroup
     * (2131297474), declared fifteen lines earlier. Its neighbours chip_group (2131296790) and
     * chronometer (2131296791) are consecutive lower-run values.
     */
    public static final int chip_item_view_parent = 2131297475;
    public static final int chronometer = 2131296791;
    public static final int clamp = 2131296792;
    public static final int clear_text = 2131296794;
    public static final int confirm_button = 2131296798;
    public static final int container = 2131296799;
    public static final int content = 2131296800;
    public static final int contentPanel = 2131296801;
    public static final int content_wrap = 2131296802;
    public static final int coordinator = 2131296803;
    public static final int cos = 2131296804;
    public static final int custom = 2131296805;
    public static final int customPanel = 2131296806;
    public static final int cut = 2131296807;
    public static final int date_picker_actions = 2131296809;
    public static final int decelerate = 2131296810;
    public static final int decelerateAndComplete = 2131296811;
    public static final int decor_content_parent = 2131296812;
    public static final int default_activity_button = 2131296813;
    public static final int deltaRelative = 2131296814;
    public static final int design_bottom_sheet = 2131296822;
    public static final int design_menu_item_action_area = 2131296823;
    public static final int design_menu_item_action_area_stub = 2131296824;
    public static final int design_menu_item_text = 2131296825;
    public static final int design_navigation_view = 2131296826;
    /**
     * The dialog_avatar_ names take 2131297476 to 2131297479 and dialog_bg_iv takes 2131297480,
     * all upper run. The next name, dialog_bonus_rule_bg_iv, drops back to the lower run at
     * 2131296827, which is 653 less than dialog_bg_iv.
     */
    public static final int dialog_avatar_cancel_tv = 2131297476;
    public static final int dialog_avatar_confirm_tv = 2131297477;
    public static final int dialog_avatar_content_rv = 2131297478;
    public static final int dialog_avatar_title_tv = 2131297479;
    public static final int dialog_bg_iv = 2131297480;
    public static final int dialog_bonus_rule_bg_iv = 2131296827;
    public static final int dialog_bonus_rule_close_iv = 2131296828;
    public static final int dialog_bonus_rule_content_web_view = 2131296829;
    public static final int dialog_bonus_rule_decorate_iv = 2131296830;
    public static final int dialog_button = 2131296831;
    /**
     * The four dialog_chip_input_amount_ names are 2131297481 to 2131297484. The next upper-run
     * name, dialog_dice_close_iv, is 2131297488, so 2131297485 to 2131297487 belong to no name
     * here.
     */
    public static final int dialog_chip_input_amount_cancel_button_tv = 2131297481;
    public static final int dialog_chip_input_amount_confirm_button_tv = 2131297482;
    public static final int dialog_chip_input_amount_content_tv = 2131297483;
    public static final int dialog_chip_input_amount_et = 2131297484;
    /**
     * dialog_confirm_order_row_title_views, 2131296832, follows dialog_button (2131296831) in the
     * lower run, which resumes here after the four upper-run dialog_chip_input_amount_ names.
     */
    public static final int dialog_confirm_order_row_title_views = 2131296832;
    public static final int dialog_confirm_order_title_tv = 2131296833;
    public static final int dialog_content_web_view = 2131296834;
    public static final int dialog_deposit_amount_label_tv = 2131296835;
    public static final int dialog_deposit_order_number_label_tv = 2131296836;
    public static final int dialog_deposit_result_close_iv = 2131296837;
    public static final int dialog_deposit_result_icon_iv = 2131296838;
    public static final int dialog_deposit_result_order_number_tv = 2131296839;
    public static final int dialog_deposit_result_success_label_tv = 2131296840;
    public static final int dialog_deposit_success_tips_tv = 2131296841;
    /**
     * The eight dialog_dice_ names fill 2131297488 to 2131297495 without gaps, and the three
     * numbered image names are 2131297492, 2131297493 and 2131297494 in suffix order. That holds
     * only for these three and doesn't make the suffix a valid offset anywhere else in the file.
     */
    public static final int dialog_dice_close_iv = 2131297488;
    public static final int dialog_dice_count_time_tv = 2131297489;
    public static final int dialog_dice_cur_batch_label_tv = 2131297490;
    public static final int dialog_dice_cur_batch_tv = 2131297491;
    public static final int dialog_dice_number1_iv = 2131297492;
    public static final int dialog_dice_number2_iv = 2131297493;
    public static final int dialog_dice_number3_iv = 2131297494;
    public static final int dialog_dice_show_result_text_tv = 2131297495;
    /**
     * The dialog_discount_ names take 2131297496 to 2131297503 and the two dialog_game_desk_info_
     * names take 2131297504 and 2131297505. The upper run is therefore unbroken from
     * dialog_dice_close_iv through here.
     */
    public static final int dialog_discount_amount_desc_tv = 2131297496;
    public static final int dialog_discount_available_amount_tv = 2131297497;
    public static final int dialog_discount_close_btn = 2131297498;
    public static final int dialog_discount_content_rv = 2131297499;
    public static final int dialog_discount_desc_close_btn = 2131297500;
    public static final int dialog_discount_desc_content_web_view = 2131297501;
    public static final int dialog_discount_desc_top_bg_iv = 2131297502;
    public static final int dialog_discount_top_bg_iv = 2131297503;
    public static final int dialog_game_desk_info_chaal_limit_item_parent = 2131297504;
    public static final int dialog_game_desk_info_pot_limit_item_parent = 2131297505;
    /**
     * dialog_input_check_close_iv, 2131296842, is the direct successor of
     * dialog_deposit_success_tips_tv (2131296841), although 18 upper-run names are declared
     * between them.
     */
    public static final int dialog_input_check_close_iv = 2131296842;
    public static final int dialog_input_check_content_layout = 2131296843;
    public static final int dialog_input_check_top_iv = 2131296844;
    public static final int dialog_input_edit_view = 2131296845;
    /**
     * dialog_language_set_ok_tv and dialog_language_set_rv are 2131297506 and 2131297507. The
     * related-looking dialog_set_language_title_tv further down is 2131297518, because names are
     * placed by spelling, not by what they share.
     */
    public static final int dialog_language_set_ok_tv = 2131297506;
    public static final int dialog_language_set_rv = 2131297507;
    public static final int dialog_loading_bar = 2131296846;
    public static final int dialog_loading_text_tv = 2131296847;
    public static final int dialog_login_protocol_agree_tv = 2131296848;
    public static final int dialog_login_protocol_content_layout = 2131296849;
    public static final int dialog_login_protocol_content_web_view = 2131296850;
    public static final int dialog_login_protocol_disagree_tv = 2131296851;
    public static final int dialog_obtain_bonus_amount_tv = 2131296852;
    public static final int dialog_obtain_bonus_bg_iv = 2131296853;
    public static final int dialog_obtain_bonus_close_iv = 2131296854;
    public static final int dialog_obtain_bonus_content_desc_tv = 2131296855;
    public static final int dialog_obtain_bonus_content_tv = 2131296856;
    public static final int dialog_obtain_bonus_receive_tv = 2131296857;
    /**
     * The dialog_obtain_coupons_ names are upper run (2131297508 to 2131297510). They sit between
     * dialog_obtain_bonus_receive_tv (2131296857) and dialog_obtain_text_bg (2131296858), two
     * lower-run values that are consecutive.
     */
    public static final int dialog_obtain_coupons_bg_iv = 2131297508;
    public static final int dialog_obtain_coupons_close_iv = 2131297509;
    public static final int dialog_obtain_coupons_go_tv = 2131297510;
    public static final int dialog_obtain_text_bg = 2131296858;
    /**
     * The first three dialog_order_ names are upper run (2131297511 to 2131297513), while the
     * dialog_order_filters_ names below are lower run (2131296859 to 2131296867). A shared prefix
     * says nothing about which run a name falls in.
     */
    public static final int dialog_order_cancel_button_tv = 2131297511;
    public static final int dialog_order_confirm_button_tv = 2131297512;
    public static final int dialog_order_content_tv = 2131297513;
    public static final int dialog_order_filters_bet_type_name_layout = 2131296859;
    public static final int dialog_order_filters_cancel_tv = 2131296860;
    public static final int dialog_order_filters_clear_condition_tv = 2131296861;
    public static final int dialog_order_filters_confirm_tv = 2131296862;
    public static final int dialog_order_filters_divide_line = 2131296863;
    public static final int dialog_order_filters_label_tv = 2131296864;
    public static final int dialog_order_filters_status_label_tv = 2131296865;
    public static final int dialog_order_filters_status_radio_group = 2131296866;
    public static final int dialog_order_filters_type_name_radio_group = 2131296867;
    /**
     * The dialog_patti_ names are 2131297514 to 2131297517, continuing the upper run straight
     * after dialog_order_content_tv at 2131297513.
     */
    public static final int dialog_patti_content_parent = 2131297514;
    public static final int dialog_patti_limit_content_parent = 2131297515;
    public static final int dialog_patti_tips_ok_tv = 2131297516;
    public static final int dialog_patti_tips_title_tv = 2131297517;
    public static final int dialog_play_game_reward_bg_iv = 2131296868;
    public static final int dialog_play_game_reward_close_iv = 2131296869;
    public static final int dialog_play_game_reward_content_tv = 2131296870;
    public static final int dialog_play_game_reward_ok_tv = 2131296871;
    public static final int dialog_play_game_reward_title_tv = 2131296872;
    public static final int dialog_product_bet_label_tv = 2131296873;
    public static final int dialog_product_input_bet_et = 2131296874;
    public static final int dialog_product_order_amount_tv = 2131296875;
    public static final int dialog_product_order_batch_tv = 2131296876;
    public static final int dialog_product_order_close_tv = 2131296877;
    public static final int dialog_product_order_confirm_tv = 2131296878;
    public static final int dialog_product_order_odds_tv = 2131296879;
    public static final int dialog_product_order_select_tv = 2131296880;
    public static final int dialog_product_order_title_tv = 2131296881;
    public static final int dialog_product_selected_rv = 2131296882;
    public static final int dialog_product_total_amount_tv = 2131296883;
    /**
     * dialog_set_language_title_tv (2131297518) and the dialog_table_ names (2131297519 to
     * 2131297525) carry the upper run on without a gap.
     */
    public static final int dialog_set_language_title_tv = 2131297518;
    public static final int dialog_table_bg_iv = 2131297519;
    public static final int dialog_table_content_parent = 2131297520;
    public static final int dialog_table_list_close_btn = 2131297521;
    public static final int dialog_table_list_content_parent = 2131297522;
    public static final int dialog_table_list_desc_rv = 2131297523;
    public static final int dialog_table_select_tips_tv = 2131297524;
    public static final int dialog_table_tp_rule_tv = 2131297525;
    /**
     * The dialog_tp_tips_ names run from 2131297526 to 2131297534. Each _tv value is one more than
     * its matching _label: boot_amount 2131297526 and 2131297527, max_amount 2131297529 and
     * 2131297530, max_blinds 2131297531 and 2131297532, max_chaal 2131297533 and 2131297534.
     * dialog_tp_tips_desc_tv (2131297528) falls between the first two pairs.
     */
    public static final int dialog_tp_tips_boot_amount_label = 2131297526;
    public static final int dialog_tp_tips_boot_amount_tv = 2131297527;
    public static final int dialog_tp_tips_desc_tv = 2131297528;
    public static final int dialog_tp_tips_max_amount_label = 2131297529;
    public static final int dialog_tp_tips_max_amount_tv = 2131297530;
    public static final int dialog_tp_tips_max_blinds_label = 2131297531;
    public static final int dialog_tp_tips_max_blinds_tv = 2131297532;
    public static final int dialog_tp_tips_max_chaal_label = 2131297533;
    public static final int dialog_tp_tips_max_chaal_tv = 2131297534;
    /**
     * The dialog_upgrade_ names are split between runs: buttons_parent is 2131297535 and
     * service_tv is 2131297536, both upper, while the seven names between them are lower,
     * 2131296884 to 2131296890.
     */
    public static final int dialog_upgrade_buttons_parent = 2131297535;
    public static final int dialog_upgrade_cancel_tv = 2131296884;
    public static final int dialog_upgrade_confirm_tv = 2131296885;
    public static final int dialog_upgrade_desc_tv = 2131296886;
    public static final int dialog_upgrade_icon_iv = 2131296887;
    public static final int dialog_upgrade_progress_bar = 2131296888;
    public static final int dialog_upgrade_progress_group = 2131296889;
    public static final int dialog_upgrade_progress_show_tv = 2131296890;
    public static final int dialog_upgrade_service_tv = 2131297536;
    /**
     * dialog_web_close_iv and dialog_web_view_content_parent, 2131296891 and 2131296892, are the
     * last lower-run values before discount_list_header_ takes over in the upper run.
     */
    public static final int dialog_web_close_iv = 2131296891;
    public static final int dialog_web_view_content_parent = 2131296892;
    /**
     * The discount_list_header_ names take 2131297542 to 2131297546. After
     * dialog_upgrade_service_tv at 2131297536, the values 2131297537 to 2131297541 belong to no
     * name here.
     */
    public static final int discount_list_header_content_parent = 2131297542;
    public static final int discount_list_header_discount_label = 2131297543;
    public static final int discount_list_header_expired_label = 2131297544;
    public static final int discount_list_header_time_label = 2131297545;
    public static final int discount_list_header_used_label = 2131297546;
    /**
     * dragDown is 2131296898, six above dialog_web_view_content_parent (2131296892), so 2131296893
     * to 2131296897 are skipped in the lower run.
     */
    public static final int dragDown = 2131296898;
    public static final int dragEnd = 2131296899;
    public static final int dragLeft = 2131296900;
    public static final int dragRight = 2131296901;
    public static final int dragStart = 2131296902;
    public static final int dragUp = 2131296903;
    public static final int drawer_menu_item_h_divide_view = 2131296906;
    public static final int drawer_menu_item_right_arrow = 2131296907;
    public static final int drawer_menu_item_text = 2131296908;
    public static final int dropdown_menu = 2131296911;
    public static final int easeIn = 2131296912;
    public static final int easeInOut = 2131296913;
    public static final int easeOut = 2131296914;
    public static final int edit_query = 2131296915;
    public static final int empty_retry_button_tag_key = 2131296916;
    public static final int end = 2131296917;
    public static final int expand_activities_button = 2131296921;
    public static final int expanded_menu = 2131296922;
    public static final int fade = 2131296923;
    public static final int fill = 2131296924;
    public static final int filled = 2131296927;
    public static final int fixed = 2131296929;
    public static final int flip = 2131296930;
    public static final int floating = 2131296931;
    public static final int floating_button = 2131296932;
    public static final int forever = 2131296933;
    public static final int fragment_container_view_tag = 2131296935;
    public static final int fromBottom = 2131296942;
    public static final int ghost_view = 2131296943;
    public static final int ghost_view_holder = 2131296944;
    public static final int glide_custom_view_target_tag = 2131296945;
    public static final int gone = 2131296946;
    public static final int group_divider = 2131296949;
    /**
     * hardware is upper run at 2131297547, declared between group_divider (2131296949) and home
     * (2131296953). The lower run itself skips 2131296950 to 2131296952 at this point.
     */
    public static final int hardware = 2131297547;
    public static final int home = 2131296953;
    public static final int home_activity_entry = 2131296956;
    public static final int home_game_activity = 2131296958;
    public static final int home_game_balance = 2131296959;
    public static final int home_game_menu = 2131296961;
    public static final int home_game_records = 2131296962;
    public static final int home_game_rule = 2131296963;
    public static final int home_service_entry = 2131296964;
    public static final int honorRequest = 2131296965;
    public static final int horizontal = 2131296966;
    public static final int icon = 2131296967;
    public static final int icon_group = 2131296968;
    public static final int ignore = 2131296970;
    public static final int ignoreRequest = 2131296971;
    public static final int image = 2131296972;
    public static final int info = 2131296973;
    public static final int invisible = 2131296974;
    public static final int italic = 2131296975;
    public static final int item_touch_helper_previous_elevation = 2131297001;
    public static final int jumpToEnd = 2131297007;
    public static final int jumpToStart = 2131297008;
    public static final int labeled = 2131297009;
    public static final int largeLabel = 2131297010;
    public static final int layout = 2131297011;
    /**
     * The layout_player_ names take 2131297558 to 2131297565. The upper run jumps here from
     * hardware at 2131297547, so 2131297548 to 2131297557 belong to no name in this class.
     */
    public static final int layout_player_avatar_bg_iv = 2131297558;
    public static final int layout_player_avatar_count_down_time_view = 2131297559;
    public static final int layout_player_avatar_iv = 2131297560;
    public static final int layout_player_count_down_high_light_iv = 2131297561;
    public static final int layout_player_first_hand_flag_iv = 2131297562;
    public static final int layout_player_nickname_tv = 2131297563;
    public static final int layout_player_quit_icon_iv = 2131297564;
    public static final int layout_player_winner_icon_iv = 2131297565;
    /**
     * layout_toast_icon_left is 2131297567 after layout_player_winner_icon_iv at 2131297565, so
     * 2131297566 is skipped. The layout_turn_plate_ names and lottie_layer_name continue the upper
     * run from 2131297569 to 2131297571.
     */
    public static final int layout_toast_icon_left = 2131297567;
    public static final int layout_toast_msg_tv = 2131297568;
    public static final int layout_turn_plate_background_iv = 2131297569;
    public static final int layout_turn_plate_pointer_iv = 2131297570;
    /**
     * left is 2131297031, twenty above layout (2131297011), even though the only names declared
     * between them are upper-run ones.
     */
    public static final int left = 2131297031;
    public static final int leftDescTv = 2131297032;
    public static final int letter = 2131297033;
    public static final int line = 2131297035;
    public static final int line1 = 2131297036;
    public static final int line3 = 2131297037;
    public static final int linear = 2131297038;
    public static final int listMode = 2131297039;
    public static final int list_item = 2131297040;
    public static final int lottie_layer_name = 2131297571;
    public static final int mainContentTv = 2131297072;
    public static final int masked = 2131297073;
    public static final int message = 2131297074;
    public static final int middle = 2131297075;
    public static final int mini = 2131297076;
    public static final int mirror = 2131297077;
    public static final int mix = 2131297078;
    public static final int month_grid = 2131297079;
    public static final int month_navigation_bar = 2131297080;
    public static final int month_navigation_fragment_toggle = 2131297081;
    public static final int month_navigation_next = 2131297082;
    public static final int month_navigation_previous = 2131297083;
    public static final int month_title = 2131297084;
    public static final int motion_base = 2131297085;
    /**
     * The 21 mtrl_ names run without a gap from 2131297086 to 2131297106, the longest unbroken
     * stretch of one prefix in the file.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297086;
    public static final int mtrl_calendar_days_of_week = 2131297087;
    public static final int mtrl_calendar_frame = 2131297088;
    public static final int mtrl_calendar_main_pane = 2131297089;
    public static final int mtrl_calendar_months = 2131297090;
    public static final int mtrl_calendar_selection_frame = 2131297091;
    public static final int mtrl_calendar_text_input_frame = 2131297092;
    public static final int mtrl_calendar_year_selector_frame = 2131297093;
    public static final int mtrl_card_checked_layer_id = 2131297094;
    public static final int mtrl_child_content_container = 2131297095;
    public static final int mtrl_internal_children_alpha_tag = 2131297096;
    public static final int mtrl_motion_snapshot_view = 2131297097;
    public static final int mtrl_picker_fullscreen = 2131297098;
    public static final int mtrl_picker_header = 2131297099;
    public static final int mtrl_picker_header_selection_text = 2131297100;
    public static final int mtrl_picker_header_title_and_selection = 2131297101;
    public static final int mtrl_picker_header_toggle = 2131297102;
    public static final int mtrl_picker_text_input_date = 2131297103;
    public static final int mtrl_picker_text_input_range_end = 2131297104;
    public static final int mtrl_picker_text_input_range_start = 2131297105;
    public static final int mtrl_picker_title_text = 2131297106;
    public static final int multiply = 2131297107;
    public static final int nav_controller_view_tag = 2131297108;
    public static final int nav_host_fragment_container = 2131297113;
    public static final int navigation_header_container = 2131297114;
    public static final int none = 2131297117;
    public static final int normal = 2131297118;
    public static final int notification_background = 2131297119;
    public static final int notification_main_column = 2131297120;
    public static final int notification_main_column_container = 2131297121;
    public static final int number = 2131297122;
    public static final int off = 2131297123;
    public static final int on = 2131297124;
    public static final int outline = 2131297152;
    public static final int oval = 2131297153;
    public static final int packed = 2131297154;
    public static final int parallax = 2131297155;
    public static final int parent = 2131297156;
    public static final int parentPanel = 2131297157;
    public static final int parentRelative = 2131297158;
    public static final int parent_matrix = 2131297159;
    public static final int password_toggle = 2131297160;
    public static final int path = 2131297161;
    public static final int pathRelative = 2131297162;
    public static final int percent = 2131297170;
    public static final int pin = 2131297171;
    public static final int popIn = 2131297172;
    public static final int position = 2131297173;
    public static final int postLayout = 2131297174;
    public static final int progress_circular = 2131297179;
    public static final int progress_horizontal = 2131297180;
    public static final int radial = 2131297181;
    public static final int radio = 2131297182;
    public static final int rectangle = 2131297184;
    public static final int rectangles = 2131297185;
    public static final int repeat = 2131297186;
    /**
     * restart and reverse are upper run (2131297589 and 2131297590), while reverseSawtooth,
     * declared straight after, is lower run at 2131297187. Text order puts reverse before
     * reverseSawtooth because it is a prefix of it.
     */
    public static final int restart = 2131297589;
    public static final int reverse = 2131297590;
    public static final int reverseSawtooth = 2131297187;
    public static final int right = 2131297188;
    public static final int rightDescTv = 2131297189;
    public static final int right_icon = 2131297190;
    public static final int right_side = 2131297191;
    public static final int ring = 2131297192;
    public static final int rounded = 2131297193;
    public static final int row_index_key = 2131297194;
    public static final int save_non_transition_alpha = 2131297195;
    public static final int save_overlay_view = 2131297196;
    public static final int sawtooth = 2131297197;
    public static final int scale = 2131297198;
    public static final int screen = 2131297199;
    public static final int scrollIndicatorDown = 2131297201;
    public static final int scrollIndicatorUp = 2131297202;
    public static final int scrollView = 2131297203;
    public static final int scrollable = 2131297204;
    public static final int search_badge = 2131297205;
    public static final int search_bar = 2131297206;
    public static final int search_button = 2131297207;
    public static final int search_close_btn = 2131297208;
    public static final int search_edit_frame = 2131297209;
    public static final int search_go_btn = 2131297210;
    public static final int search_mag_icon = 2131297211;
    public static final int search_plate = 2131297212;
    public static final int search_src_text = 2131297213;
    public static final int search_voice_btn = 2131297214;
    public static final int select_dialog_listview = 2131297215;
    public static final int selected = 2131297216;
    public static final int shortcut = 2131297217;
    public static final int sin = 2131297221;
    public static final int slide = 2131297223;
    public static final int smallLabel = 2131297224;
    public static final int snackbar_action = 2131297225;
    public static final int snackbar_text = 2131297226;
    /**
     * software (2131297595) and special_effects_controller_view_tag (2131297596) are upper run,
     * with the lower-run spacer (2131297229) declared between them. The upper run skips 2131297591
     * to 2131297594 after reverse.
     */
    public static final int software = 2131297595;
    public static final int spacer = 2131297229;
    public static final int special_effects_controller_view_tag = 2131297596;
    public static final int spline = 2131297233;
    public static final int split_action_bar = 2131297234;
    public static final int spread = 2131297236;
    public static final int spread_inside = 2131297237;
    public static final int square = 2131297238;
    public static final int src_atop = 2131297239;
    public static final int src_in = 2131297240;
    public static final int src_over = 2131297241;
    public static final int srl_classics_arrow = 2131297242;
    public static final int srl_classics_progress = 2131297243;
    public static final int srl_classics_title = 2131297244;
    public static final int srl_tag = 2131297245;
    public static final int standard = 2131297246;
    public static final int start = 2131297247;
    public static final int startHorizontal = 2131297248;
    public static final int startVertical = 2131297249;
    public static final int staticLayout = 2131297250;
    public static final int staticPostLayout = 2131297251;
    public static final int stop = 2131297252;
    public static final int stretch = 2131297253;
    public static final int submenuarrow = 2131297254;
    public static final int submit_area = 2131297255;
    public static final int sweep = 2131297256;
    public static final int tabMode = 2131297261;
    /**
     * The tag_ names mix both runs: the accessibility ones (2131297262 to 2131297265),
     * tag_screen_reader_focusable (2131297266) and tag_transition_group through
     * tag_unhandled_key_listeners (2131297267 to 2131297269) are lower run. The tag_on_ ones
     * (2131297600 to 2131297602), tag_state_description (2131297603) and
     * tag_window_insets_animation_callback (2131297604) are upper run. A numeric range between the
     * first and last lower-run tag_ name would leave out the upper five.
     */
    public static final int tag_accessibility_actions = 2131297262;
    public static final int tag_accessibility_clickable_spans = 2131297263;
    public static final int tag_accessibility_heading = 2131297264;
    public static final int tag_accessibility_pane_title = 2131297265;
    public static final int tag_on_apply_window_listener = 2131297600;
    public static final int tag_on_receive_content_listener = 2131297601;
    public static final int tag_on_receive_content_mime_types = 2131297602;
    public static final int tag_screen_reader_focusable = 2131297266;
    public static final int tag_state_description = 2131297603;
    public static final int tag_transition_group = 2131297267;
    public static final int tag_unhandled_key_event_manager = 2131297268;
    public static final int tag_unhandled_key_listeners = 2131297269;
    public static final int tag_window_insets_animation_callback = 2131297604;
    /**
     * The four test_ names are consecutive lower-run values, 2131297270 to 2131297273, following
     * tag_unhandled_key_listeners at 2131297269 with no gap.
     */
    public static final int test_checkbox_android_button_tint = 2131297270;
    public static final int test_checkbox_app_button_tint = 2131297271;
    public static final int test_radiobutton_android_button_tint = 2131297272;
    public static final int test_radiobutton_app_button_tint = 2131297273;
    public static final int text = 2131297274;
    public static final int text2 = 2131297275;
    public static final int textSpacerNoButtons = 2131297277;
    public static final int textSpacerNoTitle = 2131297278;
    public static final int text_input_end_icon = 2131297281;
    public static final int text_input_start_icon = 2131297282;
    public static final int textinput_counter = 2131297283;
    public static final int textinput_error = 2131297284;
    public static final int textinput_helper_text = 2131297285;
    public static final int textinput_placeholder = 2131297286;
    public static final int textinput_prefix_text = 2131297287;
    public static final int textinput_suffix_text = 2131297288;
    public static final int time = 2131297289;
    public static final int title = 2131297290;
    public static final int titleDividerNoCustom = 2131297291;
    public static final int title_template = 2131297292;
    public static final int top = 2131297294;
    public static final int topPanel = 2131297295;
    public static final int touch_outside = 2131297296;
    public static final int transition_current_scene = 2131297299;
    public static final int transition_layout_save = 2131297300;
    public static final int transition_position = 2131297301;
    public static final int transition_scene_layoutid_cache = 2131297302;
    public static final int transition_transform = 2131297303;
    public static final int triangle = 2131297304;
    public static final int unchecked = 2131297305;
    public static final int uniform = 2131297306;
    public static final int unlabeled = 2131297307;
    public static final int up = 2131297308;
    /**
     * The four utv names take 2131297310 to 2131297313 in the order Bottom, Left, Right, Top,
     * which is text order, not a position order.
     */
    public static final int utvBottomIconView = 2131297310;
    public static final int utvLeftIconView = 2131297311;
    public static final int utvRightIconView = 2131297312;
    public static final int utvTopIconView = 2131297313;
    public static final int vertical = 2131297314;
    public static final int view_offset_helper = 2131297315;
    /**
     * The view_tree_ names, 2131297605 to 2131297607, end the upper run.
     * view_tree_view_model_store_owner holds 2131297607, the largest value in the class.
     */
    public static final int view_tree_lifecycle_owner = 2131297605;
    public static final int view_tree_saved_state_registry_owner = 2131297606;
    public static final int view_tree_view_model_store_owner = 2131297607;
    public static final int visible = 2131297319;
    public static final int visible_removing_fragment_view_tag = 2131297320;
    public static final int withinBounds = 2131297323;
    public static final int wrap = 2131297324;
    public static final int wrap_content = 2131297325;
    /**
     * zero_corner_chip, 2131297326, is declared last but holds the largest lower-run value, which
     * is still smaller than every upper-run value, including the view_tree_ names declared just
     * above.
     */
    public static final int zero_corner_chip = 2131297326;
}
