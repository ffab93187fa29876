package com.galvovex.font.listener;

import com.galvovex.font.interfaces.FontCoolObserver;

/**
 * The tab screens' name for the old controller's observer (the font lists it loads, purchases
 * written to the table, the limited-free answer).
 */
public class FontDownloadListener extends FontCoolObserver {
}
