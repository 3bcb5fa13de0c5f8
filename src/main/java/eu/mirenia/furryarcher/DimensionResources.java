/*
 * Declares the dimension ids as static final int constants, with no methods or instance state.
 * Most fields are compile-time constants that the compiler copies into each class that reads them,
 * so a changed value reaches those readers only after they are recompiled. sliding_menu_width and
 * sliding_nemu_shadow_width are blank finals set in the closing static block, so reading them goes
 * through the field at run time and the first read triggers class initialization.
 */
package eu.mirenia.furryarcher;

// Dimension resource ids.
public final class DimensionResources {

    /**
     * btn_height is declared first but holds 2131558481, the largest value in the class, so
     * declaration order says nothing about value order.
     */
    public static final int btn_height = 2131558481;
    public static final int preference_screen_header_vertical_padding = 2131558442;
    public static final int preference_screen_header_padding_side = 2131558443;
    public static final int preference_item_padding_side = 2131558444;
    public static final int preference_item_padding_inner = 2131558445;
    public static final int preference_child_padding_side = 2131558446;
    public static final int preference_icon_minWidth = 2131558447;
    public static final int preference_screen_side_margin = 2131558448;
    public static final int preference_screen_side_margin_negative = 2131558449;
    public static final int preference_screen_top_margin = 2131558450;
    public static final int preference_screen_bottom_margin = 2131558451;
    public static final int preference_widget_width = 2131558452;
    public static final int preference_fragment_padding_bottom = 2131558453;
    public static final int preference_fragment_padding_side = 2131558454;
    public static final int preference_breadcrumb_paddingLeft = 2131558455;
    public static final int preference_breadcrumb_paddingRight = 2131558456;
    /**
     * This run is out of order: dialog_min_width_major is 2131558459, and two lines later
     * alert_dialog_button_bar_height is 2131558458 and alert_dialog_title_height is 2131558457.
     */
    public static final int dialog_min_width_major = 2131558459;
    public static final int dialog_min_width_minor = 2131558460;
    public static final int alert_dialog_button_bar_height = 2131558458;
    public static final int alert_dialog_title_height = 2131558457;
    public static final int demo_menu_width = 2131558464;
    public static final int menu_item_padding = 2131558465;
    public static final int fastscroll_thumb_width = 2131558461;
    public static final int fastscroll_thumb_height = 2131558462;
    public static final int fastscroll_overlay_size = 2131558463;
    public static final int menu_header_padding_top = 2131558466;
    public static final int menu_header_line = 2131558467;
    public static final int menu_icon_side = 2131558468;
    /**
     * Blank final assigned 2131558469 in the static block; because it is not a constant
     * expression, it cannot appear as a switch case label or annotation value.
     */
    public static final int sliding_menu_width;
    /**
     * The field is spelled sliding_nemu_shadow_width, and readers must use that spelling. It gets
     * 2131558470 in the static block, right after sliding_menu_width's 2131558469.
     */
    public static final int sliding_nemu_shadow_width;
    public static final int slide_menu_row_height = 2131558471;
    public static final int slide_menu_item_padding_left = 2131558472;
    public static final int slide_menu_item_padding_right = 2131558473;
    public static final int slide_menu_item_padding_top = 2131558474;
    public static final int slide_menu_item_padding_bottom = 2131558475;
    public static final int slide_menu_divider_height = 2131558476;
    public static final int slide_menu_text_left_margin = 2131558477;
    /**
     * The height is declared before the width but holds the larger value: 2131558480 against
     * 2131558479.
     */
    public static final int feed_row_card_height = 2131558480;
    public static final int feed_row_card_width = 2131558479;
    public static final int comment_description_txt_size = 2131558478;

    /**
     * The abs__ fields run in order from 2131558425 to 2131558440, and action_button_min_width
     * continues at 2131558441 without the prefix.
     */
    public static final int abs__config_prefDialogWidth = 2131558425;
    public static final int abs__action_bar_default_height = 2131558426;
    public static final int abs__action_bar_icon_vertical_padding = 2131558427;
    public static final int abs__action_bar_title_text_size = 2131558428;
    public static final int abs__action_bar_subtitle_text_size = 2131558429;
    public static final int abs__action_bar_subtitle_top_margin = 2131558430;
    public static final int abs__action_bar_subtitle_bottom_margin = 2131558431;
    public static final int abs__action_button_min_width = 2131558432;
    public static final int abs__alert_dialog_title_height = 2131558433;
    public static final int abs__dialog_min_width_major = 2131558434;
    public static final int abs__dialog_min_width_minor = 2131558435;
    public static final int abs__dropdownitem_text_padding_left = 2131558436;
    public static final int abs__dropdownitem_text_padding_right = 2131558437;
    public static final int abs__dropdownitem_icon_width = 2131558438;
    public static final int abs__search_view_text_min_width = 2131558439;
    public static final int abs__search_view_preferred_width = 2131558440;
    public static final int action_button_min_width = 2131558441;
    /**
     * The default indicator fields start at 2131558400, the smallest value in the class, and rise
     * by one per field to 2131558412.
     */
    public static final int default_circle_indicator_radius = 2131558400;
    public static final int default_circle_indicator_stroke_width = 2131558401;
    public static final int default_line_indicator_line_width = 2131558402;
    public static final int default_line_indicator_gap_width = 2131558403;
    public static final int default_line_indicator_stroke_width = 2131558404;
    public static final int default_title_indicator_clip_padding = 2131558405;
    public static final int default_title_indicator_footer_line_height = 2131558406;
    public static final int default_title_indicator_footer_indicator_height = 2131558407;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131558408;
    public static final int default_title_indicator_footer_padding = 2131558409;
    public static final int default_title_indicator_text_size = 2131558410;
    public static final int default_title_indicator_title_padding = 2131558411;
    public static final int default_title_indicator_top_padding = 2131558412;
    /**
     * These fields continue the run from 2131558413 to 2131558424, ending just below the abs__
     * group's first value, 2131558425.
     */
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131558413;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131558414;
    public static final int com_facebook_loginview_padding_left = 2131558415;
    public static final int com_facebook_loginview_padding_right = 2131558416;
    public static final int com_facebook_loginview_padding_top = 2131558417;
    public static final int com_facebook_loginview_padding_bottom = 2131558418;
    public static final int com_facebook_loginview_width = 2131558419;
    public static final int com_facebook_loginview_height = 2131558420;
    public static final int com_facebook_loginview_text_size = 2131558421;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131558422;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131558423;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131558424;

    static {
        // The static block runs once, at class initialization. It gives each blank final its only
        // assignment, and removing either line is a compile error.
        sliding_menu_width = 2131558469;
        sliding_nemu_shadow_width = 2131558470;
    }

}
