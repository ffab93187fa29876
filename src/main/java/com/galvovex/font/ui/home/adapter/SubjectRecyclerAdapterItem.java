/*
 * Shows one subject picture in a RecyclerView list. The base class inflates
 * item_subjectfragment_list, and onBindItemData loads the subject's picture into iv_subject,
 * resized with fit to the view's bounds. No click handling is defined here, and the model is not
 * stored after binding.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class SubjectRecyclerAdapterItem extends J2WRecycleViewAdapterItem<ModelThemeInfoCopy.ContentModel> {

    @Bind(R.id.iv_subject)
    ImageView iv_subject;

    public SubjectRecyclerAdapterItem(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    protected void onBindItemData(ModelThemeInfoCopy.ContentModel contentModel, int position, int viewType) {
        // A null model skips the load, leaving whatever image the recycled view held before.
        if (contentModel != null){
            J2WHelper.getPicassoHelper().load(contentModel.picUrl).fit().into(iv_subject);
        }
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_subjectfragment_list;
    }
}
