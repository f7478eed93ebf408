/*
 * Binds the title bar and the condition-choice list view that MainFragment declares with @Bind,
 * failing if either id is missing from the layout. unbind nulls both fields so the fragment drops
 * its view references.
 */
package com.caldenex.mobilehospital.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.view.ConditionsChoiceListView;
import com.caldenex.mobilehospital.view.TitleViewWithBack;

public class MainFragment$$ViewBinder<T extends com.caldenex.mobilehospital.fragment.MainFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error text.
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");
  }

  @Override public void unbind(T target) {
    target.mTitlebarTimedPromotions = null;
    target.mMainView = null;
  }
}
