/*
 * Gives code the drawable ids as plain int constants; the values run one apart in name order, so a
 * renamed or added picture needs its value changed here and in public.xml together.
 */
package com.caldenex.oauth;

/**
 * Drawable resource ids (type 0x02), pinned in res/values/public.xml like the other tables, so
 * each value equals the id of the picture of that name.
 */
public final class DrawableResources {
  /**
   * A constant that no longer matches its pinned value would name another picture's id or none.
   */
  public static final int comp_info_default_avatar = 0x7f020000;
  public static final int default_orign_img = 0x7f020001;
  public static final int fam_header = 0x7f020002;
  public static final int ic_launcher = 0x7f020003;
  public static final int input_clear = 0x7f020004;
  public static final int mr_lunbotu1 = 0x7f020005;
  public static final int mr_lunbotu2 = 0x7f020006;
  public static final int public_default_image = 0x7f020007;
  public static final int public_no_corners_grey_bg = 0x7f020008;
  public static final int title_back = 0x7f020009;
  public static final int touxiang1 = 0x7f02000a;
  public static final int touxiang_for_quanzi = 0x7f02000b;
  public static final int touxiang_ys = 0x7f02000c;
}
