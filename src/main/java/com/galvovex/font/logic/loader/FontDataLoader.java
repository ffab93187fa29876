package com.galvovex.font.logic.loader;

/**
 * logic.data.FontDataLoader under the name the new, top, recommend and software tabs take it by.
 */
public class FontDataLoader extends com.galvovex.font.logic.data.FontDataLoader {

    /**
     * Its own singleton: callbacks queued here are not seen by the other loaders.
     */
    private static FontDataLoader instance;

    public static synchronized FontDataLoader getInstance() {
        if (instance == null) {
            instance = new FontDataLoader();
        }
        return instance;
    }
}
