package com.galvovex.font.logic;

/**
 * The tab screens' name for what FontInstaller tells of a font change: FontChangeLogic's listener.
 */
public interface DownloadCallback extends FontChangeLogic.FontChangeLogicListener {
}
