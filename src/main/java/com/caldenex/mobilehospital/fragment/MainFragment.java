/*
 * Runs the home tab, which requests doctors by department and hospital. onCreateView binds the
 * views, and setupView fills the filter lists from ObjectCache when they are cached, asks the
 * server for departments and hospitals, and wires item-click and load-more listeners.
 * loadDoctorList and loadHospitalDoctors then fetch doctors and their online status. Filter
 * choice, page index and the doctor list sit in package-visible fields, and the listener and
 * response-handler classes are each given this fragment. A poll handler is sent message 1 during
 * setup, on resume and on showing, and its queue is cleared on pause or when hidden.
 */
package com.caldenex.mobilehospital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.utils.ObjectCache;
import com.caldenex.mobilehospital.utils.ToastHelper;
import com.caldenex.mobilehospital.adapter.FamilyDocListAdapter;
import com.caldenex.mobilehospital.base.TabFragment;
import com.caldenex.mobilehospital.model.CommonStringEntry;
import com.caldenex.mobilehospital.model.DocListEntity.DataEntity;
import com.caldenex.mobilehospital.request.HospitalApi;
import com.caldenex.mobilehospital.view.BottomTabBarView;
import com.caldenex.mobilehospital.view.ConditionsChoiceListView;
import com.caldenex.mobilehospital.view.LoadMoreListener;
import com.caldenex.mobilehospital.view.TitleViewWithBack;
import com.caldenex.oauth.bridge.BridgeFacade;
import com.caldenex.oauth.util.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MainFragment extends TabFragment implements View.OnClickListener {

    private View rootView;
    private BottomTabBarView tabBar;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    FamilyDocListAdapter docAdapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Sets the ObjectCache keys under which setupView looks for previously stored department and
     * hospital maps.
     */
    public MainFragment() {
        departKeyName = "departKey";
        hospitalKeyName = "hospitalKey";
    }

    @Override
    public View createContentView(Context hostContext, LayoutInflater baseInflater, View hostBar) {
        tabBar = (BottomTabBarView) baseInflater
                .inflate(R.layout.main_tab_bar, (ViewGroup) hostBar, false);
        tabBar.setIconRes(R.drawable.tab_main_selector);
        tabBar.setTypeName(R.string.tab_bar_main);
        return tabBar;
    }

    private void setupView() {

        // startPolling only queues message 1, so the message is handled through the handler's
        // queue rather than inside this call.
        reloadDoctors();
        mMainView.mMainLV.setDividerHeight(0);
        mMainView.setLoadFailedMessage(getHostActivity().getResources().getString(R.string.family_doctor_not_found)
                , getAppContext().getString(R.string.family_doctor_not_found_show));
        // When the department map is cached, both maps are taken from the cache and the hospital
        // one is cast without its own null check. Otherwise the empty maps from the field
        // initializers are shown until loadConditions answers.
        if (ObjectCache.get(departKeyName) != null) {
            departMap = (LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>) ObjectCache.get(departKeyName);
            hospitalMap = (LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>) ObjectCache.get(hospitalKeyName);
        }
        mMainView.setData(departMap, hospitalMap);
        loadConditions();
        mMainView.setChoiceListViewOnItemClick(new ConditionsChoiceListener(this));

        mTitlebarTimedPromotions.setTitleText(getString(R.string.tab_bar_main));
        mTitlebarTimedPromotions.setLeftImageVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setLeftImageRes(getHostContext().getResources().getDrawable(R.drawable.title_logo));
        mTitlebarTimedPromotions.setLeftImageClickable(false);
        mTitlebarTimedPromotions.setLeftBtnVisibility(View.GONE);
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mMainView.setLeftTabSelectedItem(null);
        // The load-more listener is created once and reused if setupView runs again for a new
        // view.
        if (loadMoreListener == null) loadMoreListener = new MainLoadMoreListener(this);
        mMainView.mMainLV.setLoadMoreListener(loadMoreListener);
        mMainView.mMainLV.setOnItemClickListener(new DoctorItemClickListener(this));
        mMainView.confirmSelection();
    }

    private void reloadDoctors() {
        startPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReady())
            startPolling();
    }

    @Override
    public void onPause() {
        // Clears every pending poll message (null matches all) before pausing.
        if (pollHandler != null)
            pollHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void startPolling() {
        if (pollHandler == null) {
            pollHandler = new MainPollHandler(this);
        }
        // This guard keeps repeated starts from queuing a second message 1 while one is pending.
        if (!pollHandler.hasMessages(1)) {
            pollHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (pollHandler != null)
                pollHandler.removeCallbacksAndMessages(null);
        } else {
            startPolling();
        }
    }

    /**
     * Keys into ObjectCache, assigned once in the constructor.
     */
    private final String departKeyName;
    private final String hospitalKeyName;
    /**
     * Created lazily by startPolling and then kept; it is null until the first start.
     */
    private Handler pollHandler;
    private ResponseCallback docStateCallback;
    private ResponseCallback docListCallback;
    private ResponseCallback conditionsCallback;
    LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departMap = new LinkedHashMap<>();
    LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> hospitalMap = new LinkedHashMap<>();
    /**
     * Page of the doctor list, passed explicitly to loadDoctorList, whose parameter shadows this
     * field.
     */
    int pageIndex = 1;
    String departId = "";
    /**
     * 诊所信息
     */
    String hospitalId = "";
    /**
     * 科室名字
     */
    String departName = "";
    /**
     * 诊所名字
     */
    String hospitalName = "";

    ArrayList<DataEntity> docList = new ArrayList<>();

    /**
     * 回去在线状态
     */
    void loadHospitalDoctors(String doctorIds) {
        if (docStateCallback == null) {
            docStateCallback = new MainDocStateResponseHandler(this);
        }

        if (doctorIds.lastIndexOf(",") > 0) {

            HospitalApi.getDoctorOnlineStatus(doctorIds.substring(0, doctorIds.length() - 1)
                    , docStateCallback, null);
        }
    }

    /**
     * 获取科室
     */
    private void loadConditions() {
        if (conditionsCallback == null) {
            conditionsCallback = new DepartHospitalResponseHandler(this);
        }
        HospitalApi.getHospitalDepart(conditionsCallback, null);
    }

    /**
     * 加载医生列表
     */
    final void loadDoctorList(String departId, String hospitalId, String departName, String hospitalName, int pageIndex) {
        // When offline, it shows a toast and calls onLoadComplete so the list is told the load has
        // ended, and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            ToastHelper.showResource(MHApplication.getContext(), R.string.no_net);
            mMainView.mMainLV.onLoadComplete();
        } else {
            showLoadingDialog();
            if (docListCallback == null)
                docListCallback = new DocListResponseHandler(this);
            // The argument order differs from this method's: department id, department name,
            // hospital id, then page; hospitalName is not sent.
            HospitalApi.getDoctorList(departId, departName, hospitalId, pageIndex, docListCallback, null);
        }
    }

    @Override
    public void bindView(View view) {
        // The page event is reported only when the tab button exists, unlike InfoFragment, which
        // reports before its null check.
        if (tabBar != null) {
            tabBar.onSelected();
            BridgeFacade.openPage(MHApplication.getContext(), "b_sy");
        }
    }

    @Override
    public void unbindView(View view) {
        super.unbindView(view);
        if (tabBar != null)
            tabBar.onDeselected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_layout, container, false);
        ButterKnife.bind(this, rootView);
        setupView();
        initListeners();
        // Reports a page event on every view creation, separate from the tab-selection event in
        // bindView.
        BridgeFacade.openPage(MHApplication.getContext(), "p_sy_syym");
        return rootView;
    }

    private void initListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }


}
