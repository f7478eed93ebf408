/*
 * Gathers int constants named after colors and color roles, one public static final field each,
 * with no methods or state. Each initializer is a literal, so every field is a compile-time
 * constant: javac copies the number into each class that reads it, and a changed value reaches
 * those classes only when they are recompiled too. Each value here is distinct, and none equals
 * the hex code spelled in its name.
 */
package com.caldenex.oauth;

/**
 * Declared final and holding only static fields, so it is read through the class name and cannot
 * be extended; a new field needs a number not already used below to keep every value unique.
 */
public final class ColorResources {
    /**
     * These five stand ahead of the alphabetical run that starts at the abc_ fields, yet their
     * numbers sit among the rest: white, 2131427512, falls between un_press_color at 2131427511
     * and white_light at 2131427513, and c_999999, 2131427368, follows c_999 at 2131427367.
     */
    public static final int app_base_color = 2131427335;
    public static final int c_bbbbbb = 2131427371;
    public static final int public_textview_color03 = 2131427475;
    public static final int white = 2131427512;
    public static final int c_999999 = 2131427368;

    /**
     * Every _dark field in this class has a _light partner whose value is exactly one higher, as
     * here with 2131427516 and 2131427517.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131427516;
    public static final int abc_background_cache_hint_selector_material_light = 2131427517;
    public static final int abc_color_highlight_material = 2131427518;
    /**
     * Numbers do not always rise with name order: the abc_ group mostly runs from 2131427516 to
     * 2131427525, but this field and the three abc_search_url_text_ variants take 2131427328 to
     * 2131427331, so no range check over these values can assume alphabetical order.
     */
    public static final int abc_input_method_navigation_guard = 2131427328;
    public static final int abc_primary_text_disable_only_material_dark = 2131427519;
    public static final int abc_primary_text_disable_only_material_light = 2131427520;
    public static final int abc_primary_text_material_dark = 2131427521;
    public static final int abc_primary_text_material_light = 2131427522;
    public static final int abc_search_url_text = 2131427523;
    public static final int abc_search_url_text_normal = 2131427329;
    public static final int abc_search_url_text_pressed = 2131427330;
    public static final int abc_search_url_text_selected = 2131427331;
    public static final int abc_secondary_text_material_dark = 2131427524;
    public static final int abc_secondary_text_material_light = 2131427525;
    public static final int aboutUs_text_color = 2131427332;
    public static final int accent_material_dark = 2131427333;
    public static final int accent_material_light = 2131427334;
    /**
     * background at 2131427336 and background_color at 2131427337 are separate fields one apart,
     * so swapping one name for the other changes the number a caller passes.
     */
    public static final int background = 2131427336;
    public static final int background_color = 2131427337;
    public static final int background_floating_material_dark = 2131427339;
    public static final int background_floating_material_light = 2131427340;
    public static final int background_material_dark = 2131427341;
    public static final int background_material_light = 2131427342;
    public static final int background_tab_pressed = 2131427343;
    /**
     * black, black_60 and black_80 are consecutive at 2131427344 to 2131427346, while trans_black
     * further down is 2131427507.
     */
    public static final int black = 2131427344;
    public static final int black_60 = 2131427345;
    public static final int black_80 = 2131427346;
    public static final int blue = 2131427347;
    public static final int bright_foreground_disabled_material_dark = 2131427348;
    public static final int bright_foreground_disabled_material_light = 2131427349;
    public static final int bright_foreground_inverse_material_dark = 2131427350;
    public static final int bright_foreground_inverse_material_light = 2131427351;
    public static final int bright_foreground_material_dark = 2131427352;
    public static final int bright_foreground_material_light = 2131427353;
    public static final int bule = 2131427354;
    public static final int button_material_dark = 2131427355;
    public static final int button_material_light = 2131427356;
    /**
     * c_222 here is 2131427359 and color_222 below is 2131427386; the c_ and color_ prefixes give
     * different numbers for the same hex suffix.
     */
    public static final int c_03aabc = 2131427357;
    public static final int c_21ceba = 2131427358;
    public static final int c_222 = 2131427359;

    //浅蓝色
    public static final int c_22baf2 = 2131427360;
    /**
     * The same holds for three spellings of 333: c_333 is 2131427361, color_333 is 2131427389 and
     * common_color333333 is 2131427403.
     */
    public static final int c_333 = 2131427361;
    //浅蓝色63caf7
    public static final int c_63caf7 = 2131427362;
    /**
     * Four 666 fields are all distinct: c_666 at 2131427363, c_666666 at 2131427364, color_666 at
     * 2131427392 and common_color666666 at 2131427406.
     */
    public static final int c_666 = 2131427363;
    public static final int c_666666 = 2131427364;

    /* 绿色 */
    public static final int c_70cc86 = 2131427365;
    /* 紫色 */
    public static final int c_7186ed = 2131427366;

    /**
     * Likewise c_999 at 2131427367, c_999999 at 2131427368, color_999 at 2131427395 and
     * common_color999999 at 2131427408 are four different values.
     */
    public static final int c_999 = 2131427367;

    public static final int c_b3b3b3 = 2131427369;
    public static final int c_b4e3f5 = 2131427370;
    public static final int c_d6d6d6 = 2131427372;
    //橙色
    public static final int c_e6a977 = 2131427373;
    public static final int c_e6e6e6 = 2131427374;
    public static final int c_eaeaea = 2131427375;
    public static final int c_efefef = 2131427376;
    public static final int c_f18a9d = 2131427377;
    public static final int c_f2f2f2 = 2131427378;
    public static final int c_f7f7f7 = 2131427379;
    public static final int c_fafafa = 2131427380;

    //橙色ffb023
    public static final int c_ffb023 = 2131427381;
    public static final int check_bg = 2131427382;
    public static final int cl_6fd8 = 2131427383;
    public static final int cl_edfaff = 2131427384;
    // 退出登陆背景颜色
    public static final int cl_logout_bg = 2131427385;
    public static final int color_222 = 2131427386;
    // 蓝色
    public static final int color_27b4c3 = 2131427387;
    // 蓝色 32B4C2
    public static final int color_32B4C2 = 2131427388;
    /*textColor*/
    public static final int color_333 = 2131427389;
    public static final int color_6 = 2131427391;
    public static final int color_666 = 2131427392;
    public static final int color_7fdcfd = 2131427393;
    // 蓝色 87DFFD
    public static final int color_87DFFD = 2131427394;
    public static final int color_999 = 2131427395;
    public static final int color_c3c2c2 = 2131427396;
    public static final int color_d8d8d8 = 2131427397;
    public static final int color_eeeeee = 2131427399;
    /*橙色*/
    public static final int color_ffbf4e = 2131427400;
    /**
     * The common_ fields run consecutively from 2131427403 to 2131427414; common_colorbbbbbb here
     * at 2131427411 is not the same as c_bbbbbb near the top at 2131427371.
     */
    public static final int common_color333333 = 2131427403;
    public static final int common_color3dafe5 = 2131427404;
    public static final int common_color4d4d4d = 2131427405;
    public static final int common_color666666 = 2131427406;
    public static final int common_color686868 = 2131427407;
    public static final int common_color999999 = 2131427408;
    public static final int common_color_hintColor = 2131427409;
    public static final int common_color_red_Watermelon = 2131427410;
    public static final int common_colorbbbbbb = 2131427411;
    public static final int common_divider_color = 2131427412;
    public static final int common_green_color = 2131427413;
    public static final int common_tv_color = 2131427414;
    /**
     * Grey-named fields are separate values: dark_grey 2131427415, gray 2131427430, gray_normal
     * 2131427431, grey 2131427432, light_grey 2131427443 and trans_dark_grey 2131427508.
     */
    public static final int dark_grey = 2131427415;
    public static final int dim_foreground_disabled_material_dark = 2131427416;
    public static final int dim_foreground_disabled_material_light = 2131427417;
    public static final int dim_foreground_material_dark = 2131427418;
    public static final int dim_foreground_material_light = 2131427419;
    /**
     * divider_color at 2131427420 and common_divider_color at 2131427412 are distinct, so the two
     * names are not interchangeable.
     */
    public static final int divider_color = 2131427420;
    public static final int expert_contentTextColor = 2131427421;
    public static final int famous_black = 2131427422;
    public static final int famous_dark = 2131427423;
    public static final int famous_grey = 2131427424;
    public static final int famous_image = 2131427425;
    public static final int fg_line = 2131427426;
    public static final int foreground_material_dark = 2131427427;
    public static final int foreground_material_light = 2131427428;


    public static final int gh_text_color = 2131427429;
    public static final int gray = 2131427430;

    public static final int gray_normal = 2131427431;

    public static final int grey = 2131427432;
    public static final int gry = 2131427433;
    public static final int gryl = 2131427434;
    public static final int gryy = 2131427435;
    public static final int highlighted_text_material_dark = 2131427436;
    public static final int highlighted_text_material_light = 2131427437;
    public static final int hint_foreground_material_dark = 2131427438;
    public static final int hint_foreground_material_light = 2131427439;
    public static final int homebackground = 2131427440;
    public static final int homegridview = 2131427441;
    public static final int jk_text_color = 2131427442;
    public static final int light_grey = 2131427443;

    public static final int mask_color = 2131427445;
    /**
     * Values track the names as text rather than the numbers in them: material_grey_50 is
     * 2131427453, after material_grey_300 at 2131427452, because 50 sorts after 300 as a string.
     */
    public static final int material_blue_grey_800 = 2131427446;
    public static final int material_blue_grey_900 = 2131427447;
    public static final int material_blue_grey_950 = 2131427448;
    public static final int material_deep_teal_200 = 2131427449;
    public static final int material_deep_teal_500 = 2131427450;
    public static final int material_grey_100 = 2131427451;
    public static final int material_grey_300 = 2131427452;
    public static final int material_grey_50 = 2131427453;
    public static final int material_grey_600 = 2131427454;
    public static final int material_grey_800 = 2131427455;
    public static final int material_grey_850 = 2131427456;
    public static final int material_grey_900 = 2131427457;

    public static final int my_text_color = 2131427458;
    public static final int primary_dark_material_dark = 2131427460;
    public static final int primary_dark_material_light = 2131427461;
    public static final int primary_material_dark = 2131427462;
    public static final int primary_material_light = 2131427463;
    public static final int primary_text_default_material_dark = 2131427464;
    public static final int primary_text_default_material_light = 2131427465;
    public static final int primary_text_disabled_material_dark = 2131427466;
    public static final int primary_text_disabled_material_light = 2131427467;
    public static final int public_layout_bg01 = 2131427468;
    public static final int public_layout_bg02 = 2131427469;
    public static final int public_line_color01 = 2131427470;
    public static final int public_red_color01 = 2131427471;
    public static final int public_red_color02 = 2131427472;
    /**
     * public_textview_color03 is declared near the top at 2131427475, yet it fills the slot
     * between color02 at 2131427474 and color04 at 2131427476; color06 follows color04 directly at
     * 2131427477.
     */
    public static final int public_textview_color01 = 2131427473;
    public static final int public_textview_color02 = 2131427474;
    public static final int public_textview_color04 = 2131427476;
    public static final int public_textview_color06 = 2131427477;
    public static final int public_textview_hint_color01 = 2131427478;
    /**
     * red at 2131427479 is separate from public_red_color01 and public_red_color02 at 2131427471
     * and 2131427472.
     */
    public static final int red = 2131427479;
    public static final int ripple_material_dark = 2131427480;
    public static final int ripple_material_light = 2131427481;
    public static final int search_bg = 2131427482;
    public static final int search_text = 2131427483;
    public static final int secondary_text_default_material_dark = 2131427484;
    public static final int secondary_text_default_material_light = 2131427485;
    public static final int secondary_text_disabled_material_dark = 2131427486;
    public static final int secondary_text_disabled_material_light = 2131427487;
    public static final int switch_thumb_disabled_material_dark = 2131427488;
    public static final int switch_thumb_disabled_material_light = 2131427489;
    /**
     * These two take 2131427528 and 2131427529, the highest numbers in the class, though they are
     * declared between fields at 2131427489 and 2131427490.
     */
    public static final int switch_thumb_material_dark = 2131427528;
    public static final int switch_thumb_material_light = 2131427529;


    public static final int switch_thumb_normal_material_dark = 2131427490;
    public static final int switch_thumb_normal_material_light = 2131427491;

    public static final int tab_text_color_unselected = 2131427492;
    public static final int text = 2131427495;
    public static final int textColorHint = 2131427496;
    public static final int textliu = 2131427501;
    public static final int textsize = 2131427502;
    /**
     * The title_ fields are consecutive, from title_bg at 2131427503 to title_tv_for_white_bg at
     * 2131427506.
     */
    public static final int title_bg = 2131427503;
    public static final int title_layoutbackground_color = 2131427504;
    public static final int title_line = 2131427505;
    public static final int title_tv_for_white_bg = 2131427506;
    /**
     * trans_black, trans_dark_grey and transparent follow on directly at 2131427507 to 2131427509.
     */
    public static final int trans_black = 2131427507;
    public static final int trans_dark_grey = 2131427508;
    public static final int transparent = 2131427509;
    public static final int tv_black_grade1 = 2131427510;
    public static final int un_press_color = 2131427511;
    public static final int white_light = 2131427513;
    public static final int zc_text_color = 2131427514;
    /**
     * zx_text_color at 2131427515 is one below abc_background_cache_hint_selector_material_dark at
     * 2131427516, where the two numeric runs of this class meet.
     */
    public static final int zx_text_color = 2131427515;
}
