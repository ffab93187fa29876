/*
 * Lets the user position a photo, loaded from a file path passed in the intent, and crop it.
 * initData hides the unused right text, loads the file into the CutImageView and sets the title.
 * The confirm button clips the visible area, compresses it to JPEG and passes the bytes to the
 * presenter's requestChangeHead. Cancel and the back area both just close the screen.
 */
package com.galvovex.font.ui.userinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.CutImageView;
import com.galvovex.font.ui.userinfo.presenter.IPhotoCutPresenter;
import com.galvovex.font.ui.userinfo.presenter.PhotoCutPresenter;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WIViewABActivity;
import j2w.team.mvp.presenter.Presenter;

import java.io.ByteArrayOutputStream;

@Presenter(PhotoCutPresenter.class)
public class PhotoCutActivity extends J2WABActivity<IPhotoCutPresenter>
        implements J2WIViewABActivity {

    @Bind(R.id.cut_cancel)
    Button cut_cancel;
    @Bind(R.id.cut_ok)
    Button cut_ok;
    @Bind(R.id.civ_photo)
    CutImageView civ_photo;
    @Bind(android.R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tv_right;

    @Override
    public int layoutId() {
        return R.layout.activity_cutphoto;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The shared action bar layout has a right-hand text view that this screen does not use.
        tv_right.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // getExtras is not checked for null, so this screen must be started with an intent
        // carrying BUNDLE_KEY_PHOTO_PATH.
        String photoPath = bundle.getString("BUNDLE_KEY_PHOTO_PATH");

        civ_photo.setFilePath(photoPath);
        title.setText(R.string.move_zoom);

    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }

    @OnClick({R.id.cut_cancel, R.id.cut_ok, R.id.layout_title_back})
    public void onActionbarLeft(View v) {
        switch (v.getId()) {
            case R.id.cut_cancel:
                onBackPressed();
                break;
            case R.id.cut_ok:

                Bitmap bitmap = civ_photo.clip(); // 获取截图 - 坐标以及大小
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // JPEG quality 50 out of 100 trades detail for a smaller byte array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                getPresenter().requestChangeHead(os.toByteArray());
                // The bytes are already copied into the array, so the bitmap can be freed at once;
                // it must not be used after this line.
                bitmap.recycle();
                break;
            case R.id.layout_title_back:
                onBackPressed();
                break;
        }
    }
}
