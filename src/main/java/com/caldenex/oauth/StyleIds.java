/*
 * Gives code the loading_dialog style's id as a constant.
 */
package com.caldenex.oauth;

/**
 * Style resource ids, pinned in res/values/public.xml like the other tables.
 */
public final class StyleIds {
  public static final int loading_dialog = 0x7f0a0000;
}
