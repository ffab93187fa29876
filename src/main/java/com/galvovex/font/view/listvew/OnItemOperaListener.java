/*
 * Callbacks for list rows: delete-control clicks carrying the row's font, and row clicks.
 */
package com.galvovex.font.view.listvew;

import android.view.View;

import com.galvovex.font.bean.Font;

public interface OnItemOperaListener {
    void onItemDeleteBtnClicked(View view, int position, Font f);

    void onItemClicked(View view, int position);
}
