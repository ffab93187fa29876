// Stand-in for ShareSDK's Platform (sign-in/share service, not served by any registry): authorize()
// signs in a stand-in account derived from the platform name (see PlatformDb) and share() succeeds;
// both answer the listener's onComplete on a background thread, as the service does.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private static final Executor callbacks = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ShareSDK");
            t.setDaemon(true);
            return t;
        }
    });

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored here; in ShareSDK, SSOSetting(true) turns off sign-in through the
     * platform's installed client.
     */
    public void SSOSetting(boolean setting) {
    }

    /**
     * This signs in at once, with no authorization screen, and reports only onComplete; ShareSDK
     * can also report onError or onCancel.
     */
    public void authorize() {
        db.signIn(name);
        answer(ACTION_AUTHORIZING);
    }

    public void removeAccount() {
        db.clear();
    }

    /**
     * The params are ignored here, and the share always completes.
     */
    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    private void answer(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        callbacks.execute(new Runnable() {
            public void run() {
                l.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        });
    }

    public static class ShareParams {
        public String title;
        public String text;
        public String titleUrl;
        public String url;
        public String imagePath;
        public String imageUrl;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
