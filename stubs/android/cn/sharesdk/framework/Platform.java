// Stand-in for the ShareSDK social SDK, not the real library: no outside sign-in or share service is
// reached. Sign-in (authorize / showUser) completes with a local user made from the platform name and an
// id kept for this process; share completes. Callbacks are posted on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** 本进程内的本地用户标识 */
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getToken().length() > 0;
    }

    /** 授权：登录为本地用户 */
    public void authorize() {
        signIn();
        complete(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /** 获取用户信息（未授权时先授权） */
    public void showUser(String account) {
        signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, res);
    }

    public void removeAccount(boolean removeCookie) {
        db.set("", "", "", "");
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn() {
        if (!isAuthValid()) {
            db.set(name + "_" + PROCESS_ID, name + "用户", "", UUID.randomUUID().toString());
        }
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** 分享内容 */
    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
