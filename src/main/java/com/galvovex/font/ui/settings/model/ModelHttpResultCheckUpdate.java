/*
 * Update-check response. It turns the server's flags into two answers: whether a new version can
 * be downloaded, and whether that update is forced.
 */
package com.galvovex.font.ui.settings.model;

import android.text.TextUtils;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelHttpResultCheckUpdate extends BaseModel {

    public String downloadurl;
    public boolean isNew;
    public boolean foreUpdate;


    public boolean hasNewVersion() {
        // Both conditions must hold. For example, isNew false with an empty downloadurl still
        // returns false, because there is nothing to download.
        return !isNew && !TextUtils.isEmpty(downloadurl);
    }

    public boolean mustUpdateToNewVersion() {
        return foreUpdate;
    }
}
