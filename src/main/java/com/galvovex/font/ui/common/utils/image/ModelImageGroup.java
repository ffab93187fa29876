/*
 * Holds a folder name and its pictures, which ImageLoadTask fills in place through getImages.
 */
package com.galvovex.font.ui.common.utils.image;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The local pictures of one folder.
 */
public class ModelImageGroup implements Serializable {

    private String dirName;

    private ArrayList<ModelImage> images = new ArrayList<>();

    public ModelImageGroup(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    public ArrayList<ModelImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<ModelImage> images) {
        // Replaces the list reference itself; the given list is not copied.
        this.images = images;
    }
}
