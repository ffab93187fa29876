/*
 * Runs the app's launch path, from SplashActivity through the consent dialog and the first-run
 * guide to Home, then a second launch, and checks the AppConfig flags that choose the path.
 * firstRun clears isShownUP and isNotFistIn and commits them, so each test begins as a first run.
 * The helpers find the added UPDialog and its Dialog, and take the next started intent while
 * checking its class. Robolectric records activity starts without launching them, so each next
 * screen is built by hand from that intent.
 */
package com.galvovex.font.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.font.ui.common.dialog.UPDialog;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.settings.SettingAgreementActivity;
import com.galvovex.font.ui.splash.SplashActivity;
import com.galvovex.font.ui.splash.TrainingActivity;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, the real TypefaceApplication and SplashActivity, against the server stand-in.
 */
public class StartJobTest extends AppTestBase {

    @Before
    public void firstRun() {
        AppConfig.getInstance().isShownUP = false;
        AppConfig.getInstance().isNotFistIn = false;
        AppConfig.getInstance().commit();
    }

    static UPDialog consent(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof UPDialog && f.isAdded()) {
                return (UPDialog) f;
            }
        }
        return null;
    }

    static Dialog waitForConsent(SplashActivity splash) {
        waitFor(() -> consent(splash) != null && consent(splash).getDialog() != null);
        return consent(splash).getDialog();
    }

    /** The next screen the activity starts, by class name. */
    static Intent next(android.app.Activity from, Class<?> expected) {
        // Peeking first leaves the intent in the queue while waiting; getNextStartedActivity then
        // removes it, so the next call sees the following start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunConsentGuideHomeThenStraightHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TypefaceApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("方正字酷 V4.3.9", ((TextView) splash.findViewById(R.id.tv_name)).getText().toString());
        Dialog consent = waitForConsent(splash);
        // The dialog must not be cancelable, so the only ways out are its own agree and cancel
        // buttons.
        assertFalse(shadowOf(consent).isCancelable());

        // The privacy link opens its text.
        consent.findViewById(R.id.tv_user_pp).performClick();
        SettingAgreementActivity privacy = Robolectric.buildActivity(SettingAgreementActivity.class,
                next(splash, SettingAgreementActivity.class)).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(android.R.id.title)).getText().toString());

        // Agree: the first-run guide, then Home.
        consent.findViewById(R.id.tv_ok).performClick();
        // isShownUP is set as soon as the user agrees, before the guide is built.
        assertTrue(AppConfig.getInstance().isShownUP);
        TrainingActivity guide = Robolectric.buildActivity(TrainingActivity.class,
                next(splash, TrainingActivity.class)).setup().get();
        waitFor(splash::isFinishing);
        // isNotFistIn is checked only after the splash has finished on its way to the guide.
        assertTrue(AppConfig.getInstance().isNotFistIn);
        // Its last page's enter button.
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager_navi);
        // The pager jumps to its last page without animation, and one idle lays out its pages; the
        // loop then clicks each child page whose first view is a Button, and it casts each child
        // to ViewGroup.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        waitFor(() -> true);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = ((ViewGroup) pages.getChildAt(i)).getChildAt(0);
            if (page instanceof Button) {
                page.performClick();
            }
        }
        next(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());

        // The second start asks nothing and goes straight to Home.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(again, HomeActivity.class)).setup().get();
        assertNull(consent(again));
        waitFor(again::isFinishing);
        assertFalse(home.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancel must finish the splash, leave isShownUP false and start no other screen.
        waitForConsent(splash).findViewById(R.id.tv_cancel).performClick();
        waitFor(splash::isFinishing);
        assertFalse(AppConfig.getInstance().isShownUP);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
