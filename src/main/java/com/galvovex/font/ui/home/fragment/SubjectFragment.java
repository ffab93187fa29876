/*
 * Lists subjects in a pull-to-refresh RecyclerView that SubjectPresenter fills with data. On
 * startup it adds a spacing decoration, shows cached data and then requests fresh data. Refresh
 * and load-more reuse the same request and differ by a boolean flag. Tapping a row opens
 * ThemeDetailActivity for that subject and records an analytics event.
 */
package com.galvovex.font.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.home.adapter.SubjectRecyclerAdapterItem;
import com.galvovex.font.ui.home.presenter.ISubjectPresenter;
import com.galvovex.font.ui.home.presenter.SubjectPresenter;
import com.galvovex.font.ui.themedetail.ThemeDetailActivity;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.List;

@Presenter(value = SubjectPresenter.class)
public class SubjectFragment extends BasePullRecyclerViewFragment<ISubjectPresenter> implements ISubjectFragment {

    public static SubjectFragment getInstance() {
        return new SubjectFragment();
    }

    /**
     * Top gap in pixels, set in initData before the decoration first reads it at layout time.
     */
    private int dividerHight;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        dividerHight = CommonUtils.dp2px(6.0F);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item except adapter position 0 gets a top offset, so gaps appear between
                // rows but not above the first. For example, item 0 gets 0 and item 1 gets the 6
                // dp value.
                int postion = parent.getChildAdapterPosition(view);
                if (postion != 0) {
                    outRect.top = dividerHight;
                }
            }
        });
        getPresenter().updateUiByCacheData();
        getPresenter().requestData(false);
    }

    @Override
    public void onRefresh() {
        // Passing false asks for a refresh; onLoad passes true to load more.
        getPresenter().requestData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().requestData(true);
    }

    @Override
    public void OnRecycleViewItemClick(int position) {
        super.OnRecycleViewItemClick(position);
        List<ModelThemeInfoCopy.ContentModel> data = getData();
        // Ignores a click position that lies past the current data.
        if(data!=null && position<data.size()){
            Bundle bundle = new Bundle();
            // The subject id travels under the key "id" for the detail screen.
            bundle.putString("id", data.get(position).subId);
            intent2Activity(ThemeDetailActivity.class, bundle);
            // The event takes its two identifiers from Home_Subject_FontClick and carries the
            // subject name as its value.
            UmengUtils.uploadEvent(UmengUtils.Home_Subject_FontClick[0],UmengUtils.Home_Subject_FontClick[1],data.get(position).subjectName);
        }
    }

    @Override
    public boolean isAddDelayedData() {
        return true;
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // There is a single view type, so every row is a SubjectRecyclerAdapterItem.
        return 0;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SubjectRecyclerAdapterItem(inflater, parent);
    }
}
