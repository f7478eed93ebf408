/*
 * Holds a flat table of named int constants, one per string key, that other code can refer to
 * instead of writing the numbers by hand. Every value lies between 0x7f060000 and 0x7f06012c, and
 * no two fields share a value, so a number read back maps to exactly one name. Each field is
 * static, final and set from a constant expression, so Java copies its value into every class that
 * reads it at compile time. Changing a number here therefore takes effect elsewhere only after
 * those classes are rebuilt. There is no state and no method, so no call order matters.
 */
package com.caldenex.oauth;

/**
 * Being final, the class cannot be subclassed, and it declares no constructor. Its fields are read
 * statically as StringResources.name, so no instance is needed.
 */
public final class StringResources {
  /**
   * The value 0x7f060014 falls between status_bar_notification_info_overflow (0x7f060013) and
   * action_settings (0x7f060015), yet this field is listed first. Source order here does not
   * follow numeric order. The capital initial is part of the identifier, so callers must match its
   * case exactly.
   */
  public static final int Departments = 0x7f060014;

  /**
   * The values from 0x7f060000 through 0x7f060012 form an unbroken run, one step per field down to
   * abc_toolbar_collapse_description. A new field must take a value no other field uses. If two
   * fields were given the same number, a switch with a case for each would fail to compile with a
   * duplicate case label.
   */
  public static final int abc_action_bar_home_description = 0x7f060000;
  public static final int abc_action_bar_home_description_format = 0x7f060001;
  public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
  public static final int abc_action_bar_up_description = 0x7f060003;
  public static final int abc_action_menu_overflow_description = 0x7f060004;
  public static final int abc_action_mode_done = 0x7f060005;
  public static final int abc_activity_chooser_view_see_all = 0x7f060006;
  public static final int abc_activitychooserview_choose_application = 0x7f060007;
  public static final int abc_capital_off = 0x7f060008;
  public static final int abc_capital_on = 0x7f060009;
  public static final int abc_search_hint = 0x7f06000a;
  public static final int abc_searchview_description_clear = 0x7f06000b;
  public static final int abc_searchview_description_query = 0x7f06000c;
  public static final int abc_searchview_description_search = 0x7f06000d;
  public static final int abc_searchview_description_submit = 0x7f06000e;
  public static final int abc_searchview_description_voice = 0x7f06000f;
  public static final int abc_shareactionprovider_share_with = 0x7f060010;
  public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
  public static final int abc_toolbar_collapse_description = 0x7f060012;
  /**
   * This field is listed before status_bar_notification_info_overflow but holds the higher value
   * (0x15 against 0x13 in the low byte). To find a free number, scan the values themselves rather
   * than the neighbouring lines.
   */
  public static final int action_settings = 0x7f060015;
  public static final int status_bar_notification_info_overflow = 0x7f060013;

  /**
   * age and app_name (0x7f060016 and 0x7f060017) continue the count from action_settings without a
   * gap.
   */
  public static final int age = 0x7f060016;
  public static final int app_name = 0x7f060017;

  /**
   * ask holds 0x7f060018, and the next value used is 0x7f06001f for avatar. No field in this class
   * uses 0x7f060019 through 0x7f06001e.
   */
  public static final int ask = 0x7f060018;

  public static final int avatar = 0x7f06001f;

  /**
   * From basic_info at 0x7f060020, the values rise by one per field through common_back at
   * 0x7f060049. The blank lines between groups do not mark breaks in the numbering.
   */
  public static final int basic_info = 0x7f060020;
  public static final int binding_phone = 0x7f060021;

  public static final int booking_checkbox = 0x7f060022;
  public static final int booking_des = 0x7f060023;
  public static final int booking_id = 0x7f060024;
  public static final int booking_ill = 0x7f060025;
  public static final int booking_name = 0x7f060026;
  public static final int booking_register_sure = 0x7f060027;
  public static final int booking_register_title = 0x7f060028;
  public static final int booking_vip_account_err = 0x7f060029;
  public static final int booking_vip_cancel = 0x7f06002a;
  public static final int booking_vip_hint = 0x7f06002b;
  public static final int booking_vip_no_vip = 0x7f06002c;
  public static final int booking_vip_ok = 0x7f06002d;
  public static final int booking_vip_password_err = 0x7f06002e;
  public static final int booking_vip_select_right_doc = 0x7f06002f;
  /**
   * cancel (0x7f060030) follows booking_vip_select_right_doc (0x7f06002f) directly. Grouping by
   * name prefix has no effect on the values.
   */
  public static final int cancel = 0x7f060030;
  public static final int card_doctor_detail = 0x7f060031;
  public static final int card_doctor_time = 0x7f060032;
  public static final int card_doctor_time_tip = 0x7f060033;
  public static final int card_not_in_time = 0x7f060034;
  public static final int card_patient_evaluete = 0x7f060035;
  public static final int change_binding = 0x7f060036;
  public static final int change_password_f = 0x7f060037;
  public static final int change_password_s = 0x7f060038;

  /**
   * check_order takes 0x7f060039, one more than change_password_s above. So the blank line before
   * it is not a gap in the numbering either.
   */
  public static final int check_order = 0x7f060039;
  public static final int circle_login_hint = 0x7f06003a;
  public static final int circle_login_no_recd_hint = 0x7f06003b;
  public static final int circle_notlogin_hint = 0x7f06003c;
  public static final int circle_page_already_attention = 0x7f06003d;
  public static final int circle_page_attention = 0x7f06003e;
  public static final int circle_page_publish_topic = 0x7f06003f;
  public static final int circle_page_shrink_up = 0x7f060040;
  public static final int circle_page_top = 0x7f060041;
  public static final int circle_page_topic = 0x7f060042;
  public static final int circle_page_total = 0x7f060043;
  public static final int circle_recd_nomorl_hint = 0x7f060044;
  public static final int close = 0x7f060045;
  public static final int code = 0x7f060046;
  public static final int code_text = 0x7f060047;
  public static final int commit = 0x7f060048;
  public static final int common_back = 0x7f060049;
  /**
   * common_no_net jumps to 0x7f06004c after common_back's 0x7f060049. No field here uses
   * 0x7f06004a or 0x7f06004b.
   */
  public static final int common_no_net = 0x7f06004c;
  public static final int common_supplement_content_empty_alert = 0x7f06004d;
  public static final int common_supplement_ok = 0x7f06004e;
  public static final int common_supplement_submit2_next = 0x7f06004f;
  public static final int common_supplement_submit2_title = 0x7f060050;
  public static final int common_supplement_submit2_tv1 = 0x7f060051;
  public static final int common_supplement_sure_to_cancel = 0x7f060052;
  public static final int complete = 0x7f060053;
  public static final int complete_info = 0x7f060054;
  public static final int confirm = 0x7f060055;
  public static final int confirm_change = 0x7f060056;
  public static final int doct_login = 0x7f060057;
  public static final int doctor = 0x7f060058;
  public static final int does_not_support_im = 0x7f060059;
  public static final int down_fail = 0x7f06005a;
  public static final int down_sucess = 0x7f06005b;
  public static final int drug = 0x7f06005c;
  public static final int drug_manager = 0x7f06005d;
  public static final int dynamic_password_hint = 0x7f06005e;
  public static final int dynamic_password_ok = 0x7f06005f;
  /**
   * From 0x7f06004c the values rise by exactly one per line with no gap. For example, this field
   * sits 20 lines below common_no_net, so its value is 0x4c + 20 = 0x60 in the low byte, giving
   * 0x7f060060.
   */
  public static final int dynamic_password_too_much_title = 0x7f060060;
  public static final int edit_nickname = 0x7f060061;
  public static final int error_net = 0x7f060062;
  public static final int fail_code = 0x7f060063;
  public static final int fail_code_text = 0x7f060064;
  public static final int family_doctor_not_found = 0x7f060065;
  public static final int family_doctor_not_found_show = 0x7f060066;
  public static final int fast_regist_and_login = 0x7f060067;
  public static final int fast_registration = 0x7f060068;
  public static final int free = 0x7f060069;
  public static final int general_registration = 0x7f06006a;
  public static final int get_code = 0x7f06006b;
  public static final int ignore = 0x7f06006c;
  public static final int ill = 0x7f06006d;
  public static final int input_empty_check_pwd = 0x7f06006e;
  public static final int input_phone = 0x7f06006f;
  public static final int input_pic_verify = 0x7f060070;
  public static final int input_pwd = 0x7f060071;
  public static final int input_right_phone = 0x7f060072;
  public static final int is_downing = 0x7f060073;
  public static final int load_again = 0x7f060074;
  public static final int load_failed = 0x7f060075;
  public static final int loading_net = 0x7f060076;
  public static final int login = 0x7f060077;
  public static final int mine = 0x7f060078;
  public static final int more = 0x7f060079;
  public static final int msg_logout = 0x7f06007a;
  public static final int my_booking = 0x7f06007b;
  public static final int my_community = 0x7f06007c;
  public static final int my_family_doctor = 0x7f06007d;
  public static final int my_phone_doctor = 0x7f06007e;
  public static final int my_question = 0x7f06007f;
  public static final int my_tools = 0x7f060080;
  public static final int my_username = 0x7f060081;
  public static final int new_password = 0x7f060082;
  public static final int new_password_tv = 0x7f060083;
  public static final int new_version_ok = 0x7f060084;
  public static final int new_version_title = 0x7f060085;
  public static final int next = 0x7f060086;
  public static final int nickname = 0x7f060087;
  /**
   * no_net (0x7f060088) and no_network (0x7f060089) are separate keys with separate values. Code
   * that tests for one does not match the other.
   */
  public static final int no_net = 0x7f060088;
  public static final int no_network = 0x7f060089;
  public static final int not_receive_code = 0x7f06008a;
  public static final int not_submit_message = 0x7f06008b;
  public static final int notice = 0x7f06008c;
  public static final int ok_string = 0x7f06008d;
  public static final int online_consultation = 0x7f06008e;
  public static final int online_consultation_ask = 0x7f06008f;
  public static final int online_consultation_ask_hint = 0x7f060090;
  public static final int online_consultation_famous_doctor = 0x7f060091;
  public static final int online_consultation_famous_doctor_hint = 0x7f060092;
  public static final int online_consultation_special = 0x7f060093;
  public static final int online_consultation_special_hint = 0x7f060094;
  public static final int online_consultation_telephone_doctor = 0x7f060095;
  public static final int online_consultation_telephone_doctor_hint = 0x7f060096;
  public static final int other_login = 0x7f060097;
  public static final int password = 0x7f060098;
  public static final int password_style_f = 0x7f060099;
  public static final int password_text = 0x7f06009a;
  public static final int password_text_register = 0x7f06009b;
  public static final int pay_again = 0x7f06009c;
  public static final int pay_fail = 0x7f06009d;
  public static final int pay_login = 0x7f06009e;
  public static final int pay_success = 0x7f06009f;
  public static final int pedometer = 0x7f0600a0;
  public static final int phone_doc = 0x7f0600a1;
  public static final int phone_doctor_not_found = 0x7f0600a2;
  public static final int phone_doctor_not_found_show = 0x7f0600a3;
  public static final int phone_name = 0x7f0600a4;
  public static final int phone_tv = 0x7f0600a5;
  /**
   * phone_tv1 (0x7f0600a6) is a separate key from phone_tv (0x7f0600a5), not an alias. The two
   * only share a name stem.
   */
  public static final int phone_tv1 = 0x7f0600a6;
  public static final int promotions_doctor_not_found = 0x7f0600a7;
  public static final int public_sure = 0x7f0600a8;
  public static final int publish_call = 0x7f0600a9;
  public static final int publish_cancel_order = 0x7f0600aa;
  public static final int publish_delete_msg = 0x7f0600ab;
  public static final int publish_delete_str = 0x7f0600ac;
  public static final int publish_no_cancel = 0x7f0600ad;
  public static final int publish_phone_numbers = 0x7f0600ae;
  public static final int publish_topic_cancel = 0x7f0600af;
  public static final int publish_topic_content_hint = 0x7f0600b0;
  public static final int publish_topic_delete = 0x7f0600b1;
  public static final int publish_topic_err1 = 0x7f0600b2;
  public static final int publish_topic_err2 = 0x7f0600b3;
  public static final int publish_topic_exit = 0x7f0600b4;
  public static final int publish_topic_exit_edit = 0x7f0600b5;
  public static final int publish_topic_images_hint = 0x7f0600b6;
  public static final int publish_topic_title = 0x7f0600b7;
  public static final int pwd_input_error = 0x7f0600b8;
  public static final int query = 0x7f0600b9;
  public static final int question_add_picture = 0x7f0600ba;
  public static final int question_age = 0x7f0600bb;
  public static final int question_album = 0x7f0600bc;
  public static final int question_camera = 0x7f0600bd;
  public static final int question_cancel = 0x7f0600be;
  public static final int question_detail_already_accept = 0x7f0600bf;
  public static final int question_detail_already_evaluate = 0x7f0600c0;
  public static final int question_detail_complete = 0x7f0600c1;
  public static final int question_detail_same_doctor = 0x7f0600c2;
  /**
   * question_detail_send_again (0x7f0600c3) and send_again (0x7f0600f8) are distinct values.
   * Comparing a stored number against the wrong one of the pair will not match.
   */
  public static final int question_detail_send_again = 0x7f0600c3;
  public static final int question_detail_send_again_hint = 0x7f0600c4;
  public static final int question_detail_send_cancel = 0x7f0600c5;
  public static final int question_detail_similar_cases = 0x7f0600c6;
  public static final int question_detail_to_evaluate = 0x7f0600c7;
  public static final int question_disclaimer_hint = 0x7f0600c8;
  public static final int question_doctor_speciality = 0x7f0600c9;
  public static final int question_edit_hint = 0x7f0600ca;
  public static final int question_evaluate = 0x7f0600cb;
  public static final int question_is_confirm_to_close_cur_page = 0x7f0600cc;
  public static final int question_kangkang = 0x7f0600cd;
  public static final int question_kangkang_job = 0x7f0600ce;
  public static final int question_kangkang_synopsis = 0x7f0600cf;
  public static final int question_man = 0x7f0600d0;
  public static final int question_phone = 0x7f0600d1;
  public static final int question_result_back_home = 0x7f0600d2;
  public static final int question_result_back_personal_center = 0x7f0600d3;
  public static final int question_result_success = 0x7f0600d4;
  public static final int question_result_success_condition_description = 0x7f0600d5;
  public static final int question_sex = 0x7f0600d6;
  public static final int question_submit = 0x7f0600d7;
  public static final int question_title = 0x7f0600d8;
  public static final int question_wait_hint = 0x7f0600d9;
  public static final int question_women = 0x7f0600da;
  public static final int readed_agreement = 0x7f0600db;
  public static final int recommend_question_base_info = 0x7f0600dc;
  public static final int recommend_question_content_description = 0x7f0600dd;
  public static final int recommend_question_detail_age = 0x7f0600de;
  public static final int recommend_question_detail_disease_description = 0x7f0600df;
  public static final int recommend_question_detail_disease_optimum = 0x7f0600e0;
  public static final int recommend_question_detail_help_me = 0x7f0600e1;
  public static final int recommend_question_detail_sex1 = 0x7f0600e2;
  public static final int recommend_question_detail_sex2 = 0x7f0600e3;
  public static final int recommend_question_detail_title = 0x7f0600e4;
  public static final int recommend_question_direct_submit = 0x7f0600e5;
  public static final int recommend_question_doctor_assistant = 0x7f0600e6;
  public static final int recommend_question_patient_info = 0x7f0600e7;
  public static final int recommend_question_perfect_condition = 0x7f0600e8;
  public static final int recommend_question_perfect_submit = 0x7f0600e9;
  public static final int recommend_question_title = 0x7f0600ea;
  public static final int register = 0x7f0600eb;
  /**
   * register, register_ok and register_titlebar hold consecutive values 0x7f0600eb to 0x7f0600ed.
   * Each is its own key.
   */
  public static final int register_ok = 0x7f0600ec;
  public static final int register_titlebar = 0x7f0600ed;
  public static final int repetition_code = 0x7f0600ee;
  public static final int repetition_code_text = 0x7f0600ef;
  public static final int reply_comment_text = 0x7f0600f0;
  public static final int reply_comment_text2 = 0x7f0600f1;
  public static final int request_fail_default = 0x7f0600f2;
  public static final int request_fail_dynamic_password_login = 0x7f0600f3;
  public static final int scan_tips = 0x7f0600f4;
  public static final int search_hint = 0x7f0600f5;
  public static final int search_null = 0x7f0600f6;
  public static final int select_user_delete_hint = 0x7f0600f7;
  public static final int send_again = 0x7f0600f8;
  public static final int send_sms_code = 0x7f0600f9;
  public static final int service_count = 0x7f0600fa;
  public static final int settings = 0x7f0600fb;
  public static final int sex = 0x7f0600fc;
  public static final int sms_send_ok = 0x7f0600fd;
  /**
   * Callers must use field names exactly as spelled here, spuulement_question_name included.
   * Renaming a field changes every caller's source, though the compiled value they hold stays the
   * same.
   */
  public static final int spuulement_question_name = 0x7f0600fe;
  public static final int spuulement_question_name_demo = 0x7f0600ff;
  public static final int spuulement_question_name_hint = 0x7f060100;
  public static final int spuulement_question_symptom = 0x7f060101;
  public static final int spuulement_question_symptom_demo = 0x7f060102;
  public static final int spuulement_question_symptom_hint = 0x7f060103;
  /**
   * spuulement_warming at 0x7f060104 ends the long unbroken run that began at 0x7f06004c. The next
   * field jumps to 0x7f06010b, leaving 0x7f060105 through 0x7f06010a unused in this class.
   */
  public static final int spuulement_warming = 0x7f060104;
  /**
   * tab_ask holds 0x7f06010b, and tab_drug holds 0x7f060110. The values 0x7f06010c through
   * 0x7f06010f have no field here.
   */
  public static final int tab_ask = 0x7f06010b;
  public static final int tab_drug = 0x7f060110;
  public static final int tab_mine = 0x7f060111;
  /**
   * From temp_hint at 0x7f060112, the values again rise by one per line to the end of the class.
   */
  public static final int temp_hint = 0x7f060112;
  public static final int timed_promotions = 0x7f060113;
  public static final int title_activity_clause = 0x7f060114;
  public static final int title_activity_image_preview1 = 0x7f060115;
  public static final int title_logout = 0x7f060116;
  public static final int toast_input_phone = 0x7f060117;
  public static final int toast_right_phone = 0x7f060118;
  public static final int unregistered_cancel = 0x7f060119;
  public static final int unregistered_hint = 0x7f06011a;
  public static final int unregistered_ok = 0x7f06011b;
  public static final int unregistered_title = 0x7f06011c;
  public static final int upload_avatar = 0x7f06011d;
  public static final int user_agreement = 0x7f06011e;
  public static final int username = 0x7f06011f;
  public static final int username_text1 = 0x7f060120;
  public static final int wechat_login = 0x7f060121;
  public static final int weibo = 0x7f060122;
  /**
   * The three weibosdk_ fields hold consecutive values 0x7f060123 to 0x7f060125, one key for each
   * outcome the names list.
   */
  public static final int weibosdk_demo_toast_auth_canceled = 0x7f060123;
  public static final int weibosdk_demo_toast_auth_failed = 0x7f060124;
  public static final int weibosdk_demo_toast_auth_success = 0x7f060125;
  public static final int xieyi = 0x7f060126;
  public static final int xieyi_lan = 0x7f060127;
  public static final int xlistview_footer_hint_normal = 0x7f060128;
  public static final int xlistview_footer_hint_ready = 0x7f060129;
  public static final int xlistview_header_hint_loading = 0x7f06012a;
  public static final int xlistview_header_hint_normal = 0x7f06012b;
  /**
   * This field holds the highest value, 0x7f06012c. No field uses 0x7f06012d, so a field appended
   * after it could take that number, as could any value in the gaps noted above.
   */
  public static final int xlistview_header_hint_ready = 0x7f06012c;
}
