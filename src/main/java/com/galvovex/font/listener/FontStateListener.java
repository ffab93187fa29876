package com.galvovex.font.listener;

import com.galvovex.font.interfaces.FontDownloadObserver;

/**
 * The tab screens' name for the download manager's observer (a font's download started, paused,
 * finished or failed).
 */
public class FontStateListener extends FontDownloadObserver {
}
