package com.galvovex.font.view;

/**
 * MoreTabListener under the name its page uses.
 */
public interface MyTabListener extends MoreTabListener {
}
