/*
 * A filter bar above a results list: two tabs each open a drop-down area of paired lists, and the
 * chosen items go to a ChoiceSelectionListener. Tab clicks open, switch or close the area, with
 * currentTab and the tabs' colours and arrows kept in step by updateTabStyles, and a tap on the
 * area outside the lists closes it. data1 of setData feeds the first adapter pair, which also
 * names the left tab, and data2 feeds the second pair, which names the right tab. choose and
 * refreshChoices pass all four selections on through confirmSelection, while setLoadResult swaps
 * the main list for a failure message.
 */
package com.caldenex.mobilehospital.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.mobilehospital.R;
import com.caldenex.mobilehospital.model.CommonStringEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 复杂选项选择控件
 */
public class ConditionsChoiceListView extends FrameLayout implements View.OnClickListener {

    //选择完成监听
    private ChoiceSelectionListener choiceListener;

    //主列表区域
    @Bind(R.id.mainLV)
    public MyLoadMoreListView mMainLV;
    //加载失败的区域
    @Bind(R.id.load_failed_text)
    TextView mLoadFailedText;
    @Bind(R.id.load_failed_text_second)
    TextView mLoadFailedTextSecond;
    @Bind(R.id.load_failed_view)
    LinearLayout mLoadFailedView;

    //条件选择区域的tab标签
    @Bind(R.id.leftTabTV)
    TextView mLeftTabTV;
    @Bind(R.id.rightTabTV)
    TextView mRightTabTV;

    //条件选择区域的各种列表
    @Bind(R.id.firstLeftLV)
    ListView mFirstLeftLV;
    @Bind(R.id.firstRightLV)
    ListView mFirstRightLV;
    @Bind(R.id.leftTabLayout)
    LinearLayout mLeftTabLayout;

    @Bind(R.id.secondLeftLV)
    ListView mSecondLeftLV;
    @Bind(R.id.secondtRightLV)
    ListView mSecondRightLV;
    @Bind(R.id.rightTabLayout)
    LinearLayout mRightTabLayout;

    @Bind(R.id.choicLayout)
    FrameLayout mChoiceLayout;

    //用于承载左侧列表点击区域
    @Bind(R.id.leftTabTvLayout)
    LinearLayout mLeftTabTvLayout;

    //用于承载右侧列表点击区域
    @Bind(R.id.rightTabTvLayout)
    LinearLayout mRightTabTvLayout;

    //标记当前展开的tab
    private TabType currentTab = TabType.close;

    //tab箭头
    private Drawable downArrow;
    private Drawable upArrow;

    //左侧列表的adapter
    LeftListAdapter firstLeftAdapter;
    //右侧列表的adapter
    RightListAdapter firstRightAdapter;

    //左侧列表的adapter
    LeftListAdapter secondLeftAdapter;
    //右侧列表的adapter
    RightListAdapter secondRightAdapter;

    //选中状态颜色值
    private int selectedTextColor = getResources().getColor(R.color
            .cl_logout_bg);
    //非选中颜色值
    private int normalTextColor = getResources().getColor(R.color.c_333);

    public ConditionsChoiceListView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConditionsChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML inflation goes through this constructor, and only it runs initView, so only a view
        // built this way has its bound child views, adapters and listeners.
        initView(context);
    }

    public ConditionsChoiceListView(Context context) {
        super(context);
    }


    public void setChoiceListViewOnItemClick(ChoiceSelectionListener listener) {
        this.choiceListener = listener;
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as a child, after which ButterKnife binds the
        // annotated fields from that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout
                .conditoon_choice_layout, null);
        addView(view);
        ButterKnife.bind(this, view);

        firstLeftAdapter = new LeftListAdapter(this);
        mFirstLeftLV.setAdapter(firstLeftAdapter);
        firstRightAdapter = new RightListAdapter(this);
        mFirstRightLV.setAdapter(firstRightAdapter);
        // The first right list starts INVISIBLE, keeping its space, while the second right list
        // starts GONE and takes none.
        mFirstRightLV.setVisibility(INVISIBLE);

        secondLeftAdapter = new LeftListAdapter(this);
        mSecondLeftLV.setAdapter(secondLeftAdapter);
        secondRightAdapter = new RightListAdapter(this);
        mSecondRightLV.setAdapter(secondRightAdapter);
        mSecondRightLV.setVisibility(GONE);

        bindListeners();

        // The area starts hidden to match currentTab's initial close; the toggles set both tab
        // layouts' visibility each time they open or switch.
        mChoiceLayout.setVisibility(GONE);
        mRightTabLayout.setVisibility(GONE);

        downArrow = getResources().getDrawable(R.drawable.down_arrow);
        // 调用setBounds设置图片大小(必须)
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow
                .getMinimumHeight());

        // Sized from downArrow's minimum width and height, so both arrows get the same bounds and
        // swapping them keeps the tab text where it is.
        upArrow = getResources().getDrawable(R.drawable.up_arrow);
        // 调用setBounds设置图片大小(必须)
        upArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow
                .getMinimumHeight());
    }

    /**
     * 更新需要选中的条目的数据并更新显示及tab文字
     */
    public void setLeftTabSelectedItem(CommonStringEntry data) {
        // With null the selection is left alone, so setLeftTabSelectedItem(null), as
        // refreshChoices calls it, only rewrites the tab labels from the current selections.
        if (data != null) {
            firstLeftAdapter.setSelectedItem(data);
            //更新第二列表
            firstRightAdapter.setSelectedItem(data, true);
        }

        if (firstLeftAdapter.getSelectedItem() != null) {
            setLeftTabText(firstLeftAdapter.getSelectedItem().getName());
        }
        // The right tab's label comes from the second left list, never from a right list.
        if (secondLeftAdapter.getSelectedItem() != null) {
            setRightTabText(secondLeftAdapter.getSelectedItem().getName());
        }

    }

    /**
     * This view's onClick serves both tab areas and the choice area, told apart by id, while each
     * list gets its own item listener holding this view.
     */
    private void bindListeners() {
        //左tab的主tab区域
        mLeftTabTvLayout.setOnClickListener(this);
        //右tab的tab区域
        mRightTabTvLayout.setOnClickListener(this);
        //列表的上方透明区域
        mChoiceLayout.setOnClickListener(this);
        // Item点击监听
        mFirstLeftLV.setOnItemClickListener(new FirstLeftItemClickListener(this));

        mFirstRightLV.setOnItemClickListener(new FirstRightItemClickListener(this));

        mSecondLeftLV.setOnItemClickListener(new SecondLeftItemClickListener(this));

        mSecondRightLV.setOnItemClickListener(new SecondRightItemClickListener(this));
    }

    /**
     * 确认选择的结果
     */
    public void confirmSelection() {
        // Without a listener the selections are dropped; with one, any of the four can be null, as
        // the null checks in setLeftTabSelectedItem allow.
        if (choiceListener != null) {
            choiceListener.onChoiceSelected(firstLeftAdapter.getSelectedItem(),
                    firstRightAdapter.getSelectedItem(), secondLeftAdapter.getSelectedItem(),
                    secondRightAdapter.getSelectedItem());
        }
    }

    private void notifyTabSelected(TabType tabType) {
        if (choiceListener != null) {
            choiceListener.onTabSelected(tabType);
        }
    }

    private void showChoiceLayout() {
        //显示选择区域
        mChoiceLayout.setVisibility(VISIBLE);
        // Made visible before the enter animation is set, which then plays when the area is next
        // drawn.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in);
        mChoiceLayout.setAnimation(anim);
    }

    /**
     * Closes the area, then resets currentTab to close and restyles both tabs; isSelect goes with
     * the exit animation to ChoiceAnimationListener, true from choose and false from the other
     * callers in this class.
     */
    final void hideChoiceLayout(final boolean isSelect) {
        //设置透明区域消失
        mChoiceLayout.setVisibility(GONE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
        anim.setAnimationListener(new ChoiceAnimationListener(this, isSelect));
        mChoiceLayout.setAnimation(anim);
        currentTab = TabType.close;
        updateTabStyles();
    }

    /**
     * Both maps must be non-null or nothing changes; each map is given to both adapters of its
     * pair, which then redraw.
     */
    public synchronized void setData(LinkedHashMap<CommonStringEntry,
            ArrayList<CommonStringEntry>> data1, LinkedHashMap<CommonStringEntry,
            ArrayList<CommonStringEntry>> data2) {
        if (data1 != null && data2 != null) {
            firstLeftAdapter.setData(data1);
            firstRightAdapter.setData(data1);
            firstLeftAdapter.notifyDataSetChanged();
            firstRightAdapter.notifyDataSetChanged();
            secondLeftAdapter.setData(data2);
            secondRightAdapter.setData(data2);
            secondLeftAdapter.notifyDataSetChanged();
            secondRightAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftTabTvLayout:
                toggleLeftTab();
                // Reported after the toggle whatever it did; a second click on the open left tab
                // closes the area and still reports left.
                notifyTabSelected(TabType.left);
                break;
            case R.id.rightTabTvLayout:
                toggleRightTab();
                notifyTabSelected(TabType.right);
                break;
            // A tap on the area around the lists closes it without a choice.
            case R.id.choicLayout:
                hideChoiceLayout(false);
                break;
            default:
                break;
        }
    }

    /**
     * The open tab gets the selected colour and an up arrow; the other tab, or both when
     * currentTab is close, get the normal colour and a down arrow.
     */
    public void updateTabStyles() {
        if (currentTab == TabType.close) {
            mLeftTabTV.setTextColor(normalTextColor);
            mRightTabTV.setTextColor(normalTextColor);
            mLeftTabTV.setCompoundDrawables(null, null, downArrow, null);
            mRightTabTV.setCompoundDrawables(null, null, downArrow, null);
        } else if (currentTab == TabType.left) {
            mLeftTabTV.setTextColor(selectedTextColor);
            mRightTabTV.setTextColor(normalTextColor);
            mLeftTabTV.setCompoundDrawables(null, null, upArrow, null);
            mRightTabTV.setCompoundDrawables(null, null, downArrow, null);
        } else if (currentTab == TabType.right) {
            mLeftTabTV.setTextColor(normalTextColor);
            mRightTabTV.setTextColor(selectedTextColor);
            mLeftTabTV.setCompoundDrawables(null, null, downArrow, null);
            mRightTabTV.setCompoundDrawables(null, null, upArrow, null);
        }
    }

    /**
     * 设置是否显示加载失败
     */
    public void setLoadResult(boolean loadResult) {
        if (!loadResult) {
            //如果当前是显示筛选区域，则必须要将筛选区域隐藏了
            if (mChoiceLayout.getVisibility() == VISIBLE) {
                hideChoiceLayout(false);
            }
            // Either way exactly one of the failure view and the main list is visible afterwards.
            mLoadFailedView.setVisibility(VISIBLE);
            mMainLV.setVisibility(GONE);
        } else {
            mLoadFailedView.setVisibility(GONE);
            mMainLV.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置加载失败后文字提示
     */
    public void setLoadFailedMessage(String firstLine, String secondLine) {
        mLoadFailedText.setText(firstLine);
        mLoadFailedTextSecond.setText(secondLine);
    }

    public void setLeftTabText(String text) {
        // Null or empty text keeps the previous label.
        if (!TextUtils.isEmpty(text)) {
            mLeftTabTV.setText(text);
        }
    }

    public void setRightTabText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mRightTabTV.setText(text);
        }
    }

    /**
     * Area hidden: open it on the left lists. Area open on the left: close it. Area open on the
     * right: switch to the left lists with no new animation.
     */
    private void toggleLeftTab() {
        //如果当前是隐藏状态
        if (mChoiceLayout.getVisibility() == GONE) {
            mRightTabLayout.setVisibility(GONE);
            mLeftTabLayout.setVisibility(VISIBLE);
            showChoiceLayout();

            currentTab = TabType.left;

        } else {
            //如果当前选择的目标tab是需要展示的tab
            if (currentTab == TabType.left) {
                hideChoiceLayout(false);
            } else {
                mRightTabLayout.setVisibility(GONE);
                mLeftTabLayout.setVisibility(VISIBLE);

                currentTab = TabType.left;
            }
        }

        // Runs in every case; after a close hideChoiceLayout has already restyled, so this applies
        // the same close styling again.
        updateTabStyles();
    }

    /**
     * Mirror of toggleLeftTab with the tabs swapped.
     */
    private void toggleRightTab() {
        //如果当前是隐藏状态
        if (mChoiceLayout.getVisibility() == GONE) {
            mLeftTabLayout.setVisibility(GONE);
            mRightTabLayout.setVisibility(VISIBLE);
            showChoiceLayout();

            currentTab = TabType.right;

        } else {
            //如果当前选择的目标tab是需要展示的tab
            if (currentTab == TabType.right) {
                hideChoiceLayout(false);
            } else {
                mRightTabLayout.setVisibility(VISIBLE);
                mLeftTabLayout.setVisibility(GONE);
                currentTab = TabType.right;
            }
        }

        updateTabStyles();
    }

    /**
     * Redraws the choice lists after new data and shows the selections on the tabs; while the main
     * list has nothing yet, the current selections (at first "all") load it.
     */
    public void refreshChoices() {
        // Only the two left adapters are told to redraw.
        firstLeftAdapter.notifyDataSetChanged();
        secondLeftAdapter.notifyDataSetChanged();
        setLeftTabSelectedItem(null);
        if (mMainLV.getAdapter() == null) {
            confirmSelection();
        }
    }

    /**
     * A choice is made: the area closes and the listener gets the selections.
     */
    final void choose() {
        // Hiding first sets currentTab to close before the listener sees the selections.
        hideChoiceLayout(true);
        confirmSelection();
    }

    /**
     * A row of a choice list: the item's name, in the selected colour when it is chosen.
     */
    final View choiceRow(View convertView, CommonStringEntry item, boolean selected) {
        // convertView is reused only when it is already a TextView; otherwise choice_list_item is
        // inflated with this view for layout parameters but not attached, and its root must be a
        // TextView for the cast.
        TextView row = convertView instanceof TextView ? (TextView) convertView : (TextView) LayoutInflater
                .from(getContext()).inflate(R.layout.choice_list_item, this, false);
        row.setText(item.getName());
        row.setTextColor(selected ? selectedTextColor : normalTextColor);
        return row;
    }

    /**
     * 设置主列表区的adapter
     */
    public void setMainAdapter(BaseAdapter mainFunctionAdapter) {
        // A null adapter is ignored and the current one stays.
        if (mainFunctionAdapter != null) {
            mMainLV.setAdapter(mainFunctionAdapter);
        }
    }

    /**
     * close means no tab is open; hideChoiceLayout always leaves currentTab at close.
     */
    public enum TabType {
        left, right, close
    }
}
