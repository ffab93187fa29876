package com.galvovex.font.logic;

public class FontNativeLogic {
    
    static {
        
        // Loads the library "Font" the first time this class is used. Without it, both native
        // methods fail with UnsatisfiedLinkError.
        System.loadLibrary("Font");
    }
    
    public static boolean validFontData(String fontPathName, String fontName) {
        return ValidFontData(fontPathName, fontName);
    }

    // The last three characters of the key code are passed to the native check separately
    public static boolean validFontpsd(String imei, int fontId, String keycode) {
        // The keycode must have at least 3 characters. For example, "AB12345" passes "345" as the
        // suffix.
        return ValidFontpsd(imei, fontId, keycode, keycode.substring(keycode.length()-3, keycode.length()));
    }
    
    private static native boolean ValidFontData(String fontPathName, String fontName);
    
    private static native boolean ValidFontpsd(String imei, int fontId, String keycode, String keycodeSuffix); 

}
