// Stand-in for the Sina Weibo SDK's AsyncWeiboRunner (not served by any registry): sends nothing;
// every request answers onComplete("{}") on a new thread, as the SDK answers off the UI thread.
package com.weibo.net;

import android.content.Context;

import java.io.IOException;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Weibo weibo) {
    }

    public void request(Context context, String url, WeiboParameters params, String method, final RequestListener listener) {
        new Thread(new Runnable() {
            public void run() {
                listener.onComplete("{}");
            }
        }, "AsyncWeiboRunner").start();
    }

    public interface RequestListener {

        void onComplete(String response);

        void onIOException(IOException e);

        void onError(WeiboException e);
    }
}
