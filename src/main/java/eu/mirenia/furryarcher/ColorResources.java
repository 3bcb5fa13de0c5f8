/*
 * Declares the color ids as named int constants, all static and final, with no methods and no
 * instance state. Most fields get their value in their own initializer, so they are compile-time
 * constants that the compiler copies into any class that reads them; changing such a value means
 * recompiling those readers. The two blank finals, action_bar_text and
 * settings_activity_background, get their values in the static block at the end, so a read of
 * either goes through the field at run time and the first such read runs class initialization.
 */
package eu.mirenia.furryarcher;

// Color resource ids.
public final class ColorResources {

    /**
     * Blank final: the compiler demands exactly one assignment, made in the static block below, so
     * this is not a constant expression and cannot be used as a switch case label or annotation
     * value, unlike actionbar_background with its literal 2131361866.
     */
    public static final int action_bar_text;
    /**
     * Values do not follow declaration order: activity_background holds 2131361868 while the next
     * field holds 2131361866, so callers must refer to an id by its name, never by its position or
     * by arithmetic on a neighbour.
     */
    public static final int activity_background = 2131361868;
    public static final int actionbar_background = 2131361866;
    /**
     * Another out-of-order pair: slide_menu_background is 2131361870 and the slide_menu_divider
     * declared after it is 2131361869.
     */
    public static final int slide_menu_background = 2131361870;
    public static final int slide_menu_divider = 2131361869;
    public static final int slide_menu_text_color = 2131361871;
    public static final int slide_menu_icon_color = 2131361872;
    public static final int slide_menu_shadow_start = 2131361873;
    public static final int slide_menu_shadow_center = 2131361874;
    public static final int slide_menu_shadow_end = 2131361875;
    public static final int slide_menu_item_disabled = 2131361876;
    public static final int slide_menu_item_pressed = 2131361877;
    public static final int slide_menu_item_longpressed = 2131361878;
    public static final int slide_menu_item_focused = 2131361879;
    public static final int slide_menu_item = 2131361880;
    public static final int slide_menu_item_selected = 2131361881;
    /**
     * Each constant is resolved by name at compile time, so renaming one breaks every reader of
     * the old name even when the value stays the same.
     */
    public static final int home_activity_txt_login_fb = 2131361882;
    public static final int feed_list_item_focused = 2131361883;
    public static final int feed_list_item_pressed = 2131361884;
    public static final int feed_list_item = 2131361885;
    public static final int feed_row_description_text = 2131361886;
    public static final int feed_row_header_text = 2131361887;
    public static final int feed_list_divider = 2131361888;
    public static final int feed_list_item_stroke = 2131361889;
    public static final int feed_row_title_background = 2131361890;
    public static final int feed_row_date_text = 2131361891;
    public static final int facebook_commenter_name = 2131361892;
    public static final int facebook_comment_like = 2131361893;
    public static final int facebook_comment_date = 2131361894;
    public static final int facebook_comment_row_background = 2131361895;
    public static final int facebook_comment_row_like_count = 2131361896;
    public static final int facebook_comment_row_message = 2131361897;
    public static final int single_pane_btn_focused = 2131361898;
    public static final int single_pane_btn_pressed = 2131361899;
    public static final int news_activity_background = 2131361900;
    public static final int empty_list_txt = 2131361901;
    public static final int comment_description_txt_color = 2131361902;
    /**
     * The field keeps the spelling devider_color, and readers must use that spelling. Its value
     * 2131361904 is one above the 2131361903 given to settings_activity_background below.
     */
    public static final int devider_color = 2131361904;
    /**
     * Second blank final; it is assigned 2131361903 in the static block, and unlike the
     * literal-initialized fields around it, reading it does not fold the value into the reader's
     * code.
     */
    public static final int settings_activity_background;
    public static final int distance_text_color = 2131361905;
    public static final int objects_activity_bg_color = 2131361906;
    public static final int semi_transparent = 2131361907;
    public static final int crouton = 2131361908;

    /**
     * This group's values lie between 2131361823 (holo_blue_light) and 2131361833 (transparent),
     * all below those of the group above.
     */
    public static final int transparent = 2131361833;
    public static final int holo_green_light = 2131361824;
    public static final int holo_red_light = 2131361825;
    public static final int holo_blue_light = 2131361823;
    public static final int holo_blue_dark = 2131361826;
    public static final int holo_green_dark = 2131361827;
    public static final int holo_red_dark = 2131361828;
    public static final int holo_purple = 2131361829;
    public static final int holo_orange_light = 2131361830;
    public static final int holo_orange_dark = 2131361831;
    public static final int holo_blue_bright = 2131361832;

    /**
     * Values in this group run from 2131361844 up to 2131361865, then skip to 2131361919 at
     * primary_text_disable_only_holo_dark.
     */
    public static final int background_holo_dark = 2131361844;
    public static final int background_holo_light = 2131361845;
    public static final int background_dark = 2131361834;
    public static final int background_light = 2131361835;
    public static final int bright_foreground_dark = 2131361836;
    public static final int bright_foreground_light = 2131361837;
    public static final int bright_foreground_dark_disabled = 2131361838;
    public static final int bright_foreground_light_disabled = 2131361839;
    public static final int bright_foreground_dark_inverse = 2131361840;
    public static final int bright_foreground_light_inverse = 2131361841;
    public static final int dim_foreground_dark = 2131361842;
    public static final int dim_foreground_dark_inverse = 2131361843;
    public static final int bright_foreground_holo_dark = 2131361846;
    public static final int bright_foreground_holo_light = 2131361847;
    public static final int bright_foreground_disabled_holo_dark = 2131361848;
    public static final int bright_foreground_disabled_holo_light = 2131361849;
    public static final int bright_foreground_inverse_holo_dark = 2131361850;
    public static final int bright_foreground_inverse_holo_light = 2131361851;
    public static final int dim_foreground_holo_dark = 2131361852;
    /**
     * dim_foreground_inverse_holo_dark is 2131361854 and the next field is 2131361853, so this
     * pair also breaks ascending order.
     */
    public static final int dim_foreground_inverse_holo_dark = 2131361854;
    public static final int dim_foreground_disabled_holo_dark = 2131361853;
    public static final int dim_foreground_inverse_disabled_holo_dark = 2131361855;
    public static final int dim_foreground_holo_light = 2131361856;
    public static final int dim_foreground_disabled_holo_light = 2131361857;
    public static final int dim_foreground_inverse_holo_light = 2131361858;
    public static final int dim_foreground_inverse_disabled_holo_light = 2131361859;
    public static final int hint_foreground_holo_dark = 2131361860;
    public static final int hint_foreground_holo_light = 2131361861;
    public static final int highlighted_text_holo_dark = 2131361862;
    public static final int highlighted_text_holo_light = 2131361863;
    public static final int link_text_holo_dark = 2131361864;
    public static final int link_text_holo_light = 2131361865;
    /**
     * The four values just below this one, 2131361915 to 2131361918, belong to the
     * abs__primary_text fields declared further down.
     */
    public static final int primary_text_disable_only_holo_dark = 2131361919;
    public static final int primary_text_disable_only_holo_light = 2131361920;
    public static final int primary_text_holo_dark = 2131361921;
    public static final int primary_text_holo_light = 2131361922;
    public static final int primary_text_nodisable_holo_dark = 2131361923;
    public static final int primary_text_nodisable_holo_light = 2131361924;
    public static final int secondary_text_holo_dark = 2131361925;
    public static final int secondary_text_holo_light = 2131361926;
    public static final int secondary_text_nodisable_holo_dark = 2131361927;
    public static final int secondary_text_nodisable_holo_light = 2131361928;
    public static final int tertiary_text_holo_dark = 2131361929;
    public static final int tertiary_text_holo_light = 2131361930;
    public static final int vpi__dark_theme = 2131361931;
    /**
     * At 2131361932, vpi__light_theme holds the largest value in the class.
     */
    public static final int vpi__light_theme = 2131361932;

    /**
     * This group holds values from 2131361814 to 2131361822, then the abs__primary_text ones from
     * 2131361915 to 2131361918, then the indicator defaults from 2131361800 upward.
     */
    public static final int abs__background_holo_dark = 2131361814;
    public static final int abs__background_holo_light = 2131361815;
    public static final int abs__bright_foreground_disabled_holo_dark = 2131361818;
    public static final int abs__bright_foreground_disabled_holo_light = 2131361819;
    public static final int abs__bright_foreground_holo_dark = 2131361816;
    public static final int abs__bright_foreground_holo_light = 2131361817;
    public static final int abs__bright_foreground_inverse_holo_dark = 2131361820;
    public static final int abs__bright_foreground_inverse_holo_light = 2131361821;
    public static final int abs__holo_blue_light = 2131361822;
    public static final int abs__primary_text_disable_only_holo_dark = 2131361915;
    public static final int abs__primary_text_disable_only_holo_light = 2131361916;
    public static final int abs__primary_text_holo_dark = 2131361917;
    public static final int abs__primary_text_holo_light = 2131361918;
    public static final int default_circle_indicator_fill_color = 2131361800;
    public static final int default_circle_indicator_page_color = 2131361801;
    public static final int default_circle_indicator_stroke_color = 2131361802;
    public static final int default_line_indicator_selected_color = 2131361803;
    public static final int default_line_indicator_unselected_color = 2131361804;
    public static final int default_title_indicator_footer_color = 2131361805;
    public static final int default_title_indicator_selected_color = 2131361806;
    public static final int default_title_indicator_text_color = 2131361807;
    public static final int default_underline_indicator_selected_color = 2131361808;
    public static final int com_facebook_blue = 2131361809;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131361811;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 2131361810;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131361812;
    public static final int com_facebook_loginview_text_color = 2131361813;
    /**
     * The vpi__ background fields start at 2131361792, the smallest value in the class.
     */
    public static final int vpi__background_holo_dark = 2131361792;
    public static final int vpi__background_holo_light = 2131361793;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131361796;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131361797;
    public static final int vpi__bright_foreground_holo_dark = 2131361794;
    public static final int vpi__bright_foreground_holo_light = 2131361795;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131361798;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131361799;

    static {
        // The static block runs once, when the class is initialized and before any read of these
        // two fields completes. It is their only assignment, so deleting either line leaves a
        // blank final unassigned and compilation fails.
        action_bar_text = 2131361867;
        settings_activity_background = 2131361903;
    }

}
