/*
 * Shows one subject banner as an image. init binds iv_subject from the item's layout, and bindData
 * passes the banner to bindSubject, which loads banner.picUrl into that image through J2WHelper's
 * Picasso helper. init must run before any binding, because bindSubject writes to the injected
 * view.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvovex.font.ui.R;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;
import subject.SubjectList;

@Deprecated
public class SubjectAdapterItem extends J2WAdapterItem<SubjectList.SubjectBanner> {

    @InjectView(R.id.iv_subject)
    ImageView iv_subject;

    @Override
    public void bindData(SubjectList.SubjectBanner banner, int positon, int viewType) {

          bindSubject(banner,positon,viewType);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_subjectfragment_list;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    public void bindSubject(SubjectList.SubjectBanner banner, int positon, int viewType) {
          J2WHelper.getPicassoHelper().a(banner.picUrl).b().a(iv_subject);

    }
}
