/*
 * startDownloadFont and pauseDownloadFont run on the caller's thread and only change shared state
 * under the manager's monitor; the network and unpack work happens in DownloadTask.run on a pool
 * thread. mRunning, mProgress and mWaiting are guarded by that monitor, and a font leaves mRunning
 * only from its own task, when it pauses, fails or finishes, after which startWaiting fills the
 * freed slots from the queue. Observers get a snapshot of the list through the main-thread
 * handler, so callbacks never run on the download thread.
 */
package com.galvovex.font.ui.fontcool.download;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.FontCoolPreference;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.fontcool.utils.ZipFileUtil;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Downloads font zips, one task per font on FontDownloadThreadPool, at most
 * FontCoolPreference.getFontMaxDownloadCount() at once; the others wait in a queue and start in turn.
 * A download writes getFontZipTempFile() (resumed from its length where the server sends a range),
 * then the zip is unpacked to getFontTTFFilePath(). Each step goes to the font table (state 4
 * downloading, 5 paused or failed, 2 downloaded), to the FontDownloadObservers on the main thread,
 * and the end of a download is posted as AppEvent.OnFontDownloadEvent: 2 (Font.STATE_CHANGE) done,
 * 4 failed (AppEvent's code, which HomeActivity reports).
 */
public class FontDownloadManager {

    private static final String TAG = "FontDownloadManager";

    /**
     * Codes for notifyObservers; any value not matched, FAIL included, reaches onDownloadFailed.
     */
    private static final int START = 0, PROGRESS = 1, PAUSE = 2, FINISH = 3, FAIL = 4;
    /**
     * The state carried by a failure's OnFontDownloadEvent, kept apart from the observer code
     * FAIL.
     */
    private static final int EVENT_FAILED = 4;

    private static FontDownloadManager instance;

    /**
     * Observer callbacks and events are posted here, so they run on the main thread whatever
     * thread reports them.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by the monitor and copied before each notification, so adding or removing an
     * observer inside a callback does not disturb the loop that is running.
     */
    private final List<FontDownloadObserver> mObservers = new ArrayList<FontDownloadObserver>();
    // fonts downloading or paused -> progress 0-100
    private final Map<String, Integer> mProgress = new HashMap<String, Integer>();
    /**
     * Fonts whose task has been handed to the pool and not yet ended; a paused entry stays counted
     * here until its task notices the flag.
     */
    private final Map<String, DownloadTask> mRunning = new HashMap<String, DownloadTask>();
    /**
     * First in, first out; addWaitDownloadFont keeps out duplicates and running fonts, and
     * startDownloadFont takes a font out before running it.
     */
    private final LinkedList<Font> mWaiting = new LinkedList<Font>();

    private FontDownloadManager() {
    }

    public static synchronized FontDownloadManager getInstance() {
        if (instance == null) {
            instance = new FontDownloadManager();
        }
        return instance;
    }

    public synchronized void addDownloadObserver(FontDownloadObserver observer) {
        // Null and an observer already present by equals are ignored.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeDownloadObserver(FontDownloadObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * True for a font that is downloading, paused or waiting here.
     */
    public synchronized boolean containsFont(String fontId) {
        // mProgress covers running and paused fonts; waiting ones are found in the queue.
        return mProgress.containsKey(fontId) || isWaitingDownload(fontId);
    }

    public synchronized boolean isWaitingDownload(String fontId) {
        return indexOfWaiting(fontId) >= 0;
    }

    public synchronized void addWaitDownloadFont(Font font) {
        // Only queues; nothing starts until startDownloadFont is called or startWaiting takes the
        // font from the queue.
        if (!mRunning.containsKey(font.id) && indexOfWaiting(font.id) < 0) {
            mWaiting.add(font);
        }
    }

    public synchronized void removeWaitDownloadFont(String fontId) {
        int index = indexOfWaiting(fontId);
        if (index >= 0) {
            mWaiting.remove(index);
        }
    }

    public synchronized boolean checkIfCanStartNewDownload() {
        // Paused tasks still in mRunning take up a slot.
        return mRunning.size() < FontCoolPreference.getInstance().getFontMaxDownloadCount();
    }

    public synchronized int getFontDownloadProgress(String fontId) {
        Integer progress = mProgress.get(fontId);
        return progress == null ? 0 : progress;
    }

    /**
     * Starts (or resumes) the font's download. isNew: asked for by the user, so the font's row is
     * written and a first start is posted as HomeEvent.OnFontNewDownloadStart; false resumes a
     * download the table already holds in state 4.
     */
    public void startDownloadFont(Font font, boolean isNew) {
        DownloadTask task;
        synchronized (this) {
            font.installState = Font.STATE_DOWNLOADING;
            if (font.path == null && font.downloadpath != null) {
                // rows of the favourite and history lists know only the download address
                font.path = StringUtil.getUrlLastParam(font.downloadpath);
            }
            // Clearing the flag before the task checks it under the monitor keeps it going: either
            // its read loop never sees the pause, or run calls download again and resumes from the
            // temp file.
            task = mRunning.get(font.id);
            if (task != null) {
                // paused but not yet stopped: it goes on
                task.mPaused = false;
                return;
            }
            // Taken out of the queue so a font is never both waiting and running.
            removeWaitDownloadFont(font.id);
            task = new DownloadTask(font, isNew);
            mRunning.put(font.id, task);
            // Kept for a paused font; otherwise taken from the stored sizes, e.g. 300 of 1200
            // bytes gives 25.
            if (!mProgress.containsKey(font.id)) {
                mProgress.put(font.id, percent(font.downloadSize, font.size));
            }
        }
        FontDownloadThreadPool.getInstance().runInThread(task);
    }

    /**
     * Pauses the font's download, keeping what it has fetched. byUser: the table is set to state 5
     * and the observers told; false only registers a download the table already holds as paused.
     */
    public void pauseDownloadFont(Font font, boolean byUser) {
        synchronized (this) {
            font.installState = Font.STATE_PAUSE;
            removeWaitDownloadFont(font.id);
            DownloadTask task = mRunning.get(font.id);
            // A running task only gets the flag; it writes state 5 and notifies PAUSE itself when
            // it stops, so byUser plays no part here.
            if (task != null) {
                task.mPaused = true;
                return;
            }
            // Not running: the entry makes containsFont and getFontDownloadProgress report the
            // paused font.
            if (!mProgress.containsKey(font.id)) {
                mProgress.put(font.id, percent(font.downloadSize, font.size));
            }
        }
        if (byUser) {
            DbOpera.getInstance().updateFontStateAndDowlnoadSize(font.id, Font.STATE_PAUSE, font.downloadSize);
            notifyObservers(PAUSE, font.id, 0, null);
        }
    }

    /**
     * An imported font is ready like a downloaded one: observers and the lists hear of it.
     */
    public void importFontFinished(String fontId, String fontName) {
        // No row is written here; only the finish callback and the same done event as a finished
        // download.
        notifyObservers(FINISH, fontId, 100, fontName);
        postDownloadEvent(fontId, Font.STATE_CHANGE);
    }

    private int indexOfWaiting(String fontId) {
        for (int i = 0; i < mWaiting.size(); i++) {
            // Joining each id to "" compares them as text, so null ids match as "null" instead of
            // throwing.
            if (("" + mWaiting.get(i).id).equals("" + fontId)) {
                return i;
            }
        }
        return -1;
    }

    private static int percent(long done, long total) {
        // Unknown or zero totals give 0 and overshoot is capped at 100; long arithmetic keeps done
        // * 100 from overflowing, e.g. 450 of 1800 gives 25.
        return total <= 0 ? 0 : (int) Math.min(100, done * 100 / total);
    }

    /**
     * Tells the observers, on the main thread.
     */
    private void notifyObservers(final int what, final String fontId, final int progress, final String fontName) {
        final List<FontDownloadObserver> observers;
        synchronized (this) {
            // Snapshot under the monitor; the callbacks run later, outside it.
            observers = new ArrayList<FontDownloadObserver>(mObservers);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FontDownloadObserver observer : observers) {
                    switch (what) {
                        case START:
                            observer.onDownloadStart(fontId);
                            break;
                        case PROGRESS:
                            observer.onDownloading(fontId, progress);
                            break;
                        case PAUSE:
                            observer.onDownloadPause(fontId);
                            break;
                        case FINISH:
                            observer.onDownloadFinished(fontId, fontName);
                            break;
                        default:
                            observer.onDownloadFailed(fontId);
                            break;
                    }
                }
            }
        });
    }

    private void postDownloadEvent(final String fontId, final int state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                J2WHelper.eventPost(new AppEvent.OnFontDownloadEvent(fontId, state));
            }
        });
    }

    /**
     * Starts the waiting fonts there is room for.
     */
    private void startWaiting() {
        List<Font> next = new ArrayList<Font>();
        synchronized (this) {
            // Counts the fonts already picked, as they are not yet in mRunning; each is started as
            // new, so its row is written again.
            while (mRunning.size() + next.size() < FontCoolPreference.getInstance().getFontMaxDownloadCount() && !mWaiting.isEmpty()) {
                next.add(mWaiting.poll());
            }
        }
        for (Font font : next) {
            startDownloadFont(font, true);
        }
    }

    private class DownloadTask implements Runnable {

        private final Font mFont;
        private final boolean mIsNew;
        /**
         * Volatile: set from callers' threads and read by the download loop without the monitor.
         */
        volatile boolean mPaused;

        DownloadTask(Font font, boolean isNew) {
            mFont = font;
            mIsNew = isNew;
        }

        @Override
        public void run() {
            DbOpera db = DbOpera.getInstance();
            if (mIsNew) {
                // A known font's row is updated and a new one inserted; either way its timestamp
                // is renewed.
                if (db.isFontExist(mFont.id)) {
                    db.updateFontWhenDownloadStart(mFont);
                } else {
                    db.insertFont(mFont, true);
                }
                mFont.timestamp = System.currentTimeMillis();
                db.updateFontTime(mFont.id, mFont.timestamp);
                // Only a font with nothing fetched yet counts as a first start.
                if (mFont.downloadSize <= 0) {
                    // a copy: the download goes on changing mFont.downloadSize
                    Font started = new Font();
                    started.id = mFont.id;
                    started.font_version = mFont.font_version;
                    started.fontSet = mFont.fontSet;
                    J2WHelper.eventPost(new HomeEvent.OnFontNewDownloadStart(started));
                }
            } else {
                db.updateFontState(mFont.id, Font.STATE_DOWNLOADING);
            }
            notifyObservers(START, mFont.id, 0, null);
            File temp = mFont.getFontZipTempFile();
            try {
                boolean paused = false;
                // download returns false only when it saw the pause flag; the flag is read again
                // under the monitor, and if startDownloadFont cleared it meanwhile, download runs
                // again and resumes from the temp file's length.
                while (!paused && !download(temp)) {
                    synchronized (FontDownloadManager.this) {
                        if (mPaused) {
                            paused = true;
                            mRunning.remove(mFont.id);
                            db.updateFontStateAndDowlnoadSize(mFont.id, Font.STATE_PAUSE, mFont.downloadSize);
                            notifyObservers(PAUSE, mFont.id, 0, null);
                        }
                    }
                }
                // A pause frees a slot, so waiting fonts may start.
                if (paused) {
                    startWaiting();
                    return;
                }
                File zip = mFont.getFontZipFile();
                // Clears any zip left by an earlier run before the temp file is renamed onto it.
                zip.delete();
                // The unpacked name is the zip name without ".zip": "abc.zip" gives "abc"; a path
                // without ".zip" makes substring throw, which lands in the failure branch below.
                String name = mFont.path.substring(0, mFont.path.lastIndexOf(".zip"));
                // Renaming, unpacking and finding the expected .ttf must all succeed, in that
                // order; the first failure skips the rest.
                if (!temp.renameTo(zip) || !ZipFileUtil.unZipFile(zip.getPath(), FontCoolConstants.FONT_FILE_PATH_INSDACRD, false, name)
                        || !new File(mFont.getFontTTFFilePath()).isFile()) {
                    throw new IOException("font zip not unpacked: " + zip);
                }
                zip.delete();
            } catch (Exception e) {
                // Any exception, from the connection, a bad status or the unpack, ends here; the
                // temp file is not deleted here, so a later start goes on from its length.
                L.e(TAG, "download failed " + mFont.id + ": " + e);
                synchronized (FontDownloadManager.this) {
                    // State 5 in memory and in the table, with the size fetched so far; the
                    // mProgress entry stays, so the font still reads as paused.
                    mFont.installState = Font.STATE_PAUSE;
                    mRunning.remove(mFont.id);
                    db.updateFontStateAndDowlnoadSize(mFont.id, Font.STATE_PAUSE, mFont.downloadSize);
                }
                notifyObservers(FAIL, mFont.id, 0, null);
                postDownloadEvent(mFont.id, EVENT_FAILED);
                startWaiting();
                return;
            }
            // On success the font leaves both maps and the table gets state 2 and its completion
            // time.
            synchronized (FontDownloadManager.this) {
                mFont.installState = Font.STATE_CHANGE;
                mFont.completetime = System.currentTimeMillis();
                mRunning.remove(mFont.id);
                mProgress.remove(mFont.id);
                db.updateFontStateAndDowlnoadSize(mFont.id, Font.STATE_CHANGE, mFont.downloadSize);
                db.updateCompleteTime(mFont.id, mFont.completetime);
            }
            notifyObservers(FINISH, mFont.id, 100, mFont.fontSet);
            postDownloadEvent(mFont.id, Font.STATE_CHANGE);
            startWaiting();
        }

        /**
         * Fetches the zip into temp, going on from its length when the server answers a range.
         * False when paused on the way.
         */
        private boolean download(File temp) throws IOException {
            temp.getParentFile().mkdirs();
            long done = temp.exists() ? temp.length() : 0;
            // A temp file already at the known size counts as complete, e.g. 1200 of 1200 bytes,
            // and no request is made.
            if (done > 0 && mFont.size > 0 && done >= mFont.size) {
                // already fetched whole: nothing left to ask for
                mFont.downloadSize = (int) done;
                return true;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(mFont.downloadpath).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                // e.g. 300 bytes held asks for "bytes=300-".
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            try {
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + mFont.downloadpath);
                }
                // 200 means the whole file is coming, so counting restarts and the stream below
                // overwrites the temp file instead of appending.
                if (code == HttpURLConnection.HTTP_OK) {
                    done = 0;
                }
                long length = conn.getContentLength();
                // With 206 the body is only the rest: 300 held plus 900 sent gives 1200; a missing
                // length (-1) falls back to the stored size, and a changed total is written to the
                // table.
                long total = length >= 0 ? done + length : mFont.size;
                if (total > 0 && total != mFont.size) {
                    mFont.size = (int) total;
                    DbOpera.getInstance().updateFontAllSize(mFont.id, mFont.size);
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(temp, done > 0);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    int lastProgress = -1;
                    // The flag is checked before each read, so a pause stops within one buffer,
                    // keeping what was written, and the finally blocks close the streams and
                    // connection.
                    while (!mPaused && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        mFont.downloadSize = (int) done;
                        int progress = percent(done, total);
                        // The table and observers are touched only when the whole percent changes;
                        // with an unknown total it stays 0, so this happens once.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            synchronized (FontDownloadManager.this) {
                                mProgress.put(mFont.id, progress);
                            }
                            DbOpera.getInstance().updateFontDownloadSize(mFont.id, mFont.downloadSize);
                            notifyObservers(PROGRESS, mFont.id, progress, null);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                return !mPaused;
            } finally {
                conn.disconnect();
            }
        }
    }
}
