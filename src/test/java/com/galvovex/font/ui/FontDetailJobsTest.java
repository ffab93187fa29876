/*
 * Robolectric tests that drive the font detail and font import pages from intent to result. Each
 * test builds an activity, clicks views or dialog buttons, and polls with waitFor until background
 * work has landed. It then checks shown texts, started intents, toasts, the local font database
 * and the counts kept by server. setUp calls DetailTestSupport.freshApp before every test. The
 * static helpers are shared steps: openDetail waits for a loaded page, and clickDialog finds a
 * dialog fragment by the simple name of its class, the tag it expects the dialog to be shown
 * under.
 */
package com.galvovex.font.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.FileMd5Util;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.font.SeriesFontDetailActivity;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.FontImportActivity;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.search.SearcherActivity;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Font detail and font import, against the server stand-in.
 */
public class FontDetailJobsTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        DetailTestSupport.freshApp();
    }

    /**
     * Opens the detail page for fontId with an empty version and returns only once the name view
     * has text, so callers can assert on the loaded font at once.
     */
    static FontDetailActivity openDetail(String fontId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontDetailActivity.class)
                .putExtra("fontid", fontId).putExtra("fontversion", "");
        FontDetailActivity activity = Robolectric.buildActivity(FontDetailActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.font_name).length() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Clicks a button of the dialog fragment of that class shown on the activity. */
    static void clickDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int buttonId) {
        // The dialog fragment is added after the click rather than during it, so the helper first
        // waits for the tag. It then waits for getDialog, which stays null until the fragment has
        // built its dialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        waitFor(() -> dialog.getDialog() != null);
        // buttonId is looked up in the dialog's own view tree, not the activity's.
        dialog.getDialog().findViewById(buttonId).performClick();
        waitFor(() -> true);
    }

    @Test
    public void detailShowsTheFontAndLeadsToSearchShareAndSeries() {
        FontDetailActivity detail = openDetail("1001");
        assertEquals("星河黑体", text(detail, android.R.id.title));
        assertEquals("星河字库", text(detail, R.id.font_author));

        // Expanding the description swaps the short layout for the full text.
        click(detail, R.id.des_btn);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.font_content_all).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_des).getVisibility());

        // The first child of the first label row is a category label; clicking it starts a search
        // whose model carries that label's text as searchStr.
        ViewGroup labels = detail.findViewById(R.id.layout_category_style);
        ((ViewGroup) labels.getChildAt(0)).getChildAt(0).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearcherActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("黑体", ((ModelSeriesFontReq) search.getSerializableExtra("bundle_key_search_model")).searchMap.searchStr);

        click(detail, R.id.title_share);
        // Sharing through the Sina button must both raise server's share count for 1001 to one and
        // show the success toast.
        clickDialog(detail, com.galvovex.font.ui.common.dialog.ShareDialog.class, R.id.layout_popmenus_share_sina);
        waitFor(() -> server.shares("1001") == 1 && "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The series row opens the series page with the id s1 of the series that font 1001 belongs
        // to.
        click(detail, R.id.layout_series);
        Intent series = shadowOf(detail).getNextStartedActivity();
        assertEquals(SeriesFontDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("s1", series.getStringExtra("bundle_key_seriesid"));
    }

    @Test
    public void favouriteAndScoreNeedALoginAndAFontIsScoredOnce() {
        // Font 1004 is opened while logged out, so favouriting first shows a dialog whose positive
        // button starts LoginActivity.
        FontDetailActivity detail = openDetail("1004");
        click(detail, R.id.view_content);
        clickDialog(detail, j2w.team.modules.dialog.provided.SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_positive);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Logged in, without the login event: the detail reload that it starts could answer after the favourite.
        UserConfig.getInstance().userId = "20001";
        // Setting userId directly is enough for the favourite to be recorded under that id, as
        // server.favourites("20001") shows.
        click(detail, R.id.view_content);
        waitFor(() -> server.favourites("20001").contains("1004") && text(detail, R.id.favourite_count).equals("已收藏"));

        // Confirming the score dialog must update the rater count and dismiss the dialog, which is
        // checked by its tag being gone.
        click(detail, R.id.comment);
        clickDialog(detail, com.galvovex.font.ui.common.dialog.ScoreFontDialog.class, R.id.dialog_ok);
        waitFor(() -> text(detail, R.id.font_score_count).equals("(1人评分)"));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(com.galvovex.font.ui.common.dialog.ScoreFontDialog.class.getSimpleName()));
        // A second scoring attempt shows a refusal toast instead of the dialog.
        click(detail, R.id.comment);
        assertEquals("您已经评过分了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offSaleFontShowsTheOffSalePage() {
        // No fontversion extra is given here. Font 1012 is off sale, so the page shows its empty
        // view with the off-sale message instead of the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontDetailActivity.class).putExtra("fontid", "1012");
        FontDetailActivity detail = Robolectric.buildActivity(FontDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(j2w.team.R.id.j2w_empty).getVisibility() == View.VISIBLE);
        assertEquals("该字体已下架", text(detail, R.id.tv_empty));
    }

    @Test
    public void importedTtfIsPreviewedStoredUnderItsMd5AndUsedInTheApp() throws Exception {
        // The file name has a dot and capitals; the expected stored path my.font.zip shows the
        // name lower-cased and .ttf replaced by .zip.
        File ttf = new File(Environment.getExternalStorageDirectory(), "Download/My.Font.ttf");
        ttf.getParentFile().mkdirs();
        Files.copy(new File("stubs/data/fonts/DejaVuSansMono.ttf").toPath(), ttf.toPath());
        // An imported font is stored with its file MD5 as id, which lets the test find the row
        // without reading the page.
        String md5 = FileMd5Util.getFileMD5(ttf);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(ttf));
        FontImportActivity page = Robolectric.buildActivity(FontImportActivity.class, intent).setup().get();
        // Import runs in the background, so the test waits until both the database row and the
        // displayed name exist.
        waitFor(() -> DbOpera.getInstance().getFontById(md5) != null && text(page, R.id.text_fontimport_name).length() > 0);
        // The name is read from the font data itself, not from the file name.
        assertEquals("DejaVu Sans Mono", text(page, R.id.text_fontimport_name));
        Font font = DbOpera.getInstance().getFontById(md5);
        assertEquals("my.font.zip", font.path);
        assertTrue(new File(font.getFontTTFFilePath()).isFile());

        // Use followed by the dialog's neutral button applies the font inside the app: the page
        // finishes, an app typeface is set and the row's isAppUsing becomes 1.
        click(page, R.id.btn_fontimport_use);
        clickDialog(page, j2w.team.modules.dialog.provided.SimpleDialogFragment.class, j2w.team.R.id.j2w_dialog_neutral);
        assertTrue(page.isFinishing());
        assertNotNull(TypefaceUtils.getInstance().getAppTypeface());
        assertEquals(1, DbOpera.getInstance().getFontById(md5).isAppUsing);

        // opened again by its path, as the local font list does: the stored font, in use in the app
        Intent byPath = new Intent(RuntimeEnvironment.getApplication(), FontImportActivity.class)
                .putExtra("ffont_path", "my.font.zip").putExtra("ffont_id", md5);
        // Opening by ffont_path and ffont_id must find the stored font again, with the button
        // showing its in-app-in-use label instead of the use action.
        FontImportActivity again = Robolectric.buildActivity(FontImportActivity.class, byPath).setup().get();
        waitFor(() -> "应用内使用中".equals(text(again, R.id.btn_fontimport_use)));
        assertEquals("DejaVu Sans Mono", text(again, R.id.text_fontimport_name));
    }

    @Test
    public void ttfSharedAsContentIsImported() throws Exception {
        // This ttf is never copied to storage: the page gets its bytes only through a content Uri
        // registered with the shadow content resolver.
        File ttf = new File("stubs/data/fonts/DejaVuSansMono.ttf");
        String md5 = FileMd5Util.getFileMD5(ttf);
        // The last path segment decodes to primary:Download/Shared.ttf, and the expected stored
        // path shared.zip shows the name taken from that segment.
        Uri uri = Uri.parse("content://files.example/document/primary%3ADownload%2FShared.ttf");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(ttf));
        // ACTION_SEND with EXTRA_STREAM and a font MIME type, the way another app shares a file.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("font/ttf").putExtra(Intent.EXTRA_STREAM, uri);
        FontImportActivity page = Robolectric.buildActivity(FontImportActivity.class, intent).setup().get();
        waitFor(() -> DbOpera.getInstance().getFontById(md5) != null);
        assertEquals("DejaVu Sans Mono", text(page, R.id.text_fontimport_name));
        assertEquals("shared.zip", DbOpera.getInstance().getFontById(md5).path);
    }

    @Test
    public void fileThatIsNoFontIsRefused() throws Exception {
        // A file with a ttf name and type but plain text inside.
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.ttf");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a font".getBytes("UTF-8"));
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/x-font-ttf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(bad));
        FontImportActivity page = Robolectric.buildActivity(FontImportActivity.class, intent).setup().get();
        // The page refuses the file by showing a toast and finishing.
        waitFor(page::isFinishing);
        assertEquals("字体文件无法读取", ShadowToast.getTextOfLatestToast());
        // Nothing may be stored in the font folder: it is either absent, so listFiles is null, or
        // empty.
        assertTrue(new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD).listFiles() == null
                || new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD).listFiles().length == 0);
    }
}
