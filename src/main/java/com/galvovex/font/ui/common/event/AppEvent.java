package com.galvovex.font.ui.common.event;

/**
 * App-wide events: font download progress and a newer app version.
 */
public class AppEvent {

    /**
     * Posted by the font download manager. downloadState uses the codes of fontcool.bean.Font:
     * 2 (Font.STATE_CHANGE) when the download has finished and the font can be used; 4 when the
     * download failed (HomeActivity shows download_fail for it).
     */
    public static class OnFontDownloadEvent {

        /**
         * No check: any state code is stored as given.
         */
        public OnFontDownloadEvent(String fontId, int downloadState) {
            this.fontId = fontId;
            this.downloadState = downloadState;
        }

        /**
         * Public fields read directly by handlers; the id is a string here, while FontItem keeps
         * an int.
         */
        public String fontId;

        public int downloadState;

        @Override
        public String toString() {
            return "OnFontDownloadEvent{fontId=" + fontId + ", downloadState=" + downloadState + "}";
        }
    }

    /**
     * Posted by AppUpdateUtil after SettingMainActivity.mHasNewVersion has been set.
     */
    public static class HasNewVersion {
    }
}
