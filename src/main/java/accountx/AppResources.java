/*
 * Holds Android resource ids as int constants, grouped by resource type into nested classes:
 * colors, dimensions, drawables, layouts, styles and view ids. Each value follows the Android
 * 0xPPTTEEEE layout, with package 0x7F in the top byte, the resource type in the next byte and the
 * entry index in the low 16 bits. CustomDialog passes these ids to setContentView, findViewById,
 * getColor, setBackgroundResource and its super constructor, so every value must match the
 * resource table packaged with the app. Each is a static final int with a literal value, so the
 * Java compiler copies it into every class that reads it, and a changed value takes effect there
 * only after that class is recompiled.
 */
package accountx;

public final class AppResources {
    /**
     * Color ids, type 0x04: the first, 2130968595, is 0x7F040013, entry 19. An id is not itself a
     * color; it has to go through Resources.getColor to get the ARGB value, as applyColors does.
     * If an id has no entry in the packaged table, getColor throws Resources.NotFoundException at
     * the point of lookup.
     */
    public static final class ColorIds {
        public static final int background_color_for_night_mode = 2130968595;
        /**
         * The plain and _night names, such as blue and blue_night, are separate ids. Nothing in
         * this class chooses between them, so each caller has to pick one with its own night
         * check.
         */
        public static final int blue = 2130968597;
        public static final int blue_night = 2130968598;
        /**
         * The c-prefixed names with a suffix, such as c03_4D or c11_2, have ids of their own. They
         * are separate entries, not values worked out from the base id at run time.
         */
        public static final int c01 = 2130968599;
        public static final int c02 = 2130968600;
        public static final int c03 = 2130968601;
        public static final int c03_4D = 2130968602;
        public static final int c04 = 2130968603;
        public static final int c05 = 2130968604;
        public static final int c05_4D = 2130968605;
        public static final int c06 = 2130968606;
        public static final int c07 = 2130968607;
        public static final int c08 = 2130968608;
        public static final int c09 = 2130968609;
        public static final int c10 = 2130968610;
        public static final int c11 = 2130968611;
        public static final int c11_2 = 2130968612;
        public static final int c11_3 = 2130968613;
        public static final int c12 = 2130968614;
        public static final int c12_1A = 2130968615;
        public static final int c12_2 = 2130968616;
        public static final int c13 = 2130968617;
        public static final int c13_1A = 2130968618;
        public static final int c13_2 = 2130968619;
        public static final int c13_3 = 2130968620;
        public static final int c14 = 2130968621;
        public static final int c15 = 2130968622;
        public static final int c16 = 2130968623;
        public static final int c17 = 2130968624;
        public static final int c18 = 2130968625;
        public static final int c2_2 = 2130968626;
        public static final int c5_2 = 2130968627;
        public static final int c6_1 = 2130968628;
        public static final int checkbox_animation_title_color_day = 2130968630;
        public static final int checkbox_preference_title_color_day = 2130968631;
        public static final int color_0f = 2130968632;
        public static final int color_1A = 2130968633;
        public static final int color_202020 = 2130968634;
        public static final int color_555555 = 2130968635;
        public static final int color_6d6d6d = 2130968636;
        public static final int color_80 = 2130968637;
        public static final int color_E0 = 2130968638;
        public static final int color_filter_add_fav_item = 2130968639;
        public static final int color_filter_for_night_mode = 2130968640;
        public static final int color_tab_word = 2130968641;
        public static final int common_split_line_light = 2130968642;
        public static final int cursor_search_color_day = 2130968643;
        public static final int cursor_search_color_night = 2130968644;
        public static final int custom_dialog_color_button = 2130968645;
        public static final int custom_dialog_content_text = 2130968646;
        public static final int custom_dialog_headerline_day = 2130968647;
        public static final int custom_dialog_title_text = 2130968648;
        public static final int custom_popup_bg_color = 2130968649;
        public static final int custom_popup_bg_color_night = 2130968650;
        public static final int custom_popup_item_color = 2130968651;
        public static final int dark_his_text = 2130968652;
        public static final int download_whitelist_origin_text_day = 2130968653;
        /**
         * For the g-prefixed names, CustomDialog uses the _n id when isNightMode() is true and
         * the _d id otherwise. Any name used that way needs both variants with the same prefix.
         */
        public static final int g07_d = 2130968654;
        /**
         * Within each g triple the ids run day, night, then _p, one apart. Look a variant up by
         * its name rather than by adding an offset to another id, because the spacing is not kept
         * across the whole class.
         */
        public static final int g07_n = 2130968655;
        public static final int g07_p = 2130968656;
        public static final int g09_d = 2130968657;
        public static final int g09_n = 2130968658;
        public static final int g09_p = 2130968659;
        public static final int g10_d = 2130968660;
        public static final int g10_n = 2130968661;
        public static final int g10_p = 2130968662;
        public static final int g11_d = 2130968663;
        public static final int g11_n = 2130968664;
        public static final int g11_p = 2130968665;
        public static final int g12_1A_d = 2130968666;
        public static final int g12_1A_n = 2130968667;
        public static final int g12_1A_p = 2130968668;
        public static final int g12_2_d = 2130968669;
        public static final int g12_2_n = 2130968670;
        public static final int g12_2_p = 2130968671;
        public static final int g12_d = 2130968672;
        public static final int g12_n = 2130968673;
        public static final int g12_p = 2130968674;
        public static final int g13_d = 2130968675;
        public static final int g13_n = 2130968676;
        public static final int g13_p = 2130968677;
        /**
         * applyColors uses g14 for button 1's text when button1Colors is null: g14_n in night
         * mode, g14_d otherwise.
         */
        public static final int g14_d = 2130968678;
        public static final int g14_n = 2130968679;
        public static final int g14_p = 2130968680;
        public static final int g15_d = 2130968681;
        public static final int g15_n = 2130968682;
        public static final int g15_p = 2130968683;
        public static final int g16_d = 2130968684;
        public static final int g16_n = 2130968685;
        public static final int g16_p = 2130968686;
        public static final int g17_d = 2130968687;
        public static final int g17_n = 2130968688;
        public static final int g17_p = 2130968689;
        /**
         * g1_4D and g2_4D have only _d and _n ids. Code that also picks a _p variant by name will
         * not compile for these two.
         */
        public static final int g1_4D_d = 2130968690;
        public static final int g1_4D_n = 2130968691;
        /**
         * applyColors colors the title with g1. It also uses g1 for the message when messageColors
         * is null.
         */
        public static final int g1_d = 2130968692;
        public static final int g1_n = 2130968693;
        public static final int g1_p = 2130968694;
        public static final int g2_4D_d = 2130968695;
        public static final int g2_4D_n = 2130968696;
        public static final int g2_d = 2130968697;
        public static final int g2_n = 2130968698;
        public static final int g2_p = 2130968699;
        /**
         * applyColors uses g3 as the text color for buttons 2 and 3 when their override arrays are
         * null.
         */
        public static final int g3_d = 2130968700;
        public static final int g3_n = 2130968701;
        public static final int g3_p = 2130968702;
        public static final int g4_2_d = 2130968703;
        public static final int g4_2_n = 2130968704;
        public static final int g4_2_p = 2130968705;
        /**
         * applyColors uses g4 for the title's right-hand tip and for the description text under
         * button 1.
         */
        public static final int g4_d = 2130968706;
        public static final int g4_n = 2130968707;
        public static final int g4_p = 2130968708;
        public static final int g5_d = 2130968709;
        public static final int g5_n = 2130968710;
        public static final int g5_p = 2130968711;
        public static final int g6_d = 2130968712;
        public static final int g6_n = 2130968713;
        public static final int g6_p = 2130968714;
        public static final int g8_d = 2130968715;
        public static final int g8_n = 2130968716;
        public static final int g8_p = 2130968717;
        public static final int green = 2130968718;
        public static final int green_night = 2130968719;
        /**
         * home_navi_def keeps the same _d, _n, _p naming as the g ids, with consecutive values,
         * even though it has no g prefix.
         */
        public static final int home_navi_def_d = 2130968720;
        public static final int home_navi_def_n = 2130968721;
        public static final int home_navi_def_p = 2130968722;
        public static final int item_background_color_for_night_mode = 2130968723;
        public static final int item_source_text_color_for_night_mode = 2130968724;
        public static final int item_split_line_color_for_night_mode = 2130968725;
        public static final int list_preference_summary_color = 2130968726;
        public static final int main_page_item_pressed_color_for_night_mode = 2130968727;
        public static final int menu_item_click = 2130968728;
        public static final int menu_item_click_night = 2130968729;
        public static final int notification_action_color_filter = 2130968730;
        public static final int notification_icon_bg_color = 2130968731;
        public static final int orange = 2130968732;
        public static final int orange_night = 2130968733;
        public static final int popup_menu_background_color_for_night_mode = 2130968734;
        public static final int purple = 2130968735;
        public static final int purple_night = 2130968736;
        /**
         * Night mode and the 4D suffix vary independently here, which gives four entries: red,
         * red_4D, red_night and red_night_4D. A caller that needs a 4D color in night mode must
         * use red_night_4D, not red_4D.
         */
        public static final int red = 2130968755;
        public static final int red_4D = 2130968756;
        public static final int red_night = 2130968757;
        public static final int red_night_4D = 2130968758;
        public static final int ripple_material_light = 2130968759;
        public static final int scroll_bar_color = 2130968760;
        public static final int search_bar_high_day = 2130968761;
        public static final int search_bar_high_night = 2130968762;
        public static final int search_foreground_color_day = 2130968763;
        public static final int search_foreground_color_night = 2130968764;
        public static final int secondary_text_default_material_light = 2130968765;
        public static final int setting_checkbox_preference_line_color_day = 2130968766;
        public static final int setting_list_preference_alert = 2130968767;
        public static final int setting_list_preference_alert_night = 2130968768;
        public static final int setting_list_preference_item_color_normal_day = 2130968769;
        public static final int setting_list_preference_item_color_normal_night = 2130968770;
        public static final int setting_list_preference_item_color_normal_theme = 2130968771;
        public static final int setting_list_preference_item_color_normal_theme2 = 2130968772;
        public static final int setting_list_preference_item_color_pressed_day = 2130968773;
        public static final int setting_list_preference_item_color_pressed_night = 2130968774;
        public static final int setting_list_preference_item_color_pressed_theme = 2130968775;
        public static final int setting_list_preference_line_color_day = 2130968776;
        public static final int setting_list_preference_line_color_night = 2130968777;
        public static final int setting_list_preference_line_color_theme = 2130968778;
        public static final int setting_list_preference_summary_color = 2130968779;
        public static final int setting_list_preference_summary_color_night = 2130968780;
        public static final int setting_list_preference_summary_color_theme = 2130968781;
        public static final int setting_list_preference_title_color = 2130968782;
        public static final int setting_list_preference_title_color_night = 2130968783;
        public static final int setting_list_preference_title_color_theme = 2130968784;
        public static final int text_color_for_night_mode = 2130968785;
        public static final int text_color_normal_day = 2130968786;
        public static final int text_color_normal_night = 2130968787;
        public static final int theme_image_press_bg = 2130968788;
        public static final int transparent = 2130968789;
        public static final int white = 2130968792;
    }

    /**
     * Dimension ids, type 0x05. The first, 2131034112, is 0x7F050000, entry 0, and each line adds
     * one up to entry 38 with no gaps. The margins and line spacing that CustomDialog sets on its
     * message do not come from these ids; they come from dip2px with fixed numbers.
     */
    public static final class DimenIds {
        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int custom_dialog_bottom = 2131034117;
        public static final int custom_dialog_button = 2131034118;
        public static final int custom_dialog_checkbox = 2131034119;
        public static final int custom_dialog_title = 2131034120;
        public static final int dialog_ask_content_margin = 2131034121;
        public static final int dialog_content_horizontal_width = 2131034122;
        public static final int dialog_content_margin = 2131034123;
        public static final int dialog_content_radius = 2131034124;
        public static final int dialog_item_height = 2131034125;
        public static final int dialog_margin_start = 2131034126;
        public static final int dialog_max_height = 2131034127;
        public static final int dialog_padding_top = 2131034128;
        public static final int dialog_textsize_small = 2131034129;
        public static final int fastscroll_default_thickness = 2131034130;
        public static final int fastscroll_margin = 2131034131;
        public static final int fastscroll_minimum_range = 2131034132;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034133;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034134;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034135;
        public static final int notification_action_icon_size = 2131034136;
        public static final int notification_action_text_size = 2131034137;
        public static final int notification_big_circle_margin = 2131034138;
        public static final int notification_content_margin_start = 2131034139;
        public static final int notification_large_icon_height = 2131034140;
        public static final int notification_large_icon_width = 2131034141;
        public static final int notification_main_column_padding_top = 2131034142;
        public static final int notification_media_narrow_margin = 2131034143;
        public static final int notification_right_icon_size = 2131034144;
        public static final int notification_right_side_padding_top = 2131034145;
        public static final int notification_small_icon_background_padding = 2131034146;
        public static final int notification_small_icon_size_as_large = 2131034147;
        public static final int notification_subtext_size = 2131034148;
        public static final int notification_top_pad = 2131034149;
        public static final int notification_top_pad_large_text = 2131034150;
    }

    /**
     * Drawable ids, type 0x06. The first, 2131099659, is 0x7F06000B, entry 11. CustomDialog sets
     * custom_dialog_bg_night or custom_dialog_bg_day as its root background, depending on
     * isNightMode().
     */
    public static final class DrawableIds {
        public static final int common_multi_selected_day = 2131099659;
        public static final int common_multi_selected_night = 2131099660;
        public static final int common_single_unselected_day = 2131099661;
        public static final int common_single_unselected_night = 2131099662;
        /**
         * applyColors sets one of this pair as the root background on every show(). If either id
         * fails to resolve, setBackgroundResource throws when the dialog is shown, not when it is
         * built.
         */
        public static final int custom_dialog_bg_day = 2131099663;
        public static final int custom_dialog_bg_night = 2131099664;
        /**
         * The checkbox and selection drawables come in _day and _night pairs, like the dialog
         * background. The caller picks the variant.
         */
        public static final int multi_checkbox_day = 2131099688;
        public static final int multi_checkbox_night = 2131099689;
        /**
         * The notification_* drawables form their own block of consecutive entries, with no day or
         * night variants.
         */
        public static final int notification_action_background = 2131099690;
        public static final int notification_bg = 2131099691;
        public static final int notification_bg_low = 2131099692;
        public static final int notification_bg_low_normal = 2131099693;
        public static final int notification_bg_low_pressed = 2131099694;
        public static final int notification_bg_normal = 2131099695;
        public static final int notification_bg_normal_pressed = 2131099696;
        public static final int notification_icon_background = 2131099697;
        public static final int notification_template_icon_bg = 2131099698;
        public static final int notification_template_icon_low_bg = 2131099699;
        public static final int notification_tile_bg = 2131099700;
        public static final int notify_panel_notification_icon_bg = 2131099701;
    }

    /**
     * Layout ids, type 0x09. The first, 2131296264, is 0x7F090008, entry 8.
     */
    public static final class LayoutIds {
        /**
         * The CustomDialog constructor inflates this layout and looks up root, title, custom,
         * title_right_tips, custom_title_view, buttonPanel, button1, button1_desc, button1_layout,
         * button2 and button3 with no null checks. The layout therefore needs every one of those
         * ids, with the view types the constructor casts to. Otherwise construction fails with a
         * NullPointerException or a ClassCastException.
         */
        public static final int custom_dialog = 2131296264;
        public static final int dialog_ask_content = 2131296265;
        public static final int notification_action = 2131296268;
        public static final int notification_action_tombstone = 2131296269;
        public static final int notification_template_custom_big = 2131296270;
        public static final int notification_template_icon_group = 2131296271;
        public static final int notification_template_part_chronometer = 2131296272;
        public static final int notification_template_part_time = 2131296273;
    }

    /**
     * Style ids, type 0x0B. The first, 2131427339, is 0x7F0B000B, entry 11.
     */
    public static final class StyleIds {
        /**
         * CustomDialog(Context) passes this theme to the two-argument constructor. Callers that
         * need a different window style pass their own style id to CustomDialog(Context, int).
         */
        public static final int QihooDialog = 2131427339;
        public static final int TextAppearance_Compat_Notification = 2131427340;
        public static final int TextAppearance_Compat_Notification_Info = 2131427341;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427342;
        public static final int TextAppearance_Compat_Notification_Time = 2131427343;
        public static final int TextAppearance_Compat_Notification_Title = 2131427344;
        public static final int Widget_Compat_NotificationActionContainer = 2131427345;
        public static final int Widget_Compat_NotificationActionText = 2131427346;
        /**
         * The name is spelled as it stands; any other spelling in code will not compile.
         */
        public static final int custonm_dialog_button = 2131427347;
        public static final int wrap = 2131427364;
    }

    /**
     * View ids, type 0x07. The first, 2131165185, is 0x7F070001, entry 1. They must match the
     * android:id values in the layouts, because CustomDialog finds views with findViewById and
     * tells clicks apart by comparing View.getId() with these constants.
     */
    public static final class ViewIds {
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165189;
        public static final int async = 2131165192;
        public static final int blocking = 2131165197;
        /**
         * Clicks for button 1 are caught on button1_layout, not on this TextView. The constructor
         * attaches the shared listener to the layout, and buttonClickListener compares the clicked
         * view's id against button1_layout.
         */
        public static final int button1 = 2131165198;
        /**
         * Holds the secondary text under button 1. applyColors colors it with g4.
         */
        public static final int button1_desc = 2131165199;
        public static final int button1_layout = 2131165200;
        public static final int button2 = 2131165201;
        public static final int button3 = 2131165202;

        /**
         * The container for all three buttons. Its visibility is never changed, so hiding every
         * button leaves the panel in place with no visible buttons.
         */
        public static final int buttonPanel = 2131165203;
        public static final int check_box = 2131165204;
        public static final int check_box_txt = 2131165205;
        public static final int chronometer = 2131165206;
        /**
         * The FrameLayout that setMessage adds its lazily created message TextView to.
         */
        public static final int custom = 2131165208;
        /**
         * show() sets this title row to GONE when the title text is empty.
         */
        public static final int custom_title_view = 2131165209;
        public static final int forever = 2131165213;
        public static final int icon = 2131165214;
        public static final int icon_group = 2131165215;
        public static final int info = 2131165216;
        public static final int italic = 2131165217;
        public static final int item_touch_helper_previous_elevation = 2131165218;
        public static final int line1 = 2131165220;
        public static final int line3 = 2131165221;
        public static final int normal = 2131165223;
        public static final int notification_background = 2131165224;
        public static final int notification_main_column = 2131165225;
        public static final int notification_main_column_container = 2131165226;
        public static final int right_icon = 2131165294;
        public static final int right_side = 2131165295;
        /**
         * The dialog's outermost view. applyColors swaps its background drawable between day and
         * night.
         */
        public static final int root = 2131165296;
        public static final int text = 2131165302;
        public static final int text2 = 2131165303;
        public static final int time = 2131165304;
        public static final int title = 2131165305;
        public static final int title_right_tips = 2131165306;
        public static final int wrapper = 2131165311;
    }
}
