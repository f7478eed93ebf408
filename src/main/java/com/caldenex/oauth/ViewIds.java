/*
 * Gives names to the int numbers that identify individual views, so code can name a view instead
 * of writing a literal. Every value starts with 0x7f0c, which keeps this table's numbers apart
 * from the 0x7f03 numbers in LayoutIds, even where a name appears in both. Fields are listed in
 * ASCII order of name, with capitals and digits sorting before the underscore, and not in order of
 * value. No method reads or changes these values; they are fixed at compile time.
 */
package com.caldenex.oauth;

/**
 * Final class with only static int constants and no methods, so nothing has to be created or
 * initialised before a value is read; ViewIds.title, for instance, is simply 0x7f0c0030.
 */
public final class ViewIds {
	/**
	 * about_version heads the list at 0x7f0c00a5, yet action_bar_activity_content a few lines down
	 * holds the smallest value, 0x7f0c0000, so the largest value in use has to be found by
	 * scanning the whole table, not read off its last line.
	 */
	public final static int about_version=0x7f0c00a5;
	/**
	 * As compile-time constants, any of these can serve as a case label in a switch over a view
	 * id; a switch that lists two names holding the same value would fail to compile.
	 */
	public final static int action0=0x7f0c013a;
	/**
	 * actionDone and actionNext sort ahead of action_bar because ASCII puts capital letters before
	 * the underscore, and action0 comes before actionDone because '0' precedes 'D'; keeping this
	 * order means comparing characters by code, not by lowercase reading.
	 */
	public final static int actionDone=0x7f0c001d;
	public final static int actionNext=0x7f0c001e;
	public final static int action_bar=0x7f0c0047;
	public final static int action_bar_activity_content=0x7f0c0000;
	public final static int action_bar_container=0x7f0c0046;
	public final static int action_bar_root=0x7f0c0042;
	public final static int action_bar_spinner=0x7f0c0001;
	public final static int action_bar_subtitle=0x7f0c0028;
	public final static int action_bar_title=0x7f0c0027;
	public final static int action_context_bar=0x7f0c0048;
	public final static int action_divider=0x7f0c013e;
	public final static int action_menu_divider=0x7f0c0002;
	public final static int action_menu_presenter=0x7f0c0003;
	public final static int action_mode_bar=0x7f0c0044;
	public final static int action_mode_bar_stub=0x7f0c0043;
	public final static int action_mode_close_button=0x7f0c0029;
	/**
	 * activity_base is 0x7f0c0057 here and 0x7f03001a in LayoutIds; both are plain int, so mixing
	 * up the two classes still compiles and only shows up as a wrong number where the value is
	 * used.
	 */
	public final static int activity_base=0x7f0c0057;
	public final static int activity_chooser_view_content=0x7f0c002a;
	public final static int age=0x7f0c00c7;
	public final static int alertTitle=0x7f0c0036;
	/**
	 * always, collapseActionView, ifRoom, never and withText hold the consecutive values
	 * 0x7f0c0022 to 0x7f0c0026 yet sit far apart in this name-sorted list; in this class they are
	 * ordinary int constants with no behaviour attached to their words.
	 */
	public final static int always=0x7f0c0022;
	public final static int avatar=0x7f0c0117;
	public final static int back=0x7f0c00ca;
	public final static int beginning=0x7f0c001f;
	public final static int bind_mobile=0x7f0c00a9;
	public final static int bindinng_btn=0x7f0c0060;
	public final static int bindinng_btn_tv=0x7f0c0061;
	public final static int bindinng_code_button=0x7f0c005f;
	public final static int bindinng_code_et=0x7f0c005e;
	/**
	 * bindinng_mEditText_username at 0x7f0c0071 and mEditText_username at 0x7f0c0072 differ by
	 * one, so swapping the two names compiles cleanly yet picks a neighbouring view.
	 */
	public final static int bindinng_mEditText_username=0x7f0c0071;
	public final static int bindinng_username_et=0x7f0c005b;
	public final static int bindinng_username_tv=0x7f0c005a;
	public final static int btn_action_sex=0x7f0c0124;
	public final static int btn_change_bind=0x7f0c006a;
	public final static int btn_change_complete=0x7f0c0070;
	public final static int btn_complete=0x7f0c0104;
	/**
	 * btn_data_wheel_cancel, btn_data_wheel_ok and btn_data_wheel_title run from 0x7f0c00f4 to
	 * 0x7f0c00f6 in that order, so within this prefix group the values follow name order.
	 */
	public final static int btn_data_wheel_cancel=0x7f0c00f4;
	public final static int btn_data_wheel_ok=0x7f0c00f5;
	public final static int btn_data_wheel_title=0x7f0c00f6;
	public final static int btn_left=0x7f0c00ee;
	public final static int btn_logout=0x7f0c00b0;
	/**
	 * Name order and value order part here: btn_myinfo_cancel is 0x7f0c00fe, but btn_myinfo_sure,
	 * listed after it, is 0x7f0c00fd, so arithmetic on the values of related ids cannot be relied
	 * on.
	 */
	public final static int btn_myinfo_cancel=0x7f0c00fe;
	public final static int btn_myinfo_sure=0x7f0c00fd;
	public final static int btn_next=0x7f0c011e;
	public final static int btn_right=0x7f0c00ef;
	public final static int buttonPanel=0x7f0c0031;
	public final static int cancel=0x7f0c00e7;
	public final static int cancel_action=0x7f0c013b;
	public final static int cancel_booking_btn=0x7f0c0155;
	public final static int checkbox=0x7f0c003f;
	public final static int chronometer=0x7f0c0141;
	public final static int collapseActionView=0x7f0c0023;
	public final static int contentPanel=0x7f0c0037;
	public final static int current_bind_mobile=0x7f0c0067;
	public final static int current_mobile=0x7f0c006f;
	public final static int custom=0x7f0c003d;
	public final static int customPanel=0x7f0c003c;
	public final static int decor_content_parent=0x7f0c0045;
	public final static int default_activity_button=0x7f0c002d;
	/**
	 * disableHome, homeAsUp, none, showCustom, showHome, showTitle, useLogo and wrap_content take
	 * the unbroken run 0x7f0c000e to 0x7f0c0015; as with every field here, what matters is only
	 * the number, not any meaning of the word.
	 */
	public final static int disableHome=0x7f0c000e;
	public final static int divicer_line=0x7f0c0063;
	public final static int divicer_line2=0x7f0c0068;
	public final static int divider=0x7f0c0066;
	public final static int divider_avatar=0x7f0c00bc;
	public final static int divider_bind_mobile=0x7f0c00aa;
	public final static int divider_birthday=0x7f0c00f7;
	public final static int divider_change_pwd=0x7f0c00a7;
	public final static int divider_check_version=0x7f0c00af;
	public final static int divider_gallery=0x7f0c00f2;
	public final static int divider_gender=0x7f0c00c5;
	public final static int divider_line=0x7f0c011c;
	public final static int divider_nickname=0x7f0c00c2;
	public final static int divider_sex=0x7f0c00b6;
	public final static int divider_username=0x7f0c00bf;
	public final static int dynamic_login_btn=0x7f0c009d;
	public final static int dynamic_login_btn_tv=0x7f0c009e;
	public final static int dynamic_password_inputWidget=0x7f0c009c;
	public final static int dynamic_password_login=0x7f0c0091;
	public final static int dynamic_password_login_layout=0x7f0c009a;
	public final static int dynamic_password_login_tv=0x7f0c0092;
	public final static int dynamic_password_login_view=0x7f0c0093;
	public final static int dynamic_user_inputWidget=0x7f0c009b;
	public final static int edit_query=0x7f0c0049;
	public final static int end=0x7f0c0020;
	public final static int end_padder=0x7f0c0146;
	public final static int et_nickname=0x7f0c00b2;
	public final static int ev_commit_btn=0x7f0c0156;
	public final static int expand_activities_button=0x7f0c002b;
	public final static int expanded_menu=0x7f0c003e;
	public final static int get_code_btn=0x7f0c0074;
	public final static int home=0x7f0c0004;
	public final static int homeAsUp=0x7f0c000f;
	public final static int icon=0x7f0c002f;
	public final static int ifRoom=0x7f0c0024;
	public final static int image=0x7f0c002c;
	/**
	 * input_edit_layout, imageview_left, input_edit_text, input_clear_button,
	 * input_identifyingcode_button and input_imageview_right form the run 0x7f0c016f to
	 * 0x7f0c0174, the highest values in the table, though the name sort spreads them apart.
	 */
	public final static int imageview_left=0x7f0c0170;
	public final static int info=0x7f0c0145;
	public final static int info_pager=0x7f0c0078;
	public final static int input=0x7f0c00e9;
	public final static int input_clear_button=0x7f0c0172;
	public final static int input_edit_layout=0x7f0c016f;
	public final static int input_edit_text=0x7f0c0171;
	public final static int input_identifyingcode_button=0x7f0c0173;
	public final static int input_imageview_right=0x7f0c0174;
	public final static int iv_avatar=0x7f0c00bb;
	public final static int iv_change_success=0x7f0c006d;
	public final static int iv_change_success_text=0x7f0c006e;
	public final static int iv_left=0x7f0c008a;
	public final static int iv_more=0x7f0c008c;
	public final static int iv_preview=0x7f0c008d;
	public final static int iv_right=0x7f0c0136;
	public final static int iv_version_new=0x7f0c00ad;
	public final static int layout_binding=0x7f0c0059;
	public final static int layout_change_binding=0x7f0c0062;
	public final static int layout_control=0x7f0c00ea;
	public final static int layout_mobile=0x7f0c006c;
	public final static int line1=0x7f0c013f;
	public final static int line3=0x7f0c0143;
	public final static int listMode=0x7f0c000b;
	public final static int list_item=0x7f0c002e;
	public final static int ll_age=0x7f0c0119;
	public final static int loading_progressbar=0x7f0c00cf;
	public final static int login_btn=0x7f0c0097;
	public final static int login_btn_tv=0x7f0c0098;
	public final static int login_forget_password=0x7f0c0099;
	public final static int ly_bg=0x7f0c0102;
	public final static int ly_bg_child=0x7f0c0103;
	public final static int ly_myinfo_changebirth=0x7f0c00fb;
	public final static int ly_myinfo_changebirth_child=0x7f0c00fc;
	public final static int mEditText_code=0x7f0c0073;
	public final static int mEditText_pwd=0x7f0c0075;
	public final static int mEditText_username=0x7f0c0072;
	public final static int mTextView_agreement=0x7f0c00a2;
	public final static int media_actions=0x7f0c013d;
	public final static int message=0x7f0c00e6;
	public final static int middle=0x7f0c0021;
	public final static int mobile=0x7f0c0065;
	/**
	 * multiply, screen, src_atop, src_in and src_over occupy 0x7f0c0018 to 0x7f0c001c, a block
	 * that ends just below actionDone at 0x7f0c001d.
	 */
	public final static int multiply=0x7f0c0018;
	public final static int my_username=0x7f0c00be;
	public final static int never=0x7f0c0025;
	public final static int nickname=0x7f0c00c1;
	public final static int none=0x7f0c0010;
	public final static int normal=0x7f0c000c;
	public final static int notice=0x7f0c0069;
	public final static int notificationImage=0x7f0c0137;
	public final static int notificationTitle=0x7f0c0138;
	/**
	 * message, cancel, ok, input and layout_control take 0x7f0c00e6 to 0x7f0c00ea; short names
	 * such as ok and cancel share one flat namespace with every other id here, so a new field
	 * reusing a taken name will not compile.
	 */
	public final static int ok=0x7f0c00e8;
	public final static int parentPanel=0x7f0c0033;
	public final static int password_inputWidget=0x7f0c0096;
	public final static int password_login=0x7f0c008e;
	public final static int password_login_layout=0x7f0c0094;
	public final static int password_login_tv=0x7f0c008f;
	public final static int password_login_view=0x7f0c0090;
	public final static int pb_notificationProgress=0x7f0c0139;
	public final static int phone_view_btn=0x7f0c0151;
	public final static int picVerifyImg=0x7f0c005d;
	public final static int picVerifyText=0x7f0c005c;
	public final static int progress_circular=0x7f0c0005;
	public final static int progress_horizontal=0x7f0c0006;
	public final static int question_album=0x7f0c0100;
	public final static int question_camera=0x7f0c00ff;
	public final static int question_cancel=0x7f0c0101;
	public final static int radio=0x7f0c0041;
	public final static int rb_female=0x7f0c0123;
	public final static int rb_male=0x7f0c0122;
	public final static int refresh=0x7f0c00cc;
	public final static int refresh_btn=0x7f0c00cd;
	public final static int refresh_progress=0x7f0c00ce;
	public final static int register_btn=0x7f0c0076;
	public final static int register_btn_tv=0x7f0c0077;
	public final static int rg_sex=0x7f0c0121;
	public final static int rl_age=0x7f0c00c6;
	public final static int rl_avatar=0x7f0c00ba;
	public final static int rl_bind_mobile=0x7f0c00a8;
	public final static int rl_change_pwd=0x7f0c00a6;
	public final static int rl_check_version=0x7f0c00ab;
	public final static int rl_famale=0x7f0c00b7;
	public final static int rl_gender=0x7f0c00c3;
	public final static int rl_male=0x7f0c00b4;
	public final static int rl_mobile=0x7f0c0064;
	public final static int rl_nickname=0x7f0c00c0;
	public final static int rl_root=0x7f0c0135;
	public final static int rl_top=0x7f0c00a4;
	public final static int rl_username=0x7f0c00bd;
	public final static int screen=0x7f0c0019;
	public final static int scrollIndicatorDown=0x7f0c003b;
	public final static int scrollIndicatorUp=0x7f0c0038;
	public final static int scrollView=0x7f0c0039;
	public final static int search_badge=0x7f0c004b;
	public final static int search_bar=0x7f0c004a;
	public final static int search_button=0x7f0c004c;
	public final static int search_close_btn=0x7f0c0051;
	public final static int search_edit_frame=0x7f0c004d;
	public final static int search_go_btn=0x7f0c0053;
	public final static int search_mag_icon=0x7f0c004e;
	public final static int search_plate=0x7f0c004f;
	public final static int search_src_text=0x7f0c0050;
	public final static int search_voice_btn=0x7f0c0054;
	public final static int select_dialog_listview=0x7f0c0055;
	public final static int sex=0x7f0c00c4;
	public final static int sex_famale=0x7f0c00b8;
	public final static int sex_male=0x7f0c00b5;
	public final static int shortcut=0x7f0c0040;
	public final static int showCustom=0x7f0c0011;
	public final static int showHome=0x7f0c0012;
	public final static int showTitle=0x7f0c0013;
	public final static int single_button_Message=0x7f0c0107;
	public final static int single_button_Sure=0x7f0c0108;
	public final static int spacer=0x7f0c0032;
	public final static int split_action_bar=0x7f0c0007;
	public final static int src_atop=0x7f0c001a;
	public final static int src_in=0x7f0c001b;
	public final static int src_over=0x7f0c001c;
	public final static int status_bar_latest_event_content=0x7f0c013c;
	public final static int submit_area=0x7f0c0052;
	public final static int tabMode=0x7f0c000d;
	public final static int tempValue=0x7f0c0130;
	public final static int text=0x7f0c0144;
	public final static int text2=0x7f0c0142;
	public final static int textSpacerNoButtons=0x7f0c003a;
	public final static int time=0x7f0c0140;
	public final static int title=0x7f0c0030;
	public final static int title_back=0x7f0c0154;
	public final static int title_bar_preview=0x7f0c0089;
	public final static int title_name=0x7f0c00cb;
	public final static int title_template=0x7f0c0035;
	public final static int title_view=0x7f0c0159;
	public final static int title_view_nickname=0x7f0c00b1;
	public final static int title_view_settings=0x7f0c00a3;
	public final static int title_view_sex=0x7f0c00b3;
	public final static int title_view_userinfo=0x7f0c00b9;
	public final static int titlebar_binding=0x7f0c0058;
	public final static int titlebar_change_binding=0x7f0c006b;
	/**
	 * titlebar_complete_age at 0x7f0c0116 opens a run of adjacent values that ends with
	 * tv_frinendly_notice at 0x7f0c0120 and takes in avatar, btn_next and divider_line from
	 * elsewhere in the alphabet.
	 */
	public final static int titlebar_complete_age=0x7f0c0116;
	public final static int titlebar_complete_nickname=0x7f0c011b;
	public final static int titlebar_complete_sex=0x7f0c011f;
	public final static int topPanel=0x7f0c0034;
	public final static int tv_age=0x7f0c0118;
	public final static int tv_check_version=0x7f0c00ac;
	public final static int tv_cur_version=0x7f0c00ae;
	public final static int tv_edit_nickname=0x7f0c011d;
	public final static int tv_frinendly_notice=0x7f0c0120;
	public final static int tv_from_camera=0x7f0c00f1;
	public final static int tv_from_gallery=0x7f0c00f3;
	public final static int tv_title=0x7f0c00d4;
	public final static int tv_title_mine=0x7f0c008b;
	public final static int up=0x7f0c000a;
	public final static int useLogo=0x7f0c0014;
	public final static int user_age=0x7f0c011a;
	public final static int user_inputWidget=0x7f0c0095;
	public final static int withText=0x7f0c0026;
	public final static int wrap_content=0x7f0c0015;
	/**
	 * wv_birth_year, wv_birth_month and wv_birth_day rise as 0x7f0c00f8, 0x7f0c00f9 and
	 * 0x7f0c00fa, the reverse of their order in the file, so going by value visits year first
	 * while reading top-down shows day first.
	 */
	public final static int wv_birth_day=0x7f0c00fa;
	public final static int wv_birth_month=0x7f0c00f9;
	public final static int wv_birth_year=0x7f0c00f8;
	public final static int wv_data=0x7f0c0105;
	/**
	 * wv_type closes the name-sorted list at 0x7f0c0106, just after wv_data at 0x7f0c0105; its
	 * place comes from the sort, not its size, since earlier fields hold larger values such as
	 * 0x7f0c0174.
	 */
	public final static int wv_type=0x7f0c0106;

}
