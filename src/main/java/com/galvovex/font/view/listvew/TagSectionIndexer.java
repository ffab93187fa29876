package com.galvovex.font.view.listvew;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Maps list positions to sections, built from section sizes given in list order.
 */
public class TagSectionIndexer implements SectionIndexer {

    private String[] mSectionName;
    private int[] mSectionPosition;
    private int mSectionCounts = 0;

    /**
     * 根据传入的分类数组名称与相应的每个分类的个数来设置各个分类的显示
     * 
     * @param sectionNames
     * @param sectionCounts
     */
    public void updateSectionIndexer(String[] sectionNames, int[] sectionCounts) {
        if (sectionNames == null || sectionCounts == null) {
            throw new NullPointerException();
        }

        if (sectionNames.length != sectionCounts.length) {
            throw new IllegalArgumentException(
                    "The sections and counts arrays must have the same length");
        }

        // The names array is kept and changed in place, so the caller's array is trimmed too.
        mSectionName = sectionNames;

        mSectionPosition = new int[sectionCounts.length];

        int position = 0;

        for (int i = 0; i < sectionCounts.length; i++) {
            // null key is not allowed
            if (mSectionName[i] == null) {
                mSectionName[i] = "";
            } else {
                mSectionName[i] = mSectionName[i].trim();
            }

            mSectionPosition[i] = position;
            // Sizes are not checked, so a zero size makes two sections share a start position, and
            // negative sizes break the ascending order that binarySearch needs.
            position += sectionCounts[i];
        }

        // Positions at or beyond this total belong to no section.
        mSectionCounts = position;
    }

    @Override
    public Object[] getSections() {
        return mSectionName;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes return -1, which callers treat as "no next section".
        if (sectionIndex < 0 || sectionIndex >= mSectionName.length) {
            return -1;
        }

        return mSectionPosition[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= mSectionCounts) {
            return -1;
        }

        // The search relies on the start positions being in ascending order.
        int sectionIndex = Arrays.binarySearch(mSectionPosition, position);

        // Since this position is the start of the section, we return the section
        // index
        if (sectionIndex >= 0) {
            return sectionIndex;
        }

        // Since this position falls between the sections, we have to do some math
        // to return the section index this position falls in
        return -sectionIndex - 2;
    }

}
