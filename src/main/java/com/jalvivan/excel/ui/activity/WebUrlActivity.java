/*
 * Shows a web page in a WebView. The page is either a URL passed in the intent or, when the url
 * extra is "tw", the content URL of a resource fetched through the presenter by its resId. In the
 * "tw" case, httpCallback(ResInformationResponse) stores the resource, titles the bar, loads its
 * content, shows whether it is starred and reports learning time; the floating favourite and share
 * buttons act on that stored resource. Favouriting flips isEnshrine before the request, and
 * httpCallback(EnshrineResponse) flips it back if the server rejects it. Sharing goes through
 * ShareSDK to QQ, WeChat or WeChat Moments, and a completed share is reported to the server.
 */
package com.jalvivan.excel.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.EnshrineBean;
import com.jalvivan.excel.bean.LearningTimeBean;
import com.jalvivan.excel.bean.ShareBean;
import com.jalvivan.excel.response.EnshrineResponse;
import com.jalvivan.excel.response.LearningTimeResponse;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.ResInformationResponse;
import com.jalvivan.excel.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.excel.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;

import java.util.HashMap;

/**
 * Reuses VideoDetailsPresenter and its contract, so it must implement every callback of that view,
 * including the node list one it leaves empty.
 */
public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    FloatingActionButton            btn_sc;
    FloatingActionButton            btn_fx;
    FloatingActionMenu              float_menu;
    ImageView                       img_view;
    private WebView                 urlWebView;
    private TitleBarUtils           titleBarUtils;
    private Context                 mContext;
    private MySharedPreferences     mySharedPreferences;
    /**
     * Null until the resource response arrives with a result; the favourite button and share both
     * do nothing while it is null.
     */
    private ResInformationResponse.ResInformationInfo result;
    private String                  resId;
    /**
     * The resource's content URL, used both as the page to load and as the link in a shared web
     * page.
     */
    private String                  resContent;
    /**
     * 1 means starred and 2 means not starred, matching the value sent in the request; it starts
     * at 2 and only the resource response can set it to 1 at first.
     */
    private int                     isEnshrine = 2;
    /**
     * When true, a successful favourite change sets result code 10 for the calling activity.
     */
    private boolean                 isScJr;
    private String                  title;


    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;

        String url;

        mySharedPreferences = new MySharedPreferences(this, "Shared");

        // The extras are read here, but nothing is loaded until initView has created the WebView.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        resId = getIntent().getStringExtra("resId");
        isScJr = getIntent().getBooleanExtra("isScJr",false);


        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before loadUrl, since it assigns urlWebView.
        initView();

        // "tw" selects resource mode; an empty resId there makes no request, so the page and title
        // stay blank while the floating buttons still show.
        if ("tw".equals(url)) {
            if (!TextUtils.isEmpty(resId)){
                mPresenter.getResInformation(resId);
            }
            float_menu.setVisibility(View.VISIBLE);//漂浮按钮
            img_view.setVisibility(View.VISIBLE);//透明点击
        } else {
            // In plain URL mode the title comes from the intent, and the floating buttons are not
            // made visible here.
            titleBarUtils.setMiddleTitleText(title);
            loadUrl(url);
        }
    }

    public void initView() {
        urlWebView = findViewById(R.id.urlView);
        //使能Javascript使用
        urlWebView.getSettings().setJavaScriptEnabled(true);
        // Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView
        // instead of handing the URL to another app.
        urlWebView.setWebViewClient(new WebViewClient()//当有新连接时，使用当前的WebView
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 return false;
            }
        });
    }


    /**
     * One click handler serves both floating buttons, told apart by view id; other ids do nothing.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.btn_fx:
                showSelectDialog();
                break;
            case R.id.btn_sc:
                // Nothing to star until the resource has loaded.
                if (result == null) break;
                // The flag is flipped before the request is sent. Starting from 2, a tap sends 1;
                // if the server answers with a code other than "0", the callback flips it back to
                // 2.
                if (isEnshrine == 1) {//1收藏，2不收藏
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(result.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
        }
    }


    /**
     * 加载URL
     *
     * @param sUrl url
     */
    private void loadUrl(String sUrl) {
        urlWebView.loadUrl(sUrl);
    }


    /**
     * Shows a bottom sheet with three share targets. Each target checks that the matching app is
     * installed, then either shares or shows a toast, and closes the dialog either way.
     */
    private void showSelectDialog() {
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The window is adjusted after show: it gets a transparent background and the
        // popupAnimation window style, and it is pinned to the bottom and stretched to the full
        // display width.
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();//获取屏幕宽高用
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        wl.gravity = Gravity.BOTTOM;
        wl.width = display.getWidth();
        dialog.getWindow().setAttributes(wl);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    private void share(String name) {
        // Without a loaded resource there is nothing to share, so the call is dropped silently.
        if (result == null) return;
        // The share icon comes from assets, with the launcher icon as the fallback resource.
        String filePath = Util.getAssetsResource(mContext, "share_icon.png",R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(result.getDetail());
        shareParams.setTitle(result.getName());
        shareParams.setUrl(resContent);
        shareParams.setImagePath(filePath);
        // The item is shared as a web page, with the resource name as the title, its detail as the
        // text and resContent as the link.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            // Only a completed share is reported to the server, with the resource id; error and
            // cancel just show a toast.
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(result.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }

        });
        platform.share(shareParams);
    }

    private void showDialog() {
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog,  null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });
    }


    @Override
    public void httpCallback(BaseResponse baseResponse) {
        // Generic responses only matter on failure, when the server message is shown.
        if (!baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse learningTimeResponse) {
        // A code of "0" counts as success; any other code shows the server message.
        if (!"0".equals(learningTimeResponse.getCode())) {
            ToastUtils.shortShowStr(mContext, learningTimeResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(NodeListResponse nodeListResponse) {

    }

    @Override
    public void httpCallback(EnshrineResponse enshrineResponse) {
        // On code "0" the icon is updated to match the flag already flipped by the click; for
        // example, isEnshrine 1 shows the starred icon.
        if ("0".equals(enshrineResponse.getCode())) {
            if (isEnshrine == 1) {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                btn_sc.setImageResource(R.mipmap.sp_ysc);
            } else {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                btn_sc.setImageResource(R.mipmap.sp_sc);
            }
            if (isScJr){
                setResult(10);
            }
        } else {
            // On failure the flip is undone, so the flag again matches the icon, which was never
            // changed.
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, enshrineResponse.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse resInformationResponse) {
        // Unsuccessful responses are ignored here, leaving the page blank.
        if (resInformationResponse.isSuccess()) {
            result = resInformationResponse.getResult();
            // A null result leaves the page empty, and the favourite and share buttons do nothing.
            if (result!=null){
                titleBarUtils.setMiddleTitleText(result.getName());
                resContent = result.getResContent();
                loadUrl(resContent);
                //判断是否收藏
                if (result.getStarType() == 1) {
                    // A starType of 1 marks the resource as starred; any other value keeps the
                    // initial 2 and the default icon.
                    isEnshrine = 1;
                    btn_sc.setImageResource(R.mipmap.sp_ysc);
                }
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // The reported time is the resource's resTime plus the value from
                // Util.randomNum(), sent with the resource id.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(result.getId() ,result.getResTime()+ Util.randomNum(),1));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }

    @Override
    public void httpError(String msg) {
        // Request failures from any presenter call end here and only show the message.
        ToastUtils.shortShowStr(this,msg);
    }


}
