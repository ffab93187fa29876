// Stand-in for the J2W framework (not served by any registry): static facade: the running application, activity stack, thread pools,
// main-thread executor, EventBus posting, activity starts, dialogs, REST adapters and the Picasso image loader.
package j2w.team.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import j2w.team.J2WApplication;
import j2w.team.common.log.L;
import j2w.team.modules.http.J2WRestAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class J2WHelper {

    private static volatile J2WApplication application;
    private static ScreenHelper screenHelper = new ScreenHelper();
    private static final ThreadPoolHelper THREAD_POOL_HELPER = new ThreadPoolHelper();
    private static J2WRestAdapter restAdapter;
    private static PicassoHelper picassoHelper;

    private static final Executor MAIN_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private J2WHelper() {
    }

    /** Called by J2WApplication; a new application (a new run) starts with fresh state. */
    public static synchronized void init(J2WApplication app) {
        if (application == app) return;
        application = app;
        screenHelper = new ScreenHelper();
        app.registerActivityLifecycleCallbacks(screenHelper);
        restAdapter = null;
        picassoHelper = null;
    }

    public static J2WApplication getInstance() {
        return application;
    }

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN_EXECUTOR.execute(r);
        }
    }

    public static void intentTo(Class<?> activity) {
        intentTo(activity, null);
    }

    /** Starts the activity from the current one, or as a new task when there is none; any thread. */
    public static void intentTo(final Class<?> activity, final Bundle extras) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity current = screenHelper.currentActivity();
                Context context = current != null ? current : application;
                Intent intent = new Intent(context, activity);
                if (extras != null) intent.putExtras(extras);
                if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /** Posts to EventBus on the main thread, so subscribers may touch views. */
    public static void eventPost(final Object event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    public static ScreenHelper getScreenHelper() {
        return screenHelper;
    }

    public static ThreadPoolHelper getThreadPoolHelper() {
        return THREAD_POOL_HELPER;
    }

    public static Executor getMainLooper() {
        return MAIN_EXECUTOR;
    }

    public static J2WRestAdapter.Builder getJ2WRestBuilder() {
        return new J2WRestAdapter.Builder();
    }

    /** The kept REST adapter, made by the application's getRestAdapter() on first use. */
    public static synchronized J2WRestAdapter initRestAdapter() {
        if (restAdapter == null) {
            restAdapter = application.getRestAdapter();
        }
        return restAdapter;
    }

    /** Drops the kept adapter so the next initRestAdapter() reads the endpoint again. */
    public static synchronized void resetRestAdapter() {
        restAdapter = null;
    }

    public static synchronized PicassoHelper getPicassoHelper() {
        if (picassoHelper == null) {
            picassoHelper = new PicassoHelper(application);
        }
        return picassoHelper;
    }

    /** Shows the dialog on the current activity (any thread). */
    public static void showDialog(final DialogFragment dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity current = screenHelper.currentActivity();
                if (current instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) current).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }
            }
        });
    }

    /** Adds the dialog to the current activity allowing state loss (any thread). */
    public static void commitDialogFragment(final DialogFragment dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity current = screenHelper.currentActivity();
                if (current instanceof FragmentActivity) {
                    ((FragmentActivity) current).getSupportFragmentManager().beginTransaction()
                            .add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
                }
            }
        });
    }

    /** The live activities, the most recently resumed (or created) on top. */
    public static class ScreenHelper implements Application.ActivityLifecycleCallbacks {

        private final List<Activity> stack = new ArrayList<Activity>();

        public synchronized Activity currentActivity() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /** Finishes every activity that is not a keep (all of them when keep is null). */
        public void popAllActivityExceptMain(final Class<?> keep) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<Activity> all;
                    synchronized (ScreenHelper.this) {
                        all = new ArrayList<Activity>(stack);
                    }
                    for (Activity a : all) {
                        if (keep == null || !keep.isInstance(a)) a.finish();
                    }
                }
            });
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            stack.remove(activity);
            stack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            stack.remove(activity);
            stack.add(activity);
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

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            stack.remove(activity);
        }
    }

    /** The pools @Background methods run on: WORK for local work, HTTP (the default) for requests. */
    public static class ThreadPoolHelper {

        private final ExecutorService work = pool("J2W-work");
        private final ExecutorService http = pool("J2W-http");

        public ExecutorService getWorkExecutorService() {
            return work;
        }

        public ExecutorService getHttpExecutorService() {
            return http;
        }

        private static ExecutorService pool(final String name) {
            final AtomicInteger n = new AtomicInteger();
            return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
                            t.setDaemon(true);
                            return t;
                        }
                    });
        }
    }

    /** Picasso over an OkHttp 2 client whose requests pass through the application's onCommonLoadImage. */
    public static class PicassoHelper {

        private final OkHttpClient client = new OkHttpClient();
        private final Picasso picasso;

        PicassoHelper(final J2WApplication app) {
            client.setCache(new Cache(new File(app.getCacheDir(), "j2w-images"), app.getImgCacheSize()));
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    app.onCommonLoadImage(builder);
                    return chain.proceed(builder.build());
                }
            });
            picasso = new Picasso.Builder(app).downloader(new OkHttpDownloader(client)).build();
        }

        public RequestCreator load(String path) {
            return picasso.load(path);
        }

        public OkHttpClient getHttpClient() {
            return client;
        }

        public void clearDiskCache() {
            try {
                client.getCache().evictAll();
            } catch (IOException e) {
                L.e("", "clearDiskCache", e);
            }
        }
    }
}
