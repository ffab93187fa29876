/*
 * Binds one subject banner in the home list. bindData keeps the subject model and loads its
 * picture into the image, scaled to the view with fit. A tap on the image opens
 * ThemeDetailActivity with the subject id under the key "id" and sends the subject analytics
 * event. init must bind the views before bindData runs or a click uses iv_subject.
 */
package com.galvovex.font.ui.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.themedetail.ThemeDetailActivity;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class MainFragmentSubjectAdapterItem extends J2WAdapterItem<ModelThemeInfoCopy.ContentModel> {

    @Bind(R.id.iv_subject)
    ImageView iv_subject;

    /**
     * The last bound subject; the click handler reads its subId.
     */
    private ModelThemeInfoCopy.ContentModel mData;

    @Override
    public void init(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void bindData(ModelThemeInfoCopy.ContentModel model, int position, int viewType) {
        mData = model;
        if (model != null) {
            // fit() waits for the ImageView to be measured and resizes the picture to its bounds.
            J2WHelper.getPicassoHelper().load(model.picUrl).fit().into(iv_subject);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_mainfragment_list_subject;
    }

    @OnClick({R.id.iv_subject})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_subject:
                Bundle bundle = new Bundle();
                // With no bound subject the theme screen still opens, with an empty bundle and no
                // event sent.
                if (mData != null) {
                    bundle.putString("id", mData.subId);

                    UmengUtils.uploadEvent(UmengUtils.Home_Recomend_Subject[0],UmengUtils.Home_Recomend_Subject[1],UmengUtils.Home_Recomend_Subject[2]);
                }
                J2WHelper.intentTo(ThemeDetailActivity.class, bundle);
                break;
        }
    }

}
