/*
 * Holds 122 layout resource ids as int constants whose upper half is 0x7f03, which keeps them
 * apart from the 0x7f06, 0x7f07, 0x7f08 and 0x7f10 ids in PreferencesIds, RawIds, StringIds and
 * MenuIds. Each field is a static final int set to a literal, so javac copies the value into every
 * class that reads it, and editing a value here has no effect on callers until they are recompiled
 * too. Values rise in the same order the names sort alphabetically, mostly one step apart,
 * starting at 0x7f030000 (2130903040 in decimal).
 */
package eu.mirenia.furryarcher;

public final class LayoutIds {
	/**
	 * The abs__ entries take the lowest 23 values, 0x7f030000 through 0x7f030016, matching abs__
	 * sorting before every other name here.
	 */
	public static final int abs__action_bar_home = 0x7f030000;
	public static final int abs__action_bar_tab = 0x7f030001;
	public static final int abs__action_bar_tab_bar_view = 0x7f030002;
	public static final int abs__action_bar_title_item = 0x7f030003;
	public static final int abs__action_menu_item_layout = 0x7f030004;
	public static final int abs__action_menu_layout = 0x7f030005;
	public static final int abs__action_mode_bar = 0x7f030006;
	public static final int abs__action_mode_close_item = 0x7f030007;
	public static final int abs__activity_chooser_view = 0x7f030008;
	public static final int abs__activity_chooser_view_list_item = 0x7f030009;
	public static final int abs__dialog_title_holo = 0x7f03000a;
	/**
	 * abs__list_menu_item_checkbox and its icon, layout and radio siblings are separate resources
	 * from the unprefixed list_menu_item_ ids at 0x7f030046 to 0x7f030049, so swapping one set for
	 * the other selects a different layout.
	 */
	public static final int abs__list_menu_item_checkbox = 0x7f03000b;
	public static final int abs__list_menu_item_icon = 0x7f03000c;
	public static final int abs__list_menu_item_layout = 0x7f03000d;
	public static final int abs__list_menu_item_radio = 0x7f03000e;
	public static final int abs__popup_menu_item_layout = 0x7f03000f;
	public static final int abs__screen_action_bar = 0x7f030010;
	public static final int abs__screen_action_bar_overlay = 0x7f030011;
	public static final int abs__screen_simple = 0x7f030012;
	public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
	public static final int abs__search_view = 0x7f030015;
	/**
	 * Likewise abs__simple_dropdown_hint (0x7f030016) and simple_dropdown_hint (0x7f030066) are
	 * 0x50 apart and not interchangeable.
	 */
	public static final int abs__simple_dropdown_hint = 0x7f030016;
	/**
	 * activity_contacts, 0x7f030017, is 2130903040 + 23 = 2130903063 in decimal, the form a
	 * debugger shows for an int; subtracting 2130903040 gives the low index to match against the
	 * hex values here.
	 */
	public static final int activity_contacts = 0x7f030017;
	public static final int activity_gallery = 0x7f030018;
	public static final int activity_gallery_fullscreen = 0x7f030019;
	/**
	 * This is a layout id (0x7f03001a). It is a different value from MenuIds.activity_home
	 * (0x7f100000), so passing one where the other is expected selects the wrong resource.
	 */
	public static final int activity_home = 0x7f03001a;
	/**
	 * The sequence steps from 0x7f03001a straight to 0x7f03001c, so no field holds 0x7f03001b and
	 * every value from here on is one more than its position would suggest; ids cannot be derived
	 * by counting lines.
	 */
	public static final int activity_object_list = 0x7f03001c;
	public static final int activity_single_pane_news = 0x7f03001d;
	public static final int activity_team_history = 0x7f03001e;
	public static final int activity_two_pane_news = 0x7f03001f;
	public static final int alert_dialog_holo = 0x7f030020;
	public static final int alert_dialog_message = 0x7f030021;
	public static final int alert_dialog_progress_holo = 0x7f030022;
	public static final int alert_dialog_title = 0x7f030023;
	public static final int breadcrumbs_in_fragment = 0x7f030024;
	public static final int calendar_view = 0x7f030025;
	/**
	 * The com_facebook_ block spans 0x7f030026 to 0x7f030032, thirteen consecutive ids.
	 */
	public static final int com_facebook_friendpickerfragment = 0x7f030026;
	public static final int com_facebook_login_activity_layout = 0x7f030027;
	public static final int com_facebook_picker_activity_circle_row = 0x7f030028;
	public static final int com_facebook_picker_checkbox = 0x7f030029;
	public static final int com_facebook_picker_image = 0x7f03002a;
	public static final int com_facebook_picker_list_row = 0x7f03002b;
	public static final int com_facebook_picker_list_section_header = 0x7f03002c;
	public static final int com_facebook_picker_search_box = 0x7f03002d;
	public static final int com_facebook_picker_title_bar = 0x7f03002e;
	public static final int com_facebook_picker_title_bar_stub = 0x7f03002f;
	public static final int com_facebook_placepickerfragment = 0x7f030030;
	public static final int com_facebook_placepickerfragment_list_row = 0x7f030031;
	public static final int com_facebook_usersettingsfragment = 0x7f030032;
	public static final int comment_row = 0x7f030033;
	public static final int contacts_menu_item_layout = 0x7f030034;
	public static final int date_picker_dialog = 0x7f030035;
	public static final int date_picker_holo = 0x7f030036;
	public static final int empty_feed_view = 0x7f030037;
	public static final int expandable_list_content = 0x7f030038;
	public static final int expanded_menu_layout = 0x7f030039;
	public static final int facebook_feed_simple = 0x7f03003a;
	public static final int feed_row = 0x7f03003b;
	public static final int fragment_bread_crumb_item = 0x7f03003c;
	public static final int fragment_bread_crumbs = 0x7f03003d;
	public static final int fragment_comments_header = 0x7f03003e;
	public static final int fragment_content_header = 0x7f03003f;
	public static final int galleries_menu_item_layout = 0x7f030040;
	public static final int icon_list_item = 0x7f030041;
	public static final int image_grid_item = 0x7f030042;
	public static final int image_preview = 0x7f030043;
	/**
	 * list (0x7f030044) and list_content (0x7f030045) are adjacent but separate layouts, as are
	 * preference_list_content, preference_list_content_single and preference_list_fragment further
	 * down.
	 */
	public static final int list = 0x7f030044;
	public static final int list_content = 0x7f030045;
	public static final int list_menu_item_checkbox = 0x7f030046;
	public static final int list_menu_item_icon = 0x7f030047;
	public static final int list_menu_item_layout = 0x7f030048;
	public static final int list_menu_item_radio = 0x7f030049;
	public static final int main = 0x7f03004a;
	public static final int news_list_header = 0x7f03004b;
	public static final int number_picker_with_selector_wheel = 0x7f03004c;
	public static final int object_row = 0x7f03004d;
	public static final int paragraph_row = 0x7f03004e;
	public static final int preference_category_holo = 0x7f03004f;
	public static final int preference_child_holo = 0x7f030050;
	public static final int preference_dialog_edittext = 0x7f030051;
	public static final int preference_dialog_numberpicker = 0x7f030052;
	public static final int preference_dialog_seekbar = 0x7f030053;
	public static final int preference_dialog_seekbar_widget = 0x7f030054;
	public static final int preference_header_item = 0x7f030055;
	public static final int preference_holo = 0x7f030056;
	public static final int preference_information_holo = 0x7f030057;
	public static final int preference_list_content = 0x7f030058;
	public static final int preference_list_content_single = 0x7f030059;
	public static final int preference_list_fragment = 0x7f03005a;
	public static final int preference_widget_checkbox = 0x7f03005b;
	public static final int preference_widget_seekbar = 0x7f03005c;
	public static final int preference_widget_switch = 0x7f03005d;
	public static final int progress_dialog_holo = 0x7f03005e;
	public static final int select_dialog_holo = 0x7f03005f;
	public static final int select_dialog_item_holo = 0x7f030060;
	public static final int select_dialog_multichoice_holo = 0x7f030061;
	public static final int select_dialog_singlechoice_holo = 0x7f030062;
	public static final int shadow = 0x7f030063;
	public static final int sherlock_spinner_dropdown_item = 0x7f030064;
	public static final int sherlock_spinner_item = 0x7f030065;
	public static final int simple_dropdown_hint = 0x7f030066;
	public static final int simple_dropdown_item_1line = 0x7f030067;
	/**
	 * The eight simple_list_item_ variants occupy 0x7f030068 to 0x7f03006f, each distinct;
	 * simple_list_item_2_single_choice (0x7f03006a) and simple_list_item_single_choice
	 * (0x7f03006f) are easy to confuse.
	 */
	public static final int simple_list_item_1 = 0x7f030068;
	public static final int simple_list_item_2 = 0x7f030069;
	public static final int simple_list_item_2_single_choice = 0x7f03006a;
	public static final int simple_list_item_activated_1 = 0x7f03006b;
	public static final int simple_list_item_activated_2 = 0x7f03006c;
	public static final int simple_list_item_checked = 0x7f03006d;
	public static final int simple_list_item_multiple_choice = 0x7f03006e;
	public static final int simple_list_item_single_choice = 0x7f03006f;
	public static final int simple_spinner_dropdown_item = 0x7f030070;
	public static final int simple_spinner_item = 0x7f030071;
	public static final int slide_menu_content = 0x7f030072;
	public static final int slide_menu_custom_content = 0x7f030073;
	/**
	 * slidingmenumain, slidingmenumainlist and slidingmenurow sit at 0x7f030074 to 0x7f030076,
	 * right after slide_menu_content and slide_menu_custom_content at 0x7f030072 and 0x7f030073;
	 * the two naming styles name different layouts.
	 */
	public static final int slidingmenumain = 0x7f030074;
	public static final int slidingmenumainlist = 0x7f030075;
	public static final int slidingmenurow = 0x7f030076;
	public static final int time_picker_dialog = 0x7f030077;
	public static final int time_picker_holo = 0x7f030078;
	public static final int transparrent = 0x7f030079;
	/**
	 * videos_menu_item_layout holds the highest value, 0x7f03007a; a new layout id must not reuse
	 * any value above, since two names sharing an int would resolve to one resource.
	 */
	public static final int videos_menu_item_layout = 0x7f03007a;
}
