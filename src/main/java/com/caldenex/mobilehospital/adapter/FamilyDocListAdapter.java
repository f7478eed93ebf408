/*
 * Backs a list of doctors. Each row shows photo, name, rating, title, department, hospital,
 * specialty and price, plus an online or offline state that picks both the waiting text and the
 * consult button's listener. Rows come from the constructor's list and grow through appendDocs.
 * updateDocStates patches their live status in place, matching doctors by id. Every change ends
 * with notifyDataSetChanged so the list redraws.
 */
package com.caldenex.mobilehospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.mobilehospital.R;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.mobilehospital.model.DocStateListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FamilyDocListAdapter extends BaseAdapter {

    Context context;
    /**
     * Wrapped by Collections.synchronizedList, so single calls such as add, get and size lock on
     * the list itself.
     */
    private List<DocListEntity.DataEntity> docList = Collections.synchronizedList(new ArrayList<DocListEntity.DataEntity>());

    /**
     * A null list is accepted and leaves the adapter empty.
     */
    public FamilyDocListAdapter(List<DocListEntity.DataEntity> docList, Context context) {
        if (docList != null)
            this.docList.addAll(docList);
        this.context = context;
    }

    /**
     * Appends after the existing doctors; a null list is ignored and no refresh happens.
     */
    public void appendDocs(List<DocListEntity.DataEntity> list) {
        if (list != null) {
            docList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live synchronized list rather than a copy.
     */
    public List<DocListEntity.DataEntity> getDocList() {
        return docList;
    }

    /**
     * Builds a map from doctor id to latest status, then walks the cached doctors and overwrites
     * addnew, online, queue and surplus counts for each one found. Doctors missing from the status
     * data keep their old values. If two status entries share an id, the later one wins because
     * put replaces the earlier. The argument and its data list must be non-null.
     */
    public synchronized void updateDocStates(DocStateListEntity list) {
        //返回的医生状态列表
        List<DocStateListEntity.DataEntity> latestStateList;
        //以医生id为key的状态数据
        HashMap<String, DocStateListEntity.DataEntity> tempMap = new HashMap<>();

        latestStateList = new ArrayList<>();
        latestStateList.addAll(list.getData());
        //根据id为KeyList生成一个Map集合
        for (DocStateListEntity.DataEntity en : latestStateList) {
            tempMap.put(en.getDoctor_id(), en);
        }
        //遍历缓存的医生数据
        // check doc status one by one.
        for (DocListEntity.DataEntity en : docList) {
            //Map中取出当前循环的医生数据
            DocStateListEntity.DataEntity tempD = tempMap.get(en.getId());
            if (tempD != null) {//如果有数据
                //覆盖之前的数据
                en.setAddnew(tempD.getAddnew());
                // Turned into a string because getView compares online with "1" as a string.
                en.setOnline(tempD.getOnline()+"");
                en.setQueue_num(tempD.getQueue_num());
                en.setSurplus_num(tempD.getSurplus_num());
            }
        }
        // One refresh after all doctors are patched rather than one per doctor.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return docList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDoc(position);
    }

    public DocListEntity.DataEntity getDoc(int pos) {
        return docList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DocListEntity.DataEntity doc = docList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Reset before loading, so a recycled row shows the default header when this doctor has no
        // photo URL.
        holder.mHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fam_header));
        if (!TextUtils.isEmpty(doc.getYstx())) {
            ImageLoaderHelper.getInstance().displayHeader(doc.getYstx(), holder.mHeadImg);
        }
        holder.mDocName.setText(doc.getYsxm());
        holder.mPrice.setText(doc.getZzjg());
        holder.mRatingBar.setRating(doc.getScore());
        holder.mDocTitle.setText(doc.getZc());
        holder.mDocDepartment.setText(doc.getKs());
        //医院等级
        if (!TextUtils.isEmpty(doc.getJgdj())) {
            holder.mHospitalLevel.setVisibility(View.VISIBLE);
            holder.mHospitalLevel.setText(doc.getJgdj());
        } else {
            holder.mHospitalLevel.setVisibility(View.GONE);
        }

        holder.mGoodAt.setText(doc.getYsscjb());
        holder.mHospitalName.setText(doc.getYsssjg());

        // Online "1" shows a queue text such as " / 3人排队" for a queue of 3, and addnew "1" picks
        // the appointment listener over the video one. Any other online value, null included,
        // counts as offline and shows the consulted count instead.
        if ("1".equals(doc.getOnline())) {
            holder.docStateTv.setText("在线");
            holder.docStateTv.setTextColor(context.getResources().getColor(R.color.color_ffbf4e));
            String waitingCount = " / " + doc.getQueue_num() + "人排队";
                holder.mWaitingCount.setText(waitingCount);
            if ("1".equals(doc.getAddnew())) {
                holder.docState.setText("预约咨询");
                holder.consultLayout.setOnClickListener(new DocAppointmentClickListener(this,doc));
            } else {
                holder.docState.setText("视频咨询");
                holder.consultLayout.setOnClickListener(new DocVideoConsultClickListener(this,doc));
            }
        } else {
            /**状态不为1，即为离线*/
            holder.docStateTv.setText("离线");
            holder.docStateTv.setTextColor(context.getResources().getColor(R.color.color_666));
            // Offline rows always use the web-first appointment listener, whatever addnew holds.
            holder.consultLayout.setOnClickListener(new DocAppointmentWebFirstListener(this,doc));
            String str = "已咨询人数 " + doc.getNum();
            holder.mWaitingCount.setText(str);
            holder.docState.setText("预约咨询");
        }

        // This listener gets only the adapter, not the row's doctor.
        holder.onlineLayour.setOnClickListener(new DocConsultClickListener(this));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.headImg)
        ImageView mHeadImg;
        @Bind(R.id.docNasme)
        TextView mDocName;
        @Bind(R.id.ratingBar)
        RatingBar mRatingBar;
        @Bind(R.id.docTitle)
        TextView mDocTitle;
        @Bind(R.id.docDepartment)
        TextView mDocDepartment;
        @Bind(R.id.hospitalLevel)
        TextView mHospitalLevel;
        @Bind(R.id.hospitalName)
        TextView mHospitalName;
        @Bind(R.id.goodAt)
        TextView mGoodAt;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.waiting_count)
        TextView mWaitingCount;
        @Bind(R.id.docState)
        TextView docState;
        @Bind(R.id.onlineLayour)
        View onlineLayour;
        @Bind(R.id.consultLayout)
        View consultLayout;
        @Bind(R.id.docStateTv)
        TextView docStateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
