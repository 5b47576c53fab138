/*
 * Hosts three course pages in a ViewPager linked to a TabLayout and chooses which page is shown.
 * initViewAndData builds matching title and fragment lists, attaches the pager adapter, links the
 * tabs, registers with EventBus and applies the selectType argument. Later, a KcmlTypeBean posted
 * on the bus switches the page using the same three keys. The registration made with each view is
 * dropped in onDestroyView. The contract callbacks do nothing here.
 */
package com.jalvivan.excel.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpFragment;
import com.jalvivan.excel.bean.KcmlTypeBean;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.ui.fragment.contract.VideoCourseFragmentContract;
import com.jalvivan.excel.ui.fragment.presenter.VideoCourseFragmentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoJcFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page fragments indexed by position; MyViewPagerAdapter serves getItem and getCount from this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // titles and fragments must stay in the same order. The keys "jcdq", "jjbb" and "bgyx"
        // pick tabs 0, 1 and 2. A new view starts them over.
        titles.clear();
        fragments.clear();
        titles.add("基础大全");
        titles.add("进阶必备");
        titles.add("办公优选");
        // EventBus rejects a second registration of the same subscriber, so this relies on
        // onDestroyView unregistering before a new view is built.
        EventBus.getDefault().register(this);
        CutTheHitFragment cutTheHitFragment = new CutTheHitFragment();
        MediaEditorFragment mediaEditorFragment = new MediaEditorFragment();
        QuickShearFragment quickShearFragment = new QuickShearFragment();

        fragments.add(cutTheHitFragment);
        fragments.add(mediaEditorFragment);
        fragments.add(quickShearFragment);

        // The child fragment manager keeps the pages scoped to this fragment.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // Called after setupWithViewPager, so the chosen page is shown in both the pager and the
        // tabs.
        setCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程目录Fragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程目录Fragment");
    }
    /**
     * The response is ignored; this fragment loads no course data itself.
     */
    @Override
    public void httpCallback(VideoCourseResponse response) {

    }

    @Override
    public void httpError(String msg) {

    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly. A null or empty type, or
     * any other key, leaves the page unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean bean){
        if (!TextUtils.isEmpty(bean.getKcmlType())){
            if ("jcdq".equals(bean.getKcmlType())){
                viewPager.setCurrentItem(0);
            }else if ("jjbb".equals(bean.getKcmlType())){
                viewPager.setCurrentItem(1);
            }else if ("bgyx".equals(bean.getKcmlType())){
                viewPager.setCurrentItem(2);
            }
        }
    }
    /**
     * Example: selectType "jjbb" opens the second page. No arguments, or an unknown key, leave the
     * pager on its first page.
     */
    private void setCurrentItem() {
        if (getArguments()!=null){
            String kcmlType = getArguments().getString("selectType");
            if ("jcdq".equals(kcmlType)){
                viewPager.setCurrentItem(0);
            }else if ("jjbb".equals(kcmlType)){
                viewPager.setCurrentItem(1);
            }else if ("bgyx".equals(kcmlType)){
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super, so no event reaches onEvent while the view is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
