/*
 * Shows a paged list of graphic tutorials from getCourseTree, refreshed by pulling down and
 * extended by pushing up through SmartRefreshLayout. pageNum tracks the page asked for: refresh
 * resets it to 1 after clearing mList, load-more increments it, and httpError steps it back after
 * a failed later page. Each successful non-empty answer is appended to mList and shown by
 * MyAdapter, and both indicators are stopped on every answer. Tapping a row opens WebUrlActivity
 * with the item id after the login and pageTo checks pass.
 */
package com.jalvivan.excel.ui.fragment;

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
import android.widget.TextView;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpFragment;
import com.jalvivan.excel.bean.CourseTreeBean;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;
import com.jalvivan.excel.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.excel.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * @describe 图文教程
 */
public class GraphicTuFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smoothRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Page that initData asks for next, counted from 1; with pageSize fixed at 10, twenty items on
     * screen means the next load-more asks for page 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // The first page is requested here with no visibility gating, so it loads as soon as the
        // views are bound.
        initData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops the items, redraws the list empty and restarts at page 1.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 this asks for page 3, and httpCallback appends its
                // items to the 20 already shown.
                pageNum++;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked first, then pageTo; the item also needs a non-empty id,
                // otherwise the w_res string is shown as a toast instead of opening the page.
                if (CommUtils.isLogin(mContext)){
                    if (pageTo()){
                        VideoCourseResponse.VideoCourseBean videoCourseBean = mList.get(position);
                        if (videoCourseBean != null && !TextUtils.isEmpty(videoCourseBean.getId())) {
                            Intent intent = new Intent(mContext, WebUrlActivity.class);
                            intent.putExtra("url", "tw");
                            intent.putExtra("resId", videoCourseBean.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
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
        });
    }

    /**
     * 页面跳转
     */
    public boolean pageTo() {
    // The gate applies only when isPay is on and the stored isOpenMember is "1": then an empty
    // level denies, a level with an empty dueTime allows, and a dueTime for which Util.timeCompare
    // returns zero or less denies.
    if (MyApplication.getApp().isPay && "1".equals(mySharedPreferences.getValue("isOpenMember", ""))) {
        String level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        if (TextUtils.isEmpty(level)) {
            return false;
        } else {
            if (!TextUtils.isEmpty(dueTime)) {
                if (Util.timeCompare(dueTime) <= 0) {
                    return false;
                }
            }
        }
    }
        return true;
    }

    private void initData() {
        // Every request carries resType 1, level 2 and a page size of 10; only pageNum differs
        // between calls.
        CourseTreeBean kcmlBean = new CourseTreeBean();
        CourseTreeBean.CourseTreeInfo courseTreeInfo = new CourseTreeBean.CourseTreeInfo();
        courseTreeInfo.setResType(1);
        courseTreeInfo.setLevel(2);

        kcmlBean.setPageNum(pageNum);
        kcmlBean.setPageSize(pageSize);
        kcmlBean.setParam(courseTreeInfo);
        mPresenter.getCourseTree(kcmlBean);
    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
        // Both indicators are stopped, whichever gesture started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (videoCourseResponse.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> data = videoCourseResponse.getList();
            // A non-empty page is appended, since refresh has already cleared mList. An empty
            // first page leaves the list empty with no message, and an empty later page shows the
            // no-more-data toast.
            if (data != null && data.size() > 0) {
                mList.addAll(data);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum > 1) {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            // An unsuccessful answer shows the same toast on any page and leaves pageNum
            // unchanged.
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpError(String msg) {
        // Errors stop the indicators and show no message. A failed load-more is asked for again
        // next time.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("技巧推文Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("技巧推文Fragment");
    }

    /**
     * Adapter over mList; getCount follows the list, so each change to mList is followed by
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.size() > 0 ? mList.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // The card layout is inflated once per row and its six views are cached in the
                // holder; recycled rows reuse them.
                view = LayoutInflater.from(mContext).inflate(R.layout.spjx_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_context = view.findViewById(R.id.tv_context);
                holder.tv_ll_sum = view.findViewById(R.id.tv_ll_sum);
                holder.tv_time = view.findViewById(R.id.tv_time);
                holder.tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            VideoCourseResponse.VideoCourseBean data = mList.get(i);
            if (data != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, data.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_name.setText(data.getName());
                holder.tv_context.setText(data.getStDesc());
                // View and star counts are formatted with %d, so getViewTimes and getStarTimes
                // must yield integer values.
                holder.tv_ll_sum.setText(String.format("%d", data.getViewTimes()));
                holder.tv_sc_sum.setText(String.format("%d", data.getStarTimes()));
                holder.tv_time.setText(data.getCreateTime());
            }
            return view;
        }

    }


    class ViewHolder {
        ImageView img_tp;
        TextView tv_name;
        TextView tv_context;
        TextView tv_ll_sum;
        TextView tv_time;
        TextView tv_sc_sum;

    }
}
