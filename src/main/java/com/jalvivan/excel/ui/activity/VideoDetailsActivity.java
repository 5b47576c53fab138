/*
 * Shows one video resource with a horizontal strip of sibling nodes, and handles starring,
 * sharing, notes and a purchase overlay. The launch intent supplies resId, parentId, a selected
 * position and an isScJr flag. initViewAndData asks the presenter for the node list and the
 * resource info. The answers come back through the httpCallback overloads, which fill the strip,
 * store resInformationInfo, set the star state, set up the player and report learning time.
 * Tapping a node loads that node's resource through the same path. resInformationInfo stays null
 * until the first successful load, and the note, star and share actions do nothing while it is
 * null.
 */
package com.jalvivan.excel.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.EnshrineBean;
import com.jalvivan.excel.bean.LearningTimeBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.bean.ShareBean;
import com.jalvivan.excel.response.EnshrineResponse;
import com.jalvivan.excel.response.LearningTimeResponse;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.ResInformationResponse;
import com.jalvivan.excel.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.excel.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excel.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {
    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.horizontalRecyclerView)
    RecyclerView horizontalRecyclerView;


    @BindView(R.id.img_sc)
    ImageView img_sc;
    @BindView(R.id.img_h_sc)
    ImageView img_h_sc;
    @BindView(R.id.fl_sp)
    FrameLayout fl_sp;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_kcxq)
    TextView tv_kcxq;

    private Context mContext;
    /**
     * Id taken from the intent for the first load; the id of the node on screen is then kept in
     * nodeId.
     */
    private String resId;
    /**
     * Index into the fetched node list that gets marked selected when the list arrives; it is 0
     * when the intent has no "pos" extra.
     */
    private int selPos;
    /**
     * Copied from the latest resource info; playVideo() compares it with "FORBID" to decide
     * whether to show the purchase overlay.
     */
    private String resStatus;
    private MySharedPreferences mySharedPreferences;
    private ResInformationResponse.ResInformationInfo resInformationInfo;
    /**
     * 1 means starred and 2 means not starred; it starts at 2 until a resource loads.
     */
    private int isEnshrine = 2;
    /**
     * Backs the adapter; each bean carries its own selected flag, which decides how it is drawn.
     */
    private List<NodeListResponse.NodeListBean> mList = new ArrayList<>();
    private MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Id of the resource on screen; onActivityResult reloads it.
     */
    private String nodeId;
    /**
     * When true, a successful star change sets result code 10 for the screen that launched this
     * one.
     */
    private boolean isScJr;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        resId = getIntent().getStringExtra("resId");
        String parentId = getIntent().getStringExtra("parentId");
        selPos = getIntent().getIntExtra("pos", 0);
        isScJr = getIntent().getBooleanExtra("isScJr", false);
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(myRecyclerViewAdapter);

        // The two requests go out together, and their replies arrive through separate httpCallback
        // overloads in whichever order the presenter delivers them.
        if (!TextUtils.isEmpty(resId)) {
            nodeId = resId;
            NodeListBean nodeListBean = new NodeListBean();
            nodeListBean.setParam(new NodeListBean.NodeListInfo(parentId));
            mPresenter.getNodeList(nodeListBean);

            initData(resId);
        }


        //重试播放视频
        jzvdStd.mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sets the data source up again with the JZMediaExo engine before starting,
                // whereas playVideo() without arguments uses the player's default engine.
                playVideo(JZMediaExo.class);
                jzvdStd.startVideo();
            }
        });

        // Loads the tapped node's resource and moves the selection: exactly one bean is set true
        // and every other bean false, then the whole strip is redrawn; tapping position 2 of 5
        // leaves only item 2 highlighted.
        myRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                NodeListResponse.NodeListBean nodeListBean = mList.get(position);
                if (nodeListBean != null) {
                    nodeId = nodeListBean.getId();
                    initData(nodeListBean.getId());

                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelcet(true);
                        } else {
                            mList.get(i).setSelcet(false);
                        }
                    }
                    myRecyclerViewAdapter.notifyDataSetChanged();
                }

            }
        });

        jzvdStd.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once playback has completed the fullscreen button does nothing.
                if (jzvdStd.state == Jzvd.STATE_AUTO_COMPLETE) {
                    return;
                }
                switchFullScreen();
            }
        });

        //笔记：当前资源的 id 和名称
        findViewById(R.id.img_bj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resInformationInfo == null) return;
                Intent intent = new Intent(mContext, NoteToEditActivity.class);
                intent.putExtra("resId", resInformationInfo.getId());
                intent.putExtra("resName", resInformationInfo.getName());
                startActivity(intent);
            }
        });
    }

    /**
     * Only sends the request; every view update happens later in
     * httpCallback(ResInformationResponse).
     */
    private void initData(String resId) {
        mPresenter.getResInformation(resId);
    }

    /**
     * 切换全屏
     */
    private void switchFullScreen() {
        // Fullscreen goes back through Jzvd.backPress. img_h_sc, the star button overlaid on the
        // player, is shown only in the other branch.
        if (jzvdStd.screen == Jzvd.SCREEN_FULLSCREEN) {//切换到小屏幕
            Jzvd.backPress();
            img_h_sc.setVisibility(View.GONE);
        } else {//切换到全屏幕
            jzvdStd.gotoScreenFullscreen();
            img_h_sc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles clicks by view id: back, either of the two star buttons, and share; other ids are
     * ignored.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_sc:
            case R.id.img_h_sc://收藏
                // Nothing to star until the resource has loaded.
                if (resInformationInfo == null) break;
                // The flag is flipped before the request so that the request carries the new
                // state; for example, unstarred (2) sends 1. httpCallback(EnshrineResponse) flips
                // it back if the server answers with a code other than "0".
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(resInformationInfo.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
            case R.id.img_fx://分享
                showSelectDialog();
                break;
        }
    }

    /**
     * Any child result with result code 10, whatever the request code, reloads the node in nodeId,
     * so the overlay and star state are rebuilt from fresh resource info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10) {
            initData(nodeId);
        }
    }

    /**
     * 分享邀请弹窗
     */
    private void showDialog() {
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);//自定义Dialog
        AlertDialog dialog = builder.create();
        // Outside taps do not close this dialog; only its tv_ljyq button dismisses it and then
        // shares to WeChat if the client is installed.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明背景色，避免背景发灰
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });
    }


    /**
     * 选择弹窗
     */
    private void showSelectDialog() {
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕
        Window window = dialog.getWindow();
        // The window attributes are changed after show(), giving the sheet the full display width
        // and anchoring it to the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        // 显示在底部
        lp.gravity = Gravity.BOTTOM;
        lp.width = d.getWidth(); // 宽度
        dialog.getWindow().setAttributes(lp);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isQQClientAvailable(mContext)) {
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    private void share(String type) {
        // Returns silently until a resource has loaded, because the title, text and reported id
        // all come from it.
        if (resInformationInfo == null) return;
        // The shared link comes from the "apkUrl" preference and falls back to a fixed URL when
        // that preference is empty.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String path = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform plat = ShareSDK.getPlatform(type);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(resInformationInfo.getDetail());
        shareParams.setTitle(resInformationInfo.getName());
        String url = TextUtils.isEmpty(apkUrl) ? "http://downloads.example/files/app.apk" : apkUrl;
        shareParams.setUrl(url);
        shareParams.setImagePath(path);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // Only a completed share is reported to the server, with the resource id; error and cancel
        // only show a toast.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean bean = new ShareBean();
                bean.setParam(new ShareBean.ShareInfo(resInformationInfo.getId()));
                mPresenter.share(bean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        plat.share(shareParams);
    }


    @Override
    protected int getLayout() {
        return R.layout.video_details_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the player resume what it paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen when Jzvd handles it and hides the overlaid star button;
        // otherwise the activity finishes and all videos are released.
        if (Jzvd.backPress()) {
            img_h_sc.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
        Jzvd.releaseAllVideos();
    }


    /**
     * Covers the share report among others: success is silent and a failure shows the server
     * message.
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse response) {
        // Any code other than "0" counts as a failure and shows the server message.
        if (!"0".equals(response.getCode())) {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse response) {
        // On success, both star icons follow the flag that was already flipped. On failure, the
        // flag is flipped back and the icons are left as they were, so they still match the
        // restored state.
        if ("0".equals(response.getCode())) {
            if (isEnshrine == 1) {//收藏
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                img_h_sc.setImageResource(R.mipmap.sp_ysc);
            } else {//取消收藏
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                img_h_sc.setImageResource(R.mipmap.sp_sc);
            }
            if (isScJr) {
                // Only set for launches with isScJr, so that caller can react to the star change.
                setResult(10);
            }
        } else {
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse response) {
        // On success it stores the resource, fills the title and details, syncs the star flag and
        // icons, sets up the player, and reports learning time as soon as the resource loads,
        // before any playback.
        if (response.isSuccess()) {
            resInformationInfo = response.getResult();
            if (resInformationInfo != null) {
                tv_name.setText(resInformationInfo.getName());
                tv_kcxq.setText(resInformationInfo.getDetail());
                resStatus = resInformationInfo.getResStatus();

                //收藏
                if (resInformationInfo.getStarType() == 1) {//1为已收藏
                    // Any star type other than 1 is treated as not starred (2).
                    isEnshrine = 1;
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                    img_h_sc.setImageResource(R.mipmap.sp_ysc);
                } else {
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                    img_h_sc.setImageResource(R.mipmap.sp_sc);
                }

                playVideo();

                //学习时长
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // Sends the resource id, its resTime combined with Util.randomNum(), and 0.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(resInformationInfo.getId(), resInformationInfo.getResTime() + Util.randomNum(), 0));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {
        // Ignores failed or empty replies, so the strip stays unchanged.
        if (response.isSuccess()) {
            List<NodeListResponse.NodeListBean> list = response.getList();
            if (list != null && list.size() > 0) {
                // selPos indexes the fetched list directly, so it must be smaller than the list
                // size.
                NodeListResponse.NodeListBean nodeListBean = list.get(selPos);
                nodeListBean.setSelcet(true);
                // Appends to whatever mList already holds, not a replacement.
                mList.addAll(list);
                myRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpError(String erroMsg) {
        // Every error shows the same string resource, and the message passed in is not displayed.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }


    /**
     * 播放视频
     */
    private void playVideo(Class<?> mediaInterface) {
        // Requires resInformationInfo to be set; unlike playVideo() it does not check for empty
        // content before setting up the player.
        jzvdStd.setUp(resInformationInfo.getResContent(), "", 0, mediaInterface);
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
    }


    /**
     * 播放视频
     */
    private void playVideo() {
        // The thumbnail is disabled so that taps on the cover do nothing. An empty content URL
        // only shows a toast, and the status handling below still runs.
        jzvdStd.thumbImageView.setEnabled(false);
        if (!TextUtils.isEmpty(resInformationInfo.getResContent())) {
            jzvdStd.setUp(resInformationInfo.getResContent(), "");
            Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
        } else {
            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
        }

        // fl_sp keeps the player at index 0, and index 1 is the overlay slot. Only isPay together
        // with FORBID hides the start button and adds the purchase overlay; any other status, or
        // isPay false, shows start and removes the overlay. An empty status leaves both as they
        // were.
        if (!TextUtils.isEmpty(resStatus)) {
            if (MyApplication.getApp().isPay) {
                //FORBID时显示购买遮罩
                if ("FORBID".toLowerCase().equals(resStatus.toLowerCase())) {
                    jzvdStd.startButton.setVisibility(View.GONE);
                    // Clearing slot 1 before adding keeps at most one overlay when moving between
                    // forbidden nodes.
                    if (fl_sp.getChildCount() > 1) {
                        fl_sp.removeViewAt(1);
                    }
                    View inflate = RelativeLayout.inflate(mContext, R.layout.gmkc_bg_layout, null);
                    TextView tv_gm = inflate.findViewById(R.id.tv_gm);
                    fl_sp.addView(inflate);
                    tv_gm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VipActivity.class);
                            intent.putExtra("spxq", true);
                            // Started with request code 10; onActivityResult reloads the node when
                            // a result code of 10 comes back.
                            startActivityForResult(intent, 10);
                        }
                    });
                } else {
                    jzvdStd.startButton.setVisibility(View.VISIBLE);
                    if (fl_sp.getChildCount() > 1) {
                        fl_sp.removeViewAt(1);
                    }
                }
            } else {
                jzvdStd.startButton.setVisibility(View.VISIBLE);
                if (fl_sp.getChildCount() > 1) {
                    fl_sp.removeViewAt(1);
                }
            }
        }
    }

    /**
     * Draws mList as numbered buttons: the selected flag picks white text on the "yes" background
     * or text_39 on the "no" background, and getLocked() == 1 shows the lock icon.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private OnItemClickListener onItemClickListener = null;

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_num;
            ImageView img_s;

            public ViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                tv_num = view.findViewById(R.id.tv_num);
                img_s = view.findViewById(R.id.img_s);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the holder's current adapter position, which the activity's listener
                    // uses to index mList.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_sy_twjc_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            NodeListResponse.NodeListBean nodeListBean = mList.get(position);

            if (nodeListBean != null) {
                if (nodeListBean.isSelcet()) {

                    holder.tv_num.setTextColor(getResources().getColor(R.color.white));
                    holder.tv_num.setBackgroundResource(R.mipmap.video_select_yes);
                } else {
                    holder.tv_num.setTextColor(getResources().getColor(R.color.text_39));
                    holder.tv_num.setBackgroundResource(R.mipmap.video_select_no);
                }

                if (nodeListBean.getLocked() == 1) {
                    holder.img_s.setVisibility(View.VISIBLE);
                } else {
                    holder.img_s.setVisibility(View.GONE);
                }
            }
            // The label is the 1-based position whatever the bean holds; position 0 shows "1", and
            // a null bean still gets a number.
            holder.tv_num.setText(String.format("%d", position + 1));

        }


        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
