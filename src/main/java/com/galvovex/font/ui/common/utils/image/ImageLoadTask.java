/*
 * doInBackground queries the media store for file paths only, newest modified first, and files
 * each path under the name of its parent folder; onPostExecute then hands the groups to the
 * listener on the main thread. A failure leaves its message in mError and a null result, which the
 * listener receives with success false.
 */
package com.galvovex.font.ui.common.utils.image;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the pictures on the device from the media store, newest first, grouped by folder; the
 * listener gets an ArrayList of ModelImageGroup.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<ModelImageGroup>> {

    private Context mContext;

    private OnTaskResultListener mListener;

    private String mError;

    public ImageLoadTask(Context context, OnTaskResultListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected ArrayList<ModelImageGroup> doInBackground(Void... params) {
        // Insertion order keeps each group where its newest picture first appeared, and the
        // pictures inside a group stay newest first.
        LinkedHashMap<String, ModelImageGroup> groups = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // A null cursor skips the loop and gives an empty list, still reported as success.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File dir = new File(path).getParentFile();
                // Groups are keyed by the folder's name alone, so folders of the same name in
                // different places share one group; a file with no parent lands under the empty
                // name.
                String dirName = dir == null ? "" : dir.getName();
                ModelImageGroup group = groups.get(dirName);
                if (group == null) {
                    group = new ModelImageGroup(dirName);
                    groups.put(dirName, group);
                }
                group.getImages().add(new ModelImage(path));
            }
        } catch (Exception e) {
            mError = e.getMessage();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(groups.values());
    }

    @Override
    protected void onPostExecute(ArrayList<ModelImageGroup> result) {
        if (mListener != null) {
            mListener.onResult(result != null, mError, result);
        }
    }
}
