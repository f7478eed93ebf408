/*
 * Backs a list of consultation orders: each row shows the doctor's photo, the order fields, the
 * price and a state label. The order state decides whether the row shows a pay or consult button,
 * a call button, or neither. The adapter keeps its own copy of the orders, which replaceOrders
 * swaps out as a whole. Click handling lives in small listener classes in the same package; they
 * get the adapter and the row's DataBean. The context, showCallDialog and startConsultation are
 * package-private, so those listeners can reach them.
 */
package com.caldenex.mobilehospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.QueueActivity;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.utils.ToastHelper;
import com.caldenex.mobilehospital.model.AskOrderEntity.DataBean;
import com.caldenex.mobilehospital.view.CommonDialog;
import com.caldenex.oauth.app.UserSession;
import com.caldenex.oauth.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class AskOrderAdapter extends BaseAdapter {


    /**
     * Package-private so the same-package click listeners can start activities with it, as
     * DoctorDetailClickListener and OrderClickListener do.
     */
    Context context;
    /**
     * Owned copy of the orders; the constructor and replaceOrders copy into it rather than keeping
     * the caller's list.
     */
    private List<DataBean> orderList = new ArrayList<>();

    /**
     * The given list must be non-null, since its elements are copied with addAll.
     */
    public AskOrderAdapter(Context context, List<DataBean> list) {
        this.context = context;
        orderList.addAll(list);
    }


    /**
     * Returns the live backing list, not a copy; changing it without notifyDataSetChanged leaves
     * the rows stale.
     */
    public List<DataBean> getOrderList() {
        return orderList;
    }

    /**
     * Clears and then copies, so the caller's list is not aliased, and refreshes the view once at
     * the end.
     */
    public void replaceOrders(List<DataBean> entities) {
        orderList.clear();
        orderList.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public DataBean getOrder(int pos) {
        return orderList.get(pos);
    }

    /**
     * Ids are just positions, so they change when the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // passed in.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DataBean bean = getOrder(position);
        // Reset to the default header first, so a recycled row does not keep the previous order's
        // photo when this order has no usable image URL.
        holder.headImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fam_header));
        // Only http or https URLs are loaded; anything else keeps the default header.
        if (URLUtil.isNetworkUrl(bean.getImage())) {
            ImageLoaderHelper.getInstance().displayHeader(bean.getImage(), holder.headImg);
        }
        holder.orderNum.setText(bean.getDdh());
        holder.state.setText(getStateText(bean.getState()));
        holder.name.setText(bean.getName());
        holder.title.setText(bean.getZc());
        holder.hospitalName.setText(bean.getHospital());
        holder.department.setText(bean.getDepart());
        // A value of 50 is shown as ¥50.
        holder.price.setText("¥" + bean.getZzjg());

        holder.time.setText(bean.getXdsj());
        // Restore the defaults, because the branches for states other than 1, 2 and 6 change
        // these and the view may be reused for another state.
        holder.action.setVisibility(View.VISIBLE);
        holder.call.setVisibility(View.GONE);
        // State text colour is set in every branch, so a recycled row never keeps the colour of
        // the state it showed before.
        if (bean.getState() == 6) {//未支付
            holder.state.setTextColor(context.getResources().getColor(R.color.cl_6fd8));
            holder.action.setText(R.string.ask_pay);
            holder.action.setBackgroundResource(R.drawable.ask_blue_rectangle_selector);
            holder.action.setTextColor(context.getResources().getColor(R.color.cl_6fd8));
            holder.action.setTextColor(context.getResources().getColorStateList(R.color.ask_blue_text_selector));
            // Only the states with a visible button get an action listener.
            setActionClick(holder.action, bean);
        } else if (bean.getState() == 1 || bean.getState() == 2) {//未咨询或未完成
            holder.state.setTextColor(context.getResources().getColor(R.color.c_ffb023));
            holder.action.setText(R.string.ask_consult);
            holder.action.setBackgroundResource(R.drawable.ask_orange_rectangle_selector);
            holder.action.setTextColor(context.getResources().getColorStateList(R.color.ask_orange_text_selector));
            setActionClick(holder.action, bean);
        } else if (bean.getState() == 4) {//爽约
           holder.state.setTextColor(context.getResources().getColor(R.color.c_999));
            holder.action.setVisibility(View.GONE);
            holder.call.setVisibility(View.VISIBLE);

        } else if (bean.getState() == 3 || bean.getState() == 5) {//已完成或者已取消
           holder.state.setTextColor(context.getResources().getColor(R.color.c_999));
            holder.action.setVisibility(View.GONE);
        } else {
            holder.state.setTextColor(context.getResources().getColor(R.color.c_999));
            holder.action.setVisibility(View.GONE);
        }

        // New listeners are made on every bind, so each holds the DataBean at this position, not
        // the one the recycled row showed before.
        holder.doctorDetail.setOnClickListener(new DoctorDetailClickListener(this, bean));
        holder.llOrder.setOnClickListener(new OrderClickListener(this, bean));


        return convertView;
    }

    private void setActionClick(TextView action, DataBean bean) {
        action.setOnClickListener(new AskOrderClickListener(this, bean));
    }

    /**
     * Shows a title-less-window dialog with the phone string as its message; the cancel and dial
     * listeners each hold this adapter and the dialog.
     */
    void showCallDialog(final String phoneStr) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitleText("提示")
                .setMessageText(phoneStr)
                .setButtonTexts("取消", "拨打电话").setButtonListeners(new DismissDialogListener(this, dialog), new DialPhoneListener(this, dialog)).show();
    }


    /**
     * Online 0 shows a doctor-offline toast. Online 1 opens the queue screen with the user id,
     * doctor id, order id and name. Any other value does nothing.
     */
    void startConsultation(DataBean bean) {
        if (bean.getOnline() == 0) {
            ToastHelper.showText(MHApplication.getContext(), "医生离线，请稍后再试！");
        } else if (bean.getOnline() == 1) {
            QueueActivity.start(context, UserSession.getInstance().getUserId(), bean.getDoctorid(), bean.getId(), bean.getName());
        }
    }


    /**
     * Maps the order state code to its label; a code outside 1 to 6 gives an empty label.
     */
    private String getStateText(int state) {
        String text = "";
        switch (state) {
            case 6:
                text = "未支付";
                break;
            case 1:
                text = "未咨询";
                break;
            case 2:
                text = "未完成";
                break;
            case 3:
                text = "已完成";
                break;
            case 5:
                text = "已取消";
                break;
            case 4:
                text = "爽约";
                break;
        }
        return text;
    }

    /**
     * Holds the views ButterKnife binds from one row, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.orderNum)
        TextView orderNum;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.headImg)
        ImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.hospitalName)
        TextView hospitalName;
        @Bind(R.id.department)
        TextView department;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.action)
        TextView action;
        @Bind(R.id.tv_price)
        TextView price;
        @Bind(R.id.doctor_detail)
        LinearLayout doctorDetail;
        @Bind(R.id.ll_order)
        LinearLayout llOrder;
        @Bind(R.id.call)
        TextView call;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
