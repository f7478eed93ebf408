/*
 * Binds the five views that MeFragment declares with @Bind: the title bar, the name text, the
 * avatar image and the two clickable rows. bind throws if any id is missing from the inflated
 * layout. unbind nulls each field so the fragment stops referencing its destroyed views.
 */
package com.caldenex.mobilehospital.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.view.TitleViewWithBack;

public class MeFragment$$ViewBinder<T extends com.caldenex.mobilehospital.fragment.MeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // with the quoted field name in the message.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mine_phone, "field 'minePhone'");
    target.minePhone = finder.castView(view, R.id.mine_phone, "field 'minePhone'");
    view = finder.findRequiredView(source, R.id.mine_head, "field 'mineHead'");
    target.mineHead = finder.castView(view, R.id.mine_head, "field 'mineHead'");
    view = finder.findRequiredView(source, R.id.ll_my_user, "field 'llMyUser'");
    target.llMyUser = finder.castView(view, R.id.ll_my_user, "field 'llMyUser'");
    view = finder.findRequiredView(source, R.id.my_ask_video, "field 'myAskVideo'");
    target.myAskVideo = finder.castView(view, R.id.my_ask_video, "field 'myAskVideo'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.minePhone = null;
    target.mineHead = null;
    target.llMyUser = null;
    target.myAskVideo = null;
  }
}
