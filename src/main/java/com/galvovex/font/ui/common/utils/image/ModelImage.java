package com.galvovex.font.ui.common.utils.image;

import java.io.Serializable;

/**
 * One local picture. Two pictures with the same MD5 are equal, which is how duplicates are
 * dropped.
 */
public class ModelImage implements Serializable {

    public String path;

    public String md5Str;

    public ModelImage(String path) {
        this.path = path;
    }

    private String key() {
        // The path is the key until md5Str is set. Setting md5Str changes hashCode, so set it
        // before the picture goes into a hash set or map.
        return md5Str != null ? md5Str : path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelImage && key().equals(((ModelImage) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
