/*
 * One row of the picture grid: init finds the three cells once and sizes them, then bindData shows
 * each File of the row, and a tap on a shown cell hands its File, or null for the camera slot, to
 * the hosting PhotoChooseActivity.
 */
package com.galvovex.font.ui.userinfo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.userinfo.PhotoChooseActivity;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

/**
 * A row of three pictures of the album, each cell width x height. A null first cell is the camera
 * slot; null cells after it are left empty.
 */
public class PhotoListAdapterItem extends J2WAdapterItem<File[]> {

    private final int width;
    private final int height;
    private final ImageView[] cells = new ImageView[3];

    public PhotoListAdapterItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_photo_list;
    }

    @Override
    public void init(View view) {
        cells[0] = (ImageView) view.findViewById(R.id.iv_photo_1);
        cells[1] = (ImageView) view.findViewById(R.id.iv_photo_2);
        cells[2] = (ImageView) view.findViewById(R.id.iv_photo_3);
        for (ImageView cell : cells) {
            cell.getLayoutParams().width = width;
            cell.getLayoutParams().height = height;
        }
    }

    @Override
    public void bindData(File[] row, int position, int count) {
        for (int i = 0; i < cells.length; i++) {
            final ImageView cell = cells[i];
            // The row array must hold at least three entries, one per cell, or this index throws.
            final File file = row[i];
            if (file != null) {
                cell.setVisibility(View.VISIBLE);
                J2WHelper.getPicassoHelper().load(Uri.fromFile(file).toString()).fit().into(cell);
            } else if (i == 0) {
                cell.setVisibility(View.VISIBLE);
                cell.setImageResource(R.mipmap.icon_photo_camera);
            } else {
                // Later null cells are hidden with INVISIBLE, not GONE, so the row keeps its three
                // columns, and they drop any listener left from an earlier bind.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            // The listener captures this cell's File through a final local, so each cell reports
            // its own picture.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    if (context instanceof PhotoChooseActivity) {
                        ((PhotoChooseActivity) context).onPhotoClick(file);
                    }
                }
            });
        }
    }
}
