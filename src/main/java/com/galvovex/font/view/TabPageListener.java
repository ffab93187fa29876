package com.galvovex.font.view;

/**
 * MoreTabListener under the name its page uses.
 */
public interface TabPageListener extends MoreTabListener {
}
