/*
 * When a broadcast arrives while the network is available, asks the controller to load all fonts.
 * The observer only forwards to the base FontCoolObserver callback, so the result gets only the
 * base class's default handling.
 */
package com.galvovex.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.util.NetworkUtil;

import java.util.ArrayList;

/**
 * 网络发生变化，如果此时网络可用，就获取全部字体
 */
public class NetWorkChangedReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Availability is checked against the receiver's context, not the application instance.
        if (NetworkUtil.isNetworkAvailable(context)) {
            FontCoolController.getInstance().getAllFonts(mListener);
        }
    }

    private FontCoolObserver mListener = new FontCoolObserver() {
        @Override
        public void getAllFontsFinished(boolean result, ArrayList<Font> fonts,
                int nowUsingFontId) {
            super.getAllFontsFinished(result, fonts, nowUsingFontId);
        }
    };
}
