/*
 * Holds 147 string resource ids that together cover every value from 0x7f080000 to 0x7f080092
 * exactly once, with no gaps and no repeats. Declaration order follows name prefixes rather than
 * value, so the next line's value cannot be guessed from the previous one; app_name, the lowest at
 * 0x7f080000, is declared near the bottom. As with the other id classes, each field is a literal
 * static final int inlined into its readers at compile time, so changing one here needs its
 * callers rebuilt.
 */
package eu.mirenia.furryarcher;

public final class StringIds {
	/**
	 * The common_google_play_services_ entries run in order from 0x7f080001 to 0x7f08000b, one
	 * apart; the phone and tablet install texts are separate ids, 0x7f080002 and 0x7f080003.
	 */
	public static final int common_google_play_services_install_title = 0x7f080001;
	public static final int common_google_play_services_install_text_phone = 0x7f080002;
	public static final int common_google_play_services_install_text_tablet = 0x7f080003;
	public static final int common_google_play_services_install_button = 0x7f080004;
	public static final int common_google_play_services_enable_title = 0x7f080005;
	public static final int common_google_play_services_enable_text = 0x7f080006;
	public static final int common_google_play_services_enable_button = 0x7f080007;
	public static final int common_google_play_services_update_title = 0x7f080008;
	public static final int common_google_play_services_update_text = 0x7f080009;
	public static final int common_google_play_services_unknown_issue = 0x7f08000a;
	public static final int common_google_play_services_update_button = 0x7f08000b;
	/**
	 * The abs__ strings follow as 0x7f080025 to 0x7f080033 in order, even though the com_facebook_
	 * values below are lower. abs__share_action_provider_share_with (0x7f08002b) and
	 * abs__shareactionprovider_share_with (0x7f08002d) differ only in underscores yet are distinct
	 * ids.
	 */
	public static final int abs__action_bar_home_description = 0x7f080025;
	public static final int abs__action_bar_up_description = 0x7f080026;
	public static final int abs__action_menu_overflow_description = 0x7f080027;
	public static final int abs__action_mode_done = 0x7f080028;
	public static final int abs__activity_chooser_view_see_all = 0x7f080029;
	public static final int abs__activity_chooser_view_dialog_title_default = 0x7f08002a;
	public static final int abs__share_action_provider_share_with = 0x7f08002b;
	public static final int abs__activitychooserview_choose_application = 0x7f08002c;
	public static final int abs__shareactionprovider_share_with = 0x7f08002d;
	public static final int abs__shareactionprovider_share_with_application = 0x7f08002e;
	public static final int abs__searchview_description_search = 0x7f08002f;
	public static final int abs__searchview_description_query = 0x7f080030;
	public static final int abs__searchview_description_clear = 0x7f080031;
	public static final int abs__searchview_description_submit = 0x7f080032;
	public static final int abs__searchview_description_voice = 0x7f080033;
	/**
	 * Within the com_facebook_ block (0x7f08000c to 0x7f080024) order is not strictly by value:
	 * log_in_button is 0x7f08000e but log_out_button, declared after it, is 0x7f08000d, and
	 * com_facebook_choose_friends at the end holds 0x7f08001b.
	 */
	public static final int com_facebook_dialogloginactivity_ok_button = 0x7f08000c;
	public static final int com_facebook_loginview_log_in_button = 0x7f08000e;
	public static final int com_facebook_loginview_log_out_button = 0x7f08000d;
	public static final int com_facebook_loginview_logged_in_as = 0x7f08000f;
	public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f080010;
	public static final int com_facebook_loginview_log_out_action = 0x7f080011;
	public static final int com_facebook_loginview_cancel_action = 0x7f080012;
	public static final int com_facebook_logo_content_description = 0x7f080013;
	public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f080014;
	public static final int com_facebook_usersettingsfragment_logged_in = 0x7f080015;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f080016;
	public static final int com_facebook_placepicker_subtitle_format = 0x7f080017;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f080018;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f080019;
	public static final int com_facebook_picker_done_button_text = 0x7f08001a;
	public static final int com_facebook_nearby = 0x7f08001c;
	public static final int com_facebook_loading = 0x7f08001d;
	public static final int com_facebook_internet_permission_error_title = 0x7f08001e;
	public static final int com_facebook_internet_permission_error_message = 0x7f08001f;
	public static final int com_facebook_requesterror_web_login = 0x7f080020;
	public static final int com_facebook_requesterror_relogin = 0x7f080021;
	public static final int com_facebook_requesterror_password_changed = 0x7f080022;
	public static final int com_facebook_requesterror_reconnect = 0x7f080023;
	public static final int com_facebook_requesterror_permissions = 0x7f080024;
	public static final int com_facebook_choose_friends = 0x7f08001b;
	/**
	 * From candidates_style onward values rise from 0x7f080035 to 0x7f080052, except that
	 * 0x7f080041 belongs to loading, declared further down, so next_button_label jumps to
	 * 0x7f080042.
	 */
	public static final int candidates_style = 0x7f080035;
	public static final int capital_off = 0x7f080036;
	public static final int capital_on = 0x7f080037;
	public static final int date_picker_decrement_day_button = 0x7f080038;
	public static final int date_picker_decrement_month_button = 0x7f080039;
	public static final int date_picker_decrement_year_button = 0x7f08003a;
	public static final int date_picker_dialog_title = 0x7f08003b;
	public static final int date_picker_increment_day_button = 0x7f08003c;
	public static final int date_picker_increment_month_button = 0x7f08003d;
	public static final int date_picker_increment_year_button = 0x7f08003e;
	public static final int date_time_done = 0x7f08003f;
	public static final int date_time_set = 0x7f080040;
	public static final int next_button_label = 0x7f080042;
	public static final int number_picker_decrement_button = 0x7f080043;
	public static final int number_picker_increment_button = 0x7f080044;
	public static final int number_picker_increment_scroll_action = 0x7f080045;
	public static final int number_picker_increment_scroll_mode = 0x7f080046;
	public static final int ringtone_default = 0x7f080047;
	public static final int ringtone_picker_title = 0x7f080048;
	public static final int ringtone_silent = 0x7f080049;
	public static final int skip_button_label = 0x7f08004a;
	public static final int time_picker_decrement_hour_button = 0x7f08004b;
	public static final int time_picker_decrement_minute_button = 0x7f08004c;
	public static final int time_picker_decrement_set_am_button = 0x7f08004d;
	public static final int time_picker_dialog_title = 0x7f08004e;
	public static final int time_picker_increment_hour_button = 0x7f08004f;
	public static final int time_picker_increment_minute_button = 0x7f080050;
	public static final int time_picker_increment_set_pm_button = 0x7f080051;
	public static final int time_picker_separator = 0x7f080052;
	/**
	 * The remaining entries are not in value order; this line holds the lowest id of the class.
	 */
	public static final int app_name = 0x7f080000;
	public static final int loading = 0x7f080041;
	public static final int back_button_label = 0x7f080034;
	public static final int ga_trackingId = 0x7f080053;
	/**
	 * The entries from settings through authority_type hold 0x7f080054 to 0x7f080060 in no value
	 * order; contacts is 0x7f08005b while gallery, declared after it, is 0x7f080058.
	 */
	public static final int settings = 0x7f080056;
	public static final int contacts = 0x7f08005b;
	public static final int gallery = 0x7f080058;
	public static final int feed = 0x7f080055;
	public static final int video = 0x7f080059;
	public static final int options = 0x7f08005a;
	public static final int facebook = 0x7f08005f;
	public static final int facebook_notice_msg = 0x7f080060;
	public static final int powered_by = 0x7f08005e;
	public static final int team_history = 0x7f08005c;
	public static final int team_history_content = 0x7f08005d;
	public static final int feedback = 0x7f080057;
	public static final int authority_type = 0x7f080054;
	public static final int enable = 0x7f08008f;
	public static final int unlike = 0x7f080070;
	public static final int likes = 0x7f080071;
	public static final int comments = 0x7f080072;
	public static final int notifications = 0x7f080074;
	public static final int notifications_summary = 0x7f080075;
	public static final int notifications_sound = 0x7f080076;
	/**
	 * The off summary is declared before the on summary but has the higher id (0x7f080078 against
	 * 0x7f080077), so code choosing between them must name each rather than add an offset.
	 */
	public static final int notifications_sound_summary_off = 0x7f080078;
	public static final int notifications_sound_summary_on = 0x7f080077;
	public static final int sync_title = 0x7f080079;
	public static final int sync = 0x7f08007a;
	public static final int sync_data_is_disabled = 0x7f08007c;
	public static final int sync_data_every_ = 0x7f08007d;
	public static final int short_hour = 0x7f08007e;
	public static final int sync_time_dialog_title = 0x7f08007b;
	public static final int about_app = 0x7f080084;
	public static final int write_comment_msg = 0x7f080067;
	public static final int comment_ok_msg = 0x7f080068;
	public static final int cancel_comment_msg = 0x7f080069;
	/**
	 * share_post (0x7f08006a), sharing_url (0x7f08006b), share (0x7f08006c) and share_text
	 * (0x7f08008e) are four distinct ids with similar names.
	 */
	public static final int share_post = 0x7f08006a;
	public static final int share_text = 0x7f08008e;
	public static final int sharing_url = 0x7f08006b;
	/**
	 * like (0x7f08006e), do_like (0x7f08006f), unlike (0x7f080070) and likes (0x7f080071) are four
	 * separate strings; passing the wrong one compiles fine and simply shows different text.
	 */
	public static final int like = 0x7f08006e;
	public static final int do_like = 0x7f08006f;
	public static final int comment_txt = 0x7f08006d;
	public static final int share = 0x7f08006c;
	/**
	 * requires_publish_title is 0x7f080064 and requires_publish_msg 0x7f080063; likewise
	 * login_failed_title (0x7f080062) and failed_to_login_msg (0x7f080061) below are a _title and
	 * a _msg id with differing name patterns.
	 */
	public static final int requires_publish_title = 0x7f080064;
	public static final int requires_publish_msg = 0x7f080063;
	public static final int accept = 0x7f080065;
	public static final int decline = 0x7f080066;
	public static final int open_link = 0x7f080085;
	/**
	 * videos (0x7f080091) is a different id from video (0x7f080059) declared above.
	 */
	public static final int videos = 0x7f080091;
	public static final int gps_is_disabled = 0x7f080090;
	public static final int to_see_comments = 0x7f08008d;
	public static final int loading_feed = 0x7f08008c;
	public static final int error_riesed_msg = 0x7f08008b;
	public static final int empty_list_msg = 0x7f080086;
	public static final int ok = 0x7f080087;
	public static final int aldanix_url = 0x7f080088;
	public static final int error_title = 0x7f080089;
	public static final int no_internet_msg = 0x7f08008a;
	public static final int login_failed_title = 0x7f080062;
	public static final int failed_to_login_msg = 0x7f080061;
	/**
	 * The pref_key_ entries hold 0x7f08007f to 0x7f080082, with pref_key_notification_sound
	 * declared second but numbered lowest.
	 */
	public static final int pref_key_notifications = 0x7f080080;
	public static final int pref_key_notification_sound = 0x7f08007f;
	public static final int pref_key_sync_time = 0x7f080081;
	public static final int pref_key_about_app = 0x7f080082;
	public static final int default_sync_time_value = 0x7f080073;
	public static final int app_version = 0x7f080083;
	/**
	 * gcm_project_id, 0x7f080092, is both the last declared and the highest value in the class.
	 */
	public static final int gcm_project_id = 0x7f080092;
}
