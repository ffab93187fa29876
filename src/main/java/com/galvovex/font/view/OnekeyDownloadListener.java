package com.galvovex.font.view;

import com.galvovex.font.listener.FontDownloadListener;

/**
 * The one-key button's observer of the controller; the button asks it nothing.
 */
class OnekeyDownloadListener extends FontDownloadListener {

    OnekeyDownloadListener(FontOnekeyView view) {
    }
}
