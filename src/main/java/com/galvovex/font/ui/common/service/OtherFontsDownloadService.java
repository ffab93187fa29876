/*
 * Started, unbound service that takes a serialized list of font info from the "fonts" extra. It
 * logs each download URL, resets the downloaded-count field to zero, and then calls startDownload.
 * With a null or empty list it stops itself. onBind returns null, so clients can only start it,
 * not bind to it.
 */
package com.galvovex.font.ui.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvovex.font.ui.login.model.ModelHttpResultFontsGet;

import j2w.team.common.log.L;

import java.util.ArrayList;

public class OtherFontsDownloadService extends Service {

    private ArrayList<ModelHttpResultFontsGet.FontInfo> mFonts;
    private int mCurrentDownloadCount; //当前已经下载的数量

    public OtherFontsDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // A missing extras bundle or a wrong payload type throws here; the catch prints the
            // trace and stopSelf is not called on that path.
            mFonts = (ArrayList<ModelHttpResultFontsGet.FontInfo>) intent.getExtras().getSerializable("fonts");
            if (mFonts != null && mFonts.size() > 0) {

                for(int i=0;i<mFonts.size();i++){
                    L.e("ff info ============== "+mFonts.get(i).fontDownloadurl);
                }

                // The counter restarts at zero for every start command, so progress from an
                // earlier list is not carried over.
                mCurrentDownloadCount = 0;
                startDownload();
            } else {
                stopSelf();
                L.e("ff no fonts 111111111111111 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the default start mode chosen by Service.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {


    }

}
