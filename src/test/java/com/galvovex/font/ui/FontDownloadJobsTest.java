package com.galvovex.font.ui;

import com.galvovex.font.ui.common.event.AppEvent;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J9 download and use a font: the download manager's states, pause and resume, queue and failure.
 */
public class FontDownloadJobsTest extends AppTestBase {

    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        DetailTestSupport.freshApp();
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
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent event) {
        seen.add("event " + event.fontId + " " + event.downloadState);
    }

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
    public void pausedDownloadKeepsStateFiveAndResumesToAUsableFont() {
        Font font = font("1001", server.url() + "fonts/1001.zip");
        FontDownloadManager manager = FontDownloadManager.getInstance();
        manager.startDownloadFont(font, true);
        manager.pauseDownloadFont(font, true);
        waitFor(() -> seen.contains("pause 1001"));
        assertEquals(Font.STATE_PAUSE, DbOpera.getInstance().getFontById("1001").installState);
        assertTrue(manager.containsFont("1001"));
        assertFalse(new File(font.getFontTTFFilePath()).exists());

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
        assertFalse(manager.checkIfCanStartNewDownload());
        manager.addWaitDownloadFont(second);
        assertTrue(manager.isWaitingDownload("1003"));
        waitFor(() -> seen.contains("finish 1003"));
        assertTrue(seen.indexOf("finish 1002") < seen.indexOf("finish 1003"));
        assertTrue(new File(second.getFontTTFFilePath()).isFile());
    }

    @Test
    public void failedDownloadIsReportedAndLeftPaused() {
        Font font = font("1099", server.url() + "fonts/1099.zip");
        FontDownloadManager.getInstance().startDownloadFont(font, true);
        waitFor(() -> seen.contains("event 1099 4"));
        assertTrue(seen.contains("fail 1099"));
        assertEquals(Font.STATE_PAUSE, DbOpera.getInstance().getFontById("1099").installState);
    }
}
