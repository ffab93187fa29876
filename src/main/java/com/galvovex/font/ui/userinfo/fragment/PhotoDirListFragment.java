/*
 * Shows a divider-free list of image groups taken from the fragment arguments under the photo-list
 * key. Each row is built by a photo-directory adapter item whose thumbnail size comes from the
 * screen width, and the list is handed to setData once, in initData.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.os.Bundle;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.userinfo.adapter.PhotoDirListAdapterItem;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.fragment.J2WIViewListFragment;
import j2w.team.mvp.fragment.J2WListFragment;

import java.util.ArrayList;

public class PhotoDirListFragment extends J2WListFragment implements J2WIViewListFragment {

    public static PhotoDirListFragment getInstance(Bundle mBundle) {
        PhotoDirListFragment fragment = new PhotoDirListFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    ArrayList<ModelImageGroup> list;


    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.photo_dir_list_title), 24);
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        // The thumbnail is a square 30% of screen width, truncated to int; for example, a 1080 px
        // screen gives 324.
        int width = (int) ((double) CommonUtils.getScreenWidth() * 0.3);
        return new PhotoDirListAdapterItem(width, width);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);

        Bundle bundle = getArguments();
        // This is an unchecked cast. If the key is absent, list is null and null is passed to
        // setData.
        list = (ArrayList<ModelImageGroup>) bundle.getSerializable("bundle_key_photo_list");


        setData(list);
    }


}
