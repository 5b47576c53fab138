// Stand-in for an ad service, not the real library: no ad is shown; the splash goes straight on.
package com.fenghuajueli.lib_ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdShowUtils {

    private static final AdShowUtils instance = new AdShowUtils();

    public static AdShowUtils getInstance() {
        return instance;
    }

    /** 插屏广告：无广告 */
    public void loadInteractionAd(Activity activity, String adKey) {
    }

    public void destroyInteractionAd(String adKey) {
    }

    public void setDownloadAndClickConfig(boolean confirm) {
    }

    /** 开屏广告：无广告，直接进入主界面 */
    public void loadSplashAd(Activity activity, ViewGroup container, final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.jumpToMainScene();
            }
        });
    }

    public interface SplashAdListener {
        void jumpToMainScene();
    }
}
