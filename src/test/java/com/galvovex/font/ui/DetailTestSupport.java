package com.galvovex.font.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.utils.FileUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the font detail / download / import tests: a mounted SD card with room, Wi-Fi,
 * the storage permission, and the app's singletons made anew for each test's application.
 */
final class DetailTestSupport {

    /**
     * Runs before each test. It gives the emulated device a mounted SD card, Wi-Fi and the storage
     * permission, then clears the app's shared state so nothing from an earlier test's application
     * is carried in.
     */
    static void freshApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // one SD card for all tests, as on a device: the one FontCoolConstants named when first loaded
        File sd = new File(FontCoolConstants.ROOT_PATH_IN_SDCARD);
        sd.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Free-space checks on the card must find room: 100000 blocks, all free and all available.
        ShadowStatFs.registerStats(sd, 100000, 100000, 100000);
        // FileProvider keeps its path roots in a static cache that outlives a test; clearing it
        // makes them be read again against this test's application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // In each of these classes, every static field whose type is the class itself is set to
        // null. This drops instances built for an earlier test's application.
        for (Class<?> c : new Class<?>[]{DbOpera.class, FontDownloadManager.class, TypefaceUtils.class,
                CustomProgressDialog.class, UserConfig.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields typed as the class itself are cleared; any other static state in
                // these classes is kept.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // a new event bus: the screens of earlier tests stay subscribed to the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppConfig.getInstance().setAppTypefacePath("");
        // Font files left on the card by earlier downloads or imports are removed, so every test
        // starts without them.
        FileUtil.deleteFolder(new File(FontCoolConstants.FILE_PATH_IN_SDCARD));
    }
}
