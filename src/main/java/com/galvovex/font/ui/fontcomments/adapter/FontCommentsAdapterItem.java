/*
 * One row of the font comment list. init injects views from the inflated row. bindData casts each
 * list element to a FontComment, and bindComment shows its comments text and keeps the element for
 * click handling.
 */
package com.galvovex.font.ui.fontcomments.adapter;

import android.view.View;
import android.widget.TextView;

import ao.FontCommentsContract;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class FontCommentsAdapterItem extends J2WAdapterItem {
    private FontCommentsContract.FontComment fontComment;

    @InjectView(R.id.tv_font_comemnt)
    TextView tv_font_comment;


    @Override
    public void bindData(Object o, int i, int type) {
        bindComment((FontCommentsContract.FontComment) o, i, type);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_fontcomment;
    }

    @Override
    public void init(View itemView) {
        ButterKnife.inject(this, itemView);
    }

    public void bindComment(FontCommentsContract.FontComment item, int position, int type) {
        fontComment = item;
        // Concatenating with an empty string turns any comments value into text, so a null
        // comments field shows as the word null.
        tv_font_comment.setText(item.comments + "");
    }

    @OnClick(R.id.ll_content)
    public void onItemViewClick(View v) {
        switch (v.getId()) {

            case R.id.ll_content:
                // Before the first bind, fontComment is null and a click shows the data error
                // toast; a click on a bound row does nothing else.
                if (fontComment == null) {
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
                }
                break;
        }
    }
}
