/*
 * Binds and releases the four views that InfoFragment declares with @Bind. bind looks up each id
 * in the inflated layout and casts the view to the target field's type. unbind sets the same
 * fields back to null, so the fragment holds no views once they are released.
 */
package com.caldenex.mobilehospital.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.view.MyLoadMoreListView;
import com.caldenex.mobilehospital.view.TitleViewWithBack;

public class InfoFragment$$ViewBinder<T extends com.caldenex.mobilehospital.fragment.InfoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted field text
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
    view = finder.findRequiredView(source, R.id.SwipeRefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.SwipeRefresh, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lvOrder = null;
    target.noData = null;
    target.refreshLayout = null;
  }
}
