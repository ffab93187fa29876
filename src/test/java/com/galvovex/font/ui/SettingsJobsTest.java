/*
 * Drives the settings, feedback, about and agreement screens in Robolectric against the shared
 * font server from AppTestBase, and asserts on screen texts, toasts, dialogs and started intents.
 * The static helpers click a view, find the SimpleDialogFragment that is showing, answer it by
 * title and button, and wait for a toast. Each helper runs the main looper through waitFor, so
 * work posted back from the background has run before the next assertion. setUp resets the
 * configured typeface path, the static mHasNewVersion flag and the storage grant, so each test
 * starts from the same state.
 */
package com.galvovex.font.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.utils.AppUpdateUtil;
import com.galvovex.font.ui.settings.SettingAboutUsActivity;
import com.galvovex.font.ui.settings.SettingAgreementActivity;
import com.galvovex.font.ui.settings.SettingFeedbackActivity;
import com.galvovex.font.ui.settings.SettingMainActivity;
import com.galvovex.font.ui.settings.model.ModelHttpResultCheckUpdate;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import j2w.team.modules.dialog.provided.SimpleDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, feedback, about and agreements, against the server stand-in.
 */
public class SettingsJobsTest extends AppTestBase {

    @Before
    public void setUp() {
        // AppConfig's singleton and the static mHasNewVersion outlive a single test, so a previous
        // test's font or update result would otherwise carry over; updateAnswerRules relies on the
        // flag starting false.
        AppConfig.getInstance().setAppTypefacePath("");
        SettingMainActivity.mHasNewVersion = false;
        // The permission is granted on the application shadow before any activity is built, so
        // every screen in these tests finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A view id with no such view gives a NullPointerException at getText, and a view that is not
     * a TextView gives a ClassCastException.
     */
    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // A condition that is already true makes waitFor idle the main looper once and return, so
        // everything the click posted runs first.
        waitFor(() -> true);
    }

    /**
     * Only a fragment that is still added counts, so this returns null once the dialog is
     * dismissed; answer uses that to see that the dialog has closed.
     */
    static SimpleDialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SimpleDialogFragment && f.isAdded()) {
                return (SimpleDialogFragment) f;
            }
        }
        return null;
    }

    /** Waits for the simple dialog, checks its title and presses one of its buttons. */
    static void answer(FragmentActivity activity, String title, int buttonId) {
        // Both checks are needed because the fragment can be added before its Dialog exists, and
        // the window lookup below reads getDialog().
        waitFor(() -> dialog(activity) != null && dialog(activity).getDialog() != null);
        View root = dialog(activity).getDialog().getWindow().getDecorView();
        assertEquals(title, ((TextView) root.findViewById(R.id.j2w_dialog_title)).getText().toString());
        root.findViewById(buttonId).performClick();
        // Waiting until no dialog remains keeps the next answer call from finding this same,
        // closing dialog.
        waitFor(() -> dialog(activity) == null);
    }

    static void waitForToast(String expected) {
        // This returns as soon as the most recent toast has the text, even if that toast was shown
        // before the call.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The delimiter \A (start of input) makes next() return the whole asset as one token;
            // an empty asset makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void settingsCacheUpdateRestoreAndChannel() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("设置", text(settings, android.R.id.title));
        assertEquals("V4.3.9", text(settings, R.id.text_settings_version));
        // The cache row is read only after it becomes visible, and then it must show "0".
        waitFor(() -> settings.findViewById(R.id.text_settings_cache).getVisibility() == View.VISIBLE);
        assertEquals("0", text(settings, R.id.text_settings_cache));

        // Clear the cache: confirm, the size is read again.
        click(settings, R.id.layout_settings_clear_cache);
        // The 提示 dialog must be confirmed before the cache is cleared; after the toast, the test
        // waits for the progress view to hide and the size to show again.
        answer(settings, "提示", R.id.j2w_dialog_positive);
        waitForToast("缓存已清除");
        waitFor(() -> settings.findViewById(R.id.progress_settings_cache).getVisibility() == View.GONE
                && settings.findViewById(R.id.text_settings_cache).getVisibility() == View.VISIBLE);

        // Update check: this version is the latest.
        click(settings, R.id.layout_settings_about_version);
        // At the server's starting version the check only toasts, and the update marker on the row
        // stays hidden.
        waitForToast("当前已是最新版本");
        assertEquals(View.GONE, settings.findViewById(R.id.ic_settings_checkupdate).getVisibility());

        // A newer version on the server: offered, marked on the row, "update" opens its download.
        server.setLatestVersion("4.4.0");
        click(settings, R.id.layout_settings_about_version);
        answer(settings, "发现新版本", R.id.j2w_dialog_positive);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ic_settings_checkupdate).getVisibility());
        // The download URL is built from server.url(), so it follows whatever port the server
        // picked.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "app/typeface-latest.apk", download.getDataString());

        // Restore: the app already follows the system font; the system font is the default one.
        click(settings, R.id.layout_settings_restore);
        // The neutral and positive buttons of the same 温馨提示 dialog lead to different toasts, and
        // both are checked in turn.
        answer(settings, "温馨提示", R.id.j2w_dialog_neutral);
        waitForToast("无需恢复，当前字体已跟随系统");
        click(settings, R.id.layout_settings_restore);
        answer(settings, "温馨提示", R.id.j2w_dialog_positive);
        waitForToast("当前已是默认字体");

        // Holding the version row 5 s shows the channel.
        View row = settings.findViewById(R.id.layout_settings_about_version);
        long now = SystemClock.uptimeMillis();
        // No ACTION_UP follows, so the row stays pressed; idling the main looper by 5 seconds
        // advances the clock and runs callbacks delayed by up to 5 s.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("当前版本渠道：Founder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        SettingFeedbackActivity feedback = Robolectric.buildActivity(SettingFeedbackActivity.class).setup().get();
        assertEquals("意见反馈", text(feedback, android.R.id.title));
        // performClick runs the click listener even while the button is disabled, so the
        // empty-content toast is still reached.
        assertFalse(feedback.findViewById(R.id.btn_feedback_commit).isEnabled());
        click(feedback, R.id.btn_feedback_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("希望多些手写体");
        ((EditText) feedback.findViewById(R.id.edit_feedback_tel)).setText("13800000000");
        // The content "希望多些手写体" has 7 characters, and 1000 - 7 gives the 993 shown in the counter.
        assertEquals("993", text(feedback, R.id.text_feedback_left));
        assertTrue(feedback.findViewById(R.id.btn_feedback_commit).isEnabled());
        click(feedback, R.id.btn_feedback_commit);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        // The server keeps each feedback post as a map of form fields; the last entry is this
        // test's, with the content under "feedback" and the phone number under "link".
        Map<String, String> sent = server.feedback().get(server.feedback().size() - 1);
        assertEquals("希望多些手写体", sent.get("feedback"));
        assertEquals("13800000000", sent.get("link"));
    }

    @Test
    public void blankFeedbackRefusedByTheServerKeepsTheScreen() {
        // The count is taken before the screen opens, so the final assertion shows that the server
        // recorded nothing new.
        int before = server.feedback().size();
        SettingFeedbackActivity feedback = Robolectric.buildActivity(SettingFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("   ");
        // Three spaces must end in the 提交失败 toast, with the screen left open.
        click(feedback, R.id.btn_feedback_commit);
        waitForToast("提交失败");
        assertFalse(feedback.isFinishing());
        assertEquals(before, server.feedback().size());
    }

    @Test
    public void aboutAndAgreementTexts() throws Exception {
        SettingAboutUsActivity about = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, android.R.id.title));
        click(about, R.id.layout_title_back);
        assertTrue(about.isFinishing());

        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        click(settings, R.id.layout_settings_ula);
        // Robolectric only records the started intent, so the agreement screen is built by hand
        // from it, with the same extras the row click set.
        Intent ula = shadowOf(settings).getNextStartedActivity();
        SettingAgreementActivity agreement = Robolectric.buildActivity(SettingAgreementActivity.class, ula).setup().get();
        assertEquals("用户协议", text(agreement, android.R.id.title));
        // The shown text must equal the whole ULA.txt asset, so any trimming or reformatting by
        // the screen fails this check.
        assertEquals(asset("ULA.txt"), text(agreement, R.id.text_agreement));

        click(settings, R.id.layout_settings_up);
        Intent up = shadowOf(settings).getNextStartedActivity();
        SettingAgreementActivity privacy = Robolectric.buildActivity(SettingAgreementActivity.class, up).setup().get();
        assertEquals("隐私政策", text(privacy, android.R.id.title));
        assertEquals(asset("UP.txt"), text(privacy, R.id.text_agreement));
    }

    @Test
    public void updateAnswerRules() {
        // A settings screen is built so that J2WHelper's current activity, used below to find the
        // forced-update dialog, is a FragmentActivity.
        Robolectric.buildActivity(SettingMainActivity.class).setup();
        ModelHttpResultCheckUpdate latest = new ModelHttpResultCheckUpdate();
        latest.isNew = true;
        // The recommend tab's automatic check says nothing when there is no newer version.
        AppUpdateUtil.checkUpdateResult(latest, true);
        // Robolectric resets toast state between tests, so after one idle a null here means this
        // call showed no toast.
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(SettingMainActivity.mHasNewVersion);

        // "Newer" without a download address is no update.
        ModelHttpResultCheckUpdate noUrl = new ModelHttpResultCheckUpdate();
        // Run with false and no download URL set, this check gives the same toast as an up-to-date
        // version.
        AppUpdateUtil.checkUpdateResult(noUrl, false);
        waitForToast("当前已是最新版本");

        // A forced update offers no "later" and cannot be dismissed.
        ModelHttpResultCheckUpdate forced = new ModelHttpResultCheckUpdate();
        forced.downloadurl = server.url() + "app/typeface-latest.apk";
        forced.foreUpdate = true;
        AppUpdateUtil.checkUpdateResult(forced, true);
        // The dialog is looked up on whatever J2WHelper reports as the current activity, because
        // checkUpdateResult is not handed an activity.
        FragmentActivity current = (FragmentActivity) j2w.team.mvp.presenter.J2WHelper.getScreenHelper().currentActivity();
        waitFor(() -> dialog(current) != null && dialog(current).getDialog() != null);
        View root = dialog(current).getDialog().getWindow().getDecorView();
        // Neither a hidden negative button nor a non-cancelable dialog alone would prove the
        // update is forced, so both are asserted, together with mHasNewVersion.
        assertEquals(View.GONE, root.findViewById(R.id.j2w_dialog_negative).getVisibility());
        assertFalse(dialog(current).isCancelable());
        assertTrue(SettingMainActivity.mHasNewVersion);
    }
}
