/*
 * Holds named int constants for layouts, one per field, that other code uses in place of literal
 * numbers. Every value begins with 0x7f03, and the values rise in the same order as the field
 * names, from 0x7f030000 for abc_action_bar_title_item to 0x7f030060 for widget_input_line.
 * Nothing is computed or shared at runtime; the class only gives fixed numbers stable names.
 */
package com.caldenex.oauth;

/**
 * Final, and holding nothing but static constants, so it carries no instance state and every
 * access goes through the class name, as in LayoutIds.activity_login.
 */
public final class LayoutIds {

	/**
	 * Each field is a public static final int set to a literal, which makes it a compile-time
	 * constant that javac copies into every class using it; after a value here changes, each
	 * referring class must be rebuilt or it keeps the old number.
	 */
	public final static int abc_action_bar_title_item=0x7f030000;
	public final static int abc_action_bar_up_container=0x7f030001;
	public final static int abc_action_bar_view_list_nav_layout=0x7f030002;
	public final static int abc_action_menu_item_layout=0x7f030003;
	public final static int abc_action_menu_layout=0x7f030004;
	public final static int abc_action_mode_bar=0x7f030005;
	public final static int abc_action_mode_close_item_material=0x7f030006;
	public final static int abc_activity_chooser_view=0x7f030007;
	public final static int abc_activity_chooser_view_list_item=0x7f030008;
	public final static int abc_alert_dialog_button_bar_material=0x7f030009;
	public final static int abc_alert_dialog_material=0x7f03000a;
	public final static int abc_dialog_title_material=0x7f03000b;
	public final static int abc_expanded_menu_layout=0x7f03000c;
	public final static int abc_list_menu_item_checkbox=0x7f03000d;
	public final static int abc_list_menu_item_icon=0x7f03000e;
	public final static int abc_list_menu_item_layout=0x7f03000f;
	public final static int abc_list_menu_item_radio=0x7f030010;
	public final static int abc_popup_menu_item_layout=0x7f030011;
	public final static int abc_screen_content_include=0x7f030012;
	public final static int abc_screen_simple=0x7f030013;
	public final static int abc_screen_simple_overlay_action_mode=0x7f030014;
	public final static int abc_screen_toolbar=0x7f030015;
	public final static int abc_search_dropdown_item_icons_2line=0x7f030016;
	public final static int abc_search_view=0x7f030017;
	public final static int abc_select_dialog_material=0x7f030018;
	/**
	 * activity_base is 0x7f03001a here, while ViewIds declares its own activity_base as
	 * 0x7f0c0057, so the bare name is ambiguous and the class prefix decides which number a caller
	 * gets.
	 */
	public final static int activity_base=0x7f03001a;
	public final static int activity_binding_phone=0x7f03001b;
	public final static int activity_change_binding_success=0x7f03001c;
	public final static int activity_change_password=0x7f03001d;
	public final static int activity_complete_info=0x7f03001e;
	public final static int activity_image_preview=0x7f030020;
	public final static int activity_login=0x7f030021;
	public final static int activity_register=0x7f030024;
	public final static int activity_settings=0x7f030025;
	public final static int activity_test=0x7f030026;
	public final static int activity_update_nickname=0x7f030027;
	public final static int activity_update_sex=0x7f030028;
	public final static int activity_userinfo=0x7f030029;
	public final static int common_title_bar=0x7f03002c;
	public final static int dialog_cancle_publish_topic_content=0x7f03002f;
	public final static int dialog_cancle_publish_with_input=0x7f030030;
	public final static int dialog_checkversion_layout=0x7f030031;
	public final static int dialog_common_layout=0x7f030032;
	public final static int dialog_more_popup=0x7f030034;
	public final static int dialog_myinfo_birthday_wheel=0x7f030035;
	public final static int dialog_myinfo_changebirth=0x7f030036;
	public final static int dialog_only_sure=0x7f030037;
	public final static int dialog_question_add_picture=0x7f030038;
	public final static int dialog_question_select_age=0x7f030039;
	public final static int dialog_single_button=0x7f03003a;
	public final static int fragment_comp_age=0x7f03003c;
	public final static int fragment_comp_nickname=0x7f03003d;
	public final static int fragment_comp_sex=0x7f03003e;
	public final static int item_wheelview=0x7f030043;
	public final static int my_title_view=0x7f030046;
	/**
	 * Because these are plain ints, the compiler will not stop a ViewIds value from being passed
	 * where a layout number is wanted; the 0x7f03 prefix is the only mark that a value comes from
	 * this table.
	 */
	public final static int notification_item=0x7f030047;
	public final static int notification_media_action=0x7f030048;
	public final static int notification_media_cancel_action=0x7f030049;
	public final static int notification_template_big_media=0x7f03004a;
	public final static int notification_template_big_media_narrow=0x7f03004b;
	public final static int notification_template_lines=0x7f03004c;
	public final static int notification_template_media=0x7f03004d;
	public final static int notification_template_part_chronometer=0x7f03004e;
	public final static int notification_template_part_time=0x7f03004f;
	public final static int receive_code_view=0x7f030051;
	public final static int second_title=0x7f030053;
	public final static int select_dialog_item_material=0x7f030054;
	public final static int select_dialog_multichoice_material=0x7f030055;
	public final static int select_dialog_singlechoice_material=0x7f030056;
	public final static int support_simple_spinner_dropdown_item=0x7f030057;
	public final static int title_bar_with_close=0x7f030059;
	/**
	 * widget_input_layout at 0x7f03005f and widget_input_line at 0x7f030060 close the table as its
	 * two largest values, so sorting these fields by name or by value gives the same sequence.
	 */
	public final static int widget_input_layout=0x7f03005f;
	public final static int widget_input_line=0x7f030060;

}
