package com.jalvivan.excel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvivan.excel.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 通用工具
 */
public class CommUtils {

    /**
     * 本机唯一标识：随机 UUID（调用方保存后复用）
     */
    public static String getUniqueID(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin(Context context) {
        // Reads the key isLogin from the preference file Shared, defaulting to false. The key must
        // have been stored as a boolean, since getBoolean throws ClassCastException for other
        // types.
        return (boolean) new MySharedPreferences(context, "Shared").getValue("isLogin", false);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 禁止输入空格并限制长度
     */
    public static void setEditTextInhibitInputSpaceAndTextLength(EditText editText, int length) {
        // Returning null keeps the typed text as is; otherwise the text comes back with spaces
        // removed, e.g. pasting "a b c" inserts "abc".
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                return null;
            }
        };
        // setFilters replaces any existing filters, including an XML maxLength. The space filter
        // runs first, so LengthFilter counts characters after spaces are stripped.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(length)});
    }

    /**
     * 手机上已安装的应用商店（能打开 market://details?id= 的应用）
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> pkgs = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="));
        // Each matching activity becomes one bean, with no de-duplication; an empty list means no
        // store was found.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            MarketPkgsBean bean = new MarketPkgsBean();
            bean.setPkgName(info.activityInfo.packageName);
            bean.setAppName(info.loadLabel(pm).toString());
            bean.setIcon(info.loadIcon(pm));
            pkgs.add(bean);
        }
        return pkgs;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null from getActiveNetworkInfo means no default network, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 打开应用商店中 appPkg 的详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用商店包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. If no installed
        // app accepts the intent, e.g. a marketPkg that is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }
}
