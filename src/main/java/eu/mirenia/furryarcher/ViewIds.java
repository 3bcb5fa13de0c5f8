/*
 * Holds fixed integer view id constants. BaseSlidingActivity passes them to findViewById and
 * compares them with View.getId() when it dispatches menu clicks. Because they are static final
 * int literals, Java inlines them into the classes that use them, so changing a value here takes
 * effect there only after those classes are recompiled. Each value must equal the id that the
 * loaded layout gives its view; otherwise findViewById returns null.
 */
package eu.mirenia.furryarcher;

/**
 * The class holds only static constants, so no instance is needed to read them.
 */
public final class ViewIds {

	public static final int abs__action_bar = 2131296336;

	public static final int abs__action_bar_container = 2131296335;

	public static final int abs__action_bar_subtitle = 2131296319;

	/**
	 * Fallback in findActionBarTitle, used when the platform has no action_bar_title id. The title
	 * color in setupActionBar depends on one of the two lookups finding a TextView.
	 */
	public static final int abs__action_bar_title = 2131296318;

	public static final int abs__action_context_bar = 2131296337;

	public static final int abs__action_menu_divider = 2131296277;

	public static final int abs__action_menu_presenter = 2131296278;

	public static final int abs__action_mode_bar = 2131296340;

	public static final int abs__action_mode_bar_stub = 2131296339;

	public static final int abs__action_mode_close_button = 2131296322;

	public static final int abs__activity_chooser_view_content = 2131296323;

	public static final int abs__checkbox = 2131296332;

	public static final int abs__content = 2131296331;

	public static final int abs__default_activity_button = 2131296326;

	public static final int abs__expand_activities_button = 2131296324;

	public static final int abs__home = 2131296275;

	public static final int abs__icon = 2131296328;

	public static final int abs__image = 2131296325;

	public static final int abs__imageButton = 2131296320;

	public static final int abs__list_item = 2131296327;

	public static final int abs__progress_circular = 2131296279;

	public static final int abs__progress_horizontal = 2131296280;

	public static final int abs__radio = 2131296334;

	public static final int abs__search_badge = 2131296343;

	public static final int abs__search_bar = 2131296342;

	public static final int abs__search_button = 2131296344;

	public static final int abs__search_close_btn = 2131296349;

	public static final int abs__search_edit_frame = 2131296345;

	public static final int abs__search_go_btn = 2131296351;

	public static final int abs__search_mag_icon = 2131296346;

	public static final int abs__search_plate = 2131296347;

	public static final int abs__search_src_text = 2131296348;

	public static final int abs__search_voice_btn = 2131296352;

	public static final int abs__shortcut = 2131296333;

	public static final int abs__split_action_bar = 2131296338;

	public static final int abs__submit_area = 2131296350;

	public static final int abs__textButton = 2131296321;

	public static final int abs__title = 2131296329;

	public static final int abs__titleDivider = 2131296330;

	public static final int abs__up = 2131296276;

	public static final int activity_home_root = 2131296355;

	public static final int alarm = 2131296295;

	public static final int alertTitle = 2131296368;

	public static final int all = 2131296296;

	public static final int amPm = 2131296505;

	public static final int back_button = 2131296482;

	public static final int bank_clone_img = 2131296464;

	public static final int bank_clone_img_bearing = 2131296469;

	public static final int bank_clone_lnr_direction = 2131296468;

	public static final int bank_clone_txt_address = 2131296466;

	public static final int bank_clone_txt_meters = 2131296471;

	public static final int bank_clone_txt_name = 2131296465;

	public static final int beginning = 2131296301;

	public static final int bottom = 2131296262;

	public static final int btn_crouton_enable = 2131296358;

	public static final int button1 = 2131296379;

	public static final int button2 = 2131296377;

	public static final int button3 = 2131296378;

	public static final int buttonPanel = 2131296375;

	public static final int buttonPanelTopDivivder = 2131296376;

	public static final int buttonRequest = 2131296423;

	public static final int button_bar = 2131296481;

	public static final int calendar_view = 2131296419;

	public static final int card = 2131296425;

	public static final int card_details_layout = 2131296429;

	public static final int center = 2131296287;

	public static final int center_horizontal = 2131296285;

	public static final int center_vertical = 2131296283;

	public static final int checkbox = 2131296454;

	public static final int clip_horizontal = 2131296290;

	public static final int clip_vertical = 2131296289;

	public static final int com_facebook_login_activity_progress_bar = 2131296389;

	public static final int com_facebook_picker_activity_circle = 2131296388;

	public static final int com_facebook_picker_checkbox = 2131296391;

	public static final int com_facebook_picker_checkbox_stub = 2131296395;

	public static final int com_facebook_picker_divider = 2131296399;

	public static final int com_facebook_picker_done_button = 2131296398;

	public static final int com_facebook_picker_image = 2131296392;

	public static final int com_facebook_picker_list_section_header = 2131296396;

	public static final int com_facebook_picker_list_view = 2131296387;

	public static final int com_facebook_picker_profile_pic_stub = 2131296393;

	public static final int com_facebook_picker_row_activity_circle = 2131296390;

	public static final int com_facebook_picker_title = 2131296394;

	public static final int com_facebook_picker_title_bar = 2131296401;

	public static final int com_facebook_picker_title_bar_stub = 2131296400;

	public static final int com_facebook_picker_top_bar = 2131296397;

	public static final int com_facebook_placepickerfragment_search_box_stub = 2131296402;

	public static final int com_facebook_usersettingsfragment_login_button = 2131296407;

	public static final int com_facebook_usersettingsfragment_logo_image = 2131296405;

	public static final int com_facebook_usersettingsfragment_profile_name = 2131296406;

	public static final int comment_row_img = 2131296408;

	public static final int comment_row_txt_date = 2131296411;

	public static final int comment_row_txt_like = 2131296412;

	public static final int comment_row_txt_likes = 2131296413;

	public static final int comment_row_txt_message = 2131296410;

	public static final int comment_row_txt_name = 2131296409;

	public static final int comments_progress = 2131296462;

	public static final int contentPanel = 2131296370;

	public static final int content_header_fb_btn = 2131296438;

	public static final int content_header_img = 2131296440;

	public static final int content_header_progress = 2131296437;

	public static final int content_header_txt_empty_view = 2131296439;

	public static final int crouton_no_gps = 2131296357;

	public static final int custom = 2131296374;

	public static final int customPanel = 2131296373;

	public static final int datePicker = 2131296414;

	public static final int day = 2131296417;

	public static final int day_names = 2131296385;

	public static final int decrement = 2131296312;

	public static final int dialog = 2131296303;

	public static final int disableHome = 2131296274;

	public static final int distance_divider = 2131296467;

	public static final int divider = 2131296503;

	public static final int dropdown = 2131296304;

	public static final int edit = 2131296307;

	public static final int editRequests = 2131296422;

	public static final int edit_query = 2131296341;

	public static final int edittext_container = 2131296475;

	public static final int empty = 2131296485;

	public static final int end = 2131296292;

	public static final int expanded_menu = 2131296421;

	public static final int feed_list = 2131296356;

	public static final int feed_row_comments_layout = 2131296434;

	public static final int feed_row_likes_layout = 2131296432;

	public static final int feed_row_txt_comments = 2131296435;

	public static final int feed_row_txt_date = 2131296431;

	public static final int feed_row_txt_likes = 2131296433;

	public static final int fill = 2131296288;

	public static final int fill_horizontal = 2131296286;

	public static final int fill_vertical = 2131296284;

	public static final int fullscreen = 2131296314;

	public static final int grid_cell_left = 2131296442;

	public static final int grid_cell_right = 2131296446;

	public static final int headers = 2131296477;

	public static final int homeAsUp = 2131296271;

	public static final int hour = 2131296502;

	public static final int icon = 2131296367;

	public static final int images = 2131296353;

	public static final int images_pager = 2131296354;

	public static final int increment = 2131296311;

	public static final int indicator = 2131296359;

	public static final int internalEmpty = 2131296453;

	public static final int large = 2131296265;

	public static final int left = 2131296281;

	public static final int leftSpacer = 2131296308;

	public static final int left_cell = 2131296445;

	public static final int left_icon = 2131296436;

	public static final int link_button = 2131296461;

	public static final int link_text_view = 2131296361;

	public static final int list = 2131296386;

	public static final int listContainer = 2131296452;

	public static final int listMode = 2131296267;

	public static final int list_footer = 2131296478;

	public static final int margin = 2131296313;

	public static final int menu_comment = 2131296508;

	public static final int menu_filter_bank_object = 2131296511;

	public static final int menu_like = 2131296509;

	public static final int menu_search = 2131296512;

	public static final int menu_settings = 2131296507;

	public static final int menu_share = 2131296510;

	public static final int message = 2131296372;

	public static final int middle = 2131296302;

	public static final int minute = 2131296504;

	public static final int month = 2131296416;

	public static final int month_name = 2131296384;

	public static final int music = 2131296300;

	public static final int news_description = 2131296430;

	public static final int news_image = 2131296426;

	public static final int news_img_play_video = 2131296427;

	public static final int news_title = 2131296428;

	public static final int next_button = 2131296484;

	public static final int no_connection_view = 2131296420;

	public static final int none = 2131296256;

	public static final int normal = 2131296257;

	public static final int notification = 2131296294;

	public static final int numberpicker_input = 2131296463;

	public static final int pager = 2131296360;

	public static final int paragraph = 2131296472;

	public static final int parentPanel = 2131296363;

	public static final int photo = 2131296450;

	public static final int photo_left = 2131296443;

	public static final int photo_rigth = 2131296447;

	public static final int picker_subtitle = 2131296404;

	public static final int pickers = 2131296415;

	public static final int powered_by_txt = 2131296493;

	public static final int prefs = 2131296480;

	public static final int prefs_frame = 2131296479;

	public static final int prefs_list_sync_time = 2131296506;

	public static final int progress = 2131296305;

	public static final int progressBar = 2131296470;

	public static final int progressContainer = 2131296451;

	public static final int progress_left = 2131296444;

	public static final int progress_number = 2131296381;

	public static final int progress_percent = 2131296380;

	public static final int progress_right = 2131296448;

	public static final int radio = 2131296456;

	public static final int right = 2131296282;

	public static final int rightSpacer = 2131296309;

	public static final int right_cell = 2131296449;

	public static final int ring = 2131296299;

	public static final int ringtone = 2131296293;

	public static final int satellite = 2131296258;

	public static final int scrollView = 2131296371;

	public static final int search_box = 2131296403;

	public static final int secondaryProgress = 2131296306;

	public static final int seekbar = 2131296476;

	public static final int select_dialog_listview = 2131296487;

	public static final int selected_view = 2131296315;

	public static final int shortcut = 2131296455;

	public static final int showCustom = 2131296273;

	public static final int showHome = 2131296270;

	public static final int showTitle = 2131296272;

	public static final int skip_button = 2131296483;

	/**
	 * BaseSlidingActivity wires this and the other slide_menu_lnr rows for feed, galleries,
	 * options, contacts and videos in setMenuClickListeners, then dispatches them by id in
	 * onClick. These ids must differ from one another and from every contact binder layout id,
	 * because a binder with an equal id takes the click first.
	 */
	public static final int slide_menu_lnr_about_mirenia = 2131296492;

	/**
	 * setMenuClickListeners does not wire this id or slide_menu_lnr_feedback, so clicks on those
	 * views do not reach onClick.
	 */
	public static final int slide_menu_lnr_aldanix_logo = 2131296494;

	public static final int slide_menu_lnr_contacts = 2131296496;

	public static final int slide_menu_lnr_feed = 2131296495;

	public static final int slide_menu_lnr_feedback = 2131296491;

	public static final int slide_menu_lnr_galleries = 2131296316;

	public static final int slide_menu_lnr_options = 2131296490;

	public static final int slide_menu_lnr_videos = 2131296317;

	/**
	 * highlightSelectedMenuItem casts the view with this id to ScrollView and scrolls it to the
	 * selected row.
	 */
	public static final int slide_menu_root = 2131296489;

	public static final int slidingmenulayout = 2131296498;

	public static final int slidingmenumain = 2131296497;

	public static final int slidingmenurowicon = 2131296499;

	public static final int slidingmenurowtitle = 2131296500;

	public static final int small = 2131296264;

	public static final int start = 2131296291;

	public static final int summary = 2131296473;

	public static final int switchWidget = 2131296486;

	public static final int system = 2131296298;

	public static final int tabMode = 2131296268;

	public static final int terrain = 2131296259;

	public static final int text = 2131296441;

	public static final int text1 = 2131296488;

	public static final int textViewResults = 2131296424;

	public static final int timePicker = 2131296501;

	public static final int title = 2131296383;

	public static final int titleDivider = 2131296369;

	public static final int titleDividerTop = 2131296365;

	public static final int title_container = 2131296382;

	public static final int title_template = 2131296366;

	public static final int toasty_news_img_play_icon = 2131296458;

	public static final int toasty_news_img_post = 2131296457;

	public static final int toasty_news_layout_commenets = 2131296362;

	public static final int toasty_news_txt_description = 2131296460;

	public static final int toasty_news_txt_title = 2131296459;

	public static final int top = 2131296263;

	public static final int topPanel = 2131296364;

	public static final int triangle = 2131296260;

	public static final int typeface = 2131296310;

	public static final int underline = 2131296261;

	public static final int useLogo = 2131296269;

	public static final int voice = 2131296297;

	public static final int widget_frame = 2131296474;

	public static final int wrap_content = 2131296266;

	public static final int year = 2131296418;

	public ViewIds() {}
}
