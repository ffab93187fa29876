package com.galvovex.font.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.UserInfoEvent;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.common.utils.image.ImageLoadTask;
import com.galvovex.font.ui.common.utils.image.ModelImageGroup;
import com.galvovex.font.ui.common.utils.image.ModelLocalImageGroupCache;
import com.galvovex.font.ui.common.utils.image.OnTaskResultListener;
import com.galvovex.font.ui.common.utils.image.TaskUtil;
import com.galvovex.font.ui.userinfo.fragment.PhotoDirListFragment;
import com.galvovex.font.ui.userinfo.fragment.PhotoListFragment;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WIViewABActivity;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Album for the avatar: every local picture, newest first, behind a camera cell (state 8); the
 * right action bar text lists the picture folders (PhotoDirListFragment), and a folder shows its
 * own pictures (state 16). The pictures are the ones the splash pre-read saved, or read now when
 * there are none. A chosen picture goes on to PhotoCutActivity.
 */
public class PhotoChooseActivity extends J2WABActivity implements J2WIViewABActivity {

    private TextView title;
    private TextView tv_right;
    private ArrayList<ModelImageGroup> groups;

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = (TextView) findViewById(android.R.id.title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.photo_dir_list_title);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 gets every group, so the folder list can show them all.
                commitBackStackFragment(PhotoDirListFragment.getInstance(photoBundle(0, groups)), PhotoDirListFragment.class.getSimpleName());
            }
        });
        findViewById(R.id.layout_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ModelLocalImageGroupCache cache = new CacheUtils<ModelLocalImageGroupCache>().getObjectFromFile("cache_local_image_list", ModelLocalImageGroupCache.class);
        // A cache with a null list triggers a fresh read, while a cached empty list is shown as it
        // is.
        if (cache != null && cache.localImageList != null) {
            showPhotos(cache.localImageList);
        } else {
            TaskUtil.execute(new ImageLoadTask(this, new OnTaskResultListener() {
                @Override
                public void onResult(boolean success, String message, final Object result) {
                    // The task's callback can arrive off the UI thread, and fragments must be
                    // committed on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A result that is not a list, such as after a failed read, shows an
                            // empty album instead of nothing.
                            showPhotos(result instanceof ArrayList ? (ArrayList<ModelImageGroup>) result : new ArrayList<ModelImageGroup>());
                        }
                    });
                }
            }), new Void[0]);
        }
    }

    private void showPhotos(ArrayList<ModelImageGroup> list) {
        // The read can finish after the user has left. No fragment is committed to a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        // Kept for the folder button. Until it is set, setActionbarTitle keeps that button hidden.
        groups = list;
        commitFragment(PhotoListFragment.getInstance(photoBundle(8, groups)), PhotoListFragment.class.getSimpleName());
    }

    private Bundle photoBundle(int state, ArrayList<ModelImageGroup> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_STATE", state);
        bundle.putSerializable("bundle_key_photo_list", list);
        return bundle;
    }

    @Override
    public void setActionbarTitle(Object charSequence, int tag) {
        super.setActionbarTitle(charSequence, tag);
        title.setText(String.valueOf(charSequence));
        // only the list of all pictures offers the folders
        tv_right.setVisibility(tag == 8 && groups != null ? View.VISIBLE : View.GONE);
    }

    /** A folder row: its pictures on their own. */
    public void onGroupClick(ModelImageGroup group) {
        ArrayList<ModelImageGroup> one = new ArrayList<>();
        one.add(group);
        // The tag gets 16 added so the folder's list gets its own back stack entry, and Back
        // returns to the folder list.
        commitBackStackFragment(PhotoListFragment.getInstance(photoBundle(16, one)), PhotoListFragment.class.getSimpleName() + 16);
    }

    /** A picture goes to the crop screen; the camera cell (null) to the account page's camera. */
    public void onPhotoClick(File file) {
        if (file == null) {
            J2WHelper.eventPost(new UserInfoEvent.OnAlbumCameraClick());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_PHOTO_PATH", file.getAbsolutePath());
            intent2Activity(PhotoCutActivity.class, bundle);
        }
        // The album closes either way. The crop screen or the account page takes over.
        activityFinish();
    }
}
