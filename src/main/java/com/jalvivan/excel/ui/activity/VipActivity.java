/*
 * Drives the membership purchase screen: it loads the tier list from the presenter, lets the user
 * pick a tier and a payment channel, asks the server to create an order, and hands the signed
 * order to the Alipay or WeChat SDK. Alipay results come back through a worker thread and
 * mHandler. WeChat results arrive as a WxPayMessageBean EventBus event. Both paths then query the
 * order status by orderId, retrying a limited number of times through the shared querySum counter.
 * On a paid status they fetch the account, store level and due time in shared preferences,
 * broadcast an EventBusMessage and finish the activity.
 */
package com.jalvivan.excel.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.bean.AddPayOrderBean;
import com.jalvivan.excel.bean.EventBusMessage;
import com.jalvivan.excel.bean.HyqxItemBean;
import com.jalvivan.excel.bean.SignOrderBean;
import com.jalvivan.excel.bean.WxPayMessageBean;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.AddPayOrderResponse;
import com.jalvivan.excel.response.MemberLevelResponse;
import com.jalvivan.excel.response.QueryOrderResponse;
import com.jalvivan.excel.ui.activity.contract.VipContract;
import com.jalvivan.excel.ui.activity.presenter.VipPresenter;
import com.jalvivan.excel.utils.MySharedPreferences;
import com.jalvivan.excel.utils.NoScrollGridView;
import com.jalvivan.excel.utils.PayResult;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;
import com.jalvivan.excel.utils.Util;
import com.jalvivan.excel.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {

    @BindView(R.id.fl_zf) //立即支付
    public FrameLayout fl_zf;
    @BindView(R.id.rl_wx) //微信
    public RelativeLayout rl_wx;
    @BindView(R.id.rl_zfb) //支付宝
    public RelativeLayout rl_zfb;
    @BindView(R.id.img_wx_zf) //微信支付
    public ImageView img_wx_zf;
    @BindView(R.id.img_zfb_zf) //支付宝支付
    public ImageView img_zfb_zf;

    @BindView(R.id.fl_yjhy) //永久会员
    public FrameLayout fl_yjhy;
    @BindView(R.id.fl_ndhy) //年度会员
    public FrameLayout fl_ndhy;
    @BindView(R.id.fl_ydhy) //月度会员
    public FrameLayout fl_ydhy;

    @BindView(R.id.tv_yjhy_color) //永久会员
    public TextView tv_yjhy_color;
    @BindView(R.id.tv_yjhy_xj) //permanent vip
    public TextView tv_yjhy_xj;
    @BindView(R.id.tv_yjhy_price) //永久会员 价格
    public TextView tv_yjhy_price;
    @BindView(R.id.tv_yjhy_yj) //永久会员 原价
    public TextView tv_yjhy_yj;

    @BindView(R.id.tv_ndhy_xj) //1 year vip
    public TextView tv_ndhy_xj;
    @BindView(R.id.tv_ndhy_price) //年度会员 价格
    public TextView tv_ndhy_price;
    @BindView(R.id.tv_ndhy_yj) //年度会员 原价
    public TextView tv_ndhy_yj;

    @BindView(R.id.tv_ydhy_xj) //1 month vip
    public TextView tv_ydhy_xj;
    @BindView(R.id.tv_ydhy_price) //月度会员 价格
    public TextView tv_ydhy_price;
    @BindView(R.id.tv_ydhy_yj) //月度会员 原价
    public TextView tv_ydhy_yj;

    @BindView(R.id.grid_view)
    public NoScrollGridView grid_view;

    @BindView(R.id.tv_yjhy_xsqg) //永久会员 限时抢购
    public TextView tv_yjhy_xsqg;
    @BindView(R.id.tv_ndhy_xsqg) //年度会员 限时抢购
    public TextView tv_ndhy_xsqg;
    @BindView(R.id.tv_ydhy_xsqg) //月度会员 限时抢购
    public TextView tv_ydhy_xsqg;

    @BindView(R.id.tv_price) //当前选中会员的价格
    public TextView tv_price;

    /**
     * Preferences file "Shared"; after payment it stores isOpenMember, MemberUser, level and
     * dueTime for other screens to read.
     */
    private MySharedPreferences mySharedPreferences;
    /**
     * Selected payment channel: 1 is WeChat (the default, matching the visible WeChat check mark),
     * 2 is Alipay; set only by the rl_wx and rl_zfb clicks and read by pay.
     */
    private int zfType = 1;

    /**
     * Tier name sent as both subject and body of the order; it starts as the permanent tier, the
     * same tier the member-level callback preselects.
     */
    private String hyType = "永久会员"; //年度 月度 永久
    /**
     * Goods ids for the monthly, annual and permanent tiers, filled from the member-level
     * response; they stay null until that response arrives.
     */
    private String ydId;
    private String ndId;
    private String yjId;
    private String memberUser;
    /**
     * Goods id of the currently selected tier, put into the order's single goods entry; the
     * member-level callback preselects the permanent id.
     */
    private String prodCode;
    /**
     * Level passed in by the caller; "9" opens the permanent-member dialog, the same code the tier
     * list uses for the permanent tier.
     */
    private String level;
    /**
     * When true, result code 10 is set before the activity finishes after a confirmed payment.
     */
    private boolean spxq;
    /**
     * Server order id from the create-order response; every later status query uses it, so a query
     * before an order exists sends null.
     */
    private String orderId;
    /**
     * Retry budget for order-status queries, shared by the Alipay and WeChat paths and reset to 3
     * whenever a query sequence ends.
     */
    private int querySum = 3;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_activity;
    }

    /**
     * Always this activity; set first in initViewAndData because the listeners, toasts and adapter
     * use it.
     */
    private Context mContext;
    /**
     * Sets up the title bar, reads the intent extras, requests the tier list and fills the
     * benefits grid. EventBus registration is the last step, so WeChat payment events are only
     * received once the views are ready.
     */
    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("会员特权");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("购买须知");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "购买须知");
                intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });

        // permitAll lifts every StrictMode restriction on this thread. That includes network and
        // disk access on the main thread, where onEvent runs its Util.requestGet calls
        // synchronously.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        level = getIntent().getStringExtra("level");
        spxq = getIntent().getBooleanExtra("spxq", false);

        // Asynchronous; prices, goods ids and the default selection only appear once
        // httpCallback(MemberLevelResponse) runs.
        mPresenter.getMemberLevel();

        // The null check makes sure the eight benefit items are added only once, even if this
        // method runs again.
        if (mList == null) {
            mList = new ArrayList<>();
            addHyqyData();
        }

        // The strike-through flag renders the original prices crossed out; ANTI_ALIAS_FLAG is
        // included because setFlags replaces every existing paint flag.
        tv_yjhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_ndhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_ydhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        MyAdapter adapter = new MyAdapter();
        grid_view.setAdapter(adapter);

        // Shows a notice when the caller reports level "9".
        if ("9".equals(level)) {
            showDialog();
        }
        // Pairs with the unregister in onDestroy; without it onEvent would never receive WeChat
        // payment results.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters so EventBus keeps no reference to the destroyed activity and no WeChat event
     * reaches it afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backing data for MyAdapter; it stays null until initViewAndData creates and fills it.
     */
    private List<HyqxItemBean> mList = null;
    /**
     * Appends the fixed set of icon and label pairs shown in the benefits grid; it must run on an
     * empty list or entries repeat.
     */
    private void addHyqyData() {
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_jcbb, "基础必备"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_sjfx, "专业秘籍"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_zygs, "职场必备"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_bgjn, "图文教程"));

        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_gfgs, "规范格式"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_srzs, "数据分析"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_shwy, "专业公式"));
        mList.add(new HyqxItemBean(R.mipmap.vip_hyqx_yhzk, "办公技能"));
    }

    /**
     * 底部 年度会员 永久会员 月度会员 选择，支付方式选择与立即付款
     * @param view 被点击的控件
     */
    @OnClick({R.id.fl_zf, R.id.rl_wx, R.id.rl_zfb, R.id.fl_ndhy, R.id.fl_ydhy, R.id.fl_yjhy})
    public void btn_Login_Click(View view) {
        // Tier clicks update hyType and prodCode together before restyling, so the price shown and
        // the goods id ordered always refer to the same tier.
        switch (view.getId()) {
            case R.id.fl_zf: //立即付款
                // tv_price holds text like "¥ 98.00" as set by the member-level callback; removing
                // "¥ " leaves "98.00", which parses to 98.0 and is greater than 0, so pay("98.00")
                // runs.
                String price = tv_price.getText().toString().replace("¥ ", "");
                float getPrice = Float.parseFloat(price);
                // A zero price does not create an order; a toast asks the user to choose an item
                // instead.
                if (getPrice > 0) {
                    pay(price);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }
                break;
            case R.id.rl_wx:
                // Only the check mark of the chosen channel stays visible; zfType decides the
                // receiving account in pay.
                zfType = 1;
                img_zfb_zf.setVisibility(View.GONE);
                img_wx_zf.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_zfb:
                zfType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_ndhy: //年度会员
                hyType = "年度会员";
                // ndId is still null if the tier list has not loaded yet, in which case the order
                // would carry a null goods id.
                prodCode = ndId;
                hySelect(2);
                break;
            case R.id.fl_ydhy: //月度会员
                hyType = "月度会员";
                prodCode = ydId;
                hySelect(3);
                break;
            case R.id.fl_yjhy: //永久会员
                hyType = "永久会员";
                prodCode = yjId;
                hySelect(1);
                break;
        }
    }

    /**
     * 向服务器请求创建支付订单
     * @param price 价格（元）
     */
    private void pay(String price) {
        // Turns the displayed price into an integer amount: Util.changeY2F converts it, and only
        // the text before the first dot is kept. If the conversion gives "9800.0", for example,
        // the amount becomes 9800.
        double priceY = Double.parseDouble(price);
        String priceF = Util.changeY2F(priceY).split("\\.")[0];

        AddPayOrderBean addInfo = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addOrderInfo.setSubject(hyType);
        addOrderInfo.setBody(hyType);
        addOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> goodsListInfos = new ArrayList<>();
        // The order holds exactly one goods entry, the selected prodCode with the same integer
        // amount as the order total.
        AddPayOrderBean.GoodsListInfo goodGoodsList = new AddPayOrderBean.GoodsListInfo(prodCode, Integer.parseInt(priceF));
        goodsListInfos.add(goodGoodsList);
        addOrderInfo.setGoodsList(goodsListInfos);
        addOrderInfo.setCurrencyType("CNY");
        // For WeChat the client app must be installed; otherwise the method returns before any
        // order is sent. WeChat orders use receiving account "4" and Alipay orders use "3".
        if (zfType == 1) { //微信支付
            boolean flag = Util.isWeixinAvilible(mContext);
            if (!flag) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            addOrderInfo.setRecAccount("4");
        } else {
            addOrderInfo.setRecAccount("3");
        }

        addOrderInfo.setAmount(Integer.parseInt(priceF));
        addInfo.setParam(addOrderInfo);

        // The server reply comes back in httpCallback(AddPayOrderResponse), which picks the SDK by
        // the returned payer type rather than by zfType.
        mPresenter.addPayOrder(addInfo);
    }

    /**
     * 选择不同类型的会员后
     * 修改界面的效果
     * @param type 1:永久会员  2:年度会员   3:月度会员
     */
    private void hySelect(int type) {
        // Sets the selected card's background and colours, resets the other two cards, and copies
        // the selected card's price text into tv_price, which the pay button later parses.
        switch (type) {
            case 1: // 永久会员
                fl_yjhy.setBackgroundResource(R.mipmap.hy_yjhy);
                tv_yjhy_color.setTextColor(getResources().getColor(R.color.text_E7C6));
                tv_yjhy_xj.setTextColor(getResources().getColor(R.color.white));
                tv_yjhy_price.setTextColor(getResources().getColor(R.color.white));
                tv_yjhy_yj.setTextColor(getResources().getColor(R.color.white));

                fl_ndhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_ndhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ndhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ndhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                fl_ydhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_ydhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ydhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ydhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                // tv_price copies whatever the card shows, so before the tier list loads it holds
                // the layout's default text.
                tv_price.setText(tv_yjhy_price.getText().toString());
                break;
            case 2: // 年度会员
                fl_yjhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_yjhy_color.setTextColor(getResources().getColor(R.color.text_2B));
                tv_yjhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_yjhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_yjhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                fl_ndhy.setBackgroundResource(R.mipmap.hy_ndhy);
                tv_ndhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ndhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ndhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                fl_ydhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_ydhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ydhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ydhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                tv_price.setText(tv_ndhy_price.getText().toString());
                break;
            case 3: // 月度会员
                fl_yjhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_yjhy_color.setTextColor(getResources().getColor(R.color.text_2B));
                tv_yjhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_yjhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_yjhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                fl_ndhy.setBackgroundResource(R.mipmap.hy_select_on);
                tv_ndhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ndhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ndhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                fl_ydhy.setBackgroundResource(R.mipmap.hygm_yes);
                tv_ydhy_xj.setTextColor(getResources().getColor(R.color.text_6E));
                tv_ydhy_price.setTextColor(getResources().getColor(R.color.text_2B));
                tv_ydhy_yj.setTextColor(getResources().getColor(R.color.text_6E));

                tv_price.setText(tv_ydhy_price.getText().toString());
                break;
        }
    }

    /**
     * 支付宝支付初始化
     * @param orderInfo 服务器返回的签名订单信息
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The boolean
        // argument asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask aliPay = new PayTask(VipActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                // Passes the raw result map to mHandler, which handles it on the main thread,
                // where UI calls and presenter calls are allowed.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Created during activity construction without an explicit Looper, so it binds to the main
     * thread's Looper. The Alipay status is first mapped to an internal code and then acted on:
     * only 9000 triggers a server order query, and every other status ends in a toast.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // Mapping derived from the toasts below: 9000 leads to the order query, 8000
                    // and 6004 show "processing", 4000 shows a payment failure, 5000 a repeated
                    // request, 6001 a cancellation, 6002 a network error, and anything else the
                    // generic failure.
                    int status = -1;
                    switch (resultStatus) {
                        case "9000":
                            status = 0;
                            break;
                        case "8000":
                            status = 2;
                            break;
                        case "4000":
                            status = 3;
                            break;
                        case "5000":
                            status = 4;
                            break;
                        case "6001":
                            status = 5;
                            break;
                        case "6004":
                            status = 1;
                            break;
                        case "6002":
                            status = 6;
                            break;
                        default:
                            status = -1;
                            break;
                    }
                    switch (status) {
                        // Membership is not granted here; it only follows once the server reports
                        // order status 2 or 3 in httpCallback(QueryOrderResponse).
                        case 0: //支付成功
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case 5:
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 6:
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                }
            }
            // Returning false marks the message as not consumed, so the Handler's own
            // handleMessage is also invoked.
            return false;
        }
    });

    /**
     * 微信支付初始化
     * @param returnCode 下单返回码
     * @param returnMsg 下单返回信息
     * @param prepayId 预支付交易会话标识
     * @param nonceStr 随机字符串
     */
    private void wxPay(String returnCode, String returnMsg, String prepayId, String nonceStr) {
        // Registers the app id with the WeChat API and sends a pay request signed on the client.
        // It only proceeds when the create-order reply had return code SUCCESS and message OK,
        // otherwise it shows a toast.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if ("SUCCESS".equalsIgnoreCase(returnCode) && "OK".equalsIgnoreCase(returnMsg)) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            // WeChat expects the timestamp in seconds, so epoch milliseconds are divided by 1000;
            // for example 1700000000123 becomes "1700000000".
            req.timeStamp = System.currentTimeMillis() / 1000 + "";
            req.packageValue = "Sign=WXPay";
            // A TreeMap keeps the keys in ascending order (appid, noncestr, package, partnerid,
            // prepayid, timestamp). WeChatField.getSign receives them in that fixed order.
            SortedMap<String, String> params = new TreeMap<>();
            params.put("appid", req.appId);
            params.put("partnerid", req.partnerId);
            params.put("prepayid", req.prepayId);
            params.put("noncestr", req.nonceStr);
            params.put("timestamp", req.timeStamp);
            params.put("package", req.packageValue);
            String sign = WeChatField.getSign(params);
            req.sign = sign;
            // The payment outcome comes back asynchronously as a WxPayMessageBean event, handled
            // in onEvent.
            api.sendReq(req);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * 永久会员提示
     */
    private void showDialog() {
        // Inflates the permanent-member notice; its img_qx image is the only close control wired
        // here.
        View view = View.inflate(mContext, R.layout.vip_yj_dialog, null);
        ImageView img_qx = view.findViewById(R.id.img_qx);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);

        // The transparent window background is set before show so the dialog's rounded layout has
        // no white corners.
        final AlertDialog dialog = builder.create();
        // 防止四个边角是白色
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is set after show, through the window's attributes, to 95 percent of the display
        // width; a 1080-pixel-wide display gives 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度占屏幕的95%
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        img_qx.setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reply to pay. orderId is stored before the payer type is checked, so later status queries
     * target this order. "ALI" passes the signed order string straight to payV2. "WX" parses it as
     * JSON into the WeChat order fields. Any other payer type does nothing.
     */
    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = addPayOrderResponse.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                if ("ALI".equals(payerType)) { // 支付宝支付
                    String signOrder = result.getSignOrder();
                    payV2(signOrder);
                } else if ("WX".equals(payerType)) { // 微信支付
                    String signOrder = result.getSignOrder();
                    // For WeChat the signed order is itself a JSON document whose return_code,
                    // return_msg, prepay_id and nonce_str feed wxPay.
                    SignOrderBean signOrderBean = JSON.parseObject(signOrder, SignOrderBean.class);
                    String returnCode = signOrderBean.getReturn_code();
                    String returnMsg = signOrderBean.getReturn_msg();
                    String prepayId = signOrderBean.getPrepay_id();
                    String nonceStr = signOrderBean.getNonce_str();
                    wxPay(returnCode, returnMsg, prepayId, nonceStr);
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, addPayOrderResponse.getMsg());
        }
    }

    /**
     * Handles a status query started after an Alipay success. Statuses 2 or 3 grant membership and
     * fetch the account. Other statuses query again while querySum is above 0: 3, 2, 1, then 0.
     * That allows up to four queries in total before the failure toast; querySum is reset to 3
     * either way. An unsuccessful response does nothing and does not retry.
     */
    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) { //2 支付成功 3其他渠道支付成功
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    mySharedPreferences.putValue("isOpenMember", "1");
                    // The account reply in httpCallback(AccountInformationResponse) stores the new
                    // level and closes the screen.
                    mPresenter.getAccountInformation();
                } else { // 不成功
                    if (querySum > 0) {
                        querySum --;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    /**
     * Final step of both payment paths. It saves id, level and due time, posts an EventBusMessage
     * only when level is non-empty, sets result code 10 for spxq callers and finishes. When the
     * result is null the screen stays open.
     */
    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());
                String level = result.getLevel();
                if (!TextUtils.isEmpty(level)) {
                    // 购买成功之后，会去更新界面的布局
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setLevel(level);
                    eventBusMessage.setDueTime(result.getDueTime());
                    EventBus.getDefault().post(eventBusMessage);
                }
                if (spxq) {
                    setResult(10);
                }
                finish();
            }
        }
    }

    /**
     * Fills the three tier cards from the server list by code: "9" is permanent, "4" annual, "2"
     * monthly; other codes are ignored. Integer prices are formatted through Util.changeF2Y, and
     * pay later reverses this with Util.changeY2F.
     */
    @Override
    public void httpCallback(MemberLevelResponse memberLevelResponse) {
        if (memberLevelResponse.isSuccess()) {
            List<MemberLevelResponse.MemberLevelInfo> list = memberLevelResponse.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MemberLevelResponse.MemberLevelInfo memberLevelInfo = list.get(i);
                    if (memberLevelInfo != null) {
                        String code = memberLevelInfo.getCode();
                        int originalPrice = memberLevelInfo.getOriginalPrice();
                        int price = memberLevelInfo.getPrice();
                        if ("9".equals(code)) { //永久会员
                            yjId = memberLevelInfo.getGoodId();
                            // Only the permanent tier sets prodCode and tv_price, so it is the
                            // preselected tier, in line with the initial hyType.
                            prodCode = yjId;
                            tv_yjhy_yj.setText(String.format("原价 ¥%s", Util.changeF2Y(mContext, originalPrice)));
                            tv_yjhy_price.setText(String.format("¥ %s", Util.changeF2Y(mContext, price)));
                            tv_price.setText(String.format("¥ %s", Util.changeF2Y(mContext, price)));
                        } else if ("4".equals(code)) { //年度会员
                            ndId = memberLevelInfo.getGoodId();
                            tv_ndhy_yj.setText(String.format("原价 ¥%s", Util.changeF2Y(mContext, originalPrice)));
                            tv_ndhy_price.setText(String.format("¥ %s", Util.changeF2Y(mContext, price)));
                        } else if ("2".equals(code)) { //月度会员
                            ydId = memberLevelInfo.getGoodId();
                            tv_ydhy_yj.setText(String.format("原价 ¥%s", Util.changeF2Y(mContext, originalPrice)));
                            tv_ydhy_price.setText(String.format("¥ %s", Util.changeF2Y(mContext, price)));
                        }
                    }
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, memberLevelResponse.getMsg());
        }
    }

    /**
     * Any presenter error is shown as a toast; no retry or state reset happens here.
     */
    @Override
    public void httpError(String message) {
        ToastUtils.shortShowStr(mContext, message);
    }

    /**
     * Caches the two child views of a grid cell in the cell's tag, so recycled cells skip
     * findViewById.
     */
    class ViewHolder {
        public ImageView img_icon;
        public TextView tv_name;
    }

    /**
     * Adapter for the benefits grid; it reads mList directly, so entries must be added before
     * setAdapter or followed by a data-change notification.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid can be bound before mList is created.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // convertView is null only when the grid has no cell to recycle; a new cell is
            // inflated and its ViewHolder attached, otherwise the stored holder is reused.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hyqx_item_layout, null);
                vh.img_icon = convertView.findViewById(R.id.img_icon);
                vh.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            HyqxItemBean itemBean = mList.get(position);
            if (itemBean != null) {
                vh.img_icon.setImageResource(itemBean.getIcon());
                vh.tv_name.setText(itemBean.getName());
            }
            return convertView;
        }
    }

    /**
     * Runs on the main thread when a WeChat payment result event is posted. It queries the order
     * synchronously through Util.requestGet and, on status 2 or 3, fetches the account the same
     * way, then saves it, broadcasts it and finishes like
     * httpCallback(AccountInformationResponse).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean eventBusMessage){
        if (eventBusMessage.isWxPay()) {
            // A true second argument makes this call an order query for orderId; the account
            // lookup below passes an empty id and false.
            String result = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(result, QueryOrderResponse.class);
            if (queryOrderResponse != null) {
                if (queryOrderResponse.isSuccess()) {
                    QueryOrderResponse.QueryOrderInfo resultInfo = queryOrderResponse.getResult();
                    if (resultInfo != null) {
                        String orderStatus = resultInfo.getOrderStatus();
                        if ("2".equals(orderStatus) || "3".equals(orderStatus)) { //2 支付成功 3其他渠道支付成功
                            querySum = 3;
                            ToastUtils.shortShowStr(mContext, "支付成功");
                            String s = Util.requestGet("", false);
                            AccountInformationResponse accountInformationResponse = JSON.parseObject(s, AccountInformationResponse.class);
                            if (accountInformationResponse != null) {
                                if (accountInformationResponse.isSuccess()) {
                                    AccountInformationResponse.AccountInformationInfo result1 = accountInformationResponse.getResult();
                                    String level = result1.getLevel();
                                    String dueTime = result1.getDueTime();
                                    mySharedPreferences.putValue("MemberUser", result1.getId());
                                    mySharedPreferences.putValue("level", level);
                                    mySharedPreferences.putValue("dueTime", dueTime);
                                    if (!TextUtils.isEmpty(level)) {
                                        // 购买成功之后，会去更新界面的布局
                                        EventBusMessage eventBusMessage2 = new EventBusMessage();
                                        eventBusMessage2.setLevel(level);
                                        eventBusMessage2.setDueTime(dueTime);
                                        EventBus.getDefault().post(eventBusMessage2);
                                    }
                                    if (spxq) {
                                        setResult(10);
                                    }
                                    finish();
                                }
                            }
                        } else { // 不成功
                            // A single retry is allowed, and only while querySum is 3; it drops to
                            // 2. If querySum is already lower, for example after an Alipay retry
                            // sequence, no retry happens and no message is shown.
                            if (querySum > 2) {
                                querySum --;
                                try {
                                    // Pauses the main thread for two seconds, giving the server
                                    // time to record the payment before the second query.
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                String result11 = Util.requestGet(orderId, true);
                                QueryOrderResponse queryOrderResponse1 = JSON.parseObject(result11, QueryOrderResponse.class);
                                if (queryOrderResponse1 != null) {
                                    if (queryOrderResponse1.isSuccess()) {
                                        QueryOrderResponse.QueryOrderInfo resultInfo1 = queryOrderResponse1.getResult();
                                        if (resultInfo1 != null) {
                                            String orderStatus1 = resultInfo1.getOrderStatus();
                                            if ("2".equals(orderStatus1) || "3".equals(orderStatus1)) { //2 支付成功 3其他渠道支付成功
                                                querySum = 3;
                                                ToastUtils.shortShowStr(mContext, "支付成功");
                                                String s = Util.requestGet("", false);
                                                AccountInformationResponse accountInformationResponse = JSON.parseObject(s, AccountInformationResponse.class);
                                                if (accountInformationResponse != null) {
                                                    if (accountInformationResponse.isSuccess()) {
                                                        AccountInformationResponse.AccountInformationInfo result1 = accountInformationResponse.getResult();
                                                        String level = result1.getLevel();
                                                        String dueTime = result1.getDueTime();
                                                        mySharedPreferences.putValue("MemberUser", result1.getId());
                                                        mySharedPreferences.putValue("level", level);
                                                        mySharedPreferences.putValue("dueTime", dueTime);
                                                        if (!TextUtils.isEmpty(level)) {
                                                            // 购买成功之后，会去更新界面的布局
                                                            EventBusMessage eventBusMessage2 = new EventBusMessage();
                                                            eventBusMessage2.setLevel(level);
                                                            eventBusMessage2.setDueTime(dueTime);
                                                            EventBus.getDefault().post(eventBusMessage2);
                                                        }
                                                        if (spxq) {
                                                            setResult(10);
                                                        }
                                                        finish();
                                                    }
                                                }
                                            } else {
                                                // After the single retry also reports an unpaid
                                                // status, the counter is reset and the user is asked
                                                // to contact support.
                                                querySum = 3;
                                                ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
