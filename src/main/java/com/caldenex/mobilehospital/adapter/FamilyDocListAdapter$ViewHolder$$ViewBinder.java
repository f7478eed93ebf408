/*
 * Fills the view fields of a FamilyDocListAdapter.ViewHolder from a row view, and empties them
 * again. bind finds each view by its id under source, then casts it to the type of the field it
 * goes into. unbind nulls the same fourteen fields. Until bind runs those fields are null, and the
 * two methods must stay in step field for field.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.mobilehospital.R;

public class FamilyDocListAdapter$ViewHolder$$ViewBinder<T extends com.caldenex.mobilehospital.adapter.FamilyDocListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of the wrong type stops bind with an exception
   * naming the field, and the fields bound before it keep their values.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImg, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.headImg, "field 'mHeadImg'");
    // The field name differs from its id here: id docNasme fills mDocName, as headImg fills
    // mHeadImg.
    view = finder.findRequiredView(source, R.id.docNasme, "field 'mDocName'");
    target.mDocName = finder.castView(view, R.id.docNasme, "field 'mDocName'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingBar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.docTitle, "field 'mDocTitle'");
    target.mDocTitle = finder.castView(view, R.id.docTitle, "field 'mDocTitle'");
    view = finder.findRequiredView(source, R.id.docDepartment, "field 'mDocDepartment'");
    target.mDocDepartment = finder.castView(view, R.id.docDepartment, "field 'mDocDepartment'");
    view = finder.findRequiredView(source, R.id.hospitalLevel, "field 'mHospitalLevel'");
    target.mHospitalLevel = finder.castView(view, R.id.hospitalLevel, "field 'mHospitalLevel'");
    view = finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.hospitalName, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.goodAt, "field 'mGoodAt'");
    target.mGoodAt = finder.castView(view, R.id.goodAt, "field 'mGoodAt'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.waiting_count, "field 'mWaitingCount'");
    target.mWaitingCount = finder.castView(view, R.id.waiting_count, "field 'mWaitingCount'");
    // From here on the fields carry no m prefix, but docState, onlineLayour, consultLayout and
    // docStateTv are bound by the same rule as the fields above.
    view = finder.findRequiredView(source, R.id.docState, "field 'docState'");
    target.docState = finder.castView(view, R.id.docState, "field 'docState'");
    view = finder.findRequiredView(source, R.id.onlineLayour, "field 'onlineLayour'");
    target.onlineLayour = finder.castView(view, R.id.onlineLayour, "field 'onlineLayour'");
    view = finder.findRequiredView(source, R.id.consultLayout, "field 'consultLayout'");
    target.consultLayout = finder.castView(view, R.id.consultLayout, "field 'consultLayout'");
    view = finder.findRequiredView(source, R.id.docStateTv, "field 'docStateTv'");
    target.docStateTv = finder.castView(view, R.id.docStateTv, "field 'docStateTv'");
  }

  /**
   * Clears all fourteen view references, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.mHeadImg = null;
    target.mDocName = null;
    target.mRatingBar = null;
    target.mDocTitle = null;
    target.mDocDepartment = null;
    target.mHospitalLevel = null;
    target.mHospitalName = null;
    target.mGoodAt = null;
    target.mPrice = null;
    target.mWaitingCount = null;
    target.docState = null;
    target.onlineLayour = null;
    target.consultLayout = null;
    target.docStateTv = null;
  }
}
