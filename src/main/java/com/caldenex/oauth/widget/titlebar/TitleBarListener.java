/*
 * TitleViewWithBack reads only onLeftClick's return value and ignores the results of the other
 * three methods.
 */
package com.caldenex.oauth.widget.titlebar;

/**
 * Hears the title bar's buttons. Each returns true when it handled the click; a left click that
 * is not handled closes the screen.
 */
public interface TitleBarListener {

    /** The left image (back). */
    boolean onLeftClick();

    boolean onTitleClick();

    /** The right image. */
    boolean onRightIconClick();

    /** The right text button. */
    boolean onRightClick();
}
