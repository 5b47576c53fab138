/*
 * Hosts the app's four bottom tabs, each backed by one fragment placed in R.id.fragment_container.
 * A tab tap (btn_Nav_Click) or a "switch_directory" broadcast first resets every tab to its plain
 * look through unselected, then highlights the chosen tab. It then calls addFragment, which finds
 * or creates the fragment by its class-name tag, shows it and hides all others in one transaction.
 * onCreate binds the views and registers the broadcast receiver that onDestroy unregisters. The
 * back key sends the user to the home screen instead of finishing this activity.
 */
package com.jalvivan.excel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseActivity;
import com.jalvivan.excel.base.BaseFragment;
import com.jalvivan.excel.bean.KcmlTypeBean;
import com.jalvivan.excel.ui.fragment.GraphicTuFragment;
import com.jalvivan.excel.ui.fragment.HomeFragment;
import com.jalvivan.excel.ui.fragment.MineFragment;
import com.jalvivan.excel.ui.fragment.VideoJcFragment;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Tab labels and icons, filled in by MainActivity_ViewBinding during ButterKnife.bind and set
     * back to null by its unbind, so they are only usable after onCreate has bound them.
     */
    public TextView navHome;
    public TextView navMessage;
    public TextView navMine;
    public TextView navConference;
    public ImageView imgHome;
    public ImageView imgMessage;
    public ImageView imgMine;
    public ImageView imgConference;
    /**
     * Holds this activity so the anonymous receiver below can pass it where a Context is needed,
     * since inside the receiver "this" refers to the receiver itself.
     */
    private Context mContext;

    /**
     * Created lazily on first selection, but only their classes reach addFragment, which looks up
     * or instantiates the fragment that is actually shown by its class-name tag.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private VideoJcFragment videoCourseFragment;
    private GraphicTuFragment graphicTutorialsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks the tab
        // views up in the window's decor view and fails if a required one is missing.
        setContentView(R.layout.activity_main);
        mContext = this;
        ButterKnife.bind(this);
        // The ad is loaded only when the application's isShowAd flag is set; onDestroy releases it
        // by the same key string.
        if (MyApplication.getApp().isShowAd){
            AdShowUtils.getInstance().loadInteractionAd(this,"main_chaping");
        }
        if (getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().clear();
        }
        // Home is the starting tab and is shown without a click; the null bundle means no
        // arguments are set on it.
        homeFragment = new HomeFragment();
        addFragment(getSupportFragmentManager(), homeFragment.getClass(),R.id.fragment_container,null);
        MySharedPreferences preferences = new MySharedPreferences(mContext,"Shared");
        // An id is written under "uuid" in the "Shared" preferences only when no value is there
        // yet, so later launches keep the first stored id.
        if(TextUtils.isEmpty((String)preferences.getValue("uuid",""))){
            preferences.putValue("uuid", CommUtils.getUniqueID(mContext));
        }

            // Lets a broadcast with the "switch_directory" action switch tabs; the receiver stays
            // registered until onDestroy.
            IntentFilter filter = new IntentFilter();
            filter.addAction("switch_directory");
            registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Resets all four tabs to their plain icon and the text_B0 color. Every selection path calls
     * this before giving one tab its _on icon and the text_57 color; without it the previously
     * highlighted tab would stay highlighted.
     */
    public void unselected() {

        Drawable drawableLeft = ContextCompat.getDrawable(this,
                R.mipmap.icon_tabbar01);
        Drawable drawableMessage = ContextCompat.getDrawable(this,
                R.mipmap.icon_tabbar02);
        Drawable drawableConference = ContextCompat.getDrawable(this,
                R.mipmap.icon_tabbar03);
        Drawable drawableMine = ContextCompat.getDrawable(this,
                R.mipmap.icon_tabbar04);

        navHome.setTextColor(ContextCompat.getColor(this,
                R.color.text_B0));
        imgHome.setImageDrawable(drawableLeft);
        navMessage.setTextColor(ContextCompat.getColor(this,
                R.color.text_B0));
        imgMessage.setImageDrawable(drawableMessage);
        navConference.setTextColor(ContextCompat.getColor(this,
                R.color.text_B0));
        imgConference.setImageDrawable(drawableConference);
        navMine.setTextColor(ContextCompat.getColor(this,
                R.color.text_B0));
        imgMine.setImageDrawable(drawableMine);
    }

    /**
     * Routes a tab tap by the clicked view's id: l_home opens HomeFragment, l_message opens
     * VideoJcFragment, l_zh opens GraphicTuFragment and l_mine opens MineFragment, and other ids
     * are ignored. Each branch resets the bar, highlights one icon and label, and asks addFragment
     * to show that tab with no arguments.
     */
    public void btn_Nav_Click(View view){
        switch (view.getId()){
            case R.id.l_home:
                unselected();
                Drawable drawableLeft = ContextCompat.getDrawable(this,
                        R.mipmap.icon_tabbar01_on);

                imgHome.setImageDrawable(drawableLeft);
                navHome.setTextColor(ContextCompat.getColor(this,
                        R.color.text_57));

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                addFragment(getSupportFragmentManager(), homeFragment.getClass(),R.id.fragment_container,null);
                break;
            case R.id.l_message:
                unselected();
                Drawable drawableRight = ContextCompat.getDrawable(this,
                        R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(drawableRight);
                navMessage.setTextColor(ContextCompat.getColor(this,
                        R.color.text_57));
                if (videoCourseFragment == null) {
                    videoCourseFragment = new VideoJcFragment();
                }
                addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(),R.id.fragment_container,null);

                break;
            case R.id.l_mine:
                unselected();
                Drawable drawableRight2 = ContextCompat.getDrawable(this,
                        R.mipmap.icon_tabbar04_on);
                imgMine.setImageDrawable(drawableRight2);
                navMine.setTextColor(ContextCompat.getColor(this,
                        R.color.text_57));

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                addFragment(getSupportFragmentManager(), mineFragment.getClass(), R.id.fragment_container,null);
                break;
            case R.id.l_zh:
                unselected();
                Drawable drawableRight3 = ContextCompat.getDrawable(this,
                        R.mipmap.icon_tabbar03_on);

                imgConference.setImageDrawable(drawableRight3);
                navConference.setTextColor(ContextCompat.getColor(this,
                        R.color.text_57));
                if (graphicTutorialsFragment == null) {
                    graphicTutorialsFragment = new GraphicTuFragment();
                }
                addFragment(getSupportFragmentManager(), graphicTutorialsFragment.getClass(),R.id.fragment_container,null);
                break;
                default:break;
        }
    }
    /**
     * Shows the fragment of the given class in frameId, reusing one already registered under its
     * tag. The tag is the class's full name, for example
     * com.jalvivan.excel.ui.fragment.HomeFragment, so repeated calls for one class reuse a single
     * instance. If the fragment is found and added, it is shown only if hidden. If it is found but
     * not added, it is added again. If it is not found, it is created by reflection, which needs a
     * public no-argument constructor.
     */
    protected void addFragment(@NonNull FragmentManager fragmentManager,
                               @NonNull Class<? extends BaseFragment> fragmentClass,
                               @IdRes int frameId, Bundle bundle) {
        String tag = fragmentClass.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
                transaction.add(frameId, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (fragment.isAdded()) {
                if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
            } else {
                transaction.add(frameId, fragment, tag);
            }
        }
        if (fragment != null) {
            // Arguments can't change once the state is saved; the KcmlTypeBean event carries the
            // type then.
            if(bundle != null && !fragment.isStateSaved()) fragment.setArguments(bundle);
            // Queuing the hides in the same transaction makes the show and all the hides take
            // effect together when it is committed.
            hideBeforeFragment(fragmentManager, transaction, fragment);
            // Unlike a plain commit, this does not throw after the activity's state has been
            // saved, for example when the broadcast arrives in the background; the change may then
            // be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a hide for every fragment in the manager that is not the target and is currently
     * visible; fragments that are already hidden get no extra operation.
     */
    private void hideBeforeFragment(@NonNull FragmentManager fragmentManager,
                                    @NonNull FragmentTransaction transaction,
                                    @NonNull Fragment targetFragment) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != targetFragment && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdShowUtils.getInstance().destroyInteractionAd("main_chaping");
        // Pairs with the registerReceiver call in onCreate; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so the
        // two calls must stay matched.
        unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * Handles "switch_directory" broadcasts whose "type" extra picks a tab: "spjc" opens
     * VideoJcFragment and "jqtw" opens GraphicTuFragment. Any other or missing type is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("switch_directory".equals(intent.getAction())) {
                String fragmentType = intent.getStringExtra("type");
                if ("spjc".equals(fragmentType)){
                    unselected();
                    Drawable drawableRight = ContextCompat.getDrawable(mContext,
                            R.mipmap.icon_tabbar02_on);

                    imgMessage.setImageDrawable(drawableRight);
                    navMessage.setTextColor(ContextCompat.getColor(mContext,
                            R.color.text_57));
                    if (videoCourseFragment == null) {
                        videoCourseFragment = new VideoJcFragment();
                    }
                    Bundle bundle = null;
                    // A non-empty "selectType" travels two ways. It is posted on EventBus as a
                    // KcmlTypeBean before the transaction, and it is put in the bundle that
                    // addFragment sets as arguments. With selectType "x", the event carries
                    // kcmlType "x" and the bundle holds selectType "x". Without one, the bundle
                    // stays null and the arguments are left unchanged.
                    String selectType = intent.getStringExtra("selectType");
                    if (!TextUtils.isEmpty(selectType)){
                        KcmlTypeBean bean = new KcmlTypeBean();
                        bean.setKcmlType(selectType);
                        EventBus.getDefault().post(bean);
                        bundle = new Bundle();
                        bundle.putString("selectType",selectType);
                    }

                    addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(),R.id.fragment_container,bundle);
                }else if("jqtw".equals(fragmentType)){
                    unselected();
                    Drawable drawableRight3 = ContextCompat.getDrawable(mContext,
                            R.mipmap.icon_tabbar03_on);

                    imgConference.setImageDrawable(drawableRight3);
                    navConference.setTextColor(ContextCompat.getColor(mContext,
                            R.color.text_57));
                    if (graphicTutorialsFragment == null) {
                        graphicTutorialsFragment = new GraphicTuFragment();
                    }
                    addFragment(getSupportFragmentManager(), graphicTutorialsFragment.getClass(),R.id.fragment_container,null);
                }
            }
        }
    };

    /**
     * 重写返回键，屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is intercepted; held-key repeats and all other keys go to the
        // default handling. Starting the home intent moves the task to the background, so back
        // never finishes this activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //调用系统的Home操作，
            Intent intent= new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
