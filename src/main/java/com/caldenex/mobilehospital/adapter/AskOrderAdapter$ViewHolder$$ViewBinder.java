/*
 * Fills the view fields of an AskOrderAdapter.ViewHolder from a row view, and empties them again.
 * bind looks up each view by its id under source and casts it to the type of the field that stores
 * it. unbind sets the same thirteen fields back to null. The two methods must name the same
 * fields, and the holder's fields stay null until bind has run.
 */
package com.caldenex.mobilehospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.mobilehospital.R;

public class AskOrderAdapter$ViewHolder$$ViewBinder<T extends com.caldenex.mobilehospital.adapter.AskOrderAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes bind fail with an
   * exception naming the field; fields assigned before that point stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.orderNum, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hospitalName, "field 'hospitalName'");
    target.hospitalName = finder.castView(view, R.id.hospitalName, "field 'hospitalName'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    // Id and field differ here: the view with id tv_price goes into the field price.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.doctor_detail, "field 'doctorDetail'");
    target.doctorDetail = finder.castView(view, R.id.doctor_detail, "field 'doctorDetail'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
  }

  /**
   * Drops every view reference that bind gave the holder; calling bind again refills them.
   */
  @Override public void unbind(T target) {
    target.orderNum = null;
    target.state = null;
    target.headImg = null;
    target.name = null;
    target.title = null;
    target.hospitalName = null;
    target.department = null;
    target.time = null;
    target.action = null;
    target.price = null;
    target.doctorDetail = null;
    target.llOrder = null;
    target.call = null;
  }
}
