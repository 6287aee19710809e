/*
 * Holds one table of named int identifiers. Every member is a public static final int set from a
 * literal, and there are no methods, no instance state and nothing computed at run time. Because
 * each initializer is a literal, every field is a compile-time constant. Code that reads one gets
 * the number copied into its own class file, so a changed value only reaches that code after it is
 * rebuilt. Values lie between 2131296256 and 2131297607, and most groups rise by one in
 * declaration order. A few entries sit far from their neighbours' values, so names and numbers
 * must be matched by value, never by position.
 */
package app.view.ids;

/**
 * Being final, the class cannot be extended. Since no constructor is declared, Java supplies a
 * public no-argument one; an instance can be created but holds nothing, because every member is
 * static. All constants share the plain int type, so the compiler accepts any of them wherever
 * another is expected. Passing center where title was meant compiles, and the mistake only shows
 * up as a different number at run time.
 */
public final class ViewIds {

  /**
   * The opening group, ALT through Translate, rises by exactly one per declaration from
   * 2131296256, so an entry's distance from ALT equals its value minus 2131296256. For example,
   * Scale is 2131296276, twenty above ALT, and it is the twenty-first name in the group. That
   * arithmetic comes from the literals written here and holds only while no name is inserted or
   * renumbered inside the group.
   */
  public static final int ALT = 2131296256;
  /**
   * Stored in a float, these values lose precision. Between 2^30 and 2^31 adjacent floats are 128
   * apart, so (float) BL_TR rounds to 2131296256, the same float as ALT. Identifiers must be kept
   * in int, long or double, all of which hold every value in this class exactly.
   */
  public static final int BL_TR = 2131296257;
  public static final int BOTTOM_END = 2131296258;
  public static final int BOTTOM_START = 2131296259;
  public static final int BOTTOM_TOP = 2131296260;
  public static final int BR_TL = 2131296261;
  public static final int CTRL = 2131296262;
  public static final int FUNCTION = 2131296263;
  /**
   * Names in the opening group follow character-code order rather than case-insensitive order.
   * FUNCTION precedes FixedBehind because 'U' is 85 and 'i' is 105, and META precedes MatchLayout
   * because 'E' is 69 and 'a' is 97. Someone scanning alphabetically for a mixed-case name has to
   * look past all fully upper-case names that start with the same letter.
   */
  public static final int FixedBehind = 2131296264;
  public static final int FixedFront = 2131296265;
  public static final int LEFT_RIGHT = 2131296266;
  public static final int META = 2131296267;
  public static final int MatchLayout = 2131296268;
  public static final int NO_DEBUG = 2131296269;
  public static final int RIGHT_LEFT = 2131296270;
  public static final int SHIFT = 2131296271;
  public static final int SHOW_ALL = 2131296272;
  public static final int SHOW_PATH = 2131296273;
  public static final int SHOW_PROGRESS = 2131296274;
  public static final int SYM = 2131296275;
  /**
   * Scale and the lower-case scale further down are separate fields, because Java identifiers are
   * case-sensitive. They hold 2131296276 and 2131297198, so picking the wrong capitalisation still
   * compiles but silently yields an identifier about nine hundred away.
   */
  public static final int Scale = 2131296276;
  public static final int TL_BR = 2131296277;
  public static final int TOP_BOTTOM = 2131296278;
  public static final int TOP_END = 2131296279;
  public static final int TOP_START = 2131296280;
  public static final int TR_BL = 2131296281;
  /**
   * Translate closes the capitalised group at 2131296282, and accelerate continues at 2131296283.
   * At this boundary the change from upper-case to lower-case names brings no break in numbering,
   * so the two kinds of name form one unbroken sequence here.
   */
  public static final int Translate = 2131296282;
  public static final int accelerate = 2131296283;
  public static final int accessibility_action_clickable_span = 2131296284;
  /**
   * The thirty-two custom action constants are numbered by the text order of their names, not by
   * their numeric suffix. _0 is 2131296285 and _1 is 2131296286, but then _10 through _19 come
   * before _2. Adding an index to _0 therefore picks the wrong field: _0 + 2 gives 2131296287,
   * which is _10. Turning an index into one of these constants needs an explicit table or switch.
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
  /**
   * The suffix order starts over here: _2 sits at 2131296297, directly after _19, and _20 through
   * _29 follow it. As a result _2 − _0 is 12, not 2, and _3 lands only after _29, at 2131296308.
   */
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
  /**
   * _4 through _9 close the group at 2131296311..2131296316, after _31 at 2131296310. So the
   * largest suffix does not carry the largest value: _9 does. A bound check such as id <=
   * accessibility_custom_action_31 would leave out _4 to _9.
   */
  public static final int accessibility_custom_action_4 = 2131296311;
  public static final int accessibility_custom_action_5 = 2131296312;
  public static final int accessibility_custom_action_6 = 2131296313;
  public static final int accessibility_custom_action_7 = 2131296314;
  public static final int accessibility_custom_action_8 = 2131296315;
  public static final int accessibility_custom_action_9 = 2131296316;
  /**
   * account_input_et and activity_sign_up_account_input_et are distinct fields with values
   * 2131296317 and 2131296586. A text search for account_input_et matches both names, so the full
   * name must be checked before either is changed.
   */
  public static final int account_input_et = 2131296317;
  /**
   * action_bar through actions occupy 2131296318 to 2131296335 without a break. For these eighteen
   * fields, the test action_bar <= id && id <= actions selects exactly them, given the values as
   * written.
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
   * This field ends its visible group at 2131296336, while the next declaration jumps to
   * 2131296339. The two values between them belong to the other two account-security fields, which
   * are declared near the end of the class. All three account-security fields are consecutive by
   * value even though the source separates them.
   */
  public static final int activity_account_security_change_login_pwd_tv = 2131296336;
  /**
   * The base-lucky fields declared here run from 2131296339 to 2131296356, one value per field,
   * eighteen in all. activity_base_lucky_bottom_amount_parent_view shares the prefix but holds
   * 2131297395. A range test built from the first and last field of this group would therefore
   * miss it.
   */
  public static final int activity_base_lucky_count_down_time_bg_iv = 2131296339;
  public static final int activity_base_lucky_count_down_time_layout = 2131296340;
  public static final int activity_base_lucky_count_down_time_tv = 2131296341;
  public static final int activity_base_lucky_cur_batch_label_tv = 2131296342;
  public static final int activity_base_lucky_cur_batch_tv = 2131296343;
  public static final int activity_base_lucky_game_main_frame_layout = 2131296344;
  public static final int activity_base_lucky_game_main_scroll_view = 2131296345;
  public static final int activity_base_lucky_history_rv = 2131296346;
  public static final int activity_base_lucky_main_container_layout = 2131296347;
  public static final int activity_base_lucky_pre_batch_tv = 2131296348;
  public static final int activity_base_lucky_previous_batch_result_layout = 2131296349;
  public static final int activity_base_lucky_refresh_balance_icon_iv = 2131296350;
  public static final int activity_base_lucky_refresh_balance_tv = 2131296351;
  public static final int activity_base_lucky_rule_tv = 2131296352;
  public static final int activity_base_lucky_show_more_history_iv = 2131296353;
  public static final int activity_base_lucky_show_more_history_layout = 2131296354;
  public static final int activity_base_lucky_toggle_close_tips_tv = 2131296355;
  public static final int activity_base_lucky_trend_tv = 2131296356;
  /**
   * The bet-record fields here span 2131296357 to 2131296383 with one value each, twenty-seven
   * fields in all. activity_bet_record_lucky_path_include_layout has the same prefix but holds
   * 2131297396, outside that span.
   */
  public static final int activity_bet_record_batch_iv = 2131296357;
  public static final int activity_bet_record_bet_amount_label_tv = 2131296358;
  public static final int activity_bet_record_bet_amount_result_tv = 2131296359;
  public static final int activity_bet_record_content_bg_iv = 2131296360;
  public static final int activity_bet_record_content_layout = 2131296361;
  public static final int activity_bet_record_dice_result_include_layout = 2131296362;
  public static final int activity_bet_record_dice_result_lucky_goal_layout = 2131296363;
  public static final int activity_bet_record_go_bet_tv = 2131296364;
  public static final int activity_bet_record_lucky_lotto_include_layout = 2131296365;
  public static final int activity_bet_record_order_number_tv = 2131296366;
  public static final int activity_bet_record_product_name_iv = 2131296367;
  public static final int activity_bet_record_qr_code_iv = 2131296368;
  public static final int activity_bet_record_result_await_status_tv = 2131296369;
  public static final int activity_bet_record_result_label_tv = 2131296370;
  public static final int activity_bet_record_result_layout = 2131296371;
  public static final int activity_bet_record_rotate_time_iv = 2131296372;
  public static final int activity_bet_record_rule_tv = 2131296373;
  public static final int activity_bet_record_sawtooth_iv = 2131296374;
  public static final int activity_bet_record_select_label_tv = 2131296375;
  public static final int activity_bet_record_select_result_tv = 2131296376;
  public static final int activity_bet_record_status_label_tv = 2131296377;
  public static final int activity_bet_record_status_result_tv = 2131296378;
  public static final int activity_bet_record_time_iv = 2131296379;
  public static final int activity_bet_record_top_bg_iv = 2131296380;
  public static final int activity_bet_record_vertical_line = 2131296381;
  public static final int activity_bet_record_win_amount_label_tv = 2131296382;
  public static final int activity_bet_record_win_amount_result_tv = 2131296383;
  /**
   * The bind-bank-card group runs from 2131296384 to 2131296395. Paired names do not share one
   * stem: account_num_et is 2131296384 while account_number_layout is 2131296385. A search on
   * either stem alone finds only one of the pair.
   */
  public static final int activity_bind_bank_card_account_num_et = 2131296384;
  public static final int activity_bind_bank_card_account_number_layout = 2131296385;
  public static final int activity_bind_bank_card_cancel_tv = 2131296386;
  public static final int activity_bind_bank_card_email_et = 2131296387;
  public static final int activity_bind_bank_card_email_layout = 2131296388;
  public static final int activity_bind_bank_card_ifsc_code_et = 2131296389;
  public static final int activity_bind_bank_card_ifsc_code_layout = 2131296390;
  public static final int activity_bind_bank_card_input_name_layout = 2131296391;
  public static final int activity_bind_bank_card_input_phone_layout = 2131296392;
  public static final int activity_bind_bank_card_phone_num_et = 2131296393;
  public static final int activity_bind_bank_card_save_tv = 2131296394;
  public static final int activity_bind_bank_card_user_name_et = 2131296395;
  public static final int activity_bonus_list_bg_iv = 2131296396;
  public static final int activity_bonus_list_gift_iv = 2131296397;
  public static final int activity_bonus_list_rule_tv = 2131296398;
  /**
   * The change-password fields continue straight on from the bonus-list field at 2131296398,
   * covering 2131296399..2131296406. Here the confirm input sits at first + 1, because
   * input_confirm_layout sorts ahead of input_confirm_pwd_et.
   */
  public static final int activity_change_password_input_confirm_layout = 2131296399;
  public static final int activity_change_password_input_confirm_pwd_et = 2131296400;
  public static final int activity_change_password_input_new_layout = 2131296401;
  public static final int activity_change_password_input_new_pwd_et = 2131296402;
  public static final int activity_change_password_input_old_layout = 2131296403;
  public static final int activity_change_password_input_old_pwd_et = 2131296404;
  public static final int activity_change_password_save_tv = 2131296405;
  public static final int activity_change_password_tips_tv = 2131296406;
  /**
   * In this withdraw-password group, input_confirm_et sorts before input_confirm_layout. The
   * confirm input is therefore at first + 0 (2131296407), unlike the password group just above.
   * Offsets cannot be carried from one group to the other even though the screens look parallel by
   * name.
   */
  public static final int activity_change_withdraw_pwd_input_confirm_et = 2131296407;
  public static final int activity_change_withdraw_pwd_input_confirm_layout = 2131296408;
  public static final int activity_change_withdraw_pwd_input_new_et = 2131296409;
  public static final int activity_change_withdraw_pwd_input_new_layout = 2131296410;
  public static final int activity_change_withdraw_pwd_input_old_et = 2131296411;
  public static final int activity_change_withdraw_pwd_input_old_layout = 2131296412;
  public static final int activity_change_withdraw_pwd_save_tv = 2131296413;
  public static final int activity_change_withdraw_pwd_tips_tv = 2131296414;
  public static final int activity_chooser_view_content = 2131296415;
  /**
   * The deposit-confirm fields do not form one numeric run. Those declared in this stretch start
   * at 2131296416, but several of them carry values from a band near 2131297400 that they share
   * with deposit-confirm fields declared near the end. A range check from amount_label_tv to
   * top_bg_iv (2131296416..2131296436) covers only part of the group.
   */
  public static final int activity_deposit_confirm_amount_label_tv = 2131296416;
  public static final int activity_deposit_confirm_bank_upi_rv = 2131296417;
  public static final int activity_deposit_confirm_bottom_tips_tv = 2131296418;
  public static final int activity_deposit_confirm_cancel_tv = 2131296419;
  public static final int activity_deposit_confirm_content_layout = 2131296420;
  /**
   * This field's 2131297402 lies between activity_deposit_confirm_coupons_amount_tv (2131297401)
   * and activity_deposit_confirm_coupons_parent (2131297403), both declared much later. Sorted by
   * value, the three coupons fields sit together, although the source keeps them far apart.
   */
  public static final int activity_deposit_confirm_coupons_label_tv = 2131297402;
  public static final int activity_deposit_confirm_help_iv = 2131296422;
  public static final int activity_deposit_confirm_input_bank_urt_no_layout = 2131296423;
  public static final int activity_deposit_confirm_main_tips_content_layout = 2131296424;
  public static final int activity_deposit_confirm_paid_tv = 2131296425;
  public static final int activity_deposit_confirm_pay_type_icon_iv = 2131296426;
  /**
   * raw_amount_label at 2131297406 is directly below activity_deposit_confirm_raw_amount_tv at
   * 2131297407, declared later. For this pair, label + 1 gives the value field, but that offset
   * holds only for these two literals.
   */
  public static final int activity_deposit_confirm_raw_amount_label = 2131297406;
  public static final int activity_deposit_confirm_rtn_no_et = 2131296428;
  /**
   * The step0 label and layout (2131297408, 2131297409) are followed in value by
   * step0_usdt_desc_parent at 2131297410. step1_label_tv and step1_layout, just below, drop back
   * to 2131296429 and 2131296430. No fixed offset therefore leads from a step0 field to its step1
   * counterpart.
   */
  public static final int activity_deposit_confirm_step0_label_tv = 2131297408;
  public static final int activity_deposit_confirm_step0_layout = 2131297409;
  public static final int activity_deposit_confirm_step1_label_tv = 2131296429;
  public static final int activity_deposit_confirm_step1_layout = 2131296430;
  /**
   * This label's 2131297412 falls between step1_usdt_address_copy_tv (2131297411) and
   * step1_usdt_address_tv (2131297413). Meanwhile step1_label_tv and step1_layout stay in the
   * lower band. The step1 names therefore span two bands 982 apart (2131297412 − 2131296430).
   */
  public static final int activity_deposit_confirm_step1_usdt_address_label = 2131297412;
  public static final int activity_deposit_confirm_step2_label_tv = 2131296431;
  public static final int activity_deposit_confirm_step2_tips1_tv = 2131296432;
  /**
   * step4_label_tv holds 2131296434, two above step2_tips1_tv, and no field in this class holds
   * 2131296433. A reverse lookup that indexes an array by value − 2131296256 must allow slots,
   * such as index 177, that map to no name.
   */
  public static final int activity_deposit_confirm_step4_label_tv = 2131296434;
  public static final int activity_deposit_confirm_top_amount_tv = 2131296435;
  public static final int activity_deposit_confirm_top_bg_iv = 2131296436;
  /**
   * The feedback-detail fields run from 2131296437 to 2131296443, seven in a row. The reply group,
   * icon and time fields sort after content_tv and the fb_ fields because "reply" follows "fb" and
   * "content" in text order.
   */
  public static final int activity_feedback_detail_content_tv = 2131296437;
  public static final int activity_feedback_detail_fb_icon_iv = 2131296438;
  public static final int activity_feedback_detail_fb_time_tv = 2131296439;
  public static final int activity_feedback_detail_reply_content_tv = 2131296440;
  public static final int activity_feedback_detail_reply_group = 2131296441;
  public static final int activity_feedback_detail_reply_icon_iv = 2131296442;
  public static final int activity_feedback_detail_reply_time_tv = 2131296443;
  public static final int activity_good_luck_iv = 2131296444;
  public static final int activity_include_shop_layout = 2131296445;
  public static final int activity_load_page_pb = 2131296446;
  public static final int activity_load_page_web_view = 2131296447;
  /**
   * The login fields cover 2131296448 to 2131296462, one per name. For example,
   * activity_login_with_google_tv is activity_login_btn + 13 (2131296461 − 2131296448), which
   * holds only with the values written here.
   */
  public static final int activity_login_btn = 2131296448;
  public static final int activity_login_input_account_layout = 2131296449;
  public static final int activity_login_input_password_et = 2131296450;
  public static final int activity_login_input_password_layout = 2131296451;
  public static final int activity_login_input_verify_code_et = 2131296452;
  public static final int activity_login_input_verify_code_layout = 2131296453;
  public static final int activity_login_no_account_tips_tv = 2131296454;
  public static final int activity_login_other_channel_layout = 2131296455;
  public static final int activity_login_other_divide = 2131296456;
  public static final int activity_login_thirty_part_label_tv = 2131296457;
  public static final int activity_login_verify_code_group_layout = 2131296458;
  public static final int activity_login_verify_code_view = 2131296459;
  public static final int activity_login_with_facebook_tv = 2131296460;
  public static final int activity_login_with_google_tv = 2131296461;
  public static final int activity_login_with_guest_tv = 2131296462;
  /**
   * Within the lucky-dice fields, each of the pair, royal_flush and triple subgroups has clear_iv,
   * label_tv and rv at three consecutive values: 2131296464, 2131296467 and 2131296470 start them.
   * activity_lucky_dice_sum_type_clear_iv is declared later at 2131297416 and does not follow this
   * step of three.
   */
  public static final int activity_lucky_dice_clear_iv = 2131296463;
  public static final int activity_lucky_dice_pair_clear_iv = 2131296464;
  public static final int activity_lucky_dice_pair_label_tv = 2131296465;
  public static final int activity_lucky_dice_pair_rv = 2131296466;
  public static final int activity_lucky_dice_royal_flush_clear_iv = 2131296467;
  public static final int activity_lucky_dice_royal_flush_label_tv = 2131296468;
  public static final int activity_lucky_dice_royal_flush_rv = 2131296469;
  public static final int activity_lucky_dice_triple_clear_iv = 2131296470;
  public static final int activity_lucky_dice_triple_label_tv = 2131296471;
  public static final int activity_lucky_dice_triple_rv = 2131296472;
  /**
   * The lucky-goal fields fill 2131296473..2131296485, thirteen values for thirteen names. Inner
   * and outer line fields end the group because "white" sorts after every other suffix in it.
   */
  public static final int activity_lucky_goal_bar_tv = 2131296473;
  public static final int activity_lucky_goal_clear_iv = 2131296474;
  public static final int activity_lucky_goal_football_door_iv = 2131296475;
  public static final int activity_lucky_goal_football_field_iv = 2131296476;
  public static final int activity_lucky_goal_football_iv = 2131296477;
  public static final int activity_lucky_goal_goal_container_layout = 2131296478;
  public static final int activity_lucky_goal_goal_label_tv = 2131296479;
  public static final int activity_lucky_goal_miss_container_layout = 2131296480;
  public static final int activity_lucky_goal_miss_label_tv = 2131296481;
  public static final int activity_lucky_goal_numbers_rv = 2131296482;
  public static final int activity_lucky_goal_shoot_rv = 2131296483;
  public static final int activity_lucky_goal_white_inner_line_iv = 2131296484;
  public static final int activity_lucky_goal_white_outer_line_iv = 2131296485;
  public static final int activity_lucky_new_main_copyright_tv = 2131296486;
  public static final int activity_lucky_new_main_fun_parent = 2131296487;
  public static final int activity_lucky_new_main_login_tv = 2131296488;
  public static final int activity_lucky_new_main_logo_iv = 2131296489;
  public static final int activity_lucky_new_main_rank_bg_iv = 2131296490;
  public static final int activity_main_broad_marquee_tv = 2131296491;
  public static final int activity_main_drawer_layout = 2131296492;
  /**
   * The menu-header fields here do not step by one. Balance label and value are 2131296495 and
   * 2131296496, login group and login text are 2131296498 and 2131296499, and user_icon_iv is
   * 2131296502 rather than refresh_balance_iv + 1. Code must name each field rather than count
   * from a neighbour.
   */
  public static final int activity_menu_header_balance_label_tv = 2131296495;
  public static final int activity_menu_header_balance_tv = 2131296496;
  public static final int activity_menu_header_login_group = 2131296498;
  public static final int activity_menu_header_login_tv = 2131296499;
  public static final int activity_menu_header_refresh_balance_iv = 2131296500;
  public static final int activity_menu_user_icon_iv = 2131296502;
  public static final int activity_menu_user_name_tv = 2131296503;
  /**
   * The my-bank-account and my-bank-card fields cover 2131296505 to 2131296516, twelve names for
   * twelve values. activity_my_bank_card_layout comes last because "card" sorts after "account" at
   * the same position.
   */
  public static final int activity_my_bank_account_already_bind_layout = 2131296505;
  public static final int activity_my_bank_account_custom_service_tv = 2131296506;
  public static final int activity_my_bank_account_edit_bank_card_tv = 2131296507;
  public static final int activity_my_bank_account_empty_layout = 2131296508;
  public static final int activity_my_bank_account_label_desc_tv = 2131296509;
  public static final int activity_my_bank_account_label_empty_desc_tv = 2131296510;
  public static final int activity_my_bank_account_label_tv = 2131296511;
  public static final int activity_my_bank_account_name_tv = 2131296512;
  public static final int activity_my_bank_account_number_tv = 2131296513;
  public static final int activity_my_bank_account_tv = 2131296514;
  public static final int activity_my_bank_account_withdraw_pin_tv = 2131296515;
  public static final int activity_my_bank_card_layout = 2131296516;
  /**
   * The new-main fields run from 2131296517 to 2131296537 without a break. The five bottom-bar
   * items are in name order (activity, enjoy, home, profile, trend), so the home item is third at
   * 2131296519, not first.
   */
  public static final int activity_new_main_bottom_bar_item_activity_tv = 2131296517;
  public static final int activity_new_main_bottom_bar_item_enjoy_tv = 2131296518;
  public static final int activity_new_main_bottom_bar_item_home_tv = 2131296519;
  public static final int activity_new_main_bottom_bar_item_profile_tv = 2131296520;
  public static final int activity_new_main_bottom_bar_item_trend_tv = 2131296521;
  public static final int activity_new_main_bottom_bar_layout = 2131296522;
  public static final int activity_new_main_content_bg_iv = 2131296523;
  public static final int activity_new_main_deposit_layout = 2131296524;
  public static final int activity_new_main_deposit_tv = 2131296525;
  public static final int activity_new_main_product_rv = 2131296526;
  public static final int activity_new_main_ranking_label_tv = 2131296527;
  public static final int activity_new_main_ranking_parent_layout = 2131296528;
  public static final int activity_new_main_ranking_rv = 2131296529;
  public static final int activity_new_main_safe_flag_iv = 2131296530;
  public static final int activity_new_main_service_layout = 2131296531;
  public static final int activity_new_main_service_tv = 2131296532;
  public static final int activity_new_main_tab_area_bg_iv = 2131296533;
  public static final int activity_new_main_tab_item_icon_iv = 2131296534;
  public static final int activity_new_main_tab_layout = 2131296535;
  public static final int activity_new_main_withdraw_layout = 2131296536;
  public static final int activity_new_main_withdraw_tv = 2131296537;
  public static final int activity_points_contact_number_tv = 2131296538;
  public static final int activity_points_contact_us_label_tv = 2131296539;
  public static final int activity_points_content_web_view = 2131296540;
  public static final int activity_points_service_tv = 2131296541;
  /**
   * activity_profile_ and activity_profiler_ are different prefixes, and neither string contains
   * the other followed by an underscore. A search on activity_profile_ therefore misses the three
   * profiler fields at 2131296559..2131296561. activity_profile_user_avatar_iv also sits apart, at
   * 2131297419.
   */
  public static final int activity_profile_balance_more_one_line_guide = 2131296542;
  public static final int activity_profile_balance_tv = 2131296543;
  public static final int activity_profile_company_name_tv = 2131296544;
  public static final int activity_profile_coupon_label_tv = 2131296545;
  public static final int activity_profile_coupon_layout = 2131296546;
  public static final int activity_profile_custom_service_layout = 2131296547;
  public static final int activity_profile_horizontal_divide_line = 2131296548;
  public static final int activity_profile_nav_back_iv = 2131296549;
  public static final int activity_profile_recommend_coupon_iv = 2131296550;
  public static final int activity_profile_settings_rv = 2131296551;
  public static final int activity_profile_share_layout = 2131296552;
  public static final int activity_profile_top_bg_view = 2131296553;
  public static final int activity_profile_top_entry_layout = 2131296554;
  public static final int activity_profile_user_info_layout = 2131296555;
  public static final int activity_profile_user_name_tv = 2131296556;
  public static final int activity_profile_version_tv = 2131296557;
  public static final int activity_profile_vip_level_label_bg_iv = 2131296558;
  public static final int activity_profiler_refresh_balance_group = 2131296559;
  public static final int activity_profiler_refresh_balance_iv = 2131296560;
  public static final int activity_profiler_vip_level_cur_level_tv = 2131296561;
  public static final int activity_set_withdraw_input_layout = 2131296562;
  public static final int activity_set_withdraw_input_pwd_confirm_et = 2131296563;
  public static final int activity_set_withdraw_input_pwd_confirm_layout = 2131296564;
  public static final int activity_set_withdraw_input_pwd_et = 2131296565;
  public static final int activity_set_withdraw_pwd_submit_tv = 2131296566;
  public static final int activity_set_withdraw_pwd_tips_tv = 2131296567;
  public static final int activity_settings_ringtone_tv = 2131296568;
  /**
   * The shared-reward detail fields take 2131296569..2131296584, sixteen consecutive values, and
   * activity_shared_reward_list_tab_layout follows at 2131296585. The list field sorts after every
   * detail field because "list" follows "detail".
   */
  public static final int activity_shared_reward_detail_copy_code_tv = 2131296569;
  public static final int activity_shared_reward_detail_filter_tab_layout = 2131296570;
  public static final int activity_shared_reward_detail_invite_guide_iv = 2131296571;
  public static final int activity_shared_reward_detail_invite_layout = 2131296572;
  public static final int activity_shared_reward_detail_invite_tv = 2131296573;
  public static final int activity_shared_reward_detail_register_item_layout = 2131296574;
  public static final int activity_shared_reward_detail_reward_bet_item_layout = 2131296575;
  public static final int activity_shared_reward_detail_reward_deposit_item_layout = 2131296576;
  public static final int activity_shared_reward_detail_share_code_label_tv = 2131296577;
  public static final int activity_shared_reward_detail_share_code_tv = 2131296578;
  public static final int activity_shared_reward_detail_tab_root = 2131296579;
  public static final int activity_shared_reward_detail_top_bg_iv = 2131296580;
  public static final int activity_shared_reward_detail_total_betting_item_layout = 2131296581;
  public static final int activity_shared_reward_detail_total_deposit_item_layout = 2131296582;
  public static final int activity_shared_reward_detail_total_item_root_layout = 2131296583;
  public static final int activity_shared_reward_detail_total_members_item_layout = 2131296584;
  public static final int activity_shared_reward_list_tab_layout = 2131296585;
  /**
   * The sign-up fields run from 2131296586 to 2131296595. Their names mix orders such as
   * account_input_et and input_account_layout, so an input and its layout are not adjacent: the
   * account input is 2131296586 while its layout is 2131296588.
   */
  public static final int activity_sign_up_account_input_et = 2131296586;
  public static final int activity_sign_up_already_had_account_tv = 2131296587;
  public static final int activity_sign_up_input_account_layout = 2131296588;
  public static final int activity_sign_up_input_password_et = 2131296589;
  public static final int activity_sign_up_input_phone_layout = 2131296590;
  public static final int activity_sign_up_invite_code_et = 2131296591;
  public static final int activity_sign_up_invite_layout = 2131296592;
  public static final int activity_sign_up_password_layout = 2131296593;
  public static final int activity_sign_up_phone_num_input_et = 2131296594;
  public static final int activity_sign_up_register_btn = 2131296595;
  public static final int activity_splash_background_iv = 2131296596;
  public static final int activity_splash_loading_group = 2131296597;
  public static final int activity_splash_loading_label_tv = 2131296598;
  public static final int activity_splash_progress_bar = 2131296599;
  public static final int activity_system_maintain_service_btn = 2131296600;
  /**
   * The activity_vc_ fields declared here end at 2131296612. The coupons, save-amount and rate-tip
   * fields with the same prefix are declared much later at 2131297426..2131297433, so a check on
   * the range shown here misses them.
   */
  public static final int activity_vc_amount_label_tv = 2131296601;
  public static final int activity_vc_bottom_layout = 2131296602;
  public static final int activity_vc_discount_amount_tv = 2131296603;
  public static final int activity_vc_input_amount_et = 2131296604;
  public static final int activity_vc_input_confirm_layout = 2131296605;
  public static final int activity_vc_next_step_tv = 2131296606;
  public static final int activity_vc_pay_channel_label_tv = 2131296607;
  public static final int activity_vc_pay_channel_rv = 2131296608;
  public static final int activity_vc_quick_deposit_rv = 2131296609;
  public static final int activity_vc_quick_select_group = 2131296610;
  public static final int activity_vc_quick_select_tv = 2131296611;
  public static final int activity_vc_tax_revenue_tv = 2131296612;
  public static final int activity_vip_level_list_bonus_tv = 2131296614;
  public static final int activity_vip_level_list_building_decorate_iv = 2131296615;
  public static final int activity_vip_level_list_cur_level_tv = 2131296616;
  public static final int activity_vip_level_list_level_info_bg_iv = 2131296617;
  public static final int activity_vip_level_list_progress_bar = 2131296618;
  public static final int activity_vip_level_list_progress_cur_level_tv = 2131296619;
  public static final int activity_vip_level_list_progress_next_level_tv = 2131296620;
  public static final int activity_vip_level_list_rule_tv = 2131296621;
  public static final int activity_vip_level_list_top_bg_iv = 2131296622;
  public static final int activity_vip_level_list_upgrade_condition_desc_tv = 2131296623;
  /**
   * The wallet fields start at 2131296624 and end at 2131296637, but no field in this class holds
   * 2131296632. Thirteen names share fourteen values, so refresh_balance_icon_iv + 1 is not
   * top_background. activity_wallet_discount_amount_tv sits far away at 2131297434.
   */
  public static final int activity_wallet_balance_label_tv = 2131296624;
  public static final int activity_wallet_balance_tv = 2131296625;
  public static final int activity_wallet_contact_customer_service_tv = 2131296626;
  public static final int activity_wallet_deposit_record_tv = 2131296627;
  public static final int activity_wallet_deposit_tv = 2131296628;
  public static final int activity_wallet_help_center_tv = 2131296629;
  public static final int activity_wallet_item_layout = 2131296630;
  public static final int activity_wallet_refresh_balance_icon_iv = 2131296631;
  public static final int activity_wallet_top_background = 2131296633;
  public static final int activity_wallet_top_background_icon_iv = 2131296634;
  public static final int activity_wallet_transaction_history_tv = 2131296635;
  public static final int activity_wallet_withdrawal_record_tv = 2131296636;
  public static final int activity_wallet_withdrawal_tv = 2131296637;
  /**
   * The withdraw fields, including the withdraw_center ones, form one run of twenty-one values,
   * 2131296638..2131296658. withdraw_center_ names sort between balance_tv and bottom_layout's
   * neighbours because "center" follows "bottom".
   */
  public static final int activity_withdraw_balance_label_tv = 2131296638;
  public static final int activity_withdraw_balance_tv = 2131296639;
  public static final int activity_withdraw_bottom_layout = 2131296640;
  public static final int activity_withdraw_center_balance_all_tv = 2131296641;
  public static final int activity_withdraw_center_balance_label_tv = 2131296642;
  public static final int activity_withdraw_center_cannot_operate_layout = 2131296643;
  public static final int activity_withdraw_center_cannot_operate_rv = 2131296644;
  public static final int activity_withdraw_center_info_item_rv = 2131296645;
  public static final int activity_withdraw_center_info_tv = 2131296646;
  public static final int activity_withdraw_center_input_balance_et = 2131296647;
  public static final int activity_withdraw_center_input_confirm_layout = 2131296648;
  public static final int activity_withdraw_center_input_wrap_layout = 2131296649;
  public static final int activity_withdraw_center_next_tv = 2131296650;
  public static final int activity_withdraw_center_normal_operate_layout = 2131296651;
  public static final int activity_withdraw_center_ok_tv = 2131296652;
  public static final int activity_withdraw_center_prompt_tv = 2131296653;
  public static final int activity_withdraw_center_revenue_tv = 2131296654;
  public static final int activity_withdraw_center_top_bg_iv = 2131296655;
  public static final int activity_withdraw_content_sv = 2131296656;
  public static final int activity_withdraw_discount_amount_tv = 2131296657;
  public static final int activity_withdraw_total_amount_tv = 2131296658;
  /**
   * The adapter_ fields here begin at 2131296659, directly after the last activity_ value. The
   * numbering does not restart at a new prefix; it continues across every prefix boundary in this
   * part of the class.
   */
  public static final int adapter_bet_record_batch_tv = 2131296659;
  public static final int adapter_bet_record_bet_amount_tv = 2131296660;
  public static final int adapter_bet_record_product_name_tv = 2131296661;
  public static final int adapter_bet_record_status_tv = 2131296662;
  public static final int adapter_bet_record_time_tv = 2131296663;
  public static final int adapter_bet_record_win_amount_tv = 2131296664;
  public static final int adapter_bonus_item_amount_tv = 2131296665;
  public static final int adapter_bonus_item_bg_iv = 2131296666;
  public static final int adapter_bonus_item_expire_flag_iv = 2131296667;
  public static final int adapter_bonus_item_horizontal_divide = 2131296668;
  public static final int adapter_bonus_item_receive_tv = 2131296669;
  public static final int adapter_bonus_item_type_desc_tv = 2131296670;
  public static final int adapter_bonus_item_type_tv = 2131296671;
  public static final int adapter_bonus_item_valid_time_tv = 2131296672;
  public static final int adapter_bonus_item_week_level_tv = 2131296673;
  public static final int adapter_bonus_top_tickets_like_iv = 2131296674;
  public static final int adapter_bonus_vertical_guide_line = 2131296675;
  public static final int adapter_bonus_white_mask_view = 2131296676;
  /**
   * adapter_deposit_quick_chose_tv is 2131296678, two above adapter_bonus_white_mask_view. Code
   * that assumes the next prefix starts at the previous last value + 1 would be off by one here.
   */
  public static final int adapter_deposit_quick_chose_tv = 2131296678;
  public static final int adapter_dialog_confirm_order_bet_tv = 2131296679;
  public static final int adapter_dialog_confirm_order_delete_iv = 2131296680;
  public static final int adapter_dialog_confirm_order_input_amount_et = 2131296681;
  public static final int adapter_dialog_confirm_order_odds_tv = 2131296682;
  public static final int adapter_dialog_confirm_order_play_type_name_tv = 2131296683;
  public static final int adapter_dialog_confirm_order_spec_names_tv = 2131296684;
  public static final int adapter_dialog_product_order_delete_iv = 2131296685;
  public static final int adapter_dialog_product_order_input_amount_et = 2131296686;
  public static final int adapter_dialog_product_order_odd_tv = 2131296687;
  public static final int adapter_dialog_product_order_spec_name_tv = 2131296688;
  public static final int adapter_feedback_header_content_layout = 2131296689;
  public static final int adapter_feedback_header_icon_iv = 2131296691;
  public static final int adapter_feedback_header_input_count_tv = 2131296692;
  public static final int adapter_feedback_header_input_et = 2131296693;
  public static final int adapter_feedback_header_status_tv = 2131296694;
  public static final int adapter_feedback_header_submit_tv = 2131296695;
  /**
   * The three history include fields are consecutive (2131296696..2131296698). A fourth one,
   * adapter_history_path_include_layout, is at 2131297461, so code handling "all history includes"
   * by range covers only the first three.
   */
  public static final int adapter_history_dice_include_layout = 2131296696;
  public static final int adapter_history_goal_include_layout = 2131296697;
  public static final int adapter_history_lotto_include_layout = 2131296698;
  public static final int adapter_home_grid_product_count_down_time_tv = 2131296699;
  public static final int adapter_home_grid_product_cur_batch_tv = 2131296700;
  public static final int adapter_home_grid_product_hot_flag_bg_tv = 2131296701;
  public static final int adapter_home_grid_product_hot_group_layout = 2131296702;
  public static final int adapter_home_grid_product_hot_label_tv = 2131296703;
  public static final int adapter_home_grid_product_icon_iv = 2131296704;
  public static final int adapter_home_grid_product_name_tv = 2131296705;
  public static final int adapter_include_dice_result_layout = 2131296706;
  public static final int adapter_include_goal_result_layout = 2131296707;
  public static final int adapter_include_lotto_result_layout = 2131296708;
  public static final int adapter_lucky_product_batch_tv = 2131296709;
  public static final int adapter_pay_channel_icon_iv = 2131296710;
  public static final int adapter_pay_channel_name_tv = 2131296711;
  public static final int adapter_pay_channel_radio_btn = 2131296712;
  public static final int adapter_pay_channel_tips_tv = 2131296713;
  public static final int adapter_product_bet_item = 2131296714;
  public static final int adapter_product_count_down_time_tv = 2131296715;
  public static final int adapter_product_cur_batch_tv = 2131296716;
  public static final int adapter_product_horizontal_divide = 2131296717;
  public static final int adapter_product_hot_flag_tv = 2131296718;
  public static final int adapter_product_name_tv = 2131296719;
  public static final int adapter_product_pre_batch_tv = 2131296720;
  public static final int adapter_ranking_bonus_amount_tv = 2131296721;
  public static final int adapter_ranking_bonus_flag_iv = 2131296722;
  public static final int adapter_ranking_bonus_product_name_tv = 2131296723;
  public static final int adapter_ranking_bonus_user_name_tv = 2131296724;
  public static final int adapter_shared_reward_amount_active_time_label_tv = 2131296725;
  public static final int adapter_shared_reward_amount_tv = 2131296726;
  public static final int adapter_shared_reward_create_time_tv = 2131296727;
  public static final int adapter_shared_reward_left_part_layout = 2131296728;
  public static final int adapter_shared_reward_space = 2131296729;
  public static final int adapter_shared_reward_tips_tv = 2131296730;
  public static final int adapter_shared_reward_user_name_tv = 2131296731;
  public static final int adapter_vip_level_bonus_tv = 2131296732;
  public static final int adapter_vip_level_cur_level_tv = 2131296733;
  public static final int adapter_vip_level_label_bg_iv = 2131296734;
  public static final int adapter_vip_level_purchase_tv = 2131296735;
  public static final int adapter_withdraw_item_label_tv = 2131296736;
  public static final int adapter_withdraw_item_value_tv = 2131296737;
  /**
   * Single-word names such as add, all and always share the same numbering as the screen-specific
   * names and start at 2131296738. Neither type nor value range marks them as a different kind of
   * identifier, so the only distinction available is the name itself.
   */
  public static final int add = 2131296738;
  public static final int alertTitle = 2131296739;
  public static final int aligned = 2131296740;
  public static final int all = 2131296741;
  public static final int always = 2131296742;
  public static final int animateToEnd = 2131296743;
  public static final int animateToStart = 2131296744;
  public static final int asConfigured = 2131296745;
  public static final int async = 2131296746;
  public static final int auto = 2131296747;
  public static final int autoComplete = 2131296748;
  public static final int autoCompleteToEnd = 2131296749;
  public static final int autoCompleteToStart = 2131296750;
  public static final int bar_menu_left = 2131296751;
  public static final int bar_menu_middle = 2131296752;
  public static final int bar_menu_right = 2131296753;
  public static final int barrier = 2131296754;
  public static final int base_child_content_view = 2131296755;
  public static final int base_content_recycler_view = 2131296756;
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
  public static final int beginOnFirstDraw = 2131296769;
  public static final int beginning = 2131296770;
  public static final int blocking = 2131296771;
  public static final int bottom = 2131296772;
  /**
   * bounce is 2131296774 while bottom is 2131296772. This is another place where adjacent names
   * are two apart, so bottom + 1 does not name bounce.
   */
  public static final int bounce = 2131296774;
  public static final int buttonPanel = 2131296775;
  public static final int cache_measures = 2131296776;
  public static final int cancel_button = 2131296777;
  public static final int center = 2131296778;
  public static final int center_horizontal = 2131296779;
  public static final int center_vertical = 2131296780;
  public static final int chain = 2131296781;
  public static final int chains = 2131296782;
  public static final int checkbox = 2131296783;
  public static final int checked = 2131296784;
  public static final int checkedLayoutContentGroup = 2131296785;
  /**
   * chip, chip1, chip2 and chip3 hold four consecutive values, 2131296786..2131296789. chip1 + (k
   * − 1) gives chipk for k from 1 to 3, but the pattern ends there, because chip_group takes
   * 2131296790.
   */
  public static final int chip = 2131296786;
  public static final int chip1 = 2131296787;
  public static final int chip2 = 2131296788;
  public static final int chip3 = 2131296789;
  public static final int chip_group = 2131296790;
  public static final int chronometer = 2131296791;
  public static final int clamp = 2131296792;
  public static final int clear_item_selected_iv = 2131296793;
  public static final int clear_text = 2131296794;
  public static final int clip_horizontal = 2131296795;
  public static final int clip_vertical = 2131296796;
  public static final int collapseActionView = 2131296797;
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
  public static final int data_set_rv = 2131296808;
  public static final int date_picker_actions = 2131296809;
  public static final int decelerate = 2131296810;
  public static final int decelerateAndComplete = 2131296811;
  public static final int decor_content_parent = 2131296812;
  public static final int default_activity_button = 2131296813;
  public static final int deltaRelative = 2131296814;
  public static final int dependency_ordering = 2131296815;
  /**
   * depositMainContentView precedes deposit_bank_upi_item_copy_tv because 'M' (77) sorts before
   * '_' (95). Camel-case names therefore appear ahead of snake-case names that share a lower-case
   * prefix.
   */
  public static final int depositMainContentView = 2131296816;
  public static final int deposit_bank_upi_item_copy_tv = 2131296817;
  public static final int deposit_bank_upi_item_label_tv = 2131296818;
  public static final int deposit_bank_upi_item_value_tv = 2131296819;
  public static final int deposit_online_type_label_tv = 2131296820;
  public static final int deposit_withdrawal_label_tv = 2131296821;
  public static final int design_bottom_sheet = 2131296822;
  public static final int design_menu_item_action_area = 2131296823;
  public static final int design_menu_item_action_area_stub = 2131296824;
  public static final int design_menu_item_text = 2131296825;
  public static final int design_navigation_view = 2131296826;
  /**
   * The dialog_ fields in this part run from 2131296827 to 2131296892. Many dialog_ names declared
   * near the end use 2131297476 and above, so the dialog_ prefix spans two bands more than six
   * hundred values apart.
   */
  public static final int dialog_bonus_rule_bg_iv = 2131296827;
  public static final int dialog_bonus_rule_close_iv = 2131296828;
  public static final int dialog_bonus_rule_content_web_view = 2131296829;
  public static final int dialog_bonus_rule_decorate_iv = 2131296830;
  public static final int dialog_button = 2131296831;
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
  public static final int dialog_input_check_close_iv = 2131296842;
  public static final int dialog_input_check_content_layout = 2131296843;
  public static final int dialog_input_check_top_iv = 2131296844;
  public static final int dialog_input_edit_view = 2131296845;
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
  public static final int dialog_obtain_text_bg = 2131296858;
  /**
   * The order-filter fields take 2131296859..2131296867. Both radio-group fields end the group
   * because "status_radio" and "type_name_radio" sort after "status_label" and "label".
   */
  public static final int dialog_order_filters_bet_type_name_layout = 2131296859;
  public static final int dialog_order_filters_cancel_tv = 2131296860;
  public static final int dialog_order_filters_clear_condition_tv = 2131296861;
  public static final int dialog_order_filters_confirm_tv = 2131296862;
  public static final int dialog_order_filters_divide_line = 2131296863;
  public static final int dialog_order_filters_label_tv = 2131296864;
  public static final int dialog_order_filters_status_label_tv = 2131296865;
  public static final int dialog_order_filters_status_radio_group = 2131296866;
  public static final int dialog_order_filters_type_name_radio_group = 2131296867;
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
   * dialog_upgrade_ fields here occupy 2131296884..2131296890. dialog_upgrade_buttons_parent and
   * dialog_upgrade_service_tv are declared later at 2131297535 and 2131297536, so the upgrade
   * names are split across bands.
   */
  public static final int dialog_upgrade_cancel_tv = 2131296884;
  public static final int dialog_upgrade_confirm_tv = 2131296885;
  public static final int dialog_upgrade_desc_tv = 2131296886;
  public static final int dialog_upgrade_icon_iv = 2131296887;
  public static final int dialog_upgrade_progress_bar = 2131296888;
  public static final int dialog_upgrade_progress_group = 2131296889;
  public static final int dialog_upgrade_progress_show_tv = 2131296890;
  public static final int dialog_web_close_iv = 2131296891;
  public static final int dialog_web_view_content_parent = 2131296892;
  public static final int dimensions = 2131296893;
  public static final int direct = 2131296894;
  public static final int disableHome = 2131296895;
  public static final int disablePostScroll = 2131296896;
  public static final int disableScroll = 2131296897;
  public static final int dragDown = 2131296898;
  public static final int dragEnd = 2131296899;
  public static final int dragLeft = 2131296900;
  public static final int dragRight = 2131296901;
  public static final int dragStart = 2131296902;
  public static final int dragUp = 2131296903;
  public static final int drawer_menu_item_badge_tv = 2131296904;
  public static final int drawer_menu_item_badge_with_icon_tv = 2131296905;
  public static final int drawer_menu_item_h_divide_view = 2131296906;
  public static final int drawer_menu_item_right_arrow = 2131296907;
  public static final int drawer_menu_item_text = 2131296908;
  public static final int drawer_menu_item_vip_iv = 2131296909;
  public static final int drawer_menu_item_vip_level_group = 2131296910;
  public static final int dropdown_menu = 2131296911;
  public static final int easeIn = 2131296912;
  public static final int easeInOut = 2131296913;
  public static final int easeOut = 2131296914;
  public static final int edit_query = 2131296915;
  /**
   * When these constants are boxed, for example as map keys, every value is far outside -128..127,
   * the only range Integer.valueOf is required to cache. Two boxed copies of the same id may then
   * be different objects, so == can report false where equals reports true.
   */
  public static final int empty_retry_button_tag_key = 2131296916;
  public static final int end = 2131296917;
  public static final int enterAlways = 2131296918;
  public static final int enterAlwaysCollapsed = 2131296919;
  public static final int exitUntilCollapsed = 2131296920;
  public static final int expand_activities_button = 2131296921;
  public static final int expanded_menu = 2131296922;
  public static final int fade = 2131296923;
  public static final int fill = 2131296924;
  public static final int fill_horizontal = 2131296925;
  public static final int fill_vertical = 2131296926;
  public static final int filled = 2131296927;
  public static final int fitToContents = 2131296928;
  public static final int fixed = 2131296929;
  public static final int flip = 2131296930;
  public static final int floating = 2131296931;
  public static final int floating_button = 2131296932;
  public static final int forever = 2131296933;
  public static final int fragment_container_view = 2131296934;
  public static final int fragment_container_view_tag = 2131296935;
  public static final int fragment_lotto_content_rv = 2131296936;
  public static final int fragment_lotto_st1_5_tips_layout = 2131296937;
  public static final int fragment_lotto_tips_tv = 2131296938;
  public static final int fragment_mine_recommend_layout = 2131296939;
  public static final int fragment_spin_flipper = 2131296940;
  public static final int fragment_spin_wheel_outer_iv = 2131296941;
  public static final int fromBottom = 2131296942;
  public static final int ghost_view = 2131296943;
  public static final int ghost_view_holder = 2131296944;
  public static final int glide_custom_view_target_tag = 2131296945;
  public static final int gone = 2131296946;
  public static final int graph = 2131296947;
  public static final int graph_wrap = 2131296948;
  public static final int group_divider = 2131296949;
  public static final int grouping = 2131296950;
  public static final int groups = 2131296951;
  public static final int hideable = 2131296952;
  /**
   * home is 2131296953 and homeAsUp is 2131296954, but home_activity_entry is 2131296956. homeAsUp
   * sorts before the underscore name because 'A' is 65 and '_' is 95, and no field here holds
   * 2131296955.
   */
  public static final int home = 2131296953;
  public static final int homeAsUp = 2131296954;
  public static final int home_activity_entry = 2131296956;
  public static final int home_banner = 2131296957;
  public static final int home_game_activity = 2131296958;
  public static final int home_game_balance = 2131296959;
  public static final int home_game_divide = 2131296960;
  public static final int home_game_menu = 2131296961;
  public static final int home_game_records = 2131296962;
  public static final int home_game_rule = 2131296963;
  public static final int home_service_entry = 2131296964;
  public static final int honorRequest = 2131296965;
  public static final int horizontal = 2131296966;
  public static final int icon = 2131296967;
  public static final int icon_group = 2131296968;
  public static final int ifRoom = 2131296969;
  public static final int ignore = 2131296970;
  public static final int ignoreRequest = 2131296971;
  public static final int image = 2131296972;
  public static final int info = 2131296973;
  public static final int invisible = 2131296974;
  public static final int italic = 2131296975;
  public static final int item_exchange_coin_icon_iv = 2131296976;
  public static final int item_exchange_coin_user_info_tv = 2131296977;
  public static final int item_feedback_content_tv = 2131296978;
  public static final int item_feedback_header_icon_iv = 2131296979;
  public static final int item_feedback_more_iv = 2131296980;
  public static final int item_feedback_status_tv = 2131296981;
  public static final int item_feedback_time_tv = 2131296982;
  public static final int item_message_content_tv = 2131296983;
  public static final int item_message_show_more_tv = 2131296984;
  public static final int item_message_time_tv = 2131296985;
  public static final int item_message_title_tv = 2131296986;
  /**
   * The item_order_ fields here cover 2131296987..2131296996. Four more item_order_ fields are
   * declared later at 2131297548..2131297551, so the prefix does not mark a single range.
   */
  public static final int item_order_amount_tv = 2131296987;
  public static final int item_order_bonus_layout = 2131296988;
  public static final int item_order_bonus_tv = 2131296989;
  public static final int item_order_checked_failed_desc_tv = 2131296990;
  public static final int item_order_create_time_tv = 2131296991;
  public static final int item_order_gst_tv = 2131296992;
  public static final int item_order_icon_iv = 2131296993;
  public static final int item_order_number_tv = 2131296994;
  public static final int item_order_payment_status_tv = 2131296995;
  public static final int item_order_time_label_tv = 2131296996;
  public static final int item_reward_coin_create_time_tv = 2131296997;
  public static final int item_reward_coin_order_number_tv = 2131296998;
  public static final int item_reward_coin_product_code_tv = 2131296999;
  public static final int item_reward_coin_value_tv = 2131297000;
  public static final int item_touch_helper_previous_elevation = 2131297001;
  public static final int item_trade_history_amount_tv = 2131297002;
  public static final int item_trade_history_balance_tv = 2131297003;
  public static final int item_trade_history_category_tv = 2131297004;
  public static final int item_trade_history_create_time_tv = 2131297005;
  public static final int item_trade_history_order_number_tv = 2131297006;
  public static final int jumpToEnd = 2131297007;
  public static final int jumpToStart = 2131297008;
  public static final int labeled = 2131297009;
  public static final int largeLabel = 2131297010;
  public static final int layout = 2131297011;
  public static final int layout_service_guest_guest_icon_iv = 2131297012;
  public static final int layout_service_guest_guest_root = 2131297013;
  public static final int layout_service_guest_login_root = 2131297014;
  public static final int layout_service_guest_service_icon_iv = 2131297015;
  public static final int layout_service_guest_service_root = 2131297016;
  public static final int layout_share_reward_detail_item_arrow_iv = 2131297017;
  public static final int layout_share_reward_detail_item_describe_tv = 2131297018;
  public static final int layout_share_reward_detail_item_h_divide_line = 2131297019;
  public static final int layout_share_reward_detail_item_icon_iv = 2131297020;
  public static final int layout_share_reward_detail_item_income_amount_tv = 2131297021;
  public static final int layout_share_reward_detail_item_label_tv = 2131297022;
  public static final int layout_share_reward_detail_item_root_view = 2131297023;
  public static final int layout_share_reward_detail_item_users_income_group = 2131297024;
  public static final int layout_share_reward_detail_item_valid_users_tv = 2131297025;
  public static final int layout_share_reward_total_amount_icon_iv = 2131297026;
  public static final int layout_share_reward_total_amount_more_arrow_iv = 2131297027;
  public static final int layout_share_reward_total_amount_number_tv = 2131297028;
  public static final int layout_share_reward_total_amount_title_iv = 2131297029;
  public static final int layout_support_account_type_icon_iv = 2131297030;
  public static final int left = 2131297031;
  public static final int leftDescTv = 2131297032;
  public static final int letter = 2131297033;
  public static final int level_badge_iv = 2131297034;
  public static final int line = 2131297035;
  /**
   * line1 and line3 hold consecutive values, 2131297036 and 2131297037, even though their suffixes
   * skip 2. line1 + 2 is therefore linear (2131297038), not line3.
   */
  public static final int line1 = 2131297036;
  public static final int line3 = 2131297037;
  public static final int linear = 2131297038;
  public static final int listMode = 2131297039;
  public static final int list_item = 2131297040;
  public static final int lotto_content_viewpager2 = 2131297041;
  public static final int lotto_tab_item_enable_icon_iv = 2131297042;
  public static final int lotto_tab_item_title_tv = 2131297043;
  public static final int lotto_tab_layout = 2131297044;
  public static final int lucky_dice_result_equal_sign = 2131297045;
  public static final int lucky_dice_result_first_plus_sign = 2131297046;
  public static final int lucky_dice_result_number1_iv = 2131297047;
  public static final int lucky_dice_result_number2_iv = 2131297048;
  public static final int lucky_dice_result_number3_iv = 2131297049;
  public static final int lucky_dice_result_second_plus_sign = 2131297050;
  public static final int lucky_dice_result_sum_tv = 2131297051;
  public static final int lucky_dice_result_tv = 2131297052;
  public static final int lucky_goal_numbers_label_tv = 2131297053;
  public static final int lucky_goal_result_number_tv = 2131297054;
  public static final int lucky_goal_result_plus_sign_tv = 2131297055;
  public static final int lucky_goal_result_text_tv = 2131297056;
  public static final int lucky_goal_target_tv = 2131297057;
  public static final int lucky_history_draw_label = 2131297058;
  public static final int lucky_history_win_label = 2131297059;
  /**
   * The five lotto result numbers are consecutive, so numk is num1 + (k − 1) for k from 1 to 5.
   * The four plus signs follow directly, so plusk is num1 + 4 + k; for example, plus2 is
   * 2131297060 + 6 = 2131297066.
   */
  public static final int lucky_lotto_result_num1_tv = 2131297060;
  public static final int lucky_lotto_result_num2_tv = 2131297061;
  public static final int lucky_lotto_result_num3_tv = 2131297062;
  public static final int lucky_lotto_result_num4_tv = 2131297063;
  public static final int lucky_lotto_result_num5_tv = 2131297064;
  public static final int lucky_lotto_result_plus1_sign = 2131297065;
  public static final int lucky_lotto_result_plus2_sign = 2131297066;
  public static final int lucky_lotto_result_plus3_sign = 2131297067;
  public static final int lucky_lotto_result_plus4_sign = 2131297068;
  public static final int lucky_numbers_label_tv = 2131297069;
  public static final int lucky_numbers_rv = 2131297070;
  public static final int lucky_sum_type_rv = 2131297071;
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
  /**
   * nav_controller_view_tag is 2131297108 while nav_host_fragment_container is 2131297113, a step
   * of five. The next field is not always the previous value + 1 even between names that sort next
   * to each other.
   */
  public static final int nav_controller_view_tag = 2131297108;
  public static final int nav_host_fragment_container = 2131297113;
  public static final int navigation_header_container = 2131297114;
  public static final int never = 2131297115;
  public static final int noScroll = 2131297116;
  public static final int none = 2131297117;
  public static final int normal = 2131297118;
  public static final int notification_background = 2131297119;
  public static final int notification_main_column = 2131297120;
  public static final int notification_main_column_container = 2131297121;
  public static final int number = 2131297122;
  public static final int off = 2131297123;
  public static final int on = 2131297124;
  public static final int one_number_label_tv = 2131297125;
  /**
   * The order-detail fields here form twenty-six consecutive values, 2131297126..2131297151. The
   * payment-amount and save-amount order_detail_ fields declared later start again at 2131297580.
   */
  public static final int order_detail_account_no_layout = 2131297126;
  public static final int order_detail_account_tv = 2131297127;
  public static final int order_detail_amount_tv = 2131297128;
  public static final int order_detail_bonus_pay_status_label_tv = 2131297129;
  public static final int order_detail_bonus_pay_status_tv = 2131297130;
  public static final int order_detail_examine_tv = 2131297131;
  public static final int order_detail_gst_tv = 2131297132;
  public static final int order_detail_order_number_tv = 2131297133;
  public static final int order_detail_pay_method_account_label = 2131297134;
  public static final int order_detail_pay_method_account_tv = 2131297135;
  public static final int order_detail_pay_status_bg_iv = 2131297136;
  public static final int order_detail_pay_status_create_time_tv = 2131297137;
  public static final int order_detail_pay_status_examine_desc_tv = 2131297138;
  public static final int order_detail_pay_status_examine_time_tv = 2131297139;
  public static final int order_detail_pay_status_flag_iv = 2131297140;
  public static final int order_detail_pay_status_label = 2131297141;
  public static final int order_detail_pay_status_no_tv = 2131297142;
  public static final int order_detail_pay_status_reason_desc_tv = 2131297143;
  public static final int order_detail_pay_status_time_submit_tv = 2131297144;
  public static final int order_detail_pay_status_time_tv = 2131297145;
  public static final int order_detail_payment_account_info_content_layout = 2131297146;
  public static final int order_detail_status_tv = 2131297147;
  public static final int order_detail_total_amount_label_tv = 2131297148;
  public static final int order_detail_total_amount_tv = 2131297149;
  public static final int order_detail_uir_account_holder_label = 2131297150;
  public static final int order_detail_uir_account_holder_tv = 2131297151;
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
  public static final int pay_status_bg2 = 2131297163;
  public static final int pay_status_bg3 = 2131297164;
  public static final int pay_status_no_bg = 2131297165;
  public static final int pay_status_vertical1 = 2131297166;
  public static final int pay_status_vertical2 = 2131297167;
  public static final int payment_credited_account_label_tv = 2131297168;
  public static final int peekHeight = 2131297169;
  public static final int percent = 2131297170;
  public static final int pin = 2131297171;
  public static final int popIn = 2131297172;
  public static final int position = 2131297173;
  public static final int postLayout = 2131297174;
  /**
   * productListContentSv comes before product_shop_buy_tv because 'L' (76) sorts before '_' (95).
   * Their values, 2131297175 and 2131297176, follow that same order.
   */
  public static final int productListContentSv = 2131297175;
  public static final int product_shop_buy_tv = 2131297176;
  public static final int product_shop_car_icon_iv = 2131297177;
  public static final int product_shop_car_tv = 2131297178;
  public static final int progress_circular = 2131297179;
  public static final int progress_horizontal = 2131297180;
  public static final int radial = 2131297181;
  public static final int radio = 2131297182;
  public static final int ratio = 2131297183;
  public static final int rectangle = 2131297184;
  public static final int rectangles = 2131297185;
  public static final int repeat = 2131297186;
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
  public static final int scroll = 2131297200;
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
  /**
   * selectedIndicator sits in the source between selected (2131297216) and shortcut (2131297217),
   * but its value is 2131297591, between reverse and slideSelectedAmountRv near the end. selected
   * + 1 is therefore shortcut, not selectedIndicator.
   */
  public static final int selectedIndicator = 2131297591;
  public static final int shortcut = 2131297217;
  public static final int showCustom = 2131297218;
  public static final int showHome = 2131297219;
  public static final int showTitle = 2131297220;
  public static final int sin = 2131297221;
  public static final int skipCollapsed = 2131297222;
  public static final int slide = 2131297223;
  public static final int smallLabel = 2131297224;
  public static final int snackbar_action = 2131297225;
  public static final int snackbar_text = 2131297226;
  public static final int snap = 2131297227;
  public static final int snapMargins = 2131297228;
  public static final int spacer = 2131297229;
  /**
   * spinGameScreen and spinRuleIv sort ahead of spin_game because 'G' (71) and 'R' (82) come
   * before '_' (95). All three are consecutive values, 2131297230..2131297232.
   */
  public static final int spinGameScreen = 2131297230;
  public static final int spinRuleIv = 2131297231;
  public static final int spin_game = 2131297232;
  public static final int spline = 2131297233;
  public static final int split_action_bar = 2131297234;
  public static final int split_view = 2131297235;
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
  /**
   * tabMode is 2131297261, five above sweep at 2131297256. Code that counts how many names lie
   * between two values would overcount here, because the four values in between carry no name in
   * this class.
   */
  public static final int tabMode = 2131297261;
  /**
   * The tag_ names here use 2131297262..2131297269, while the tag_on_, tag_state_ and tag_window_
   * names near the end use 2131297600..2131297604. A range test from the first tag_ value to the
   * last would span 343 values and take in unrelated fields such as text and title.
   */
  public static final int tag_accessibility_actions = 2131297262;
  public static final int tag_accessibility_clickable_spans = 2131297263;
  public static final int tag_accessibility_heading = 2131297264;
  public static final int tag_accessibility_pane_title = 2131297265;
  public static final int tag_screen_reader_focusable = 2131297266;
  public static final int tag_transition_group = 2131297267;
  public static final int tag_unhandled_key_event_manager = 2131297268;
  public static final int tag_unhandled_key_listeners = 2131297269;
  public static final int test_checkbox_android_button_tint = 2131297270;
  public static final int test_checkbox_app_button_tint = 2131297271;
  public static final int test_radiobutton_android_button_tint = 2131297272;
  public static final int test_radiobutton_app_button_tint = 2131297273;
  public static final int text = 2131297274;
  public static final int text2 = 2131297275;
  public static final int textEnd = 2131297276;
  public static final int textSpacerNoButtons = 2131297277;
  public static final int textSpacerNoTitle = 2131297278;
  public static final int textStart = 2131297279;
  /**
   * text_input_end_icon and text_input_start_icon are distinct from the textinput_ fields that
   * follow; the two prefixes differ by one underscore. text_input_end_icon is 2131297281, two
   * above textStart.
   */
  public static final int text_input_end_icon = 2131297281;
  public static final int text_input_start_icon = 2131297282;
  public static final int textinput_counter = 2131297283;
  public static final int textinput_error = 2131297284;
  public static final int textinput_helper_text = 2131297285;
  public static final int textinput_placeholder = 2131297286;
  public static final int textinput_prefix_text = 2131297287;
  public static final int textinput_suffix_text = 2131297288;
  /**
   * Each field is a constant expression, so it may appear as a case label in a switch. If two
   * fields ever held the same value, a switch naming both would fail to compile with a duplicate
   * label, which is where such a clash first shows up.
   */
  public static final int time = 2131297289;
  public static final int title = 2131297290;
  public static final int titleDividerNoCustom = 2131297291;
  public static final int title_template = 2131297292;
  public static final int toggle = 2131297293;
  public static final int top = 2131297294;
  public static final int topPanel = 2131297295;
  public static final int touch_outside = 2131297296;
  public static final int transitionToEnd = 2131297297;
  public static final int transitionToStart = 2131297298;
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
  public static final int useLogo = 2131297309;
  public static final int utvBottomIconView = 2131297310;
  public static final int utvLeftIconView = 2131297311;
  public static final int utvRightIconView = 2131297312;
  public static final int utvTopIconView = 2131297313;
  public static final int vertical = 2131297314;
  public static final int view_offset_helper = 2131297315;
  public static final int vip_level_header_bonus_label = 2131297316;
  public static final int vip_level_header_grade_label = 2131297317;
  public static final int vip_level_header_purchase_label = 2131297318;
  public static final int visible = 2131297319;
  public static final int visible_removing_fragment_view_tag = 2131297320;
  public static final int wheelSufView = 2131297321;
  public static final int withText = 2131297322;
  public static final int withinBounds = 2131297323;
  public static final int wrap = 2131297324;
  public static final int wrap_content = 2131297325;
  /**
   * zero_corner_chip is 2131297326. The next field, act_game_ab_animate_parent, restarts the name
   * order at "a" but continues the values at 2131297327, so sorting by name and sorting by value
   * give different orders for the class as a whole.
   */
  public static final int zero_corner_chip = 2131297326;
  /**
   * The act_game_ab_ fields run from 2131297327 to 2131297367, forty-one values for forty-one
   * names. A value-to-name map built by reflection cannot rely on field order, because
   * Class.getDeclaredFields promises none. Such a map also needs a rule for values shared by more
   * than one name, since put keeps only the last name.
   */
  public static final int act_game_ab_animate_parent = 2131297327;
  public static final int act_game_ab_avatar_center_baseline = 2131297328;
  public static final int act_game_ab_balance_tv = 2131297329;
  public static final int act_game_ab_bet_amount_a_tv = 2131297330;
  public static final int act_game_ab_bet_amount_b_tv = 2131297331;
  public static final int act_game_ab_bet_amount_list_bg_iv = 2131297332;
  public static final int act_game_ab_bet_amount_list_rv = 2131297333;
  public static final int act_game_ab_bet_amount_parent = 2131297334;
  /**
   * bet_amount_single_b_tv (2131297335) and bet_single_amount_a_tv (2131297340) differ in word
   * order as well as in the letter. Although they read as a pair, they are five values apart and
   * are not reachable from each other by a fixed step.
   */
  public static final int act_game_ab_bet_amount_single_b_tv = 2131297335;
  public static final int act_game_ab_bet_amount_single_total_a_parent = 2131297336;
  public static final int act_game_ab_bet_amount_single_total_b_parent = 2131297337;
  public static final int act_game_ab_bet_amount_total_a_parent = 2131297338;
  public static final int act_game_ab_bet_amount_total_b_parent = 2131297339;
  public static final int act_game_ab_bet_single_amount_a_tv = 2131297340;
  public static final int act_game_ab_buy_tv = 2131297341;
  public static final int act_game_ab_clear_amount_tv = 2131297342;
  public static final int act_game_ab_count_down_time_tip_tv = 2131297343;
  public static final int act_game_ab_countdown_time_tv = 2131297344;
  public static final int act_game_ab_exit_btn = 2131297345;
  public static final int act_game_ab_fake_toast_tip_tv = 2131297346;
  public static final int act_game_ab_left_bottom_avatar_view = 2131297347;
  public static final int act_game_ab_left_bottom_baseline = 2131297348;
  public static final int act_game_ab_left_top_avatar_view = 2131297349;
  public static final int act_game_ab_me_avatar_view = 2131297350;
  public static final int act_game_ab_operation_panel_bg_iv = 2131297351;
  public static final int act_game_ab_operation_panel_views = 2131297352;
  public static final int act_game_ab_play_rule_btn = 2131297353;
  /**
   * Upper-case letters inside names sort before lower-case ones. poker_A_area_iv,
   * poker_A_bet_area_iv, poker_B_area_iv and poker_B_bet_area_iv therefore come before
   * poker_center_iv, because 'B' (66) precedes 'c' (99).
   */
  public static final int act_game_ab_poker_A_area_iv = 2131297354;
  public static final int act_game_ab_poker_A_bet_area_iv = 2131297355;
  public static final int act_game_ab_poker_B_area_iv = 2131297356;
  public static final int act_game_ab_poker_B_bet_area_iv = 2131297357;
  public static final int act_game_ab_poker_center_iv = 2131297358;
  public static final int act_game_ab_poker_dealer_iv = 2131297359;
  public static final int act_game_ab_position_A_iv = 2131297360;
  public static final int act_game_ab_position_B_iv = 2131297361;
  public static final int act_game_ab_right_bottom_avatar_view = 2131297362;
  public static final int act_game_ab_right_bottom_baseline = 2131297363;
  public static final int act_game_ab_right_top_avatar_view = 2131297364;
  public static final int act_game_ab_rule_btn = 2131297365;
  public static final int act_game_ab_settings_btn = 2131297366;
  public static final int act_game_ab_table_iv = 2131297367;
  public static final int act_lucky_cards_drawer_layout = 2131297368;
  /**
   * The act_patti_game_ fields take 2131297369..2131297394. Offsets here do not match the
   * act_game_ab_ group: the me avatar is 12 above act_patti_game_add_btn, but 23 above
   * act_game_ab_animate_parent. Mapping seats between the two games has to use names, not
   * arithmetic.
   */
  public static final int act_patti_game_add_btn = 2131297369;
  public static final int act_patti_game_balance_tv = 2131297370;
  public static final int act_patti_game_bet_amount_layout = 2131297371;
  public static final int act_patti_game_bet_amount_parent = 2131297372;
  public static final int act_patti_game_center_baseline = 2131297373;
  public static final int act_patti_game_chaal_or_blind_action_tv = 2131297374;
  public static final int act_patti_game_count_down_time_tip_tv = 2131297375;
  public static final int act_patti_game_drawer_layout = 2131297376;
  public static final int act_patti_game_exit_btn = 2131297377;
  public static final int act_patti_game_left_bottom_avatar_view = 2131297378;
  public static final int act_patti_game_left_bottom_baseline = 2131297379;
  public static final int act_patti_game_left_top_avatar_view = 2131297380;
  public static final int act_patti_game_me_avatar_view = 2131297381;
  public static final int act_patti_game_minus_btn = 2131297382;
  public static final int act_patti_game_operation_panel_bg_iv = 2131297383;
  public static final int act_patti_game_operation_panel_views = 2131297384;
  public static final int act_patti_game_pack_op_tv = 2131297385;
  public static final int act_patti_game_poker_dealer_iv = 2131297386;
  public static final int act_patti_game_poker_pool_parent = 2131297387;
  public static final int act_patti_game_right_bottom_avatar_view = 2131297388;
  public static final int act_patti_game_right_bottom_baseline = 2131297389;
  public static final int act_patti_game_right_top_avatar_view = 2131297390;
  public static final int act_patti_game_rule_btn = 2131297391;
  public static final int act_patti_game_settings_btn = 2131297392;
  public static final int act_patti_game_show_op_tv = 2131297393;
  public static final int act_patti_game_table_iv = 2131297394;
  /**
   * These two fields hold 2131296337 and 2131296338, far below both neighbours (2131297394 above
   * and 2131297395 below). A binary search that treats this later part as already sorted by value
   * would fail on them.
   */
  public static final int activity_account_security_change_withdraw_pin_tv = 2131296337;
  public static final int activity_account_security_content_layout = 2131296338;
  /**
   * Numbering resumes here at 2131297395, one above act_patti_game_table_iv. This shows that the
   * two account-security fields just above sit outside this part's sequence, not at its start.
   */
  public static final int activity_base_lucky_bottom_amount_parent_view = 2131297395;
  public static final int activity_bet_record_lucky_path_include_layout = 2131297396;
  public static final int activity_coupons_content_viewpager2 = 2131297397;
  public static final int activity_coupons_tab_layout = 2131297398;
  /**
   * The deposit-confirm names from here down, together with five declared in the earlier
   * deposit-confirm group, fill 2131297399..2131297415 with seventeen consecutive values. Code
   * that needs every deposit-confirm field in this band has to list names from both places.
   */
  public static final int activity_deposit_confirm_bonus_amount_label = 2131297399;
  public static final int activity_deposit_confirm_bonus_amount_tv = 2131297400;
  public static final int activity_deposit_confirm_coupons_amount_tv = 2131297401;
  public static final int activity_deposit_confirm_coupons_parent = 2131297403;
  public static final int activity_deposit_confirm_coupons_tips_iv = 2131297404;
  public static final int activity_deposit_confirm_increase_value_tv = 2131297405;
  public static final int activity_deposit_confirm_raw_amount_tv = 2131297407;
  public static final int activity_deposit_confirm_step0_usdt_desc_parent = 2131297410;
  public static final int activity_deposit_confirm_step1_usdt_address_copy_tv = 2131297411;
  public static final int activity_deposit_confirm_step1_usdt_address_tv = 2131297413;
  public static final int activity_deposit_confirm_step1_usdt_parent = 2131297414;
  public static final int activity_deposit_confirm_top_divide = 2131297415;
  public static final int activity_lucky_dice_sum_type_clear_iv = 2131297416;
  public static final int activity_path_concat_path_animate_view = 2131297417;
  public static final int activity_path_concat_path_animator_view_loading = 2131297418;
  public static final int activity_profile_user_avatar_iv = 2131297419;
  public static final int activity_qa_commit_tv = 2131297420;
  public static final int activity_qa_content_rv = 2131297421;
  public static final int activity_qa_desc_tv = 2131297422;
  public static final int activity_qa_skip_tv = 2131297423;
  public static final int activity_qa_title_tv = 2131297424;
  public static final int activity_settings_choose_language_tv = 2131297425;
  /**
   * The vc coupons fields take 2131297426..2131297431, and save_amount_tv and usdt_rate_tips_tv
   * follow at 2131297432 and 2131297433. None of these continue the earlier activity_vc_ values,
   * which end at 2131296612.
   */
  public static final int activity_vc_coupons_count_label_tv = 2131297426;
  public static final int activity_vc_coupons_desc_tv = 2131297427;
  public static final int activity_vc_coupons_group_layout = 2131297428;
  public static final int activity_vc_coupons_iv = 2131297429;
  public static final int activity_vc_coupons_save_amount_tv = 2131297430;
  public static final int activity_vc_go_coupons_arrow_iv = 2131297431;
  public static final int activity_vc_save_amount_tv = 2131297432;
  public static final int activity_vc_usdt_rate_tips_tv = 2131297433;
  public static final int activity_wallet_discount_amount_tv = 2131297434;
  /**
   * The adapter_ fields in this part start at 2131297435 and run past adapter_qa_title_tv at
   * 2131297469. Camel-case names such as betItemAmountTv come after them, because 'a' sorts before
   * 'b'.
   */
  public static final int adapter_available_currency_tv = 2131297435;
  public static final int adapter_bonus_left_vertical_wave_iv = 2131297436;
  public static final int adapter_bonus_save_amount_iv = 2131297437;
  public static final int adapter_chip_icon_iv = 2131297438;
  public static final int adapter_choose_avatar_iv = 2131297439;
  public static final int adapter_choose_selected_view = 2131297440;
  public static final int adapter_coupons_desc_tv = 2131297441;
  public static final int adapter_coupons_horizontal_divide_line = 2131297442;
  public static final int adapter_coupons_item_bg_iv = 2131297443;
  public static final int adapter_coupons_item_cb = 2131297444;
  public static final int adapter_coupons_item_expired_time_tv = 2131297445;
  public static final int adapter_coupons_item_status_flag_iv = 2131297446;
  public static final int adapter_coupons_save_amount_tv = 2131297447;
  public static final int adapter_coupons_type_tv = 2131297448;
  public static final int adapter_coupons_use_tv = 2131297449;
  public static final int adapter_coupons_vertical_divide_line = 2131297450;
  public static final int adapter_discount_amount_tv = 2131297451;
  public static final int adapter_discount_expired_tv = 2131297452;
  public static final int adapter_discount_time_tv = 2131297453;
  public static final int adapter_discount_used_amount_tv = 2131297454;
  public static final int adapter_game_table_amount_limit_count_tv = 2131297455;
  public static final int adapter_game_table_bg_iv = 2131297456;
  public static final int adapter_game_table_no_tv = 2131297457;
  public static final int adapter_game_table_play_now_tv = 2131297458;
  public static final int adapter_game_table_play_start_bg_iv = 2131297459;
  public static final int adapter_game_table_title_name_tv = 2131297460;
  public static final int adapter_history_path_include_layout = 2131297461;
  public static final int adapter_language_fake_item_layout = 2131297462;
  public static final int adapter_language_img_iv = 2131297463;
  public static final int adapter_language_type_tv = 2131297464;
  public static final int adapter_qa_fill_answer_et = 2131297465;
  public static final int adapter_qa_fill_title_tv = 2131297466;
  public static final int adapter_qa_multi_choice_parent = 2131297467;
  public static final int adapter_qa_option_radio_group = 2131297468;
  public static final int adapter_qa_title_tv = 2131297469;
  public static final int automatic = 2131297470;
  public static final int base_loading_progress_bar = 2131297471;
  public static final int betItemAmountTv = 2131297472;
  public static final int betItemChipIv = 2131297473;
  public static final int betItemChipViewGroup = 2131297474;
  public static final int chip_item_view_parent = 2131297475;
  public static final int dialog_avatar_cancel_tv = 2131297476;
  public static final int dialog_avatar_confirm_tv = 2131297477;
  public static final int dialog_avatar_content_rv = 2131297478;
  public static final int dialog_avatar_title_tv = 2131297479;
  public static final int dialog_bg_iv = 2131297480;
  public static final int dialog_chip_input_amount_cancel_button_tv = 2131297481;
  public static final int dialog_chip_input_amount_confirm_button_tv = 2131297482;
  public static final int dialog_chip_input_amount_content_tv = 2131297483;
  public static final int dialog_chip_input_amount_et = 2131297484;
  public static final int dialog_coupons_empty_desc_tv = 2131297485;
  public static final int dialog_coupons_empty_logo_iv = 2131297486;
  public static final int dialog_coupons_empty_view = 2131297487;
  /**
   * dialog_dice_number1_iv..number3_iv are consecutive, 2131297492..2131297494. Each lies exactly
   * 445 above lucky_dice_result_numberk_iv (for example 2131297492 − 2131297047). That offset
   * comes only from these literals and must not be relied on elsewhere.
   */
  public static final int dialog_dice_close_iv = 2131297488;
  public static final int dialog_dice_count_time_tv = 2131297489;
  public static final int dialog_dice_cur_batch_label_tv = 2131297490;
  public static final int dialog_dice_cur_batch_tv = 2131297491;
  public static final int dialog_dice_number1_iv = 2131297492;
  public static final int dialog_dice_number2_iv = 2131297493;
  public static final int dialog_dice_number3_iv = 2131297494;
  public static final int dialog_dice_show_result_text_tv = 2131297495;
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
  public static final int dialog_language_set_ok_tv = 2131297506;
  public static final int dialog_language_set_rv = 2131297507;
  public static final int dialog_obtain_coupons_bg_iv = 2131297508;
  public static final int dialog_obtain_coupons_close_iv = 2131297509;
  public static final int dialog_obtain_coupons_go_tv = 2131297510;
  public static final int dialog_order_cancel_button_tv = 2131297511;
  public static final int dialog_order_confirm_button_tv = 2131297512;
  public static final int dialog_order_content_tv = 2131297513;
  public static final int dialog_patti_content_parent = 2131297514;
  public static final int dialog_patti_limit_content_parent = 2131297515;
  public static final int dialog_patti_tips_ok_tv = 2131297516;
  public static final int dialog_patti_tips_title_tv = 2131297517;
  public static final int dialog_set_language_title_tv = 2131297518;
  public static final int dialog_table_bg_iv = 2131297519;
  public static final int dialog_table_content_parent = 2131297520;
  public static final int dialog_table_list_close_btn = 2131297521;
  public static final int dialog_table_list_content_parent = 2131297522;
  public static final int dialog_table_list_desc_rv = 2131297523;
  public static final int dialog_table_select_tips_tv = 2131297524;
  public static final int dialog_table_tp_rule_tv = 2131297525;
  /**
   * The dialog_tp_tips_ fields come in label and tv pairs, with each tv one above its label: boot
   * amount 2131297526 and 2131297527, max amount 2131297528 and 2131297529, and so on up to max
   * chaal. The pattern holds because "label" sorts before "tv".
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
  public static final int dialog_upgrade_buttons_parent = 2131297535;
  public static final int dialog_upgrade_service_tv = 2131297536;
  public static final int dialog_valid_coupons_count_label_tv = 2131297537;
  public static final int dialog_valid_coupons_horizontal_divide = 2131297538;
  public static final int dialog_valid_coupons_rv = 2131297539;
  public static final int dialog_valid_coupons_select_tv = 2131297540;
  public static final int dialog_valid_coupons_tab_layout = 2131297541;
  public static final int discount_list_header_content_parent = 2131297542;
  public static final int discount_list_header_discount_label = 2131297543;
  public static final int discount_list_header_expired_label = 2131297544;
  public static final int discount_list_header_time_label = 2131297545;
  public static final int discount_list_header_used_label = 2131297546;
  public static final int hardware = 2131297547;
  /**
   * These item_order_ fields (2131297548..2131297551) interleave by name order: coupons_amount_tv,
   * pay_amount_layout, pay_amount_tv, save_amount_layout. The layout and text of the pay amount
   * are therefore adjacent, while the save amount has only a layout here.
   */
  public static final int item_order_coupons_amount_tv = 2131297548;
  public static final int item_order_pay_amount_layout = 2131297549;
  public static final int item_order_pay_amount_tv = 2131297550;
  public static final int item_order_save_amount_layout = 2131297551;
  public static final int layout_game_background_sound_tv = 2131297552;
  public static final int layout_game_menu_back_ib = 2131297553;
  public static final int layout_game_sound_effect_tv = 2131297554;
  public static final int layout_other_see_or_blind_amount_tv = 2131297555;
  public static final int layout_other_seen_state_tv = 2131297556;
  /**
   * The layout_player_ fields run from 2131297557 to 2131297565.
   * layout_player_avatar_bet_amount_a_iv comes first because "avatar_bet" sorts before
   * "avatar_bg".
   */
  public static final int layout_player_avatar_bet_amount_a_iv = 2131297557;
  public static final int layout_player_avatar_bg_iv = 2131297558;
  public static final int layout_player_avatar_count_down_time_view = 2131297559;
  public static final int layout_player_avatar_iv = 2131297560;
  public static final int layout_player_count_down_high_light_iv = 2131297561;
  public static final int layout_player_first_hand_flag_iv = 2131297562;
  public static final int layout_player_nickname_tv = 2131297563;
  public static final int layout_player_quit_icon_iv = 2131297564;
  public static final int layout_player_winner_icon_iv = 2131297565;
  public static final int layout_see_button_tv = 2131297566;
  public static final int layout_toast_icon_left = 2131297567;
  public static final int layout_toast_msg_tv = 2131297568;
  public static final int layout_turn_plate_background_iv = 2131297569;
  public static final int layout_turn_plate_pointer_iv = 2131297570;
  public static final int lottie_layer_name = 2131297571;
  public static final int lucky_act_color_choose_rv = 2131297572;
  public static final int lucky_act_color_numbers_clear_iv = 2131297573;
  public static final int lucky_act_color_turn_plate_view = 2131297574;
  public static final int lucky_act_numbers_choose_rv = 2131297575;
  public static final int lucky_path_concat_result1_tv = 2131297576;
  public static final int lucky_path_concat_result2_tv = 2131297577;
  public static final int lucky_sum_type_label_tv = 2131297578;
  public static final int numbers_label_tv = 2131297579;
  /**
   * The order_detail_ fields here, 2131297580..2131297586, continue numbering from
   * numbers_label_tv rather than from the earlier order_detail_ group. A value test over the
   * earlier group (2131297126..2131297151) excludes all seven.
   */
  public static final int order_detail_pay_amount_label_tv = 2131297580;
  public static final int order_detail_payment_amount_parent = 2131297581;
  public static final int order_detail_payment_amount_tv = 2131297582;
  public static final int order_detail_save_amount_coupons_iv = 2131297583;
  public static final int order_detail_save_amount_label_tv = 2131297584;
  public static final int order_detail_save_amount_parent = 2131297585;
  public static final int order_detail_save_amount_tv = 2131297586;
  public static final int path_concat_results_choose_rv = 2131297587;
  public static final int path_concat_single_choose_rv = 2131297588;
  public static final int restart = 2131297589;
  public static final int reverse = 2131297590;
  /**
   * slideSelectedAmountRv is 2131297592, one above selectedIndicator's 2131297591, although the
   * two are declared far apart. Sorting every field by value is the only way to see these
   * neighbours side by side.
   */
  public static final int slideSelectedAmountRv = 2131297592;
  public static final int slideShopBuyTv = 2131297593;
  public static final int slideTotalAmountTv = 2131297594;
  public static final int software = 2131297595;
  public static final int special_effects_controller_view_tag = 2131297596;
  public static final int step0_usdt_increase_label_tv = 2131297597;
  public static final int step0_usdt_rate_desc_tv = 2131297598;
  public static final int step0_usdt_title_tv = 2131297599;
  /**
   * The five tag fields here are consecutive, 2131297600..2131297604. tag_state_description falls
   * among them because 's' sorts after 'o' and before 'w'.
   */
  public static final int tag_on_apply_window_listener = 2131297600;
  public static final int tag_on_receive_content_listener = 2131297601;
  public static final int tag_on_receive_content_mime_types = 2131297602;
  public static final int tag_state_description = 2131297603;
  public static final int tag_window_insets_animation_callback = 2131297604;
  public static final int view_tree_lifecycle_owner = 2131297605;
  public static final int view_tree_saved_state_registry_owner = 2131297606;
  /**
   * This is the largest value in the class, 2131297607, and the span from ALT is only 1351. Adding
   * two ids still overflows int: 2131296256 + 2131297607 wraps to a negative number. A midpoint
   * between two ids must be computed as low + (high − low) / 2, giving 2131296931 for these two.
   */
  public static final int view_tree_view_model_store_owner = 2131297607;

}
