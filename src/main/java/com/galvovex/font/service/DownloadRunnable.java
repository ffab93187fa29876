package com.galvovex.font.service;

/**
 * Downloads the new version's file and tells the service's handler: 1 done, 0 failed.
 */
class DownloadRunnable implements Runnable {

    private final UpdateService service;

    DownloadRunnable(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int what = 0;
        try {
            // Needs a target file and a positive download result; any exception counts as failure.
            if (service.apkFile != null && service.download(service.downloadUrl, service.apkFile) > 0) {
                what = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always exactly one message.
        service.handler.sendEmptyMessage(what);
    }
}
