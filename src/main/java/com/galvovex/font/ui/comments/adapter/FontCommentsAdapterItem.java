/*
 * Renders one CommentInfo in a list row. Views are bound once in init and filled for each position
 * in bindData, and the last bound item is kept for the click handler.
 */
package com.galvovex.font.ui.comments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.comments.model.ModelFontComments;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class FontCommentsAdapterItem extends J2WAdapterItem<ModelFontComments.CommentInfo> {

    private ModelFontComments.CommentInfo mCommentInfo;

    @Override
    public void init(View convertView) {
        // Runs before bindData, so tv_font_comment is set by the time text is written.
        ButterKnife.bind(this, convertView);
    }

    TextView tv_font_comment;

    @Override
    public int getItemLayout() {
        return R.layout.item_fontcomment;
    }

    @Override
    public void bindData(ModelFontComments.CommentInfo bean, int position, int type) {
        mCommentInfo = bean;
        // Concatenating with an empty string turns any value into text; a null comments field
        // shows as "null".
        tv_font_comment.setText(""+bean.comments);
    }

    public void onItemViewClick(View view) {
        if (view.getId() == R.id.ll_content) {
            // Only a row with no bound item reacts, by showing a retry toast; otherwise the click
            // does nothing.
            if (mCommentInfo == null) {
                J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
            }
        }
    }

}
