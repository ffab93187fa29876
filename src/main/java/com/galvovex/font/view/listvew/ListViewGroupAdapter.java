/*
 * Adapts a flat list of fonts and group tags for a list with a pinned section header, where font
 * rows can slide sideways to reveal a delete control. Rows with a negative font id are disabled
 * tag rows; the rest are wrapped in a SlideView whose content shows either size and user counts or
 * download progress, depending on the font's installState. Section sizes come from the main font
 * count in FontCoolPreference rather than from tag positions, and they feed a TagSectionIndexer
 * that serves every section lookup. onSlide remembers the last row that reported status 1,
 * shrinkIfExist collapses it, and onScroll drives the ListViewGroup header.
 */
package com.galvovex.font.view.listvew;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galvovex.font.bean.Font;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.fontcool.FontCoolPreference;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.view.FontOpearView;
import com.galvovex.font.view.SlideView;

import java.util.ArrayList;
import java.util.List;

public class ListViewGroupAdapter extends ArrayAdapter<Font> implements PinnedHeaderAdapter,
        SectionIndexer, AbsListView.OnScrollListener, SlideView.OnSlideListener {

    private Activity mContext = null;

    private LayoutInflater mInflater = null;

    /**
     * Rows in display order; getCount and getItem read this field rather than the superclass's
     * list, so replacing it in notifyDataSetChanged(list, list) takes effect.
     */
    private ArrayList<Font> mMoreFontsList = null;

    public ArrayList<Font> mGroupTagList = null;

    private String[] mSectionName;
    /**
     * Per-section row counts with the tag row included, in step with mSectionName.
     */
    private int[] mSectionPosition;

    private OnItemOperaListener mItemOperaListener;

    public List<Font> getShowingFontList() {
        return mMoreFontsList;
    }

    private Resources mRes;
    private String mPkgName;

    public ListViewGroupAdapter(Activity context, ArrayList<Font> moreFontsList,
            ArrayList<Font> groupTagList) {
        super(context, 0, moreFontsList);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mRes = mContext.getResources();
        mPkgName = context.getPackageName();

        mMoreFontsList = moreFontsList;
        mGroupTagList = groupTagList;

        // mIndexer must exist before loadSectionData feeds it; the later field initializer to null
        // runs before the constructor body, so it does not clear this.
        mIndexer = new TagSectionIndexer();
        loadSectionData();
    }

    /**
     * 加载分组数据
     */
    private synchronized void loadSectionData() {

        // 每组分类的个数
        mSectionName = new String[mGroupTagList.size()];
        mSectionPosition = new int[mGroupTagList.size()];

        // The first section holds the stored main-font count; every later section gets the fonts
        // left after those and after two tag rows.
        int nFirstTagFontNum = FontCoolPreference.getInstance().getMainFontShowCount();
        int count = nFirstTagFontNum;

        for (int i = 0; i < mGroupTagList.size(); i++) {
            mSectionName[i] = mGroupTagList.get(i).nameCode;
            // Adding 1 counts the tag row. With a main count of 5 and 14 rows, section 0 gets 6
            // rows (0 to 5) and section 1 gets 14 - 2 - 5 + 1 = 8 rows (6 to 13), summing to 14;
            // the headers then show 5 and 7.
            mSectionPosition[i] = count + 1;
            count = mMoreFontsList.size() - 2 - nFirstTagFontNum;
        }

        mIndexer.updateSectionIndexer(mSectionName, mSectionPosition);

        // Makes the list rebind its rows against the new sections.
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        Font fontGroup = getItem(position);
        // A negative id marks a tag row (type 0); any other id marks a font row (type 1).
        return fontGroup.id < 0 ? 0 : 1;
    }

    public int getViewTypeCount() {
        // Two types keep tag views and SlideViews in separate recycle pools, so each convertView
        // cast in getView matches the row's type.
        return 2;
    }

    public int getCount() {
        return mMoreFontsList.size();
    }

    @Override
    public Font getItem(int position) {
        return mMoreFontsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    /**
     * Swaps the row and tag lists and rebuilds the sections, which also notifies the list.
     */
    public void notifyDataSetChanged(ArrayList<Font> fontsGroups, ArrayList<Font> groups) {

        mMoreFontsList = fontsGroups;
        mGroupTagList = groups;

        loadSectionData();
    }

    /**
     * The SlideView that last reported status 1 to onSlide; it is kept until shrinkIfExist
     * collapses it.
     */
    private SlideView mLastSlideViewWithStatusOn;

    /**
     * Shrinks the remembered row, if any, and forgets it, so a second call does nothing.
     */
    public void shrinkIfExist() {
        if (mLastSlideViewWithStatusOn != null) {
            mLastSlideViewWithStatusOn.shrink();
            mLastSlideViewWithStatusOn = null;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Tag rows cannot be selected or clicked.
        return getItem(position).id < 0 ? false : super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TagViewHolder tagViewHolder = null;
        final int nFontGroupType = this.getItemViewType(position);
        View view = null;
        if (nFontGroupType == 0) {
            if (convertView == null) {
                tagViewHolder = new TagViewHolder();
                view = mInflater.inflate(R.layout.item_view_header_inlist, null);
                tagViewHolder.tagTextView = (TextView) view
                        .findViewById(R.id.text_item_header_name);
                view.setTag(tagViewHolder);
            } else {
                tagViewHolder = (TagViewHolder) convertView.getTag();
                view = convertView;
            }

            // The header shows the section name, four spaces and the section size minus its tag
            // row.
            int nSection = getSectionForPosition(position);

            String sectionAndCount = new StringBuilder(String.valueOf(mSectionName[nSection])).append("    ")
                    .append(mSectionPosition[nSection] - 1).toString();

            tagViewHolder.tagTextView.setText(sectionAndCount);
        } else if (nFontGroupType == 1) {
            // 使用slideview属性效果
            SlideView slideView = (SlideView) convertView;
            View groupView = null;

            ItemViewHolder itemViewHolder;
            // A recycled type-1 view is always a SlideView built here, so its tag is an
            // ItemViewHolder; otherwise the row content is inflated and wrapped.
            if (slideView == null) {
                itemViewHolder = new ItemViewHolder();

                groupView = LayoutInflater.from(mContext).inflate(R.layout.item_view_font_grouplist,
                        null);

                itemViewHolder.layoutContent = (RelativeLayout) groupView
                        .findViewById(R.id.layout_grouplist_item_content);
                itemViewHolder.layoutMain = (RelativeLayout) groupView
                        .findViewById(R.id.layout_grouplist_item);
                itemViewHolder.textViewFontName = (TextView) groupView
                        .findViewById(R.id.text_fontlist_item_fontname);
                // The custom typeface is set once, at creation; recycled rows keep it.
                itemViewHolder.textViewFontName.setTypeface(FontCoolApplication.getInstance()
                        .getmCustomTypeface());
                itemViewHolder.textViewFontInfo = (TextView) groupView
                        .findViewById(R.id.text_fontlist_item_fontinfo);
                itemViewHolder.textViewFontDownloadProgress = (TextView) groupView
                        .findViewById(R.id.text_fontlist_item_download_progress);
                itemViewHolder.imageViewFontIC = (ImageView) groupView
                        .findViewById(R.id.img_fontlist_item_ic);
                itemViewHolder.progressBar = (ProgressBar) groupView
                        .findViewById(R.id.progress_fontlist_item);
                itemViewHolder.btnOpera = (FontOpearView) groupView
                        .findViewById(R.id.btn_picker_fontlist_item);
                itemViewHolder.layoutProgress = (RelativeLayout) groupView
                        .findViewById(R.id.layout_download_progress);

                slideView = new SlideView(mContext);
                slideView.setContentView(groupView);
                // The delete holder is looked up on the SlideView after setContentView, not on the
                // inflated content.
                itemViewHolder.deleteHolder = (ViewGroup) slideView.findViewById(R.id.holder);

                // With this adapter registered, onSlide learns which row reported status 1.
                slideView.setOnSlideListener(this);
                slideView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) slideView.getTag();
            }

            // 设置值
            Font f = mMoreFontsList.get(position);
            // Install states other than 4 and 5 show size and user counts; states 4 and 5 hide
            // them and show download progress. Both branches set the visibility of both views,
            // because a recycled row may come from the other state.
            if (f.installState != 4 && f.installState != 5) {
                // 未在下载，显示字体信息
                itemViewHolder.layoutProgress.setVisibility(View.GONE);
                itemViewHolder.textViewFontInfo.setVisibility(View.VISIBLE);

                if (Debug.SHOW_FONT_ID) {
                    itemViewHolder.textViewFontInfo.setText(String.format(FontCoolApplication
                            .getInstance().getString(R.string.list_row_fontinfo_withid),
                            StringUtil.sizeLongToString(f.size, false), f.users, f.id));
                } else {
                    itemViewHolder.textViewFontInfo.setText(String.format(FontCoolApplication
                            .getInstance().getString(R.string.list_row_fontinfo), StringUtil
                            .sizeLongToString(f.size, false), f.users));
                }
            } else {
                // 下载的时候，修改布局信息
                itemViewHolder.layoutProgress.setVisibility(View.VISIBLE);
                itemViewHolder.textViewFontInfo.setVisibility(View.GONE);
                // The text is read back from the bar, so it matches the value the bar kept: a
                // progress of 42 reads 42%.
                itemViewHolder.progressBar
                        .setProgress(FontDownloadManager.getInstance().getFontDownloadProgress(f));
                itemViewHolder.textViewFontDownloadProgress.setText(new StringBuilder(String
                        .valueOf(itemViewHolder.progressBar.getProgress())).append("%").toString());
            }
            // The button is given the font on every bind, since a recycled row still holds the
            // previous font's state.
            itemViewHolder.btnOpera.show(f);
            itemViewHolder.imageViewFontIC.setImageResource(f.imgId);
            itemViewHolder.textViewFontName.setText(f.nameCode);
            // Only install state 2 links the font to this row's slide view, touch area and button
            // and wires the delete holder; any other state clears the font's slide view.
            if (f.installState == 2) {
                f.slideView = slideView;
                f.touchView = itemViewHolder.layoutMain;
                f.opearBtn = itemViewHolder.btnOpera;

                // A new listener on each bind captures this position and font, so a recycled row
                // reports the row it now shows; the click does nothing when no listener is set.
                itemViewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemOperaListener != null) {
                            mItemOperaListener.onItemDeleteBtnClicked(v, position, f);
                        }
                    }
                });
            } else {
                f.slideView = null;
            }

            view = slideView;
        }
        return view;
    }

    private TagSectionIndexer mIndexer = null;

    public class TagViewHolder {
        public TextView tagTextView;
    }

    public class ItemViewHolder {
        public RelativeLayout layoutContent;
        public RelativeLayout layoutMain;
        public TextView textViewFontName;
        public TextView textViewFontInfo;
        public ImageView imageViewFontIC;
        public ProgressBar progressBar;
        public FontOpearView btnOpera;
        public RelativeLayout layoutProgress;
        public TextView textViewFontDownloadProgress;
        public ViewGroup deleteHolder;
    }

    /**
     * Computes the state of the pinned header. It can be invisible, pushed up or
     * visible. Pinned header view must be pushed up if the first view this section is
     * visible, but the floating view for the next section is on the screen.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;

        // With no indexer or a negative position, the header is hidden.
        if (mIndexer == null || realPosition < 0) {
            return PINNED_HEADER_GONE;
        }

        int section = getSectionForPosition(realPosition);
        int nextSectionPosition = getPositionForSection(section + 1);
        // With section starts 0 and 6, position 5 ends section 0, so the header is pushed up
        // unless the list sits unscrolled at the top; the last section has no next start (-1), so
        // its header stays visible.
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return mFirstViewTopFlag ? PINNED_HEADER_VISIBLE : PINNED_HEADER_PUSHED_UP;
        }

        return PINNED_HEADER_VISIBLE;
    }

    /**
     * Configures the pinned header view to match the first visible list item.
     *
     * @param v pinned header view.
     * @param position position of the first visible list item.
     * @param alpha fading of the header view, between 0 and 255.
     */
    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        int realPosition = position;

        int section = getSectionForPosition(realPosition);
        TextView headerTextView = (TextView) v.findViewById(R.id.text_header_out_text);

        // This is the same name-and-count text that tag rows show; alpha is not used.
        String sectionAndCount = new StringBuilder(String.valueOf(mSectionName[section])).append("    ")
                .append(mSectionPosition[section] - 1).toString();

        headerTextView.setText(sectionAndCount);
    }

    @Override
    public int getPositionForSection(int section) {
        // Both lookups go through the indexer, which returns -1 for an out-of-range section or
        // position.
        return mIndexer == null ? -1 : mIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mIndexer == null ? -1 : mIndexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        // Without an indexer, the index has a single empty-named section.
        return mIndexer == null ? new String[] {
            ""
        } : mIndexer.getSections();
    }

    // 上面分组栏要跟着滚动，并且滚动到和第二分组开始的item重合时要跟着移动
    private boolean mFirstViewTopFlag = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only scroll events from a ListViewGroup are handled.
        if (view instanceof ListViewGroup) {
            // 判断位置
            mFirstViewTopFlag = false;
            // The flag is set only when position 0 is the first child and its top is not above the
            // list's top edge.
            if (firstVisibleItem == 0) {
                View v = ((ListViewGroup) view).getChildAt(firstVisibleItem);
                if (null != v && v.getTop() >= 0) {
                    mFirstViewTopFlag = true;
                }
            }

            ((ListViewGroup) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onSlide(View view, int status) {
        Debug.v("", "onSlide");

        // Only status 1 is recorded, as the row shrinkIfExist will collapse; other statuses leave
        // the remembered row as it is.
        switch (status) {
            case 1:
                mLastSlideViewWithStatusOn = (SlideView) view;
                break;
            default:
                break;
        }
    }

    /**
     * Receives the delete-holder clicks of install-state-2 rows.
     */
    public void setOnItemOperaListener(OnItemOperaListener onItemOperaListener) {
        mItemOperaListener = onItemOperaListener;
    }
}
