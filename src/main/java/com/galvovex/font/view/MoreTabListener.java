package com.galvovex.font.view;

/**
 * Told which tab of a top indicator the user picked (0 is the first).
 */
public interface MoreTabListener {

    void selectTab(int index);
}
