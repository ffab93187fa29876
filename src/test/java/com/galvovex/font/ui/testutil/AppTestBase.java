package com.galvovex.font.ui.testutil;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.fontcool.utils.ClickUtils;

import fontserver.FontServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs in Robolectric against the font-store server stand-in, started
 * in-process on a free loopback port and named by the typeface.server setting that UrlUtils reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static FontServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port. The property must be set before any test builds the app.
        server = FontServer.start(0);
        System.setProperty("typeface.server", server.url());
    }

    /**
     * ButterKnife ignores clicks until its re-enabling post runs, and the font button ignores a tap within 600 ms
     * of the last one: a test's first tap must not count as the previous test's double tap.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so the receiver is null. This reflection breaks if ButterKnife
        // renames the field.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ClickUtils.lastClickTime = 0;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes in the same JVM do not point at a stopped server.
        System.clearProperty("typeface.server");
    }

    /** Runs the main looper until the condition holds (background work posts back to it), or fails. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, because the server and callback threads are real
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets posted work run first. The condition is always checked
            // at least once before the deadline can fail the test.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                // Gives background threads time to post their results before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
