package com.caldenex.mobilehospital.view;

/**
 * Kept by MyLoadMoreListView for whoever follows its scrolling.
 */
public interface ScrollStateListener {
}
