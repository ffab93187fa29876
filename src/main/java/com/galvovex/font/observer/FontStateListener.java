package com.galvovex.font.observer;

/**
 * listener.FontStateListener under the name the "in use" tab takes it by.
 */
public class FontStateListener extends com.galvovex.font.listener.FontStateListener {
}
