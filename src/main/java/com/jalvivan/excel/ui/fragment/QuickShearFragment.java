/*
 * Shows a two-level course list. f_listView holds courses from a course-tree request, and listView
 * holds the nodes of the selected course from a node-list request. initViewAndData attaches both
 * adapters, and lazyLoad sends the course request once the view exists and the page is visible.
 * The course response selects the first course and asks for its nodes; tapping a course moves the
 * selection and asks again. Tapping a node opens video details only for a logged-in user whom
 * pageTo allows, otherwise a membership or login screen.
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

import butterknife.BindView;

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

/**
 * Receives presenter results through the two httpCallback overloads and httpError of
 * CutTheHitFragmentContract.View.
 */
public class QuickShearFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View{


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.f_listView)
    ListView f_listView;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_top)
    ImageView img_top;


    /**
     * Adapter for the course column. It reads mList directly, so every change to mList must be
     * followed by fAdapter.notifyDataSetChanged().
     */
    private FAdapter fAdapter;
    /**
     * Adapter for the node column. It reads zList directly in the same way.
     */
    private MyAdapter myAdapter;

    /**
     * Courses in response order. After a tap the click handler leaves the select flag set on
     * exactly one of them, and FAdapter styles rows from that flag.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    /**
     * Nodes of the selected course, replaced on each successful node response.
     */
    private List<NodeListResponse.NodeListBean> zList = new ArrayList<>();

    /**
     * The hosting activity, set in initViewAndData and used for intents, inflation and the
     * preferences store.
     */
    private Context mContext;

    /**
     * These three flags control lazyLoad. Their order of arrival is not fixed, so each is checked
     * every time.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    /**
     * Nothing here resets this flag, so the course request goes out at most once per fragment
     * instance, even if the view is built again.
     */
    public boolean isLoadOver = false;

    /**
     * Preferences store named "Shared"; pageTo reads membership values from it.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * The adapters must be attached and isInit set before lazyLoad, because lazyLoad may call
     * initData right away and the responses notify these adapters.
     */
    @Override
    protected void initViewAndData() {
        // This must run before pageTo or any adapter getView, because both depend on mContext and
        // mySharedPreferences.
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext,"Shared");
        img_top.setImageResource(R.mipmap.kcml_bgyx);
        fAdapter = new FAdapter();
        f_listView.setAdapter(fAdapter);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        isInit = true;
        lazyLoad();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked first, and pageTo decides only for logged-in users. The extras
                // carry the tapped node's id, its parent id and its row position.
                if (CommUtils.isLogin(mContext)){
                    if (pageTo()){
                        String videoId = zList.get(position).getId();
                        String parentId = zList.get(position).getParentId();
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId",videoId);
                        intent.putExtra("parentId",parentId);
                        intent.putExtra("pos",position);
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
                // Exactly one course keeps its select flag, which FAdapter turns into the
                // highlighted style.
                for (int i=0;i< mList.size();i++){
                    if (i==position){
                        mList.get(i).setSelcet(true);
                    }else {
                        mList.get(i).setSelcet(false);
                    }
                }

                // The header text follows the tapped course's description.
                tv_name.setText(mList.get(position).getStDesc());
                fAdapter.notifyDataSetChanged();

                // zList is emptied, and listView redrawn empty, before the node request.
                zList.clear();
                myAdapter.notifyDataSetChanged();
                VideoCourseResponse.VideoCourseBean bean = mList.get(position);
                if (bean!=null){
                    String courseId = bean.getId();
                    initNodeData(courseId);
                }
            }
        });

    }

    /**
     * This can arrive before the views exist. lazyLoad waits until isInit is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    /**
     * Runs initData only when all three flags hold, and it marks the load done first. Example: a
     * hint of true before the view exists leaves isInit false, so nothing happens. initViewAndData
     * then sets isInit and calls here, and the request goes out. Later hint changes find
     * isLoadOver true and return.
     */
    private void lazyLoad() {
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    /**
     * Returns whether the user may open a node. The result is true unless payment is on,
     * isOpenMember is "1", and then either level is empty or dueTime is set and
     * Util.timeCompare(dueTime) gives zero or less. Example: isPay true, isOpenMember "1", a
     * non-empty level and an empty dueTime give true. The same values with an empty level give
     * false.
     */
    public boolean pageTo(){
        boolean isPay = MyApplication.getApp().isPay;
        if (isPay){
            String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
            if ("1".equals(isOpenMember)){
                String level = (String) mySharedPreferences.getValue("level", "");
                String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
                if (TextUtils.isEmpty(level)){
                    //vip 未开通
                    return false;
                }else {
                    if (!TextUtils.isEmpty(dueTime)){
                        long i = Util.timeCompare(dueTime);
                        if (i<=0){
                            //vip 已到期
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds the course-tree request. The presenter answers through
     * httpCallback(VideoCourseResponse) or through httpError.
     */
    private void initData() {
        KcmlBean kcmlBean = new KcmlBean();
        KcmlBean.KcmlInfo kcmlInfo = new KcmlBean.KcmlInfo(0,3,1);
        kcmlBean.setParam(kcmlInfo);
        mPresenter.getCourseTree(kcmlBean);
    }
    /**
     * Requests the nodes of one course id; the reply arrives in httpCallback(NodeListResponse).
     */
    private void initNodeData(String stLessonId) {
        NodeListBean bean = new NodeListBean();
        NodeListBean.NodeListInfo info = new NodeListBean.NodeListInfo(stLessonId);
        bean.setParam(info);
        mPresenter.getNodeList(bean);
    }

    /**
     * On success with a non-empty list, the first course is marked selected, its nodes are
     * requested and its description is shown, all before the courses are appended to mList. A
     * failed or empty response leaves mList and the header unchanged.
     */
    @Override
    public void httpCallback(VideoCourseResponse response) {
        if (response.isSuccess()){
            List<VideoCourseResponse.VideoCourseBean> list = response.getList();
            if (list!=null && list.size()>0){
                list.get(0).setSelcet(true);
                initNodeData(list.get(0).getId());
                tv_name.setText(list.get(0).getStDesc());
                mList.addAll(list);
                fAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any successful node response replaces the nodes and refreshes listView, even an empty one,
     * so the last course asked for is the one shown.
     */
    @Override
    public void httpCallback(NodeListResponse response) {
        if (response.isSuccess()){
            List<NodeListResponse.NodeListBean> list = response.getList();
            zList.clear();
            if (list!=null && list.size()>0){
                zList.addAll(list);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the presenter's message as a short toast and leaves both lists as they were.
     */
    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(mContext,msg);
    }

    /**
     * Lists node names from zList, one row per node.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return zList.size();
        }

        @Override
        public Object getItem(int position) {
            return zList.size()>0?zList.get(position):0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated with a ViewHolder stored as its tag, and a
            // recycled row reuses that holder.
            ViewHolder holder;
            View view;
            if (convertView==null){
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                holder.tv_name = view.findViewById(R.id.tv_name);

                view.setTag(holder);
            }else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            NodeListResponse.NodeListBean bean = zList.get(position);
            if (bean!=null){
                // String.format with "%s" turns a null name into the text "null" instead of
                // failing.
                holder.tv_name.setText(String.format("%s", bean.getName()));
            }
            return view;
        }
    }
    /**
     * Lists course names from mList and highlights the selected course.
     */
    public class FAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.size()>0?mList.get(position):0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView==null){
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, null);
                holder.tv_name = view.findViewById(R.id.tv_name);

                view.setTag(holder);
            }else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            VideoCourseResponse.VideoCourseBean bean = mList.get(position);
            if (bean!=null){
                holder.tv_name.setText(bean.getName());

                // Both branches set size, text colour and background, because a recycled row may
                // still carry the other style.
                if (bean.isSelcet()){
                    holder.tv_name.setTextSize(18);
                    holder.tv_name.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.text_187D));
                }else {
                    holder.tv_name.setTextColor(getResources().getColor(R.color.text_57));
                    holder.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.tv_name.setTextSize(15);
                }
            }
            return view;
        }
    }

    /**
     * Shared by both adapters, so both item layouts must contain a TextView with id tv_name.
     */
    class ViewHolder {
        TextView tv_name;

    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name for Umeng analytics, and
     * the two names must stay equal.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("办公优选Fragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("办公优选Fragment");
    }
}
