package com.galvovex.font.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.font.ui.splash.SplashActivity;
import com.galvovex.font.ui.splash.TrainingActivity;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in its host: the real TypefaceApplication and SplashActivity under Robolectric,
 * against the font-store server stand-in. Each screen met on the way (the consent dialog, the first-run
 * guide, Home) has its visible texts printed and a picture written to target/start-N.png. Not part of the
 * test suite; run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends AppTestBase {

    private int shot;

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so the consent dialog can
        // already be queued when it returns.
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("启动页", splash.getWindow().getDecorView());

        // Returns once a DialogFragment on the splash has built its Dialog. Before that,
        // getDialog() is null and there is no window to picture.
        DialogFragment consent = waitForDialog(splash);
        View dialog = consent.getDialog().getWindow().getDecorView();
        show("同意书", dialog);
        // The user agrees.
        dialog.findViewById(R.id.tv_ok).performClick();

        Activity next = nextScreen(splash);
        show(next.getClass().getSimpleName(), next.getWindow().getDecorView());
        if (next instanceof TrainingActivity) {
            // The first-run guide: the user leaves it and goes on to Home.
            next.finish();
            final Activity home = nextScreen(next);
            // Home's tabs fill from the server: let its first answers and pictures arrive, the clock
            // running as it does on a device.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            show(home.getClass().getSimpleName(), home.getWindow().getDecorView());
        }
    }

    private static DialogFragment waitForDialog(FragmentActivity activity) {
        // A one-slot array, because the lambda cannot assign a local. If several dialogs are
        // showing, the last one in fragment order wins.
        final DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    found[0] = (DialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Activity nextScreen(Activity from) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each start is handed out once.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void show(String title, View root) throws Exception {
        waitFor(() -> true);
        System.out.println("==== " + title + " ====");
        System.out.println(texts(root));
        // createBitmap rejects a zero width or height, which a view not yet laid out has; such a
        // view gives a 1×1 picture instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Pre-increment, so the first picture is start-1.png.
        File png = new File("target/start-" + (++shot) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(" + png.getPath() + ")");
    }

    /**
     * Depth first in child order, one line per shown TextView with text. EditText and Button
     * count, since both are TextViews.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
