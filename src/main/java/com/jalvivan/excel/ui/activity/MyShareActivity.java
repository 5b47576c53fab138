/*
 * Shows the user's shared items or viewing history, chosen by the "type" intent extra, as two tabs
 * over one ListView: articles ("wz") and courses ("kc"). initViewAndData sets the title, adapters
 * and refresh listeners, then loads the first article page. Tab clicks in btn_Login_Click swap the
 * adapter, and replies are handled in httpCallback, which appends rows to the list named by its
 * type argument. Each tab keeps its own list and its last loaded page in pageNums, while pageNum
 * holds the page of the next request and is shared by both tabs. Tapping an item checks login and
 * membership before it opens a video or article screen.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.ShareListResponse;
import com.jalvivan.excel.ui.activity.contract.MyShareContract;
import com.jalvivan.excel.ui.activity.presenter.MySharePresenter;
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

public class MyShareActivity extends BaseMvpActivity<MySharePresenter> implements MyShareContract.View{

    private Context mContext;
    /**
     * True while the article tab is on show; it decides which list, adapter and page counter
     * refresh, load-more and item taps use.
     */
    private boolean isWz = true;
    /**
     * Last page that came back non-empty for each tab, with index 0 for articles and 1 for
     * courses; empty or failed pages leave it unchanged.
     */
    private int[] pageNums = {1, 1};
    /**
     * Page number sent by the next initData call. Both tabs share it, so httpCallback copies it
     * into whichever tab the response's type names.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;//下拉刷新（上拉加载）
    @BindView(R.id.listView)
    public ListView listView;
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
    private List<ShareListResponse.ShareListInfo> mWzList = new ArrayList<>();
    private List<ShareListResponse.ShareListInfo> mKcList = new ArrayList<>();
    /**
     * Intent extra: "fx" selects the share list, and any other value, null included, selects the
     * history list.
     */
    private String type;
    private MySharedPreferences mySharedPreferences;
    /**
     * True until the course tab is first opened; that first opening triggers the initial course
     * load.
     */
    private boolean isFrist = true;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_share_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        type = getIntent().getStringExtra("type");
        TitleBarUtils utils = new TitleBarUtils(this);
        if ("fx".equals(type)) {
            tv_context.setText("我的分享为空，赶快去学习吧！");
            utils.setMiddleTitleText("我的分享");
        } else {
            tv_context.setText("我的历史为空，赶快去学习吧！");
            utils.setMiddleTitleText("我的历史");
        }
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_dl.setText("技巧推文");
        myWzAdapter = new MyWzAdapter();
        myKcAdapter = new MyKcAdapter();
        // The screen opens on the article tab, so its adapter is attached first and initData(true)
        // below fills it.
        listView.setAdapter(myWzAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request goes out, so the response replaces the
                // old rows instead of being appended to them; the adapter is told at once.
                if (isWz) {
                    pageNums[0] = 1;
                    mWzList.clear();
                    myWzAdapter.notifyDataSetChanged();
                } else {
                    pageNums[1] = 1;
                    mKcList.clear();
                    myKcAdapter.notifyDataSetChanged();
                }
                // Resetting pageNum to 1 makes the request ask for the first page, and makes
                // httpCallback treat an empty reply as an empty tab.
                pageNum = 1;
                initData(isWz);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isWz) {
                    // Load-more asks for the page after the tab's last loaded one. For example,
                    // pageNums[0] = 2 gives pageNum = 3; if page 3 comes back empty, pageNums[0]
                    // stays 2 and the next pull asks for 3 again.
                    pageNum = pageNums[0]+1;
                } else {
                    pageNum = pageNums[1]+1;
                }
                initData(isWz);
            }
        });

        initData(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list of the tab on show, which matches the adapter attached
                // for that tab.
                ShareListResponse.ShareListInfo mInfo = null;
                if (isWz) {
                    mInfo = mWzList.get(position);
                } else {
                    mInfo = mKcList.get(position);
                }
                if (mInfo != null) {
                    // A user who is not logged in goes to NotLoginActivity, and one who fails
                    // pageTo goes to VipActivity. Otherwise a course opens VideoDetailsActivity
                    // and an article opens WebUrlActivity with url "tw".
                    if (CommUtils.isLogin(mContext)){
                        if (pageTo()) {
                            if (!isWz) {
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("resId",mInfo.getId());
                                intent.putExtra("parentId",mInfo.getParentId());
                                // The position passed is orderNo minus one, so orderNo 3 becomes
                                // 2.
                                intent.putExtra("pos",mInfo.getOrderNo()-1);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, WebUrlActivity.class);
                                intent.putExtra("url","tw");
                                intent.putExtra("resId",mInfo.getId());
                                startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(mContext, VipActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(mContext, NotLoginActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Returns true when the app's isPay flag is false, or the stored "isOpenMember" value is not
     * "1", or a non-empty "level" is stored. It returns false only for isPay true, isOpenMember
     * "1" and an empty level.
     */
    public boolean pageTo() {
        return !MyApplication.getApp().isPay || !"1".equals(mySharedPreferences.getValue("isOpenMember", ""))
                || !TextUtils.isEmpty((String) mySharedPreferences.getValue("level", ""));
    }

    /**
     * Builds a request from pageNum, pageSize and resType (1 for articles, 0 for courses). It
     * calls the share-list method when type is "fx" and the history method otherwise. The tag "wz"
     * or "kc" goes with it so httpCallback knows which tab the reply fills. It leaves the lists
     * and counters untouched.
     */
    private void initData(boolean isMWz) {
        NoteListBean mNoteListBean = new NoteListBean();
        NoteListBean.NoteListInfo mNoteListInfo = new NoteListBean.NoteListInfo();
        mNoteListInfo.setResType(isMWz ? 1 : 0);
        mNoteListBean.setPageNum(pageNum);
        mNoteListBean.setPageSize(pageSize);
        mNoteListBean.setParam(mNoteListInfo);
        if ("fx".equals(type)) {
            mPresenter.getShareList(mNoteListBean, isMWz ? "wz" : "kc");
        } else {
            mPresenter.getGklsList(mNoteListBean, isMWz ? "wz" : "kc");
        }

    }

    /**
     * One handler serves the select-all icon, both tab headers and the bottom button, telling them
     * apart by view id.
     */
    @OnClick({R.id.img_qx, R.id.tv_del, R.id.ll_wz, R.id.ll_kc, R.id.tv_dl})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_qx:
                if (img_qx.isSelected()) {
                    img_qx.setSelected(false);
                } else {
                    img_qx.setSelected(true);
                }
                break;
            case R.id.ll_wz:
                isWz = true;
                tv_wz.setTextColor(getResources().getColor(R.color.text_2A));
                img_wz.setVisibility(View.VISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_57));
                img_kc.setVisibility(View.INVISIBLE);
                tv_dl.setText("技巧推文");
                //切换
                if (mWzList.size()>0){
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(myWzAdapter);
                    myWzAdapter.notifyDataSetChanged();
                }else {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_kc:
                isWz = false;
                tv_wz.setTextColor(getResources().getColor(R.color.text_57));
                img_wz.setVisibility(View.INVISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_2A));
                img_kc.setVisibility(View.VISIBLE);
                tv_dl.setText("视频课程");
                // The first visit to the course tab shows the list area and loads page 1. Later
                // visits only reattach the adapter, or show the empty layout, as the article tab
                // does.
                if (isFrist) {
                    pageNum = 1;
                    isFrist = false;
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(myKcAdapter);
                    initData(isWz);
                }else {
                    if (mKcList.size()>0) {
                        custom_null_layout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        listView.setAdapter(myKcAdapter);
                        myKcAdapter.notifyDataSetChanged();
                    }else {
                        custom_null_layout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_dl:
                Intent intent = new Intent();
                // Broadcasts action "switch_directory" with type "jqtw" or "spjc" for the current
                // tab, then closes this activity.
                intent.setAction("switch_directory");
                if (isWz) {
                    intent.putExtra("type","jqtw");
                }else {
                    intent.putExtra("type","spjc");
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
        mRefreshLayout.finishRefresh();//关闭刷新
        mRefreshLayout.finishLoadMore();//关闭加载更多
        if (shareListResponse.isSuccess()) {
            List<ShareListResponse.ShareListInfo> infoList = shareListResponse.getList();
            if (infoList != null && infoList.size() > 0) {
                if ("wz".equals(type)) {
                    mWzList.addAll(infoList);
                    // This is the shared pageNum, so it holds the page of the latest request,
                    // whichever tab sent it.
                    pageNums[0] = pageNum;
                    myWzAdapter.notifyDataSetChanged();
                }else if ("kc".equals(type)) {
                    mKcList.addAll(infoList);
                    pageNums[1] = pageNum;
                    myKcAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty first page of the tab on show hides the list and shows the empty
                // message. An empty later page only shows a toast and leaves the counter alone.
                if (pageNum == 1 && "wz".equals(type) == isWz) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }else {
            // On failure the server's message is shown and the lists stay as they were.
            ToastUtils.shortShowStr(mContext, shareListResponse.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        mRefreshLayout.finishRefresh();//关闭刷新
        mRefreshLayout.finishLoadMore();//关闭加载更多
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Article rows over mWzList, inflated from spjx_layout_item, with name, description, view and
     * star counts, time and a rounded cover image.
     */
    public class MyWzAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mWzList == null ? 0 : mWzList.size();
        }

        @Override
        public Object getItem(int i) {
            return mWzList.size() > 0 ? mWzList.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            // A new row view is inflated once and its child views are cached in a ViewHolder on
            // its tag; recycled views reuse that holder.
            if (view == null){
                mViewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.spjx_layout_item, null);
                mViewHolder.img_tp = view.findViewById(R.id.img_tp);
                mViewHolder.tv_name = view.findViewById(R.id.tv_name);
                mViewHolder.tv_context = view.findViewById(R.id.tv_context);
                mViewHolder.tv_ll_sum = view.findViewById(R.id.tv_ll_sum);
                mViewHolder.tv_time = view.findViewById(R.id.tv_time);
                mViewHolder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
                view.setTag(mViewHolder);
            }else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            ShareListResponse.ShareListInfo mInfo = mWzList.get(i);
            if (mInfo != null) {
                mViewHolder.tv_name.setText(mInfo.getName());
                mViewHolder.tv_context.setText(mInfo.getStDesc());
                // The "%d" format needs an integral value, so getViewTimes and getStarTimes must
                // return integer types.
                mViewHolder.tv_ll_sum.setText(String.format("%d", mInfo.getViewTimes()));
                mViewHolder.tv_sc_sum.setText(String.format("%d", mInfo.getStarTimes()));
                mViewHolder.tv_time.setText(mInfo.getCreateTime());
                Util.displayRoundedImgView(mContext, mViewHolder.img_tp, mInfo.getCoverImgUrl(), R.mipmap.xtkc_icom);
            }
            return view;
        }
    }

    /**
     * Shared by both adapters. Course rows leave tv_ll_sum and tv_time unset and put their title
     * view in tv_name.
     */
    class ViewHolder{
        ImageView img_tp;
        TextView tv_name;
        TextView tv_context;
        TextView tv_ll_sum;
        TextView tv_time;
        TextView tv_sc_sum;
    }

    /**
     * Course rows over mKcList, inflated from kc_layout_item, showing only name, description, star
     * count and cover image.
     */
    public class MyKcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mKcList == null ? 0 : mKcList.size();
        }

        @Override
        public Object getItem(int i) {
            return mKcList.size() > 0 ? mKcList.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            if (view == null){
                mViewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, null);
                mViewHolder.img_tp = view.findViewById(R.id.img_tp);
                // The course layout's title view is tv_title, held in the holder's tv_name slot.
                mViewHolder.tv_name = view.findViewById(R.id.tv_title);
                mViewHolder.tv_context = view.findViewById(R.id.tv_context);
                mViewHolder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
                view.setTag(mViewHolder);
            }else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            ShareListResponse.ShareListInfo mInfo = mKcList.get(i);
            if (mInfo != null) {
                mViewHolder.tv_name.setText(mInfo.getName());
                mViewHolder.tv_context.setText(mInfo.getStDesc());
                mViewHolder.tv_sc_sum.setText(String.format("%d", mInfo.getStarTimes()));
                Util.displayRoundedImgView(mContext, mViewHolder.img_tp, mInfo.getCoverImgUrl(), R.mipmap.xtkc_icom);
            }
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
