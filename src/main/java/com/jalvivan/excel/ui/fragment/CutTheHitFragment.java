/*
 * Shows a two-level course browser: f_listView lists the chapters from getCourseTree, and listView
 * lists the nodes of the selected chapter from getNodeList. The chapter request starts only
 * through lazyLoad, once the views are bound and the fragment is visible. The chapter answer
 * selects the first chapter and asks for its nodes. Tapping a chapter moves the selection flag in
 * mList and requests that chapter's nodes. Tapping a node opens the video details when the user is
 * logged in and pageTo allows it, otherwise the VIP or not-logged-in screen. Both adapters read
 * the fragment's lists directly, so each change to them is followed by notifyDataSetChanged.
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
import com.jalvivan.excel.bean.KcmlBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.ui.activity.NotLoginActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.excel.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * @describe 基础教程
 */

public class CutTheHitFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * Node list, shown through MyAdapter over nodeList; a tapped row's position indexes straight
     * into nodeList.
     */
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Chapter list, shown through FAdapter over mList; a tap changes the selected chapter and
     * reloads the nodes.
     */
    @BindView(R.id.f_listView)
    ListView f_listView;
    /**
     * Caption holding the selected chapter's stDesc, set by the first chapter answer and by each
     * chapter tap.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_top)
    ImageView img_top;
    private Context mContext;
    /**
     * Chapters from the course-tree answer; the first answer and each chapter tap set the
     * selection flag that FAdapter styles rows by.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    private FAdapter fAdapter;
    /**
     * Nodes of the selected chapter, replaced by each node answer and cleared on each chapter tap.
     */
    private List<NodeListResponse.NodeListBean> nodeList = new ArrayList<>();
    /**
     * These three flags gate lazyLoad: isVisible mirrors setUserVisibleHint, isInit turns true
     * once the adapters exist, and isLoadOver turns true on the first load, so the chapter request
     * is sent at most once per instance.
     */
    public boolean isVisible;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * Read by pageTo for the stored keys isOpenMember, level and dueTime.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initViewAndData() {
        // The host activity is the context for the preferences, row inflation, starting activities
        // and toasts.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        img_top.setImageResource(R.mipmap.kcml_jcdq);
        fAdapter = new FAdapter();
        f_listView.setAdapter(fAdapter);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // setUserVisibleHint can arrive before the views are bound, when lazyLoad does nothing
        // because isInit is false. This call catches that case once the adapters exist.
        isInit = true;
        lazyLoad();
        // Node tap: login is checked first, then pageTo; only when both pass is
        // VideoDetailsActivity opened with the node id, its parent id and the row position as
        // extras.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommUtils.isLogin(mContext)){
                    if (pageTo()){
                        String nodeId = nodeList.get(position).getId();
                        String parentId = nodeList.get(position).getParentId();
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId", nodeId);
                        intent.putExtra("parentId", parentId);
                        intent.putExtra("pos", position);
                        startActivity(intent);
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
        f_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the selection to the tapped chapter; for example, a tap on row 2 of 5 sets
                // item 2 and clears items 0, 1, 3 and 4, so the redraw highlights one row.
                for (int i = 0; i < mList.size(); i++) {

                    if (i == position) {
                        mList.get(i).setSelcet(true);
                    } else {
                        mList.get(i).setSelcet(false);
                    }
                }
                tv_name.setText(mList.get(position).getStDesc());
                fAdapter.notifyDataSetChanged();
                // Old nodes are dropped, and the right list redrawn empty, before the request.
                nodeList.clear();
                myAdapter.notifyDataSetChanged();
                // The chapter id becomes the parent id of the node request, whose answer refills
                // nodeList in httpCallback.
                VideoCourseResponse.VideoCourseBean videoCourseBean = mList.get(position);
                if (videoCourseBean != null) {
                    String parentId = videoCourseBean.getId();
                    initNodeData(parentId);
                }
            }
        });

    }


    /**
     * Records visibility and retries the load; whichever of this and initViewAndData runs last
     * with all conditions met starts the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        this.isVisible = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad(){

        // Example: visible while isInit is false skips; initViewAndData then sets isInit and
        // loads; later visibility changes see isLoadOver true and skip.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    /**
     * 页面跳转
     */
    public boolean pageTo() {
        // Access is limited only when the app's isPay flag is on and the stored isOpenMember is
        // "1"; otherwise any user may open content. Within that gate an empty level denies, a
        // level with an empty dueTime allows, and a dueTime for which Util.timeCompare returns
        // zero or less denies.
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
        // Builds the course-tree request; its answer comes back through
        // httpCallback(VideoCourseResponse).
        KcmlBean kcmlBean = new KcmlBean();
        kcmlBean.setParam(new KcmlBean.KcmlInfo(0,1,1));
        mPresenter.getCourseTree(kcmlBean);
    }

    private void initNodeData(String parentId) {
        // Asks for the children of one chapter; the answer lands in
        // httpCallback(NodeListResponse).
        NodeListBean nodeListBean = new NodeListBean();
        nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
        mPresenter.getNodeList(nodeListBean);
    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
        // A failed answer or an empty list leaves the screen unchanged, with no chapter selected
        // and no node request sent.
        if (videoCourseResponse.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> data = videoCourseResponse.getList();
            if (data != null && data.size() > 0) {
                // The first chapter is marked selected and its nodes requested at once, so the
                // screen opens with content in both lists.
                data.get(0).setSelcet(true);
                initNodeData(data.get(0).getId());
                tv_name.setText(data.get(0).getStDesc());
                // Appends to mList; initData runs only from lazyLoad, which lets it run once per
                // instance.
                mList.addAll(data);
                fAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {
        // A failed answer changes nothing here; after a chapter tap nodeList was already cleared,
        // so the node list stays empty.
        if (nodeListResponse.isSuccess()) {
            List<NodeListResponse.NodeListBean> data = nodeListResponse.getList();
            // Each answer replaces the nodes, so the last chapter asked for is the one shown.
            nodeList.clear();
            if (data != null && data.size() > 0) {
                nodeList.addAll(data);
            }
            // Notified even for an empty result, so the list redraws as empty.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpError(String msg) {
        // Any failed request, chapter or node, only shows its message; isLoadOver stays true, so
        // lazyLoad does not request the chapters again.
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing: onPageStart here pairs with onPageEnd in onPause under the same
        // page name, so the two strings must match.
        MobclickAgent.onPageStart("基础教程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("基础教程Fragment");
    }

    /**
     * Row adapter for listView over nodeList; rows are recycled through ViewHolder tags.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return nodeList.size();
        }

        @Override
        public Object getItem(int i) {
            return nodeList.size() > 0 ? nodeList.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and its TextView cached in the tag; a recycled row gets its
            // holder back without another lookup.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                holder.tv_name = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            NodeListResponse.NodeListBean data = nodeList.get(i);
            if (data != null) {
                holder.tv_name.setText(String.format("%s", data.getName()));
            }
            return view;
        }

    }

    /**
     * Adapter for f_listView over mList, styling the selected chapter differently from the rest.
     */
    public class FAdapter extends BaseAdapter {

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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, null);
                holder.tv_name = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            VideoCourseResponse.VideoCourseBean data = mList.get(i);
            if (data != null) {
                holder.tv_name.setText(data.getName());
                // Both branches set size, text colour and background, because a recycled row may
                // still carry the other style; selected rows use size 18 with white text on
                // text_187D, others size 15 with text_57 on white.
                if (data.isSelcet()) {
                    holder.tv_name.setTextSize(18);
                    holder.tv_name.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.text_187D));
                } else {
                    holder.tv_name.setTextColor(getResources().getColor(R.color.text_57));
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.tv_name.setTextSize(15);
                }
            }
            return view;
        }

    }


    /**
     * Holds a row's name view; both adapters share it because both row layouts contain a tv_name.
     */
    class ViewHolder {
        TextView tv_name;

    }
}
