/*
 * Shows the comments for one font. The presenter comes from the @Presenter annotation and the
 * action bar uses a title layout. initData hands the launching Intent's extras to a
 * FontCommentsFragment, which does the list work, and the back area closes the screen through
 * onItemViewClick.
 */
package com.galvovex.font.ui.fontcomments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ap.FontCommentsPresenter;
import ap.FontCommentsPresenterImpl;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcomments.fragment.FontCommentsFragment;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

@Presenter(FontCommentsPresenterImpl.class)
public class FontCommentsActivity extends J2WABActivity<FontCommentsPresenter> implements FontCommentsView {


    @InjectView(android.R.id.title)
    TextView tv_title;


    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_title.setText(R.string.fontcomments_title);

        // With no extras at all, only a toast appears and no fragment is committed, so nothing is
        // shown under the title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String fontid = extras.getString("font_id");
            // The whole extras Bundle becomes the fragment's arguments, and the fragment later
            // reads font_id from there.
            FontCommentsFragment fontCommentsFragment = FontCommentsFragment.newInstance(extras);
            commitFragment(fontCommentsFragment);
        } else {
            J2WToast.show("需传font id！");
        }
    }

    @OnClick(R.id.layout_title_back)
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:  // 返回
                activityFinish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
