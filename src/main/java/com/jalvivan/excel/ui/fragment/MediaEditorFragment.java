/*
 * Shows a two-level course catalogue. f_listView lists the courses returned by getCourseTree, and
 * listView lists the nodes of the selected course returned by getNodeList, while tv_name shows the
 * selected course's description. Loading starts once: lazyLoad calls initData only after
 * initViewAndData has set isInit and the fragment is visible, and the course callback then
 * preselects the first course and requests its nodes. Tapping a course selects it and reloads the
 * nodes. Tapping a node opens the video details, the VIP screen or the login screen, depending on
 * login state and pageTo.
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

public class MediaEditorFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {

    /**
     * These four views are set by MediaEditorFragment_ViewBinding and set back to null by its
     * unbind.
     */
    ListView listView;
    ListView f_listView;
    TextView tv_name;
    ImageView img_top;

    private Context mContext;
    private FAdapter fAdapter;
    private MyAdapter myAdapter;
    private MySharedPreferences mySharedPreferences;
    /**
     * Courses in row order for f_listView; each bean's selection flag decides how FAdapter styles
     * its row.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    /**
     * Nodes of the selected course; listView row positions index this list directly in the click
     * handler.
     */
    private List<NodeListResponse.NodeListBean> zList = new ArrayList<>();

    public MediaEditorFragment() {
        
    }

    @Override
    protected void initInject() {
        // The presenter that initData and initNodeData call comes from this injection.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // The "Shared" preferences are read only by pageTo, for isOpenMember, level and dueTime.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");

        img_top.setImageResource(R.mipmap.kcml_jjbb);
        fAdapter = new FAdapter();
        f_listView.setAdapter(fAdapter);

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // isInit must be set before lazyLoad, which refuses to load until the views and presenter
        // are ready.
        isInit = true;
        lazyLoad();

        // The tapped position is used directly as an index into zList, which is valid because
        // MyAdapter draws its rows from that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Login is checked first, so a user who is not logged in always goes to
               // NotLoginActivity and pageTo is never asked.
               if (CommUtils.isLogin(mContext)){
                   if (pageTo()){
                       String resId = zList.get(position).getId();
                       String parentId = zList.get(position).getParentId();
                       Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                       intent.putExtra("resId", resId);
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
                // Exactly one course stays selected. For example, tapping row 2 of 4 sets row 2 to
                // true and rows 0, 1 and 3 to false.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setSelcet(true);
                    } else {
                        mList.get(i).setSelcet(false);
                    }
                }
                tv_name.setText(mList.get(position).getStDesc());
                fAdapter.notifyDataSetChanged();
                // Cleared, and the list redrawn empty, before the new request.
                zList.clear();
                myAdapter.notifyDataSetChanged();
                VideoCourseResponse.VideoCourseBean videoCourseBean = mList.get(position);
                if (videoCourseBean != null) {
                    initNodeData(videoCourseBean.getId());

                }
            }
        });

    }

    /**
     * Written by setUserVisibleHint and read by lazyLoad, together with isInit and isLoadOver.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before initViewAndData; lazyLoad ignores it until isInit is true.
        isVisible = isVisibleToUser;
        lazyLoad();

    }


    /**
     * 界面初始化完成且可见时加载一次数据
     */
    private void lazyLoad() {
        // For example, when a visible hint arrives first, isInit is false and nothing loads.
        // initViewAndData then sets isInit and calls lazyLoad, which loads. Later hints are
        // skipped because isLoadOver is now true.
        if (isInit && !isLoadOver && isVisible) {
            // Set before initData so that any later or re-entrant call cannot send the request a
            // second time.
            isLoadOver = true;
            initData();
        }
    }


    /**
     * Grants access unless payment (isPay) and membership (isOpenMember "1") are both on. In that
     * case level must be non-empty, and a non-empty dueTime must also give a positive timeCompare.
     * For example, a user with a level and an empty dueTime is allowed, and a user with an empty
     * level is refused whatever dueTime holds.
     */
    public boolean pageTo() {
        boolean isFlag = false;
        // Calling equals on "1" lets any stored value, including a missing one, give false instead
        // of throwing.
        boolean isOpenMember = "1".equals(mySharedPreferences.getValue("isOpenMember", ""));
        if (MyApplication.getApp().isPay && isOpenMember) {
            // The casts assume these keys were saved as strings.
            String level = (String) mySharedPreferences.getValue("level", "");
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
            if (TextUtils.isEmpty(level)) {
                isFlag = false;
            } else {
                if (!TextUtils.isEmpty(dueTime)) {
                    long times = Util.timeCompare(dueTime);
                    if (times > 0) {
                        isFlag = true;
                    } else {
                        isFlag = false;
                    }
                } else {
                    isFlag = true;
                }
            }
        } else {
            isFlag = true;
        }
        return isFlag;
    }


    private void initData() {
        KcmlBean kcmlBean = new KcmlBean();
        KcmlBean.KcmlInfo info = new KcmlBean.KcmlInfo(0, 2, 1);
        kcmlBean.setParam(info);
        // The answer comes back through httpCallback(VideoCourseResponse), or through httpError on
        // failure.
        mPresenter.getCourseTree(kcmlBean);

    }

    private void initNodeData(String id) {
        NodeListBean nodeListBean = new NodeListBean();
        NodeListBean.NodeListInfo info = new NodeListBean.NodeListInfo(id);
        nodeListBean.setParam(info);
        // The answer comes back through httpCallback(NodeListResponse); each new answer replaces
        // the nodes already shown.
        mPresenter.getNodeList(nodeListBean);
    }

    /**
     * Shared by both adapters, because each row layout exposes only a tv_name.
     */
    class ViewHolder {
        TextView tv_name;
    }

    @Override
    public void httpCallback(VideoCourseResponse data) {
        // A response that is not marked successful changes nothing and shows no message; only
        // httpError shows a toast.
        if (data.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> list = data.getList();
            if (list != null && list.size() > 0) {
                // The first course is preselected and its nodes requested at once. mList is
                // appended to, and only the once-only load in lazyLoad keeps it from doubling.
                list.get(0).setSelcet(true);
                initNodeData(list.get(0).getId());
                tv_name.setText(list.get(0).getStDesc());
                mList.addAll(list);
                fAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpCallback(NodeListResponse data) {
        if (data.isSuccess()) {
            List<NodeListResponse.NodeListBean> list = data.getList();
            // Each answer replaces the nodes, so the last course asked for is the one shown.
            zList.clear();
            if (list != null && list.size() > 0) {
                zList.addAll(list);
            }
            // Notified even for an empty result, so the list redraws as empty.
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpError(String msg) {
        // The same toast reports failures of both the course request and the node request.
        ToastUtils.shortShowStr(mContext, msg);
    }

    public class FAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns a boxed 0 instead of a bean when the list is empty, although getCount is 0
            // then as well.
            return (mList.size() > 0) ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row keeps its holder in its tag, so the view lookup runs only when the
            // row is first inflated.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, null);
                vh.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            VideoCourseResponse.VideoCourseBean videoCourseBean = mList.get(position);
            if (videoCourseBean != null) {
                vh.tv_name.setText(videoCourseBean.getName());
                // Both branches set size, text color and background, so a recycled row never keeps
                // the styling of the course it showed before.
                if (videoCourseBean.isSelcet()) {
                    vh.tv_name.setTextSize(18);
                    vh.tv_name.setTextColor(getResources().getColor(R.color.white));
                    vh.tv_name.setBackgroundColor(getResources().getColor(R.color.text_187D));
                } else {
                    vh.tv_name.setTextColor(getResources().getColor(R.color.text_57));
                    vh.tv_name.setBackgroundColor(getResources().getColor(R.color.white));
                    vh.tv_name.setTextSize(15);
                }
            }
            return convertView;
        }
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return zList.size();
        }

        @Override
        public Object getItem(int position) {
            return (zList.size() > 0) ? zList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, null);
                vh.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {

                vh = (ViewHolder) convertView.getTag();
            }

            NodeListResponse.NodeListBean entity = zList.get(position);
            if (entity != null) {
                // Formatting with %s turns a null name into the text "null" instead of failing.
                vh.tv_name.setText(String.format("%s", entity.getName()));
            }
            return convertView;
        }
    }

    /**
     * 统计Fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under a fixed page name; onPause ends it under the same name, and the
        // two names must match.
        MobclickAgent.onPageStart("进阶必备Fragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进阶必备Fragment");
    }

    @Override
    protected int getLayout() {
        // This layout must contain the four ids that MediaEditorFragment_ViewBinding looks up, or
        // binding throws.
        return R.layout.cut_the_hit_layout;
    }
}
