/*
 * Hosts the font comment list. It sets the action-bar title and the back action, then commits a
 * FontCommentsFragment built from the launching intent's extras. The fragment reads the font id
 * from those extras under "font_id".
 */
package com.galvovex.font.ui.comments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.comments.fragment.FontCommentsFragment;
import com.galvovex.font.ui.comments.presenter.FontCommentsPresenter;
import com.galvovex.font.ui.comments.presenter.IFontCommentsPresenter;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

/**
 * @des 字体评论界面
 */
@Presenter(value = FontCommentsPresenter.class)
public class FontCommentsActivity extends J2WABActivity<IFontCommentsPresenter> implements IFontCommentsActivity {

    TextView tv_title;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_title.setText(R.string.fontcomments_title);

        Bundle bundle = getIntent().getExtras();
        // Without extras, no fragment is committed and only a toast is shown.
        if (bundle != null) {
            String fontId = bundle.getString("font_id");
            // The whole extras bundle is handed over, so the fragment finds "font_id" in its own
            // arguments.
            commitFragment(FontCommentsFragment.getInstance(bundle));
        } else {
            J2WToast.show("需传font id！");
        }
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    /**
     * Called through the view binder for clicks on the back layout; the id check ignores any other
     * view routed here.
     */
    public void onItemViewClick(View view) {
        if (view.getId() == R.id.layout_title_back) {
            activityFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key event to the base class unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
