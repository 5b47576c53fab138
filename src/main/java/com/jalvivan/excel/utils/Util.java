/*
 * Gathers static helpers: Glide image loading in three shapes, installed-client checks, copying an
 * asset to the cache, yuan/fen conversion, a blocking GET for order or account data, and a
 * days-remaining calculation. requestGet builds its URL from Constants.BASE_URL and sends it
 * through the client held by RetrofitUtils. timeCompare and the money helpers are pure
 * calculations.
 */
package com.jalvivan.excel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.excel.http.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载、客户端检测、金额换算、同步请求等工具
 */
public class Util {

    /**
     * One day in milliseconds (86,400,000), which timeCompare uses to turn a time difference into
     * days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 普通图片（居中裁剪）
     */
    public static void displayBlendImgView(Context context, ImageView imageView, String url, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholder) {
        // 6 dp converted to pixels, e.g. density 3.0 gives 18 px; CenterCrop runs before
        // RoundedCorners so the corners are rounded on the cropped image.
        int radius = (int) (6 * context.getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void displayCircleCropImgView(Context context, ImageView imageView, String url, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * 是否安装了 QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String pkgName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which yields the
            // not-installed result.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 把 assets 中的文件复制到缓存目录并返回路径；读不到时用 fallbackRes 图片生成 PNG
     */
    public static String getAssetsResource(Context context, String assetName, int fallbackRes) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The file is named after the asset, so each call overwrites the previous copy.
        File file = new File(dir, assetName);
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Any IOException, such as a missing asset or a failed copy, replaces the file with
            // the fallback image as a PNG under the asset's name; only a failed PNG write returns
            // "".
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), fallbackRes);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e1) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 1 到 10 的随机秒数
     */
    public static int randomNum() {
        // nextInt(10) yields 0 to 9, shifted to 1 to 10.
        return new Random().nextInt(10) + 1;
    }

    /**
     * 元转分，如 198.0 → "19800"
     */
    public static String changeY2F(double yuan) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 19.99 becomes exactly
        // 1999 rather than 1998.99…; HALF_UP then rounds sub-fen amounts, e.g. 0.125 gives 13.
        return BigDecimal.valueOf(yuan).multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 下单渠道
     */
    public static String getChannel(Context context) {
        return "android";
    }

    /**
     * 分转元，保留两位小数，如 19800 → "198.00"
     */
    public static String changeF2Y(Context context, int fen) {
        // valueOf(fen, 2) moves the decimal point two digits left, e.g. 5 gives "0.05" and -5
        // gives "-0.05".
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * 同步 GET 请求（带登录 token）：isOrder 为 true 时查询订单 order/{id}，否则查询账户信息 user/me/
     *
     * @return 响应内容，出错时为 ""
     */
    public static String requestGet(String orderId, boolean isOrder) {
        // orderId is appended as given; with isOrder false it plays no part.
        String url = Constants.BASE_URL + (isOrder ? "order/" + orderId : "user/me/");
        Request request = new Request.Builder().url(url).get().build();
        // RetrofitUtils' client adds the Authorization header
        try (Response response = RetrofitUtils.getInstance().callFactory().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 距离 time（yyyy-MM-dd HH:mm:ss）还剩的天数，不足一天按一天算；已过期或时间为空时 <= 0
     */
    public static long timeCompare(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // SimpleDateFormat is not thread-safe, so a new one per call keeps concurrent callers
        // apart; the text is read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = format.parse(time);
            long diff = date.getTime() - System.currentTimeMillis();
            // Past times round toward zero: 1 hour ago gives 0, and 25 hours ago gives -1.
            if (diff <= 0) {
                return diff / DAY_MILLIS;
            }
            // Future times round up: 1 ms ahead gives 1, exactly one day gives 1, and one day plus
            // 1 ms gives 2.
            return (diff + DAY_MILLIS - 1) / DAY_MILLIS;
        } catch (ParseException e) {
            return 0;
        }
    }
}
