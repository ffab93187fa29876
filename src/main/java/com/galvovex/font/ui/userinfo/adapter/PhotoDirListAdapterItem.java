/*
 * One row of the folder list: init looks up the cover, name and count views once and fixes the
 * cover to the size given at construction, then bindData fills them for each folder and sends a
 * tap back to the hosting PhotoChooseActivity, which opens that folder's pictures.
 */
package com.galvovex.font.ui.userinfo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.userinfo.PhotoChooseActivity;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

/**
 * A picture folder of the album: its first picture (width x height), name and number of pictures.
 */
public class PhotoDirListAdapterItem extends J2WAdapterItem<ModelImageGroup> {

    private final int width;
    private final int height;
    private View root;
    private ImageView cover;
    private TextView name;
    private TextView count;

    public PhotoDirListAdapterItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_photo_dir_list;
    }

    @Override
    public void init(View view) {
        root = view;
        cover = (ImageView) view.findViewById(R.id.iv_dir_cover);
        name = (TextView) view.findViewById(R.id.tv_dir_name);
        count = (TextView) view.findViewById(R.id.tv_dir_count);
        cover.getLayoutParams().width = width;
        cover.getLayoutParams().height = height;
    }

    @Override
    public void bindData(final ModelImageGroup group, int position, int size) {
        name.setText(group.getDirName());
        // A folder whose image list is null counts as 0 pictures, so the count text shows 0 and no
        // cover is loaded.
        int number = group.getImages() == null ? 0 : group.getImages().size();
        count.setText(root.getContext().getString(R.string.photo_dir_count, number));
        // Only a folder with at least one picture loads a cover; an empty folder leaves the cover
        // view as it was.
        if (number > 0) {
            // The first picture's path becomes a file URI string for Picasso, and fit() scales it
            // to the cover's width x height set in init.
            J2WHelper.getPicassoHelper().load(Uri.fromFile(new File(group.getImages().get(0).path)).toString()).fit().into(cover);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The tap only acts when the row sits in a PhotoChooseActivity; in any other
                // Context it does nothing.
                if (context instanceof PhotoChooseActivity) {
                    ((PhotoChooseActivity) context).onGroupClick(group);
                }
            }
        });
    }
}
