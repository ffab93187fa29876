package com.galvovex.font.observer;

/**
 * listener.FontDownloadListener under the name the "in use" tab takes it by.
 */
public class FontDownloadListener extends com.galvovex.font.listener.FontDownloadListener {
}
