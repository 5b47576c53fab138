/*
 * Lists the user's starred articles and courses in one RecyclerView, swapping lists and adapters
 * as the tabs change, with a manage mode for deleting stars. Paging is shared: pageNum is the page
 * being asked for, and pageNums keeps each tab's last page with rows. Load-more asks for that page
 * plus one, while refresh and reload reset it to 1. Each request carries a "wz" or "kc" tag that
 * comes back with the answer, so rows land in their own list even after a tab switch.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.DeleteScBean;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.ShareListResponse;
import com.jalvivan.excel.ui.activity.contract.MyCollectionContract;
import com.jalvivan.excel.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：文章（wz）和课程（kc）两个标签，结构同 MyShareActivity。
 * The title bar's "管理" opens the manage panel (rl_gl): rows are then picked by tapping them,
 * ll_qx selects all rows of the current tab and tv_del deletes the picked ones. Items are opened
 * with isScJr, so a star change there comes back as result 10 and the list reloads.
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    private Context mContext;
    /**
     * true while the article tab is on show. It picks the list, adapter, page slot and resType for
     * every action.
     */
    private boolean isWz = true;
    /**
     * The last page that returned data: index 0 for articles, index 1 for courses.
     */
    private int[] pageNums = {1, 1};
    /**
     * The page of the request in flight; httpCallback copies it into pageNums only when that page
     * returned rows. For example, load-more on articles with pageNums[0] = 2 asks for page 3, and
     * an empty page 3 leaves pageNums[0] at 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;//下拉刷新（上拉加载）
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rl_gl)
    public RelativeLayout rl_gl;
    @BindView(R.id.img_qx)
    public ImageView img_qx;
    @BindView(R.id.img_w)
    public ImageView img_w;
    @BindView(R.id.tv_context)
    public TextView tv_context;

    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;

    @BindView(R.id.tv_wz)
    public TextView tv_wz;
    @BindView(R.id.img_wz)
    public ImageView img_wz;
    @BindView(R.id.tv_kc)
    public TextView tv_kc;
    @BindView(R.id.img_kc)
    public ImageView img_kc;
    @BindView(R.id.tv_dl)
    public TextView tv_dl;

    private MyWzAdapter myWzAdapter;
    private MyKcAdapter myKcAdapter;
    /**
     * Rows of each tab in load order. httpCallback appends to them, and only refresh or reload
     * clears them.
     */
    private List<ShareListResponse.ShareListInfo> mWzList = new ArrayList<>();
    private List<ShareListResponse.ShareListInfo> mKcList = new ArrayList<>();
    /**
     * Ids of the rows picked in the manage panel; only rows of the current tab.
     */
    private List<String> selectIds = new ArrayList<>();
    /**
     * While true, row taps pick rows instead of opening them.
     */
    private boolean isManage = false;
    private TitleBarUtils utils;
    private MySharedPreferences mySharedPreferences;
    /**
     * true until the course tab is first opened; the course list is fetched only then, not at
     * start.
     */
    private boolean isFrist = true;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_collection_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        tv_context.setText("我的收藏为空，赶快去学习吧！");
        utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("我的收藏");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        utils.setRightText("管理");
        utils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 管理 / 完成
                setManage(!isManage);
            }
        });

        tv_dl.setText("技巧推文");
        // Starts with the select-all box unchecked; setSelectAll keeps its selected state and its
        // picture in step.
        setSelectAll(false);
        myWzAdapter = new MyWzAdapter();
        myKcAdapter = new MyKcAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The article adapter is shown first to match isWz = true and the initData(true) call
        // below.
        mRecyclerView.setAdapter(myWzAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the tab on show is cleared and reset; the other tab keeps its rows and
                // page.
                if (isWz) {
                    pageNums[0] = 1;
                    mWzList.clear();
                } else {
                    pageNums[1] = 1;
                    mKcList.clear();
                }
                // Picks are dropped because the rows they point to are about to be replaced.
                clearSelect();
                pageNum = 1;
                initData(isWz);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isWz) {
                    // Asks for the page after the last one that returned rows; for example,
                    // pageNums[1] = 2 gives pageNum 3.
                    pageNum = pageNums[0] + 1;
                } else {
                    pageNum = pageNums[1] + 1;
                }
                initData(isWz);
            }
        });

        initData(true);
    }

    /**
     * Same gate as MyShareActivity: false only when membership is switched on and the user has
     * no level.
     */
    public boolean pageTo() {
        return !MyApplication.getApp().isPay || !"1".equals(mySharedPreferences.getValue("isOpenMember", ""))
                || !TextUtils.isEmpty((String) mySharedPreferences.getValue("level", ""));
    }

    /**
     * Requests page pageNum of the stars, resType 1 for articles and 0 for courses; "wz"/"kc"
     * comes back in httpCallback.
     */
    private void initData(boolean isMWz) {
        NoteListBean mNoteListBean = new NoteListBean();
        NoteListBean.NoteListInfo mNoteListInfo = new NoteListBean.NoteListInfo();
        mNoteListInfo.setResType(isMWz ? 1 : 0);
        mNoteListBean.setPageNum(pageNum);
        mNoteListBean.setPageSize(pageSize);
        mNoteListBean.setParam(mNoteListInfo);
        mPresenter.getScList(mNoteListBean, isMWz ? "wz" : "kc");
    }

    /**
     * Reloads the current tab from page 1 (after a delete, or a star change in the opened item).
     */
    private void reload() {
        if (isWz) {
            pageNums[0] = 1;
            mWzList.clear();
            // The adapter is told of the clear at once, so the old rows disappear before the new
            // page arrives.
            myWzAdapter.notifyDataSetChanged();
        } else {
            pageNums[1] = 1;
            mKcList.clear();
            myKcAdapter.notifyDataSetChanged();
        }
        clearSelect();
        pageNum = 1;
        // The empty state is hidden here; httpCallback shows it again only if page 1 comes back
        // empty.
        custom_null_layout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        initData(isWz);
    }

    private void setManage(boolean manage) {
        isManage = manage;
        utils.setRightText(manage ? "完成" : "管理");
        rl_gl.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Entering or leaving manage mode always starts with nothing picked.
        clearSelect();
    }

    private void setSelectAll(boolean all) {
        img_qx.setSelected(all);
        img_qx.setImageResource(all ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    /**
     * Clears picks for both tabs and redraws both adapters, so no row keeps its grey background.
     */
    private void clearSelect() {
        selectIds.clear();
        setSelectAll(false);
        myWzAdapter.notifyDataSetChanged();
        myKcAdapter.notifyDataSetChanged();
    }

    /**
     * Row tap: in the manage panel it picks or unpicks the row, otherwise it opens the item.
     */
    private void onItemClick(ShareListResponse.ShareListInfo mInfo) {
        if (isManage) {
            // Ids are matched by equals through contains and remove, so each tap toggles that one
            // id.
            if (selectIds.contains(mInfo.getId())) {
                selectIds.remove(mInfo.getId());
            } else {
                selectIds.add(mInfo.getId());
            }
            // The box is checked only when every loaded row of the tab is picked, for example 3
            // picks out of 3 rows. Rows not yet loaded by paging do not count.
            setSelectAll(selectIds.size() == (isWz ? mWzList.size() : mKcList.size()));
            if (isWz) {
                myWzAdapter.notifyDataSetChanged();
            } else {
                myKcAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Outside manage mode the item opens only for a signed-in user who passes pageTo;
        // otherwise the sign-in or membership screen opens instead.
        if (CommUtils.isLogin(mContext)) {
            if (pageTo()) {
                if (!isWz) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", mInfo.getId());
                    intent.putExtra("parentId", mInfo.getParentId());
                    // pos is orderNo minus one; for example, orderNo 1 gives pos 0.
                    intent.putExtra("pos", mInfo.getOrderNo() - 1);
                    intent.putExtra("isScJr", true);
                    // Both kinds of item use request code 10; onActivityResult looks only at the
                    // result code.
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url", "tw");
                    intent.putExtra("resId", mInfo.getId());
                    intent.putExtra("isScJr", true);
                    startActivityForResult(intent, 10);
                }
            } else {
                // The membership screen is started without a request code, so returning from it
                // does not reload the list.
                Intent intent = new Intent(mContext, VipActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, NotLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: the star was changed in the opened item
        if (resultCode == 10) {
            reload();
        }
    }

    @OnClick({R.id.ll_qx, R.id.tv_del, R.id.ll_wz, R.id.ll_kc, R.id.tv_dl})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.ll_qx:
                // 全选 / 取消全选（当前标签）
                selectIds.clear();
                if (!img_qx.isSelected()) {
                    List<ShareListResponse.ShareListInfo> list = isWz ? mWzList : mKcList;
                    for (int i = 0; i < list.size(); i++) {
                        selectIds.add(list.get(i).getId());
                    }
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
                if (isWz) {
                    myWzAdapter.notifyDataSetChanged();
                } else {
                    myKcAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_del:
                // With nothing picked, no request is made.
                if (selectIds.size() == 0) {
                    ToastUtils.shortShowStr(mContext, "请选择要删除的收藏");
                    return;
                }
                DeleteScBean bean = new DeleteScBean();
                // A copy of the ids goes into the bean, so later changes to selectIds do not reach
                // it.
                bean.setParam(new DeleteScBean.DeleteScInfo(new ArrayList<>(selectIds)));
                // The answer comes back in httpCallback(BaseResponse), which reloads the tab on
                // success.
                mPresenter.deleteSc(bean);
                break;
            case R.id.ll_wz:
                isWz = true;
                clearSelect();
                // The text colours and the marker image show the active tab, and tv_dl's text
                // follows the tab.
                tv_wz.setTextColor(getResources().getColor(R.color.text_2A));
                img_wz.setVisibility(View.VISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_57));
                img_kc.setVisibility(View.INVISIBLE);
                tv_dl.setText("技巧推文");
                //切换
                if (mWzList.size() > 0) {
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setAdapter(myWzAdapter);
                    myWzAdapter.notifyDataSetChanged();
                } else {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_kc:
                isWz = false;
                clearSelect();
                tv_wz.setTextColor(getResources().getColor(R.color.text_57));
                img_wz.setVisibility(View.INVISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_2A));
                img_kc.setVisibility(View.VISIBLE);
                tv_dl.setText("视频课程");
                // The first visit loads page 1 of the courses into the course adapter.
                if (isFrist) {
                    pageNum = 1;
                    isFrist = false;
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // The course adapter is set before the request, so the rows appear in it when
                    // httpCallback notifies it.
                    mRecyclerView.setAdapter(myKcAdapter);
                    initData(isWz);
                } else {
                    // Later visits show what is already loaded without a new request; a pull-down
                    // refreshes it.
                    if (mKcList.size() > 0) {
                        custom_null_layout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setAdapter(myKcAdapter);
                        myKcAdapter.notifyDataSetChanged();
                    } else {
                        custom_null_layout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_dl:
                // Opens the matching tab of the main screen: "jqtw" articles, "spjc" courses.
                Intent intent = new Intent();
                // The broadcast goes to any receiver registered for this action, and this screen
                // closes right after it.
                intent.setAction("switch_directory");
                if (isWz) {
                    intent.putExtra("type", "jqtw");
                } else {
                    intent.putExtra("type", "spjc");
                }
                //发送广播
                sendBroadcast(intent);
                //销毁activity
                finish();
                break;
        }
    }

    @Override
    public void httpCallback(ShareListResponse shareListResponse, String type) {
        // Both indicators are stopped on every answer, since nothing here records whether a
        // refresh or a load-more started it.
        mRefreshLayout.finishRefresh();//关闭刷新
        mRefreshLayout.finishLoadMore();//关闭加载更多
        if (shareListResponse.isSuccess()) {
            List<ShareListResponse.ShareListInfo> mInfoList = shareListResponse.getList();
            if (mInfoList != null && mInfoList.size() > 0) {
                // Rows are routed by the echoed tag, not by isWz, so a page that arrives after a
                // tab switch still lands in its own list.
                if ("wz".equals(type)) {
                    mWzList.addAll(mInfoList);
                    pageNums[0] = pageNum;
                    myWzAdapter.notifyDataSetChanged();
                } else if ("kc".equals(type)) {
                    mKcList.addAll(mInfoList);
                    pageNums[1] = pageNum;
                    myKcAdapter.notifyDataSetChanged();
                }
                // New rows are not picked, so select-all no longer holds and the box is unchecked;
                // selectIds itself is kept.
                setSelectAll(false);
            } else {
                // An empty first page of the tab on show shows the empty state; an empty later page
                // only a toast.
                if (pageNum == 1 && "wz".equals(type) == isWz) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, shareListResponse.getMsg());
        }
    }

    /**
     * 删除收藏的结果
     */
    @Override
    public void httpCallback(BaseResponse data) {
        if (data.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "删除成功");
            // reload clears the tab and fetches page 1 again, so the deleted rows drop out and the
            // picks are cleared.
            reload();
        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // The indicators are stopped here too, so a failed request does not leave the spinner
        // running.
        mRefreshLayout.finishRefresh();//关闭刷新
        mRefreshLayout.finishLoadMore();//关闭加载更多
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Row holder. Course rows leave tv_ll_sum and tv_time null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder serves both layouts; each adapter fills only the views its layout has.
         */
        ImageView img_tp;
        TextView tv_name;
        TextView tv_context;
        TextView tv_ll_sum;
        TextView tv_time;
        TextView tv_sc_sum;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks a picked row in the manage panel by its background.
     */
    private void bindSelect(final ViewHolder holder, final ShareListResponse.ShareListInfo mInfo) {
        // The background is set on every bind, so a notifyDataSetChanged after a pick is what
        // shows or hides the grey. The click goes through onItemClick in both modes.
        holder.itemView.setBackgroundColor(selectIds.contains(mInfo.getId()) ? Color.parseColor("#FFE8E8E8") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(mInfo);
            }
        });
    }

    /**
     * 文章列表（spjx_layout_item）
     */
    public class MyWzAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.spjx_layout_item, parent, false);
            ViewHolder mViewHolder = new ViewHolder(view);
            mViewHolder.img_tp = view.findViewById(R.id.img_tp);
            mViewHolder.tv_name = view.findViewById(R.id.tv_name);
            mViewHolder.tv_context = view.findViewById(R.id.tv_context);
            mViewHolder.tv_ll_sum = view.findViewById(R.id.tv_ll_sum);
            mViewHolder.tv_time = view.findViewById(R.id.tv_time);
            mViewHolder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int i) {
            // Rows come straight from mWzList, which grows page by page in httpCallback.
            ShareListResponse.ShareListInfo mInfo = mWzList.get(i);
            mViewHolder.tv_name.setText(mInfo.getName());
            mViewHolder.tv_context.setText(mInfo.getStDesc());
            mViewHolder.tv_ll_sum.setText(String.format("%d", mInfo.getViewTimes()));
            mViewHolder.tv_sc_sum.setText(String.format("%d", mInfo.getStarTimes()));
            mViewHolder.tv_time.setText(mInfo.getCreateTime());
            Util.displayRoundedImgView(mContext, mViewHolder.img_tp, mInfo.getCoverImgUrl(), R.mipmap.xtkc_icom);
            bindSelect(mViewHolder, mInfo);
        }

        @Override
        public int getItemCount() {
            return mWzList == null ? 0 : mWzList.size();
        }
    }

    /**
     * 课程列表（kc_layout_item）
     */
    public class MyKcAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same holder class as the article adapter, but built from the course layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, parent, false);
            ViewHolder mViewHolder = new ViewHolder(view);
            mViewHolder.img_tp = view.findViewById(R.id.img_tp);
            // The course row names its title tv_title.
            mViewHolder.tv_name = view.findViewById(R.id.tv_title);
            mViewHolder.tv_context = view.findViewById(R.id.tv_context);
            mViewHolder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, int i) {
            // Course rows set no view count or time, matching the holder fields this adapter
            // leaves null.
            ShareListResponse.ShareListInfo mInfo = mKcList.get(i);
            mViewHolder.tv_name.setText(mInfo.getName());
            mViewHolder.tv_context.setText(mInfo.getStDesc());
            mViewHolder.tv_sc_sum.setText(String.format("%d", mInfo.getStarTimes()));
            Util.displayRoundedImgView(mContext, mViewHolder.img_tp, mInfo.getCoverImgUrl(), R.mipmap.xtkc_icom);
            bindSelect(mViewHolder, mInfo);
        }

        @Override
        public int getItemCount() {
            return mKcList == null ? 0 : mKcList.size();
        }
    }
}
