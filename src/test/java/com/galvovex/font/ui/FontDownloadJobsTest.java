/*
 * Tests font downloads through FontDownloadManager and the in-app typeface. setUp resets the app
 * with freshApp, then adds a download observer and registers the test on the default EventBus.
 * Both write to the shared `seen` list as strings such as "finish 1008" or "event 1001 2", so
 * tests wait on, and order by, entries in that list. Manager-level tests build their Font with the
 * font helper, pointing at a zip under server.url(). The detail-page test instead goes through
 * FontDetailActivity's button and dialogs. tearDown unregisters, so the next test's events do not
 * reach this instance.
 */
package com.galvovex.font.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;
import com.galvovex.font.ui.fontcool.changefont.FontOperaLogic;
import com.galvovex.font.ui.fontcool.utils.ClickUtils;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.web.WebViewActivity;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download and use a font, and the app typeface: from the detail page's button; the download
 * manager's states, pause and resume, queue and failure; the app typeface and its restore.
 */
public class FontDownloadJobsTest extends AppTestBase {

    /**
     * Log of observer callbacks and bus events in arrival order; indexOf gives the first entry for
     * each id.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        DetailTestSupport.freshApp();
        // The observer is added after freshApp, which has nulled FontDownloadManager's static
        // self-typed fields, so it goes on whatever instance getInstance gives from then on.
        FontDownloadManager.getInstance().addDownloadObserver(new FontDownloadObserver() {
            @Override
            public void onDownloadPause(String id) {
                seen.add("pause " + id);
            }

            @Override
            public void onDownloadFinished(String id, String name) {
                seen.add("finish " + id);
            }

            @Override
            public void onDownloadFailed(String id) {
                seen.add("fail " + id);
            }
        });
        // Registration must follow freshApp, because freshApp clears EventBus's default instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent event) {
        // downloadState is logged as a number; the tests wait on 2 after a successful download and
        // on 4 after a failed one.
        seen.add("event " + event.fontId + " " + event.downloadState);
    }

    /**
     * Fills only the fields a download uses: path "<id>.zip", version "1", type "0", and
     * installState starting at STATE_DOWNLOAD.
     */
    private Font font(String id, String url) {
        Font font = new Font();
        font.id = id;
        font.fontSet = "font " + id;
        font.font_version = "1";
        font.path = id + ".zip";
        font.downloadpath = url;
        font.installState = Font.STATE_DOWNLOAD;
        font.font_type = "0";
        return font;
    }

    @Test
    public void downloadFromTheDetailPageThenUseTheFontSystemWideOrInTheApp() {
        // Home is built first, since the download reporting checked below happens only while it
        // exists.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The count is taken before the download, so the later wait expects exactly one more.
        int downloads = server.downloads("1007");
        FontDetailActivity detail = FontDetailJobsTest.openDetail("1007");
        TextView button = detail.findViewById(R.id.downLoadBtn);
        assertEquals("下载", button.getText().toString());
        // The first click on the main area starts the download; when it finishes, the button text
        // changes from download to use.
        detail.findViewById(R.id.layout_fontopera_main).performClick();
        waitFor(() -> "使用".equals(button.getText().toString()));
        assertEquals("墨韵行书 下载完成", ShadowToast.getTextOfLatestToast());
        Font font = DbOpera.getInstance().getFontById("1007");
        assertEquals(Font.STATE_CHANGE, font.installState);
        // Home reports the first start of a download to the server
        waitFor(() -> server.downloads("1007") == downloads + 1);

        // system-wide: this machine gives no root, so the root tool page is offered
        assumeFalse(FontChangeLogic.isRoot());
        // lastClickTime is zeroed before each later click on the same area, since the earlier
        // click has set it.
        ClickUtils.lastClickTime = 0;
        detail.findViewById(R.id.layout_fontopera_main).performClick();
        // Two dialogs in a row are confirmed before the web page is started.
        FontDetailJobsTest.clickDialog(detail, SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_positive);
        FontDetailJobsTest.clickDialog(detail, SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_positive);
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("bundle_url_key").startsWith("http"));

        // in the app: the app's typeface becomes the font, and the app starts again
        ClickUtils.lastClickTime = 0;
        detail.findViewById(R.id.layout_fontopera_main).performClick();
        // The neutral button of the same dialog picks use in the app.
        FontDetailJobsTest.clickDialog(detail, SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_neutral);
        // The expected path has "//" folded to "/", because java.io.File drops repeated separators
        // from the stored path.
        assertEquals(font.getFontTTFFilePath().replace("//", "/"), new File(AppConfig.getInstance().appTypefacePath).getPath());
        assertEquals(1, DbOpera.getInstance().getFontById("1007").isAppUsing);
        // The restart appears as a launcher-category intent started from the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void noRootModesBuildAHuaweiThemeOrAnHtcFontPackage() {
        // The detail screen is the context changeFont needs.
        FontDetailActivity detail = FontDetailJobsTest.openDetail("1008");
        Font font = font("1008", server.url() + "fonts/1008.zip");
        font.fontSet = "墨韵楷书";
        FontDownloadManager.getInstance().startDownloadFont(font, true);
        waitFor(() -> seen.contains("finish 1008"));

        // The manufacturer value set here makes changeFont write a .hwt file named after fontSet,
        // then start a theme manager activity.
        ShadowBuild.setManufacturer("HUAWEI");
        FontOperaLogic.changeFont(detail, font, null);
        waitFor(() -> new File(FontCoolConstants.ROOT_PATH_IN_SDCARD + "/HWThemes/墨韵楷书.hwt").isFile()
                && shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("com.huawei.android.thememanager.HwThemeManagerActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The second manufacturer value asks through a dialog first; once confirmed, it starts a
        // package install intent for the APK built at getFontAPKFilePath.
        ShadowBuild.setManufacturer("htc");
        FontOperaLogic.changeFont(detail, font, null);
        FontDetailJobsTest.clickDialog(detail, SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_positive);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(font.getFontAPKFilePath()).isFile());
    }

    @Test
    public void appTypefaceIsUsedByNewViewsAndRestoreGivesTheDefaultBack() throws Exception {
        Font font = font("1010", server.url() + "fonts/1010.zip");
        FontDownloadManager.getInstance().startDownloadFont(font, true);
        waitFor(() -> seen.contains("finish 1010"));
        // Sets the downloaded TTF as the app typeface under id 1010.
        TypefaceUtils.getInstance().setAppTypeface("1010", font.getFontTTFFilePath());
        Typeface typeface = TypefaceUtils.getInstance().getAppTypeface();
        assertNotNull(typeface);
        // A TypefaceTextView made after the change gets that exact Typeface object, hence
        // assertSame.
        assertSame(typeface, new TypefaceTextView(RuntimeEnvironment.getApplication()).getTypeface());

        // An empty path restores the default: getAppTypeface returns null, isAppUsing drops to 0,
        // and new views no longer get the old object.
        TypefaceUtils.getInstance().setAppTypeface("1010", "");
        assertNull(TypefaceUtils.getInstance().getAppTypeface());
        assertEquals(0, DbOpera.getInstance().getFontById("1010").isAppUsing);
        assertNotSame(typeface, new TypefaceTextView(RuntimeEnvironment.getApplication()).getTypeface());
    }

    @Test
    public void pausedDownloadKeepsStateFiveAndResumesToAUsableFont() {
        Font font = font("1001", server.url() + "fonts/1001.zip");
        FontDownloadManager manager = FontDownloadManager.getInstance();
        manager.startDownloadFont(font, true);
        // The pause comes right after the start, before the download can finish.
        manager.pauseDownloadFont(font, true);
        waitFor(() -> seen.contains("pause 1001"));
        assertEquals(Font.STATE_PAUSE, DbOpera.getInstance().getFontById("1001").installState);
        assertTrue(manager.containsFont("1001"));
        // The paused font has no TTF file, its row is in STATE_PAUSE, and the manager still holds
        // it.
        assertFalse(new File(font.getFontTTFFilePath()).exists());

        // Starting the same Font again resumes it; event state 2 marks the end, after which the
        // manager no longer holds the font.
        manager.startDownloadFont(font, true);
        waitFor(() -> seen.contains("event 1001 2"));
        assertTrue(seen.contains("finish 1001"));
        assertTrue(new File(font.getFontTTFFilePath()).length() > 0);
        assertEquals(Font.STATE_CHANGE, DbOpera.getInstance().getFontById("1001").installState);
        assertFalse(manager.containsFont("1001"));
    }

    @Test
    public void waitingFontStartsWhenTheRunningOneEnds() {
        FontDownloadManager manager = FontDownloadManager.getInstance();
        Font first = font("1002", server.url() + "fonts/1002.zip");
        Font second = font("1003", server.url() + "fonts/1003.zip");
        manager.startDownloadFont(first, true);
        // While the first download runs, no new download may start, so the second font is queued
        // with addWaitDownloadFont.
        assertFalse(manager.checkIfCanStartNewDownload());
        manager.addWaitDownloadFont(second);
        assertTrue(manager.isWaitingDownload("1003"));
        waitFor(() -> seen.contains("finish 1003"));
        // The first font finishes before the queued one, and the queued one's TTF is then written.
        assertTrue(seen.indexOf("finish 1002") < seen.indexOf("finish 1003"));
        assertTrue(new File(second.getFontTTFFilePath()).isFile());
    }

    @Test
    public void failedDownloadIsReportedAndLeftPaused() {
        // Id 1099 is used only here; its download ends in event state 4 and a failure callback,
        // and its row is left in STATE_PAUSE.
        Font font = font("1099", server.url() + "fonts/1099.zip");
        FontDownloadManager.getInstance().startDownloadFont(font, true);
        waitFor(() -> seen.contains("event 1099 4"));
        assertTrue(seen.contains("fail 1099"));
        assertEquals(Font.STATE_PAUSE, DbOpera.getInstance().getFontById("1099").installState);
    }
}
