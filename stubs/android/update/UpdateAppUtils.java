// Replacement for the app-update library's UpdateAppUtils, written from this app's calls; not the real library.
// update() shows a dialog on the resumed activity (tracked after init(Application)): title and content,
// cancel unless forced; the update button downloads apkUrl with Android's DownloadManager.
// A "CUSTOM" layout must have the ids tv_update_title, tv_update_content, btn_update_confirm, btn_update_cancel.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {

    private static WeakReference<Activity> resumedActivity;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    /** 在 Application.onCreate 中调用，记录当前前台 Activity */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity != null && resumedActivity.get() == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Gives a fresh builder on each call, so settings never carry over from one call to the next.
     * In the real library, getInstance returns one shared object.
     */
    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /** 弹出更新对话框；没有前台 Activity 时不弹 */
    public void update() {
        // With no resumed activity tracked (init never called, or the activity already destroyed),
        // the update is silently dropped. The real library opens its own update activity from a
        // context instead.
        final Activity activity = resumedActivity == null ? null : resumedActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean force = updateConfig.isForce();
        // 本应用只用 "CUSTOM" 样式：弹窗内容来自 uiConfig 的布局
        View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(!force).create();
        ((TextView) findId(view, "tv_update_title")).setText(updateTitle);
        ((TextView) findId(view, "tv_update_content")).setText(updateContent);
        View cancel = findId(view, "btn_update_cancel");
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        findId(view, "btn_update_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(activity);
                if (force) {
                    v.setEnabled(false);//强制更新：对话框保留，不重复下载
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private static View findId(View root, String name) {
        Context context = root.getContext();
        return root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    /** 用系统 DownloadManager 下载到应用外部文件目录 */
    private void download(Context context) {
        // Hands the file to DownloadManager and stops there, so nothing opens the installer. The
        // real library installs the APK once it has downloaded it.
        Uri uri = Uri.parse(apkUrl);
        String fileName = TextUtils.isEmpty(uri.getLastPathSegment()) ? "update.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(updateTitle)
                .setDescription(updateContent)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
