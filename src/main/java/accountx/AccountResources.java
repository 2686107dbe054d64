/*
 * Declares named integer constants in the shape of an Android generated R class: one nested class
 * each for animation, color, drawable, view id, layout, style and string ids, and a Styleable
 * class of attribute-id arrays with index constants into them. There is no logic or mutable state;
 * callers read a field and hand the number on. Within each id class the values rise by one as the
 * names rise in ASCII order, though declaration order breaks from that once and the Id and Layout
 * classes leave a few values unnamed. A Styleable index constant is only meaningful against the
 * array whose name it begins with.
 */
package accountx;

/**
 * The class is final and holds only static nested classes. The int fields are compile-time
 * constants, so Java copies their values into any class that reads them when that class is
 * compiled; a changed value reaches such a reader only after it is recompiled. The int[] fields in
 * Styleable are not compile-time constants and are read at run time.
 */
public final class AccountResources {

	/**
	 * Seven animation ids, 2130771968 through 2130771974, one apart in declaration order. In hex
	 * they are 0x7f010000 to 0x7f010006: the upper half is shared and the lower half counts up
	 * from zero. Every other id class here follows the same pattern with its own upper half.
	 */
	public static final class Anim {
		public static final int dialog_enter=2130771968;
		public static final int dialog_exit=2130771969;
		public static final int rotate=2130771970;
		public static final int slide_from_left=2130771971;
		public static final int slide_from_right=2130771972;
		public static final int slide_to_left=2130771973;
		public static final int slide_to_right=2130771974;
	}
	/**
	 * There are 217 color ids with no gap. alpha_05_black is 2130968576 (0x7f040000) and white,
	 * the last, is 2130968792, exactly 216 higher (0x7f0400d8). Names run in ASCII order as the
	 * values climb. That is why runs such as c18 followed by c2_2 look out of numeric order: the
	 * comparison is character by character, and '1' sorts before '2' whatever comes after it.
	 */
	public static final class Color {
		/**
		 * Nineteen alpha_NN_black entries step from 05 to 95 by fives and take ids 2130968576 to
		 * 2130968594. The number is only part of each name; nothing in this class ties it to any
		 * value.
		 */
		public static final int alpha_05_black=2130968576;
		public static final int alpha_10_black=2130968577;
		public static final int alpha_15_black=2130968578;
		public static final int alpha_20_black=2130968579;
		public static final int alpha_25_black=2130968580;
		public static final int alpha_30_black=2130968581;
		public static final int alpha_35_black=2130968582;
		public static final int alpha_40_black=2130968583;
		public static final int alpha_45_black=2130968584;
		public static final int alpha_50_black=2130968585;
		public static final int alpha_55_black=2130968586;
		public static final int alpha_60_black=2130968587;
		public static final int alpha_65_black=2130968588;
		public static final int alpha_70_black=2130968589;
		public static final int alpha_75_black=2130968590;
		public static final int alpha_80_black=2130968591;
		public static final int alpha_85_black=2130968592;
		public static final int alpha_90_black=2130968593;
		public static final int alpha_95_black=2130968594;
		public static final int background_color_for_night_mode=2130968595;
		public static final int black=2130968596;
		public static final int blue=2130968597;
		public static final int blue_night=2130968598;
		/**
		 * The c entries mix two-digit stems with suffixed forms. c03_4D comes directly after c03
		 * because a name that extends another sorts right after it. c2_2, c5_2 and c6_1 come after
		 * c18 because they are compared on their second character.
		 */
		public static final int c01=2130968599;
		public static final int c02=2130968600;
		public static final int c03=2130968601;
		public static final int c03_4D=2130968602;
		public static final int c04=2130968603;
		public static final int c05=2130968604;
		public static final int c05_4D=2130968605;
		public static final int c06=2130968606;
		public static final int c07=2130968607;
		public static final int c08=2130968608;
		public static final int c09=2130968609;
		public static final int c10=2130968610;
		public static final int c11=2130968611;
		public static final int c11_2=2130968612;
		public static final int c11_3=2130968613;
		public static final int c12=2130968614;
		public static final int c12_1A=2130968615;
		public static final int c12_2=2130968616;
		public static final int c13=2130968617;
		public static final int c13_1A=2130968618;
		public static final int c13_2=2130968619;
		public static final int c13_3=2130968620;
		public static final int c14=2130968621;
		public static final int c15=2130968622;
		public static final int c16=2130968623;
		public static final int c17=2130968624;
		public static final int c18=2130968625;
		public static final int c2_2=2130968626;
		public static final int c5_2=2130968627;
		public static final int c6_1=2130968628;
		public static final int captcha_bound_color=2130968629;
		public static final int checkbox_animation_title_color_day=2130968630;
		public static final int checkbox_preference_title_color_day=2130968631;
		/**
		 * color_E0 sorts after color_80 and before color_filter_add_fav_item. In ASCII, uppercase
		 * letters sit between the digits and the lowercase letters, so letter case decides where
		 * such a name falls.
		 */
		public static final int color_0f=2130968632;
		public static final int color_1A=2130968633;
		public static final int color_202020=2130968634;
		public static final int color_555555=2130968635;
		public static final int color_6d6d6d=2130968636;
		public static final int color_80=2130968637;
		public static final int color_E0=2130968638;
		public static final int color_filter_add_fav_item=2130968639;
		public static final int color_filter_for_night_mode=2130968640;
		public static final int color_tab_word=2130968641;
		public static final int common_split_line_light=2130968642;
		public static final int cursor_search_color_day=2130968643;
		public static final int cursor_search_color_night=2130968644;
		public static final int custom_dialog_color_button=2130968645;
		public static final int custom_dialog_content_text=2130968646;
		public static final int custom_dialog_headerline_day=2130968647;
		public static final int custom_dialog_title_text=2130968648;
		public static final int custom_popup_bg_color=2130968649;
		public static final int custom_popup_bg_color_night=2130968650;
		public static final int custom_popup_item_color=2130968651;
		public static final int dark_his_text=2130968652;
		public static final int download_whitelist_origin_text_day=2130968653;
		/**
		 * From g07_d onward most stems come in _d, _n, _p triples with consecutive ids. For
		 * example, g07_d, g07_n and g07_p are 2130968654, 2130968655 and 2130968656. Apart from
		 * the shared stem, nothing in this class links the three.
		 */
		public static final int g07_d=2130968654;
		public static final int g07_n=2130968655;
		public static final int g07_p=2130968656;
		public static final int g09_d=2130968657;
		public static final int g09_n=2130968658;
		public static final int g09_p=2130968659;
		public static final int g10_d=2130968660;
		public static final int g10_n=2130968661;
		public static final int g10_p=2130968662;
		public static final int g11_d=2130968663;
		public static final int g11_n=2130968664;
		public static final int g11_p=2130968665;
		public static final int g12_1A_d=2130968666;
		public static final int g12_1A_n=2130968667;
		public static final int g12_1A_p=2130968668;
		public static final int g12_2_d=2130968669;
		public static final int g12_2_n=2130968670;
		public static final int g12_2_p=2130968671;
		/**
		 * g12_d follows the g12_1A_ and g12_2_ entries rather than coming before them, because '1'
		 * and '2' sort before 'd'. The same rule puts g1_4D_d ahead of g1_d further down.
		 */
		public static final int g12_d=2130968672;
		public static final int g12_n=2130968673;
		public static final int g12_p=2130968674;
		public static final int g13_d=2130968675;
		public static final int g13_n=2130968676;
		public static final int g13_p=2130968677;
		public static final int g14_d=2130968678;
		public static final int g14_n=2130968679;
		public static final int g14_p=2130968680;
		public static final int g15_d=2130968681;
		public static final int g15_n=2130968682;
		public static final int g15_p=2130968683;
		public static final int g16_d=2130968684;
		public static final int g16_n=2130968685;
		public static final int g16_p=2130968686;
		public static final int g17_d=2130968687;
		public static final int g17_n=2130968688;
		public static final int g17_p=2130968689;
		/**
		 * The single-digit stems g1 to g8 come after g17 because '_' sorts after every digit.
		 * g1_4D and g2_4D have only _d and _n members, so those two stems have no _p entry in this
		 * class.
		 */
		public static final int g1_4D_d=2130968690;
		public static final int g1_4D_n=2130968691;
		public static final int g1_d=2130968692;
		public static final int g1_n=2130968693;
		public static final int g1_p=2130968694;
		public static final int g2_4D_d=2130968695;
		public static final int g2_4D_n=2130968696;
		public static final int g2_d=2130968697;
		public static final int g2_n=2130968698;
		public static final int g2_p=2130968699;
		public static final int g3_d=2130968700;
		public static final int g3_n=2130968701;
		public static final int g3_p=2130968702;
		public static final int g4_2_d=2130968703;
		public static final int g4_2_n=2130968704;
		public static final int g4_2_p=2130968705;
		public static final int g4_d=2130968706;
		public static final int g4_n=2130968707;
		public static final int g4_p=2130968708;
		public static final int g5_d=2130968709;
		public static final int g5_n=2130968710;
		public static final int g5_p=2130968711;
		public static final int g6_d=2130968712;
		public static final int g6_n=2130968713;
		public static final int g6_p=2130968714;
		public static final int g8_d=2130968715;
		public static final int g8_n=2130968716;
		public static final int g8_p=2130968717;
		public static final int green=2130968718;
		public static final int green_night=2130968719;
		/**
		 * home_navi_def is the one triple outside the g stems. Its _d, _n and _p ids run
		 * 2130968720 to 2130968722 in the same suffix order.
		 */
		public static final int home_navi_def_d=2130968720;
		public static final int home_navi_def_n=2130968721;
		public static final int home_navi_def_p=2130968722;
		public static final int item_background_color_for_night_mode=2130968723;
		public static final int item_source_text_color_for_night_mode=2130968724;
		public static final int item_split_line_color_for_night_mode=2130968725;
		public static final int list_preference_summary_color=2130968726;
		public static final int main_page_item_pressed_color_for_night_mode=2130968727;
		public static final int menu_item_click=2130968728;
		public static final int menu_item_click_night=2130968729;
		public static final int notification_action_color_filter=2130968730;
		public static final int notification_icon_bg_color=2130968731;
		public static final int orange=2130968732;
		public static final int orange_night=2130968733;
		public static final int popup_menu_background_color_for_night_mode=2130968734;
		public static final int purple=2130968735;
		public static final int purple_night=2130968736;
		/**
		 * In this account-prefixed block most names pair with a _dark twin one id higher. For
		 * example, the view background color is 2130968737 and its dark twin is 2130968738. The
		 * country_color2 entries sit before country_color_dark because '2' sorts before '_'.
		 */
		public static final int qihoo_account_view_bg_color=2130968737;
		public static final int qihoo_account_view_bg_color_dark=2130968738;
		public static final int qihoo_accounts_action_country_split=2130968739;
		public static final int qihoo_accounts_action_country_split_dark=2130968740;
		public static final int qihoo_accounts_alpha_black_bg=2130968741;
		public static final int qihoo_accounts_country_color=2130968742;
		public static final int qihoo_accounts_country_color2=2130968743;
		public static final int qihoo_accounts_country_color2_dark=2130968744;
		public static final int qihoo_accounts_country_color_dark=2130968745;
		public static final int qihoo_accounts_dialog_bg_color=2130968746;
		public static final int qihoo_accounts_dialog_bg_color_dark=2130968747;
		public static final int qihoo_accounts_error_dialog_split_line_color=2130968748;
		public static final int qihoo_accounts_error_dialog_split_line_color_dark=2130968749;
		public static final int qihoo_accounts_input_border_line=2130968750;
		public static final int qihoo_accounts_main=2130968751;
		public static final int qihoo_accounts_main_dark=2130968752;
		public static final int qihoo_accounts_protocol_color=2130968753;
		public static final int qihoo_accounts_white=2130968754;
		/**
		 * red, red_4D, red_night and red_night_4D take four consecutive ids purely by name order.
		 * The night entry sits between the two 4D entries because "red_4" sorts before "red_n".
		 */
		public static final int red=2130968755;
		public static final int red_4D=2130968756;
		public static final int red_night=2130968757;
		public static final int red_night_4D=2130968758;
		public static final int ripple_material_light=2130968759;
		public static final int scroll_bar_color=2130968760;
		public static final int search_bar_high_day=2130968761;
		public static final int search_bar_high_night=2130968762;
		public static final int search_foreground_color_day=2130968763;
		public static final int search_foreground_color_night=2130968764;
		public static final int secondary_text_default_material_light=2130968765;
		public static final int setting_checkbox_preference_line_color_day=2130968766;
		public static final int setting_list_preference_alert=2130968767;
		public static final int setting_list_preference_alert_night=2130968768;
		public static final int setting_list_preference_item_color_normal_day=2130968769;
		public static final int setting_list_preference_item_color_normal_night=2130968770;
		public static final int setting_list_preference_item_color_normal_theme=2130968771;
		public static final int setting_list_preference_item_color_normal_theme2=2130968772;
		public static final int setting_list_preference_item_color_pressed_day=2130968773;
		public static final int setting_list_preference_item_color_pressed_night=2130968774;
		public static final int setting_list_preference_item_color_pressed_theme=2130968775;
		public static final int setting_list_preference_line_color_day=2130968776;
		public static final int setting_list_preference_line_color_night=2130968777;
		public static final int setting_list_preference_line_color_theme=2130968778;
		public static final int setting_list_preference_summary_color=2130968779;
		public static final int setting_list_preference_summary_color_night=2130968780;
		public static final int setting_list_preference_summary_color_theme=2130968781;
		public static final int setting_list_preference_title_color=2130968782;
		public static final int setting_list_preference_title_color_night=2130968783;
		public static final int setting_list_preference_title_color_theme=2130968784;
		public static final int text_color_for_night_mode=2130968785;
		public static final int text_color_normal_day=2130968786;
		public static final int text_color_normal_night=2130968787;
		public static final int theme_image_press_bg=2130968788;
		public static final int transparent=2130968789;
		public static final int umcsdk_color_blue_text=2130968790;
		public static final int umcsdk_color_login_text=2130968791;
		/**
		 * This is the last and highest Color id. With 217 entries starting at 2130968576, the
		 * entry count and this final value agree (2130968576 + 216), which confirms the run has no
		 * gap.
		 */
		public static final int white=2130968792;
	}
	/**
	 * There are 119 drawable ids, from 2131099648 (0x7f060000) to 2131099766 (0x7f060076),
	 * consecutive and in name order. Many appear as a base and _dark pair one apart, such as
	 * icon_prompt at 2131099678 and icon_prompt_dark at 2131099679. The common_ drawables use _day
	 * and _night instead, and the retry_btn entries have no variant at all.
	 */
	public static final class Drawable {
		public static final int but_icon_chinamobile=2131099648;
		public static final int but_icon_chinamobile_dark=2131099649;
		public static final int but_icon_chinatelecom=2131099650;
		public static final int but_icon_qq=2131099651;
		public static final int but_icon_qq_dark=2131099652;
		public static final int but_icon_weibo=2131099653;
		public static final int but_icon_weibo_dark=2131099654;
		public static final int but_icon_weixin=2131099655;
		public static final int but_icon_weixin_dark=2131099656;
		public static final int common_choose_day_skin=2131099657;
		public static final int common_choose_night=2131099658;
		public static final int common_multi_selected_day=2131099659;
		public static final int common_multi_selected_night=2131099660;
		public static final int common_single_unselected_day=2131099661;
		public static final int common_single_unselected_night=2131099662;
		public static final int custom_dialog_bg_day=2131099663;
		public static final int custom_dialog_bg_night=2131099664;
		public static final int custom_progress_dialog_bg=2131099665;
		public static final int icon_360=2131099666;
		public static final int icon_360_dark=2131099667;
		/**
		 * The checkbox icons use a _night suffix rather than _dark. Both forms sort right after
		 * their base name, so off, off_night, on and on_night fill the four ids 2131099668 to
		 * 2131099671.
		 */
		public static final int icon_checkbox_off=2131099668;
		public static final int icon_checkbox_off_night=2131099669;
		public static final int icon_checkbox_on=2131099670;
		public static final int icon_checkbox_on_night=2131099671;
		public static final int icon_chinamobile=2131099672;
		public static final int icon_chinamobile_dark=2131099673;
		public static final int icon_chinatelecom=2131099674;
		public static final int icon_chinatelecom_dark=2131099675;
		public static final int icon_chinaunicom=2131099676;
		public static final int icon_chinaunicom_dark=2131099677;
		public static final int icon_prompt=2131099678;
		public static final int icon_prompt_dark=2131099679;
		public static final int icon_qq=2131099680;
		public static final int icon_qq_dark=2131099681;
		public static final int icon_warning=2131099682;
		public static final int icon_warning_dark=2131099683;
		public static final int icon_weibo=2131099684;
		public static final int icon_weibo_dark=2131099685;
		public static final int icon_weixin=2131099686;
		public static final int icon_weixin_dark=2131099687;
		public static final int multi_checkbox_day=2131099688;
		public static final int multi_checkbox_night=2131099689;
		/**
		 * The notification_ drawables, together with notify_panel_notification_icon_bg, run
		 * consecutively from 2131099690 to 2131099701. notification_bg_low_normal sorts before
		 * notification_bg_normal because 'l' comes before 'n'.
		 */
		public static final int notification_action_background=2131099690;
		public static final int notification_bg=2131099691;
		public static final int notification_bg_low=2131099692;
		public static final int notification_bg_low_normal=2131099693;
		public static final int notification_bg_low_pressed=2131099694;
		public static final int notification_bg_normal=2131099695;
		public static final int notification_bg_normal_pressed=2131099696;
		public static final int notification_icon_background=2131099697;
		public static final int notification_template_icon_bg=2131099698;
		public static final int notification_template_icon_low_bg=2131099699;
		public static final int notification_tile_bg=2131099700;
		public static final int notify_panel_notification_icon_bg=2131099701;
		public static final int qihoo_account_view_bg=2131099702;
		public static final int qihoo_account_view_bg_dark=2131099703;
		public static final int qihoo_accounts_btn_top_back_normal=2131099704;
		public static final int qihoo_accounts_btn_top_back_normal_dark=2131099705;
		public static final int qihoo_accounts_captcha=2131099706;
		public static final int qihoo_accounts_captcha_dark=2131099707;
		public static final int qihoo_accounts_checkbox_selector=2131099708;
		public static final int qihoo_accounts_checkbox_selector_dark=2131099709;
		public static final int qihoo_accounts_contry_list_divider=2131099710;
		public static final int qihoo_accounts_contry_list_divider_dark=2131099711;
		public static final int qihoo_accounts_country_item_bg=2131099712;
		public static final int qihoo_accounts_country_item_bg_dark=2131099713;
		public static final int qihoo_accounts_country_touch_value_bg=2131099714;
		public static final int qihoo_accounts_country_touch_value_bg_dark=2131099715;
		public static final int qihoo_accounts_cursor=2131099716;
		public static final int qihoo_accounts_dialog_bg=2131099717;
		public static final int qihoo_accounts_dialog_bg_dark=2131099718;
		public static final int qihoo_accounts_error_dialog_split_line=2131099719;
		public static final int qihoo_accounts_error_dialog_split_line_dark=2131099720;
		public static final int qihoo_accounts_input_bg=2131099721;
		public static final int qihoo_accounts_input_bg_dark=2131099722;
		public static final int qihoo_accounts_input_delete=2131099723;
		public static final int qihoo_accounts_input_delete_dark=2131099724;
		public static final int qihoo_accounts_input_popup_bg=2131099725;
		public static final int qihoo_accounts_input_popup_bg_dark=2131099726;
		public static final int qihoo_accounts_main_btn_bg=2131099727;
		public static final int qihoo_accounts_main_btn_bg_dark=2131099728;
		public static final int qihoo_accounts_main_btn_border_bg=2131099729;
		public static final int qihoo_accounts_main_btn_border_bg_dark=2131099730;
		public static final int qihoo_accounts_password=2131099731;
		public static final int qihoo_accounts_password_dark=2131099732;
		public static final int qihoo_accounts_password_hide=2131099733;
		public static final int qihoo_accounts_password_hide_dark=2131099734;
		public static final int qihoo_accounts_password_show=2131099735;
		public static final int qihoo_accounts_password_show_dark=2131099736;
		public static final int qihoo_accounts_progress_bar_bg=2131099737;
		public static final int qihoo_accounts_progress_bar_bg_dark=2131099738;
		public static final int qihoo_accounts_qaet_piece=2131099739;
		public static final int qihoo_accounts_sidebar_background_pressed=2131099740;
		public static final int qihoo_accounts_sms=2131099741;
		public static final int qihoo_accounts_sms_dark=2131099742;
		public static final int qihoo_accounts_top_title_exit=2131099743;
		public static final int qihoo_accounts_top_title_exit_dark=2131099744;
		public static final int qihoo_accounts_zhang_hao=2131099745;
		public static final int qihoo_accounts_zhang_hao_dark=2131099746;
		public static final int qihoo_umc_login_logo=2131099747;
		public static final int qihoo_umc_login_logo_dark=2131099748;
		/**
		 * retry_btn_default, retry_btn_press and retry_btn_selector are three separate ids,
		 * 2131099749 to 2131099751. Nothing in this class ties the selector to the other two.
		 */
		public static final int retry_btn_default=2131099749;
		public static final int retry_btn_press=2131099750;
		public static final int retry_btn_selector=2131099751;
		public static final int sdk_checked=2131099752;
		public static final int sdk_green_progress=2131099753;
		public static final int sdk_load_dot_white=2131099754;
		public static final int sdk_unchecked=2131099755;
		/**
		 * selection_urlbar_left and selection_urlbar_right each have an _n twin. The Styleable
		 * theme array has index constants with the same selection_urlbar_ names, but those select
		 * attribute entries such as 0x7f02009e, not these drawable ids.
		 */
		public static final int selection_urlbar_left=2131099756;
		public static final int selection_urlbar_left_n=2131099757;
		public static final int selection_urlbar_right=2131099758;
		public static final int selection_urlbar_right_n=2131099759;
		public static final int srk_icon_user=2131099760;
		public static final int srk_icon_user_dark=2131099761;
		public static final int umcsdk_back=2131099762;
		public static final int umcsdk_green_progress=2131099763;
		public static final int umcsdk_return_bg=2131099764;
		public static final int weibosdk_common_shadow_top=2131099765;
		public static final int weibosdk_empty_failed=2131099766;
	}
	/**
	 * View ids run from 2131165184 (0x7f070000) up to wrapper at 2131165311 (0x7f07007f): 124
	 * names spread over 128 values. Values follow name order but are not fully contiguous, as the
	 * gaps noted below show, so an entry's position in the list does not give its id.
	 */
	public static final class Id {
		public static final int account_login_btn=2131165184;
		public static final int action_container=2131165185;
		public static final int action_divider=2131165186;
		public static final int action_image=2131165187;
		public static final int action_text=2131165188;
		public static final int actions=2131165189;
		public static final int add_accounts_dialog_btn_layout=2131165190;
		public static final int add_accounts_dialog_error_message_text=2131165191;
		public static final int async=2131165192;
		public static final int auth_login_icon=2131165193;
		public static final int auth_login_input_layout=2131165194;
		public static final int auth_login_text=2131165195;
		public static final int blank_raw=2131165196;
		public static final int blocking=2131165197;
		/**
		 * button1, button1_desc and button1_layout come before button2 because a name that extends
		 * another sorts right after it. buttonPanel lands after button3 because 'P' sorts after
		 * '3'.
		 */
		public static final int button1=2131165198;
		public static final int button1_desc=2131165199;
		public static final int button1_layout=2131165200;
		public static final int button2=2131165201;
		public static final int button3=2131165202;
		public static final int buttonPanel=2131165203;
		public static final int check_box=2131165204;
		public static final int check_box_txt=2131165205;
		public static final int chronometer=2131165206;
		public static final int country_code_layout=2131165207;
		public static final int custom=2131165208;
		public static final int custom_title_view=2131165209;
		public static final int dialog_rotate_layout=2131165210;
		public static final int dialog_rotate_text=2131165211;
		public static final int email_register_btn=2131165212;
		public static final int forever=2131165213;
		public static final int icon=2131165214;
		public static final int icon_group=2131165215;
		public static final int info=2131165216;
		public static final int italic=2131165217;
		public static final int item_touch_helper_previous_elevation=2131165218;
		public static final int left_label=2131165219;
		public static final int line1=2131165220;
		public static final int line3=2131165221;
		public static final int login_btn=2131165222;
		public static final int normal=2131165223;
		public static final int notification_background=2131165224;
		public static final int notification_main_column=2131165225;
		public static final int notification_main_column_container=2131165226;
		public static final int other_way_btn=2131165227;
		public static final int progressBar=2131165228;
		public static final int protocol_checkbox=2131165229;
		public static final int protocol_content=2131165230;
		public static final int protocol_layout=2131165231;
		/**
		 * The singular container-view name sorts ahead of the plural-prefixed block because '_'
		 * (0x5F) sorts before 's' (0x73). That block then takes consecutive ids up to 2131165291.
		 */
		public static final int qihoo_account_container_view=2131165232;
		public static final int qihoo_accounts_auth_last_login=2131165233;
		public static final int qihoo_accounts_auto_complete_delete=2131165234;
		public static final int qihoo_accounts_auto_complete_input=2131165235;
		public static final int qihoo_accounts_bind_phone_jump=2131165236;
		public static final int qihoo_accounts_captcha=2131165237;
		public static final int qihoo_accounts_captcha_del=2131165238;
		public static final int qihoo_accounts_captcha_img=2131165239;
		public static final int qihoo_accounts_captcha_label=2131165240;
		public static final int qihoo_accounts_country_code=2131165241;
		public static final int qihoo_accounts_country_group_name=2131165242;
		public static final int qihoo_accounts_country_name=2131165243;
		public static final int qihoo_accounts_dialog_cancel=2131165244;
		public static final int qihoo_accounts_dialog_close=2131165245;
		public static final int qihoo_accounts_dialog_ok=2131165246;
		public static final int qihoo_accounts_dialog_prompt_message=2131165247;
		public static final int qihoo_accounts_dialog_root_view=2131165248;
		public static final int qihoo_accounts_dialog_split_line=2131165249;
		public static final int qihoo_accounts_drop_down_text=2131165250;
		public static final int qihoo_accounts_forget_pwd=2131165251;
		public static final int qihoo_accounts_input_view_layout=2131165252;
		public static final int qihoo_accounts_layout_captcha=2131165253;
		public static final int qihoo_accounts_layout_password=2131165254;
		public static final int qihoo_accounts_linear_layout_content=2131165255;
		public static final int qihoo_accounts_list=2131165256;
		public static final int qihoo_accounts_login_btn=2131165257;
		public static final int qihoo_accounts_other_accounts_login=2131165258;
		public static final int qihoo_accounts_password=2131165259;
		public static final int qihoo_accounts_password_del=2131165260;
		public static final int qihoo_accounts_password_img=2131165261;
		public static final int qihoo_accounts_password_label=2131165262;
		public static final int qihoo_accounts_phone_del=2131165263;
		public static final int qihoo_accounts_phone_et=2131165264;
		public static final int qihoo_accounts_phone_input_layout=2131165265;
		public static final int qihoo_accounts_phone_label=2131165266;
		public static final int qihoo_accounts_register_link=2131165267;
		public static final int qihoo_accounts_select_country_list=2131165268;
		public static final int qihoo_accounts_send_sms_code=2131165269;
		public static final int qihoo_accounts_sms_code=2131165270;
		public static final int qihoo_accounts_sms_code_input_layout=2131165271;
		public static final int qihoo_accounts_sms_del=2131165272;
		public static final int qihoo_accounts_sms_label=2131165273;
		public static final int qihoo_accounts_sms_login=2131165274;
		public static final int qihoo_accounts_special_sub_title=2131165275;
		public static final int qihoo_accounts_special_title=2131165276;
		public static final int qihoo_accounts_special_title_background=2131165277;
		public static final int qihoo_accounts_sso_login_name=2131165278;
		public static final int qihoo_accounts_text_layout=2131165279;
		public static final int qihoo_accounts_top_back=2131165280;
		public static final int qihoo_accounts_top_close_img=2131165281;
		public static final int qihoo_accounts_top_loading=2131165282;
		public static final int qihoo_accounts_top_right=2131165283;
		public static final int qihoo_accounts_top_title=2131165284;
		public static final int qihoo_accounts_top_title_layout=2131165285;
		public static final int qihoo_accounts_translucent_view=2131165286;
		public static final int qihoo_accounts_umc_login_tips=2131165287;
		public static final int qihoo_accounts_umc_phone_number=2131165288;
		public static final int qihoo_accounts_webview_view=2131165289;
		public static final int qihoo_accounts_zhang_hao=2131165290;
		public static final int qihoo_accounts_zhang_hao_label=2131165291;
		public static final int register_btn=2131165292;
		public static final int reset_pwd_btn=2131165293;
		public static final int right_icon=2131165294;
		public static final int right_side=2131165295;
		public static final int root=2131165296;
		public static final int side_bar=2131165297;
		public static final int special_title_layout=2131165298;
		/**
		 * text is 2131165302, while special_title_layout above it is 2131165298. So 2131165299 to
		 * 2131165301 have no name in this class, and counting entries from the start of the class
		 * gives a result three short from here on.
		 */
		public static final int text=2131165302;
		public static final int text2=2131165303;
		public static final int time=2131165304;
		public static final int title=2131165305;
		public static final int title_right_tips=2131165306;
		/**
		 * touch_char is 2131165308, two above title_right_tips at 2131165306, so 2131165307 is
		 * also unnamed. From here to wrapper the ids again rise by one.
		 */
		public static final int touch_char=2131165308;
		public static final int tv_message=2131165309;
		public static final int web_view=2131165310;
		public static final int wrapper=2131165311;
	}
	/**
	 * There are 41 layout ids between 2131296256 (0x7f090000) and 2131296298 (0x7f09002a): 43
	 * values with two left unnamed.
	 */
	public static final class Layout {
		public static final int account_list_dialog=2131296256;
		public static final int account_list_item=2131296257;
		public static final int activity_add_account=2131296258;
		/**
		 * auth_login_input_item is 2131296261, three above activity_add_account at 2131296258, so
		 * 2131296259 and 2131296260 are not named here. From this line to view_fragment_webview,
		 * 38 entries take 38 consecutive ids.
		 */
		public static final int auth_login_input_item=2131296261;
		public static final int auth_login_input_view=2131296262;
		public static final int captcha_input_view=2131296263;
		public static final int custom_dialog=2131296264;
		public static final int dialog_ask_content=2131296265;
		public static final int dialog_custom_progress=2131296266;
		public static final int error_dialog_btn_view=2131296267;
		public static final int notification_action=2131296268;
		public static final int notification_action_tombstone=2131296269;
		public static final int notification_template_custom_big=2131296270;
		public static final int notification_template_icon_group=2131296271;
		public static final int notification_template_part_chronometer=2131296272;
		public static final int notification_template_part_time=2131296273;
		public static final int password_input_view=2131296274;
		public static final int phone_input_view=2131296275;
		public static final int prompt_dialog_btn_view=2131296276;
		public static final int qihoo_account_input_view=2131296277;
		public static final int qihoo_account_progress_dialog=2131296278;
		public static final int qihoo_accounts_country_group_item_view=2131296279;
		public static final int qihoo_accounts_country_item_view=2131296280;
		public static final int qihoo_accounts_dialog_do_error=2131296281;
		public static final int qihoo_accounts_dialog_doing=2131296282;
		public static final int qihoo_accounts_dialog_prompt=2131296283;
		public static final int qihoo_accounts_qaet_item=2131296284;
		public static final int qihoo_accounts_qaet_view=2131296285;
		public static final int qihoo_accounts_register_protocol=2131296286;
		public static final int qihoo_accounts_sms_login_protocol=2131296287;
		public static final int qihoo_accounts_special_top_title=2131296288;
		public static final int qihoo_accounts_top_title=2131296289;
		public static final int sms_code_input_view=2131296290;
		/**
		 * The eight view_fragment_ layouts take the last eight ids, 2131296291 to 2131296298,
		 * because 'v' sorts after every other leading letter used in this class.
		 */
		public static final int view_fragment_complete_user_info=2131296291;
		public static final int view_fragment_country_select=2131296292;
		public static final int view_fragment_find_pwd=2131296293;
		public static final int view_fragment_mobile_register=2131296294;
		public static final int view_fragment_qihoo_account_login_view=2131296295;
		public static final int view_fragment_sms_phone_login_view=2131296296;
		public static final int view_fragment_umc_login_view=2131296297;
		public static final int view_fragment_webview=2131296298;
	}
	/**
	 * There are 37 style ids, 2131427328 (0x7f0b0000) to 2131427364 (0x7f0b0024), all consecutive.
	 * All capitalised names come first and all lowercase names after, because uppercase letters
	 * sort before lowercase in ASCII.
	 */
	public static final class Style {
		public static final int AppButtonStyle=2131427328;
		public static final int BaseQihooAccountTextViewStyle=2131427329;
		public static final int CommonBaseTheme=2131427330;
		public static final int CommonTheme=2131427331;
		public static final int CustomProgressDialog=2131427332;
		public static final int DropDownListViewStyle=2131427333;
		/**
		 * The day and night modes, each with a Browser form, take the four consecutive ids
		 * 2131427334 to 2131427337. Nothing in this class chooses between them.
		 */
		public static final int QihooAccountDayMode=2131427334;
		public static final int QihooAccountDayModeBrowser=2131427335;
		public static final int QihooAccountNightMode=2131427336;
		public static final int QihooAccountNightModeBrowser=2131427337;
		public static final int QihooAccountsLogin=2131427338;
		public static final int QihooDialog=2131427339;
		public static final int TextAppearance_Compat_Notification=2131427340;
		public static final int TextAppearance_Compat_Notification_Info=2131427341;
		public static final int TextAppearance_Compat_Notification_Line2=2131427342;
		public static final int TextAppearance_Compat_Notification_Time=2131427343;
		public static final int TextAppearance_Compat_Notification_Title=2131427344;
		public static final int Widget_Compat_NotificationActionContainer=2131427345;
		public static final int Widget_Compat_NotificationActionText=2131427346;
		/**
		 * custonm_dialog_button is the first lowercase name. It follows
		 * Widget_Compat_NotificationActionText by one id, 2131427347, even though 'c' would come
		 * first in a case-blind ordering.
		 */
		public static final int custonm_dialog_button=2131427347;
		public static final int qihoo_accounts_country_group_item_style=2131427348;
		public static final int qihoo_accounts_country_item_style=2131427349;
		public static final int qihoo_accounts_country_item_zone_style=2131427350;
		public static final int qihoo_accounts_dialog_style=2131427351;
		public static final int qihoo_accounts_input_edit_style=2131427352;
		public static final int qihoo_accounts_input_item_style=2131427353;
		public static final int qihoo_accounts_input_item_style_account=2131427354;
		public static final int qihoo_accounts_jump_btn_style=2131427355;
		public static final int qihoo_accounts_main_btn_style=2131427356;
		public static final int qihoo_accounts_special_title=2131427357;
		public static final int qihoo_accounts_special_title_sub=2131427358;
		public static final int qihoo_accounts_sub_title_style=2131427359;
		public static final int qihoo_accounts_top_title_back_style=2131427360;
		public static final int qihoo_accounts_top_title_right_style=2131427361;
		public static final int qihoo_accounts_top_title_style=2131427362;
		public static final int qihoo_accounts_top_title_text_style=2131427363;
		/**
		 * wrap is the highest style id, 2131427364, 36 above AppButtonStyle, which matches the 37
		 * entries in the class.
		 */
		public static final int wrap=2131427364;
	}
	/**
	 * There are 154 string ids with no gap, 2131361792 (0x7f0a0000) through 2131361945
	 * (0x7f0a0099). Values follow name order, but declaration order departs from it once, at
	 * quc_lang, so reading a value off an entry's position in this list goes wrong from that line
	 * on.
	 */
	public static final class StringRes {
		public static final int app_name=2131361792;
		public static final int browser_name=2131361793;
		public static final int cancel=2131361794;
		public static final int language=2131361795;
		public static final int ok=2131361796;
		/**
		 * quc_lang is declared among the first few entries but has the value 2131361944. That
		 * places it between the quick-login auth-failed string at 2131361943 and
		 * status_bar_notification_info_overflow at 2131361945. Its name sorts after the long
		 * q-prefixed run because 'u' follows 'i'.
		 */
		public static final int quc_lang=2131361944;
		/**
		 * Taken by value, this entry follows ok directly at 2131361797, and from here the ids rise
		 * by one through 2131361943. The only slot left between that and the last entry is
		 * quc_lang's.
		 */
		public static final int qihoo_accounts_auth_loading=2131361797;
		public static final int qihoo_accounts_auth_qq=2131361798;
		public static final int qihoo_accounts_auth_sina=2131361799;
		public static final int qihoo_accounts_auth_wechat=2131361800;
		public static final int qihoo_accounts_bind_phone_complete=2131361801;
		public static final int qihoo_accounts_bind_phone_jump=2131361802;
		public static final int qihoo_accounts_bind_phone_title=2131361803;
		public static final int qihoo_accounts_chang_pwd=2131361804;
		public static final int qihoo_accounts_default_country_code=2131361805;
		public static final int qihoo_accounts_default_country_name=2131361806;
		public static final int qihoo_accounts_dialog_doing_commit=2131361807;
		public static final int qihoo_accounts_dialog_doing_loading=2131361808;
		public static final int qihoo_accounts_dialog_doing_login=2131361809;
		public static final int qihoo_accounts_dialog_doing_register=2131361810;
		public static final int qihoo_accounts_dialog_doing_send=2131361811;
		public static final int qihoo_accounts_dialog_doing_send_again=2131361812;
		public static final int qihoo_accounts_dialog_doing_verify_bind_mobile=2131361813;
		public static final int qihoo_accounts_dialog_error_active_title=2131361814;
		public static final int qihoo_accounts_dialog_error_bad_data=2131361815;
		public static final int qihoo_accounts_dialog_error_btn_cancel=2131361816;
		public static final int qihoo_accounts_dialog_error_btn_cancel_active=2131361817;
		public static final int qihoo_accounts_dialog_error_btn_cancel_login_active=2131361818;
		public static final int qihoo_accounts_dialog_error_btn_cancel_reg=2131361819;
		public static final int qihoo_accounts_dialog_error_btn_confirm=2131361820;
		public static final int qihoo_accounts_dialog_error_btn_confirm_active=2131361821;
		public static final int qihoo_accounts_dialog_error_btn_confirm_continue_bind=2131361822;
		public static final int qihoo_accounts_dialog_error_btn_confirm_continue_register=2131361823;
		public static final int qihoo_accounts_dialog_error_btn_confirm_login_active=2131361824;
		public static final int qihoo_accounts_dialog_error_btn_confirm_reg=2131361825;
		public static final int qihoo_accounts_dialog_error_btn_find_pwd=2131361826;
		public static final int qihoo_accounts_dialog_error_btn_get_dynamic_pwd=2131361827;
		public static final int qihoo_accounts_dialog_error_btn_get_dynamic_repeat=2131361828;
		public static final int qihoo_accounts_dialog_error_btn_sms_login=2131361829;
		public static final int qihoo_accounts_dialog_error_connect_timeout=2131361830;
		public static final int qihoo_accounts_dialog_error_content_bind_mobile=2131361831;
		public static final int qihoo_accounts_dialog_error_email_reg_title=2131361832;
		public static final int qihoo_accounts_dialog_error_empty_captcha=2131361833;
		public static final int qihoo_accounts_dialog_error_http_error=2131361834;
		public static final int qihoo_accounts_dialog_error_login_title=2131361835;
		public static final int qihoo_accounts_dialog_error_message_active=2131361836;
		public static final int qihoo_accounts_dialog_error_message_default=2131361837;
		public static final int qihoo_accounts_dialog_error_mobile_reg_title=2131361838;
		public static final int qihoo_accounts_dialog_error_no_captcha=2131361839;
		public static final int qihoo_accounts_dialog_error_no_network=2131361840;
		public static final int qihoo_accounts_dialog_error_out_of_valid_time=2131361841;
		public static final int qihoo_accounts_dialog_error_reg_message_default_last=2131361842;
		public static final int qihoo_accounts_dialog_error_reg_message_prompt_last=2131361843;
		public static final int qihoo_accounts_dialog_error_reg_mobile_message_default_first=2131361844;
		public static final int qihoo_accounts_dialog_error_remind=2131361845;
		public static final int qihoo_accounts_dialog_error_ssl_exception=2131361846;
		public static final int qihoo_accounts_dialog_error_title_bind_mobile=2131361847;
		public static final int qihoo_accounts_dialog_error_title_forget_pwd=2131361848;
		public static final int qihoo_accounts_dialog_error_trans_data=2131361849;
		public static final int qihoo_accounts_dialog_error_trans_timeout=2131361850;
		public static final int qihoo_accounts_dialog_error_up_reg_cannot_send=2131361851;
		public static final int qihoo_accounts_dialog_opt_succ=2131361852;
		public static final int qihoo_accounts_email_code_null=2131361853;
		public static final int qihoo_accounts_findpwd_by_mobile_hint=2131361854;
		public static final int qihoo_accounts_findpwd_by_mobile_reset=2131361855;
		public static final int qihoo_accounts_findpwd_by_other=2131361856;
		public static final int qihoo_accounts_findpwd_valid_phone=2131361857;
		public static final int qihoo_accounts_goto_login=2131361858;
		public static final int qihoo_accounts_image_captcha_error=2131361859;
		public static final int qihoo_accounts_image_captcha_hint=2131361860;
		public static final int qihoo_accounts_image_captcha_null=2131361861;
		public static final int qihoo_accounts_last_login=2131361862;
		public static final int qihoo_accounts_later_login=2131361863;
		public static final int qihoo_accounts_later_modify=2131361864;
		public static final int qihoo_accounts_leak_pwd=2131361865;
		public static final int qihoo_accounts_leak_pwd_limit=2131361866;
		public static final int qihoo_accounts_login_account_360_hint=2131361867;
		public static final int qihoo_accounts_login_account_hint=2131361868;
		public static final int qihoo_accounts_login_btn_text=2131361869;
		public static final int qihoo_accounts_login_comp=2131361870;
		public static final int qihoo_accounts_login_error_active_email=2131361871;
		public static final int qihoo_accounts_login_error_captcha=2131361872;
		public static final int qihoo_accounts_login_forget_password=2131361873;
		public static final int qihoo_accounts_login_password_hint=2131361874;
		public static final int qihoo_accounts_login_pwd_error_first=2131361875;
		public static final int qihoo_accounts_login_pwd_error_last=2131361876;
		public static final int qihoo_accounts_login_toast_check_protocol=2131361877;
		public static final int qihoo_accounts_login_top_title=2131361878;
		public static final int qihoo_accounts_plant_auth_cancel=2131361879;
		public static final int qihoo_accounts_qq_not_installed=2131361880;
		public static final int qihoo_accounts_quick_login_qq=2131361881;
		public static final int qihoo_accounts_quick_login_sina=2131361882;
		public static final int qihoo_accounts_quick_login_wechat=2131361883;
		public static final int qihoo_accounts_register_btn_text=2131361884;
		/**
		 * The _first and _last pairs here, and those for the password error and register messages,
		 * are separate ids. Nothing in this class joins one half to the other.
		 */
		public static final int qihoo_accounts_register_down_sms_captcha_send_time_first=2131361885;
		public static final int qihoo_accounts_register_down_sms_captcha_send_time_last=2131361886;
		public static final int qihoo_accounts_register_email=2131361887;
		public static final int qihoo_accounts_register_error_license=2131361888;
		public static final int qihoo_accounts_register_license=2131361889;
		public static final int qihoo_accounts_register_link_end=2131361890;
		public static final int qihoo_accounts_register_link_first=2131361891;
		public static final int qihoo_accounts_register_phone=2131361892;
		public static final int qihoo_accounts_register_toast_check_protocol=2131361893;
		public static final int qihoo_accounts_register_top_title=2131361894;
		public static final int qihoo_accounts_select_country_common=2131361895;
		public static final int qihoo_accounts_select_countrys=2131361896;
		public static final int qihoo_accounts_select_countrys_top_title=2131361897;
		public static final int qihoo_accounts_sms_code_input_hint_mobile=2131361898;
		public static final int qihoo_accounts_sms_code_null=2131361899;
		public static final int qihoo_accounts_sms_code_send=2131361900;
		public static final int qihoo_accounts_sms_login_license=2131361901;
		public static final int qihoo_accounts_sms_login_to_account_login=2131361902;
		public static final int qihoo_accounts_sms_verify_login=2131361903;
		public static final int qihoo_accounts_sms_verify_login_item=2131361904;
		public static final int qihoo_accounts_sms_verify_phone_hit=2131361905;
		public static final int qihoo_accounts_sso_account_login=2131361906;
		public static final int qihoo_accounts_sso_list_title=2131361907;
		public static final int qihoo_accounts_sso_other_account_login=2131361908;
		public static final int qihoo_accounts_toast_captcha_prompt=2131361909;
		public static final int qihoo_accounts_toast_sms_send_success=2131361910;
		public static final int qihoo_accounts_umc_cm_login_license=2131361911;
		public static final int qihoo_accounts_umc_ct_login_license=2131361912;
		public static final int qihoo_accounts_umc_cu_login_license=2131361913;
		public static final int qihoo_accounts_umc_login=2131361914;
		public static final int qihoo_accounts_umc_login_cm_tips=2131361915;
		public static final int qihoo_accounts_umc_login_ct_tips=2131361916;
		public static final int qihoo_accounts_umc_login_cu_tips=2131361917;
		public static final int qihoo_accounts_valid_email_error_blankspace=2131361918;
		public static final int qihoo_accounts_valid_email_error_no_browser=2131361919;
		public static final int qihoo_accounts_valid_email_error_no_email=2131361920;
		public static final int qihoo_accounts_valid_email_error_null=2131361921;
		public static final int qihoo_accounts_valid_login_error_empty_username=2131361922;
		public static final int qihoo_accounts_valid_password_error_blank=2131361923;
		public static final int qihoo_accounts_valid_password_error_blankspace=2131361924;
		public static final int qihoo_accounts_valid_password_error_chinese=2131361925;
		public static final int qihoo_accounts_valid_password_error_continuous=2131361926;
		public static final int qihoo_accounts_valid_password_error_length_long=2131361927;
		public static final int qihoo_accounts_valid_password_error_length_short=2131361928;
		public static final int qihoo_accounts_valid_password_error_null=2131361929;
		public static final int qihoo_accounts_valid_password_error_samechars=2131361930;
		public static final int qihoo_accounts_valid_password_error_weak=2131361931;
		public static final int qihoo_accounts_valid_phone_error_blankspace=2131361932;
		public static final int qihoo_accounts_valid_phone_error_no_number=2131361933;
		public static final int qihoo_accounts_valid_phone_error_null=2131361934;
		public static final int qihoo_accounts_weak_pwd=2131361935;
		public static final int qihoo_accounts_webview_chpwd=2131361936;
		public static final int qihoo_accounts_webview_dskin=2131361937;
		public static final int qihoo_accounts_webview_findpwd=2131361938;
		public static final int qihoo_accounts_webview_lisence=2131361939;
		public static final int qihoo_accounts_webview_lisence2=2131361940;
		public static final int qihoo_accounts_weibo_not_installed=2131361941;
		public static final int qihoo_accounts_wx_not_installed=2131361942;
		public static final int qihoo_quick_login_auth_failed=2131361943;
		/**
		 * This is the highest string id, 2131361945. It sits one above quc_lang because 's' sorts
		 * after 'q'.
		 */
		public static final int status_bar_notification_info_overflow=2131361945;
	}
	/**
	 * Each int[] lists attribute ids in ascending numeric order and is followed by int constants
	 * that give positions in it; a constant named Array_attr is only valid as an index into Array.
	 * Across all the arrays, each 0x7f02 value from 0x7f020000 to 0x7f0200a4 appears in exactly
	 * one array. Entries starting 0x0101 are the ones whose index names carry an android_ prefix.
	 */
	public static final class Styleable {
		/**
		 * This is a single-entry array. Its value, 0x7f020082, is the one value the large
		 * theme-attribute array skips between 0x7f020081 and 0x7f020083.
		 */
		public static final int[] AcountEditText={
			0x7f020082,
		};
		/**
		 * Index 0 reads 0x7f020082. Any other index falls outside the one-element array, which
		 * Java reports with ArrayIndexOutOfBoundsException.
		 */
		public static final int AcountEditText_qihoo_accounts_is_night_mode=0;
		/**
		 * Six consecutive entries, 0x7f020023 to 0x7f020028, read through the six FontFamily_
		 * indices declared below, 0 to 5 in listed order.
		 */
		public static final int[] FontFamily={
			0x7f020023,0x7f020024,0x7f020025,0x7f020026,
			0x7f020027,0x7f020028,
		};
		/**
		 * Three entries that are not contiguous. 0x7f020022 sits just below FontFamily's block,
		 * while 0x7f020029 and 0x7f02002a sit just above it, so the two arrays interleave in the
		 * numbering while staying separate arrays.
		 */
		public static final int[] FontFamilyFont={
			0x7f020022,0x7f020029,0x7f02002a,
		};
		/**
		 * font reads 0x7f020022, fontStyle reads 0x7f020029 and fontWeight reads 0x7f02002a. The
		 * indices are positions, so they stay 0 to 2 even though the ids they select jump across
		 * FontFamily's range.
		 */
		public static final int FontFamilyFont_font = 0;
		public static final int FontFamilyFont_fontStyle =1;
		public static final int FontFamilyFont_fontWeight =2;
		/**
		 * Indices into FontFamily, declared above. For example, fontProviderQuery is 5 and reads
		 * 0x7f020028.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		/**
		 * One entry, 0x7f020061, read with index 0 through MaxHeightListView_maxHeight. The id
		 * falls between nightMode's 0x7f020060 and SpringLayout's 0x7f020062.
		 */
		public static final int[] MaxHeightListView={
			0x7f020061,
		};
		public static final int MaxHeightListView_maxHeight=0;
		/**
		 * A single-entry array holding 0x0101016f. Its android_drawableLeft index, 0, is the only
		 * valid index.
		 */
		public static final int[] QihooAccountCheckBox={
			0x0101016f,
		};
		public static final int QihooAccountCheckBox_android_drawableLeft = 0;
		/**
		 * A single-entry array holding 0x0101013b, read with its one android_indeterminateDrawable
		 * index, 0.
		 */
		public static final int[] QihooAccountProgressBar={
			0x0101013b,
		};
		public static final int QihooAccountProgressBar_android_indeterminateDrawable = 0;
		/**
		 * Four entries in ascending order: 0x01010098, 0x0101009a, 0x0101014f and 0x01010150. The
		 * index constants below are declared in a different order: text, hint, textColor,
		 * textColorHint.
		 */
		public static final int[] QihooAccountTextView={
			0x01010098,0x0101009a,0x0101014f,0x01010150,
		};
		/**
		 * Declaration order here is not position order. android_text is 2 and reads 0x0101014f,
		 * and android_hint is 3 and reads 0x01010150. Reordering these lines changes nothing, but
		 * changing a value makes that name read a different entry.
		 */
		public static final int QihooAccountTextView_android_text= 2;
		public static final int QihooAccountTextView_android_hint= 3;
		/**
		 * android_textColor is 0 and reads 0x01010098, the lowest entry. android_textColorHint is
		 * 1 and reads 0x0101009a.
		 */
		public static final int QihooAccountTextView_android_textColor= 0;
		public static final int QihooAccountTextView_android_textColorHint= 1;
		/**
		 * There are 74 entries in ascending order, in five runs: 0x7f020000 to 05, 0x7f02003b to
		 * 43, 0x7f020064 to 81, 0x7f020083 to 9b, and then 9d, 9e, 9f and a2. The values between
		 * the runs belong to other arrays, so past index 5 a position cannot be found by
		 * subtracting 0x7f020000.
		 */
		public static final int[] QihooAccountThemeAttr={
			0x7f020000,0x7f020001,0x7f020002,0x7f020003,
			0x7f020004,0x7f020005,0x7f02003b,0x7f02003c,
			0x7f02003d,0x7f02003e,0x7f02003f,0x7f020040,
			0x7f020041,0x7f020042,0x7f020043,0x7f020064,
			0x7f020065,0x7f020066,0x7f020067,0x7f020068,
			0x7f020069,0x7f02006a,0x7f02006b,0x7f02006c,
			0x7f02006d,0x7f02006e,0x7f02006f,0x7f020070,
			0x7f020071,0x7f020072,0x7f020073,0x7f020074,
			0x7f020075,0x7f020076,0x7f020077,0x7f020078,
			0x7f020079,0x7f02007a,0x7f02007b,0x7f02007c,
			0x7f02007d,0x7f02007e,0x7f02007f,0x7f020080,
			0x7f020081,0x7f020083,0x7f020084,0x7f020085,
			0x7f020086,0x7f020087,0x7f020088,0x7f020089,
			0x7f02008a,0x7f02008b,0x7f02008c,0x7f02008d,
			0x7f02008e,0x7f02008f,0x7f020090,0x7f020091,
			0x7f020092,0x7f020093,0x7f020094,0x7f020095,
			0x7f020096,0x7f020097,0x7f020098,0x7f020099,
			0x7f02009a,0x7f02009b,0x7f02009d,0x7f02009e,
			0x7f02009f,0x7f0200a2,
		};
		/**
		 * Indices 0 to 5 map straight onto 0x7f020000 to 0x7f020005, so here the index equals the
		 * low byte of the id. From index 6 on that no longer holds.
		 */
		public static final int QihooAccountThemeAttr_but_icon_cm_login = 0;
		public static final int QihooAccountThemeAttr_but_icon_ct_login = 1;
		public static final int QihooAccountThemeAttr_but_icon_qq = 2;
		public static final int QihooAccountThemeAttr_but_icon_weibo = 3;
		public static final int QihooAccountThemeAttr_but_icon_weixin = 4;
		public static final int QihooAccountThemeAttr_captcha_bound_color = 5;
		/**
		 * Index 6 opens the second run and reads 0x7f02003b. For indices 6 to 14, index k reads
		 * 0x7f020035 plus k; for example, 14 reads 0x7f020043.
		 */
		public static final int QihooAccountThemeAttr_icon_cm_login =6;
		public static final int QihooAccountThemeAttr_icon_ct_login =7;
		public static final int QihooAccountThemeAttr_icon_cu_login =8;
		public static final int QihooAccountThemeAttr_icon_prompt =9;
		public static final int QihooAccountThemeAttr_icon_qq=10;
		public static final int QihooAccountThemeAttr_icon_sms_login=11;
		public static final int QihooAccountThemeAttr_icon_warning=12;
		public static final int QihooAccountThemeAttr_icon_weibo=13;
		public static final int QihooAccountThemeAttr_icon_weixin=14;
		/**
		 * Index 15 opens the third run at 0x7f020064. Up to index 44 the entry is 0x7f020055 plus
		 * the index, so 44 reads 0x7f020081.
		 */
		public static final int QihooAccountThemeAttr_qihoo_account_passive_auth_login_text_color=15;
		public static final int QihooAccountThemeAttr_qihoo_account_view_bg=16;
		public static final int QihooAccountThemeAttr_qihoo_accounts_auth_last_login_text_color=17;
		public static final int QihooAccountThemeAttr_qihoo_accounts_auth_login_text_color=18;
		public static final int QihooAccountThemeAttr_qihoo_accounts_auto_complete_input_bg=19;
		public static final int QihooAccountThemeAttr_qihoo_accounts_btn_top_back_normal=20;
		public static final int QihooAccountThemeAttr_qihoo_accounts_captcha=21;
		public static final int QihooAccountThemeAttr_qihoo_accounts_checkbox_selector=22;
		public static final int QihooAccountThemeAttr_qihoo_accounts_contry_list_divider=23;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_group_bg=24;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_group_title_color=25;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_info_color=26;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_info_zone_color=27;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_item_bg=28;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_slide_bar_head_color=29;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_slide_bar_txt_color=30;
		public static final int QihooAccountThemeAttr_qihoo_accounts_country_touch_value_bg=31;
		public static final int QihooAccountThemeAttr_qihoo_accounts_dialog_bg=32;
		public static final int QihooAccountThemeAttr_qihoo_accounts_dialog_content_color=33;
		public static final int QihooAccountThemeAttr_qihoo_accounts_dialog_title_color=34;
		public static final int QihooAccountThemeAttr_qihoo_accounts_error_dialog_btn_txt_color=35;
		public static final int QihooAccountThemeAttr_qihoo_accounts_error_dialog_split_line=36;
		public static final int QihooAccountThemeAttr_qihoo_accounts_error_dialog_split_line_color=37;
		public static final int QihooAccountThemeAttr_qihoo_accounts_full_status_bar_bg=38;
		public static final int QihooAccountThemeAttr_qihoo_accounts_has_registed_color=39;
		public static final int QihooAccountThemeAttr_qihoo_accounts_input_bg=40;
		public static final int QihooAccountThemeAttr_qihoo_accounts_input_delete=41;
		public static final int QihooAccountThemeAttr_qihoo_accounts_input_hint_color=42;
		public static final int QihooAccountThemeAttr_qihoo_accounts_input_popup_bg=43;
		public static final int QihooAccountThemeAttr_qihoo_accounts_input_text=44;
		/**
		 * Index 45 reads 0x7f020083 because 0x82 is skipped. From here to index 69 the entry is
		 * 0x7f020056 plus the index: 46 reads 0x7f020084 and 69 reads 0x7f02009b.
		 */
		public static final int QihooAccountThemeAttr_qihoo_accounts_main=45;
		public static final int QihooAccountThemeAttr_qihoo_accounts_main_btn_bg=46;
		public static final int QihooAccountThemeAttr_qihoo_accounts_main_btn_border_bg=47;
		public static final int QihooAccountThemeAttr_qihoo_accounts_main_btn_text_color=48;
		public static final int QihooAccountThemeAttr_qihoo_accounts_passive_qq=49;
		public static final int QihooAccountThemeAttr_qihoo_accounts_passive_wechat=50;
		public static final int QihooAccountThemeAttr_qihoo_accounts_passive_weibo=51;
		public static final int QihooAccountThemeAttr_qihoo_accounts_password=52;
		public static final int QihooAccountThemeAttr_qihoo_accounts_password_hide=53;
		public static final int QihooAccountThemeAttr_qihoo_accounts_password_show=54;
		public static final int QihooAccountThemeAttr_qihoo_accounts_popup_item_text_color=55;
		public static final int QihooAccountThemeAttr_qihoo_accounts_progress_bar_bg=56;
		public static final int QihooAccountThemeAttr_qihoo_accounts_protocol_color=57;
		public static final int QihooAccountThemeAttr_qihoo_accounts_protocol_text_color=58;
		public static final int QihooAccountThemeAttr_qihoo_accounts_register_label_color=59;
		public static final int QihooAccountThemeAttr_qihoo_accounts_sms=60;
		public static final int QihooAccountThemeAttr_qihoo_accounts_title_split_line=61;
		public static final int QihooAccountThemeAttr_qihoo_accounts_top_sub_title=62;
		public static final int QihooAccountThemeAttr_qihoo_accounts_top_title=63;
		public static final int QihooAccountThemeAttr_qihoo_accounts_top_title_exit=64;
		public static final int QihooAccountThemeAttr_qihoo_accounts_zhang_hao=65;
		public static final int QihooAccountThemeAttr_qihoo_accounts_zone_show_color=66;
		public static final int QihooAccountThemeAttr_qihoo_accounts_zone_split_line_color=67;
		public static final int QihooAccountThemeAttr_qihoo_umc_login_logo=68;
		public static final int QihooAccountThemeAttr_qihoo_umc_phone_number_txt_color=69;
		/**
		 * Indices 70 to 72 read 0x7f02009d, 0x7f02009e and 0x7f02009f, with 0x9c skipped before
		 * them. The same name appears as a drawable id above, but that drawable id is not what
		 * this index selects.
		 */
		public static final int QihooAccountThemeAttr_selection_urlbar_icon=70;
		public static final int QihooAccountThemeAttr_selection_urlbar_left=71;
		public static final int QihooAccountThemeAttr_selection_urlbar_right=72;
		/**
		 * This is the last and highest index, 73, and reads the final entry, 0x7f0200a2, after
		 * skipping 0xa0 and 0xa1. With 74 entries, 73 is the largest valid index.
		 */
		public static final int QihooAccountThemeAttr_srk_icon_user=73;
		/**
		 * A single-entry array holding 0x010100d4, read with its android_background index, 0.
		 */
		public static final int[] QihooAccountView={
			0x010100d4,
		};
		public static final int QihooAccountView_android_background = 0;
		/**
		 * Six entries: five consecutive ones from 0x7f020017 to 0x7f02001b, then 0x7f020047.
		 * corner through cornerTopRight read the run, and isCircle reads the detached last entry.
		 */
		public static final int[] RcLayout={
			0x7f020017,0x7f020018,0x7f020019,0x7f02001a,
			0x7f02001b,0x7f020047,
		};
		public static final int RcLayout_corner = 0;
		public static final int RcLayout_cornerBottomLeft = 1;
		public static final int RcLayout_cornerBottomRight = 2;
		public static final int RcLayout_cornerTopLeft = 3;
		public static final int RcLayout_cornerTopRight = 4;
		/**
		 * isCircle is index 5 and reads 0x7f020047, far above the corner run. Neighbouring indices
		 * need not have neighbouring ids.
		 */
		public static final int RcLayout_isCircle = 5;
		/**
		 * Eleven entries. The two 0x0101 values come first because they are numerically lowest.
		 * The nine 0x7f02 values follow in three groups: 0x7f02001d to 21, 0x7f020048, and
		 * 0x7f02009c, a1 and a3.
		 */
		public static final int[] RecyclerView={
			0x010100c4,0x010100f1,0x7f02001d,0x7f02001e,
			0x7f02001f,0x7f020020,0x7f020021,0x7f020048,
			0x7f02009c,0x7f0200a1,0x7f0200a3,
		};
		/**
		 * android_orientation is 0 and reads 0x010100c4. android_descendantFocusability is 1 and
		 * reads 0x010100f1.
		 */
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_android_descendantFocusability = 1;
		/**
		 * Indices 2 to 6 read 0x7f02001d to 0x7f020021. layoutManager at 7 jumps to 0x7f020048,
		 * reverseLayout at 8 to 0x7f02009c, spanCount at 9 to 0x7f0200a1 and stackFromEnd at 10 to
		 * 0x7f0200a3.
		 */
		public static final int RecyclerView_fastScrollEnabled = 2;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
		public static final int RecyclerView_layoutManager = 7;
		public static final int RecyclerView_reverseLayout = 8;
		public static final int RecyclerView_spanCount = 9;
		public static final int RecyclerView_stackFromEnd = 10;
		/**
		 * SpringLayout_minHeight and SpringLayout_minWidth index this two-entry array, reading
		 * 0x7f020062 and 0x7f020063. The longer SpringLayout_Layout_ prefix marks indices into the
		 * separate 22-entry array below. Using one of those with this array either reads a
		 * different attribute or runs past its end.
		 */
		public static final int[] SpringLayout={
			0x7f020062,0x7f020063,
		};
		public static final int SpringLayout_minHeight = 0;
		public static final int SpringLayout_minWidth = 1;
		/**
		 * 22 consecutive entries, 0x7f020049 to 0x7f02005e, so index k reads 0x7f020049 plus k.
		 */
		public static final int[] SpringLayout_Layout={
			0x7f020049,0x7f02004a,0x7f02004b,0x7f02004c,
			0x7f02004d,0x7f02004e,0x7f02004f,0x7f020050,
			0x7f020051,0x7f020052,0x7f020053,0x7f020054,
			0x7f020055,0x7f020056,0x7f020057,0x7f020058,
			0x7f020059,0x7f02005a,0x7f02005b,0x7f02005c,
			0x7f02005d,0x7f02005e,
		};
		/**
		 * layout_above is 0 and reads the first entry, 0x7f020049. The indices after it are
		 * declared in positional order, 0 through 21.
		 */
		public static final int SpringLayout_Layout_layout_above= 0;
		public static final int SpringLayout_Layout_layout_alignBottom = 1;
		public static final int SpringLayout_Layout_layout_alignCenter = 2;
		public static final int SpringLayout_Layout_layout_alignCenterHorizontally = 3;
		public static final int SpringLayout_Layout_layout_alignCenterVertically = 4;
		public static final int SpringLayout_Layout_layout_alignLeft = 5;
		public static final int SpringLayout_Layout_layout_alignParentBottom = 6;
		public static final int SpringLayout_Layout_layout_alignParentLeft = 7;
		public static final int SpringLayout_Layout_layout_alignParentRight = 8;
		public static final int SpringLayout_Layout_layout_alignParentTop = 9;
		public static final int SpringLayout_Layout_layout_alignRight = 10;
		public static final int SpringLayout_Layout_layout_alignTop = 11;
		/**
		 * layout_below is 12 and reads 0x7f020055, since 0x49 + 12 = 0x55.
		 */
		public static final int SpringLayout_Layout_layout_below = 12;
		public static final int SpringLayout_Layout_layout_centerHorizontal = 13;
		public static final int SpringLayout_Layout_layout_centerInParent = 14;
		public static final int SpringLayout_Layout_layout_centerVertical = 15;
		public static final int SpringLayout_Layout_layout_heightWeight = 16;
		public static final int SpringLayout_Layout_layout_relativeHeight = 17;
		public static final int SpringLayout_Layout_layout_relativeWidth = 18;
		public static final int SpringLayout_Layout_layout_toLeftOf = 19;
		public static final int SpringLayout_Layout_layout_toRightOf = 20;
		/**
		 * layout_widthWeight is the last index, 21, and reads 0x7f02005e. Any index above 21 lies
		 * outside this array.
		 */
		public static final int SpringLayout_Layout_layout_widthWeight = 21;
		/**
		 * 15 consecutive entries, 0x7f02002b to 0x7f020039, read by indices 0 to 14 in the order
		 * listed below.
		 */
		public static final int[] color_declare_styleable={
			0x7f02002b,0x7f02002c,0x7f02002d,0x7f02002e,
			0x7f02002f,0x7f020030,0x7f020031,0x7f020032,
			0x7f020033,0x7f020034,0x7f020035,0x7f020036,
			0x7f020037,0x7f020038,0x7f020039,
		};
		/**
		 * The indices follow ASCII name order. g10_s to g14_s take 0 to 4, and g1_s only comes at
		 * 5, because the digits 0 to 4 sort before '_'.
		 */
		public static final int color_declare_styleable_g10_s = 0;
		public static final int color_declare_styleable_g11_s = 1;
		public static final int color_declare_styleable_g12_s = 2;
		public static final int color_declare_styleable_g13_s = 3;
		public static final int color_declare_styleable_g14_s = 4;
		/**
		 * g1_s is 5 and reads 0x7f020030. g2_s to g8_s then take 6 to 11, with g7_s absent from
		 * the list.
		 */
		public static final int color_declare_styleable_g1_s = 5;
		public static final int color_declare_styleable_g2_s = 6;
		public static final int color_declare_styleable_g3_s = 7;
		public static final int color_declare_styleable_g4_s = 8;
		public static final int color_declare_styleable_g5_s = 9;
		public static final int color_declare_styleable_g6_s = 10;
		public static final int color_declare_styleable_g8_s = 11;
		/**
		 * g9_s is 12 and reads 0x7f020037. The gc entries come last because 'c' sorts after every
		 * digit.
		 */
		public static final int color_declare_styleable_g9_s = 12;
		public static final int color_declare_styleable_gc10_s = 13;
		public static final int color_declare_styleable_gc1_s = 14;
		/**
		 * 26 entries: seventeen consecutive values from 0x7f020006 to 0x7f020016, then nine
		 * scattered ones: 0x7f02001c, 3a, 44, 45, 46, 5f, 60, a0 and a4.
		 */
		public static final int[] nightMode={
			0x7f020006,0x7f020007,0x7f020008,0x7f020009,
			0x7f02000a,0x7f02000b,0x7f02000c,0x7f02000d,
			0x7f02000e,0x7f02000f,0x7f020010,0x7f020011,
			0x7f020012,0x7f020013,0x7f020014,0x7f020015,
			0x7f020016,0x7f02001c,0x7f02003a,0x7f020044,
			0x7f020045,0x7f020046,0x7f02005f,0x7f020060,
			0x7f0200a0,0x7f0200a4,
		};
		/**
		 * For indices 0 to 16 the entry is 0x7f020006 plus the index; for example, color_ffffff at
		 * 15 reads 0x7f020015. The hex in a color_ name is only part of the name, not the
		 * attribute id it selects.
		 */
		public static final int nightMode_color_00be3c = 0;
		public static final int nightMode_color_2dc558 = 1;
		public static final int nightMode_color_424242 = 2;
		public static final int nightMode_color_757575 = 3;
		public static final int nightMode_color_9e9e9e = 4;
		public static final int nightMode_color_9e9e9e_1 = 5;
		public static final int nightMode_color_a1a1a1 = 6;
		public static final int nightMode_color_bfbfbf = 7;
		public static final int nightMode_color_d1d1d1 = 8;
		public static final int nightMode_color_e5e5e5 = 9;
		public static final int nightMode_color_e6e6e6 = 10;
		public static final int nightMode_color_eeeeee = 11;
		public static final int nightMode_color_f6f6f6 = 12;
		public static final int nightMode_color_f9f9f9 = 13;
		public static final int nightMode_color_fff229 = 14;
		public static final int nightMode_color_ffffff = 15;
		/**
		 * common_bg is index 16 and reads 0x7f020016, the last value of the consecutive run.
		 */
		public static final int nightMode_common_bg = 16;
		/**
		 * custom_dialog_bg at 17 reads 0x7f02001c, the first value past the consecutive run. From
		 * here each index has to be looked up in the array rather than computed.
		 */
		public static final int nightMode_custom_dialog_bg = 17;
		/**
		 * green_btn_bg at 18 reads 0x7f02003a. img_alpha and the two info_from_pc entries, 19 to
		 * 21, read 0x7f020044 to 0x7f020046.
		 */
		public static final int nightMode_green_btn_bg = 18;
		public static final int nightMode_img_alpha = 19;
		public static final int nightMode_info_from_pc_bottom = 20;
		public static final int nightMode_info_from_pc_intr_btn_bg = 21;
		public static final int nightMode_line = 22;
		/**
		 * main_bg at 23 reads 0x7f020060, one above line at 22 (0x7f02005f). skin_tool_bar_back at
		 * 24 then jumps to 0x7f0200a0.
		 */
		public static final int nightMode_main_bg = 23;
		public static final int nightMode_skin_tool_bar_back = 24;
		/**
		 * This is the last valid index, 25. It reads 0x7f0200a4, the highest 0x7f02 value in any
		 * array here.
		 */
		public static final int nightMode_text_color = 25;
	}
}
