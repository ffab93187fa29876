/*
 * Builds a grid of photo files from image groups and an integer state, both passed in the fragment
 * arguments. initData collects the image paths that exist on disk, sorts them newest first and
 * packs them into rows of three. State 8 reserves an empty leading cell, and state 16 can title
 * the screen with the directory name.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.image.ModelImage;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.userinfo.adapter.PhotoListAdapterItem;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.fragment.J2WIViewListFragment;
import j2w.team.mvp.fragment.J2WListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PhotoListFragment extends J2WListFragment implements J2WIViewListFragment {

    public static PhotoListFragment getInstance(Bundle mBundle) {
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    /**
     * Holds the display mode read from BUNDLE_KEY_STATE, which is also passed to setActivityTitle.
     */
    private int mState;
    private ArrayList<ModelImageGroup> list;

    @Override
    public void onActionBar() {
        super.onActionBar();
        // The directory name is used only in state 16 with exactly one non-null group whose name
        // is non-empty.
        if (mState == 16 && list != null && list.size() == 1 && list.get(0) != null
                && !TextUtils.isEmpty(list.get(0).getDirName())) {
            setActivityTitle(list.get(0).getDirName(), mState);
        } else {
            setActivityTitle(getString(R.string.photo_list_title), mState);
        }
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        // Each cell is a square a quarter of the screen width, for example 1080 / 4 = 270 px.
        int width = CommonUtils.getScreenWidth() / 4;
        return new PhotoListAdapterItem(width, width);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);

        Bundle bundle = getArguments();
        // getInt yields 0 when the key is missing, which leads to the default branch below.
        mState = bundle.getInt("BUNDLE_KEY_STATE");
        list = (ArrayList<ModelImageGroup>) bundle.getSerializable("bundle_key_photo_list");
        if (list != null) {
            ArrayList<File> data = new ArrayList<>();
            for (ModelImageGroup group : list) {
                File temp;
                for (ModelImage image : group.getImages()) {
                    temp = new File(image.path);
                    if (temp.exists()) {
                        data.add(temp);
                    }
                }
            }
            Collections.sort(data, new FileComparator());

            // state 8 reserves the first grid cell (null entry)
            boolean isCamera;
            switch (mState) {
                case 8:
                    isCamera = true;
                    break;
                default:
                    isCamera = false;
                    break;
            }
            setData(getBeautyList(data, isCamera));
        }
    }

    /**
     * Cells are filled by i % 3, and the last row may keep null trailing cells. For example, 5
     * files with isCamera become [null,f1,f2] and [f3,f4,f5], while 4 files without it become
     * [f1,f2,f3] and [f4,null,null].
     */
    private ArrayList<File[]> getBeautyList(ArrayList<File> data, boolean isCamera) {

        ArrayList<File[]> beautyList = new ArrayList<>();
        File[] item = new File[3];
        if (isCamera) {
            // This inserts into the caller's list, shifting every file one cell to the right.
            data.add(0, null);
        }
        for (int i = 0; i < data.size(); i++) {
            if (i % ITEM_COUNT == 0) {
                item = new File[3];
                item[0] = data.get(i);
            } else {
                item[i % ITEM_COUNT] = data.get(i);
                if (i % ITEM_COUNT == 2) {
                    beautyList.add(item);
                }
            }
            // Adds a partly filled final row; a row that ended at column 2 was already added
            // above.
            if (i == data.size() - 1 && i % ITEM_COUNT != 2) {
                beautyList.add(item);
            }
        }
        return beautyList;
    }


    private class FileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            // Sorts in descending order, so a later lastModified comes first.
            if (o1.lastModified() < o2.lastModified()) {
                return 1;
            } else if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    private static final int ITEM_COUNT =3;

}
