package com.galvovex.font.util;

/**
 * The tab screens' name for the device id that font keys are bound to (PhoneUtil.getImei).
 */
public class DeviceUtil {

    public static String getDeviceId() {
        return PhoneUtil.getImei();
    }
}
