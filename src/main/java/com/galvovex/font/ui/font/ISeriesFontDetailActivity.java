/*
 * Contract for a series font detail screen that sets up its drag layout from a ModelFilter.
 */
package com.galvovex.font.ui.font;

import com.galvovex.font.ui.font.model.ModelFilter;

public interface ISeriesFontDetailActivity {
    void initDragLayout(ModelFilter modelFilter);
}
