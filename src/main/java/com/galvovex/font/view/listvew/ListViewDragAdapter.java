/*
 * Adapts one flat list of fonts and group tags for a list with a pinned section header. Rows whose
 * font id is negative are tag rows, drawn as disabled headers; all other rows are fonts showing an
 * icon, a name and size and user info. loadSectionData turns the positions of the tag rows into
 * section sizes, hands them to a TagSectionIndexer that serves every section lookup, then redraws.
 * On each scroll, onScroll records whether position 0 sits flush at the top and asks the
 * ListViewDrag to reconfigure its header; the header's state and text come from
 * getPinnedHeaderState and configurePinnedHeader.
 */
package com.galvovex.font.view.listvew;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galvovex.font.bean.Font;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ListViewDragAdapter extends ArrayAdapter<Font> implements PinnedHeaderAdapter,
        SectionIndexer, AbsListView.OnScrollListener {

    private Context mContext = null;
    private LayoutInflater mInflater = null;

    /**
     * Rows in display order, tags and fonts mixed; getCount and getItem read this field rather
     * than the superclass's list, so replacing it in notifyDataSetChanged(list, list) takes
     * effect.
     */
    private ArrayList<Font> mFontsAndGroups = null;
    /**
     * Tag rows in section order; each one after the first is located in mFontsAndGroups with
     * indexOf, which compares with equals.
     */
    public ArrayList<Font> mGroupTagList = null;

    private String[] mSectionName;
    /**
     * Each section's row count with its tag row included, not a start position; TagSectionIndexer
     * turns the counts into starts.
     */
    private int[] mSectionPosition;

    private OnItemOperaListener mOnItemOperaListener;

    public ListViewDragAdapter(Context context, ArrayList<Font> fontsGroups,
            ArrayList<Font> groups) {
        // Resource id 0 is never inflated, because getView is overridden.
        super(context, 0, fontsGroups);

        mFontsAndGroups = fontsGroups;
        mGroupTagList = groups;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // 分组头操作
        mIndexer = new TagSectionIndexer();
        // mIndexer must exist before this call feeds it; the later field initializer to null runs
        // before the constructor body, so it does not clear this.
        loadSectionData();
    }

    /**
     * Swaps in new row and tag lists and rebuilds the sections; loadSectionData ends with the base
     * notifyDataSetChanged, so the list redraws.
     */
    public void notifyDataSetChanged(ArrayList<Font> fontsGroups, ArrayList<Font> groups) {
        mFontsAndGroups = fontsGroups;
        mGroupTagList = groups;

        loadSectionData();
    }

    public void setOnItemOperaListener(OnItemOperaListener onItemOperaListener) {
        mOnItemOperaListener = onItemOperaListener;
    }

    public List<Font> getShowingFontList() {
        return mFontsAndGroups;
    }

    /**
     * 加载分组数据
     */
    public synchronized void loadSectionData() {
        // 每组分类的个数
        mSectionName = new String[mGroupTagList.size()];
        // Both arrays are recreated on each call and sized by the tag count; no tags gives empty
        // arrays and no sections.
        mSectionPosition = new int[mGroupTagList.size()];

        // Tags are looked up in mFontsAndGroups, the list currently shown. count holds the start
        // of the current section; each section stores its size including its own tag row.
        int count = 0;

        for (int i = 0; i < mGroupTagList.size(); i++) {
            mSectionName[i] = mGroupTagList.get(i).nameCode;
            // Each section runs up to the next tag, the last one to the end of the list. With 10
            // rows and tags at 0 and 4, the sizes are 4 and 6, and they sum to 10.
            int next = i + 1 < mGroupTagList.size()
                    ? mFontsAndGroups.indexOf(mGroupTagList.get(i + 1)) : mFontsAndGroups.size();
            mSectionPosition[i] = next - count;
            count = next;
        }

        // The indexer turns sizes into start positions: sizes 4 and 6 give starts 0 and 4.
        mIndexer.updateSectionIndexer(mSectionName, mSectionPosition);

        notifyDataSetChanged();
    }

    public ArrayList<Font> getList() {
        return mFontsAndGroups;
    }

    @Override
    public int getItemViewType(int position) {
        Font fontGroup = getItem(position);
        // A negative id marks a tag row (type 0); any other id marks a font row (type 1).
        return fontGroup.id < 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the ListView separate recycle pools, so a convertView passed to getView
        // always matches the row's type and its tag casts to the right holder.
        return 2;
    }

    @Override
    public int getCount() {
        return mFontsAndGroups.size();
    }

    @Override
    public Font getItem(int position) {
        return mFontsAndGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Tag rows cannot be selected or clicked.
        return getItem(position).id < 0 ? false : super.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder itemViewHolder = null;
        TagViewHolder tagViewHolder = null;

        final int nViewType = this.getItemViewType(position);

        View view = null;
        if (convertView == null) {
            if (nViewType == 0) {
                tagViewHolder = new TagViewHolder();
                view = mInflater.inflate(R.layout.item_view_header_inlist, null);
                tagViewHolder.tagTextView = (TextView) view
                        .findViewById(R.id.text_item_header_name);
                view.setTag(tagViewHolder);
            } else if (nViewType == 1) {
                itemViewHolder = new ItemViewHolder();
                view = mInflater.inflate(R.layout.item_view_font_draglist, null);
                itemViewHolder.imageView = (ImageView) view
                        .findViewById(R.id.img_fontdraglist_item_ic);
                itemViewHolder.fontNameView = (TextView) view
                        .findViewById(R.id.text_drag_list_item_font_name);
                itemViewHolder.fontInfoView = (TextView) view
                        .findViewById(R.id.text_drag_list_item_font_info);
                view.setTag(itemViewHolder);
            }
        } else {
            if (nViewType == 0) {
                tagViewHolder = (TagViewHolder) convertView.getTag();
                view = convertView;
            } else if (nViewType == 1) {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
                view = convertView;
            }
        }
        if (nViewType == 0) {
            // Header text is the section name, four spaces and the section size minus its tag row:
            // a section of 6 rows shows the name followed by 5.
            int nSection = getSectionForPosition(position);

            String sectionAndCount = new StringBuilder(String.valueOf(mSectionName[nSection])).append("    ")
                    .append(mSectionPosition[nSection] - 1).toString();

            tagViewHolder.tagTextView.setText(sectionAndCount);
        } else if (nViewType == 1) {
            int id = mFontsAndGroups.get(position).id;
            itemViewHolder.imageView.setImageResource(mFontsAndGroups.get(position).imgId);
            Font f = mFontsAndGroups.get(position);
            itemViewHolder.fontNameView.setText(f.nameCode);
            itemViewHolder.fontNameView.setTypeface(FontCoolApplication.getInstance()
                    .getmCustomTypeface(), Typeface.NORMAL);
            // Debug.SHOW_FONT_ID selects the format string that also takes the font id as a third
            // argument.
            if (Debug.SHOW_FONT_ID) {
                itemViewHolder.fontInfoView.setText(String.format(FontCoolApplication
                        .getInstance().getString(R.string.list_row_fontinfo_withid), StringUtil
                        .sizeLongToString(f.size, false), f.users, f.id));
            } else {
                itemViewHolder.fontInfoView
                        .setText(String.format(FontCoolApplication.getInstance().getString(
                                R.string.list_row_fontinfo), StringUtil.sizeLongToString(f.size,
                                false), f.users));
            }
        }

        return view;
    }

    /**
     * Assigned in the constructor; the null checks below still guard every lookup.
     */
    private TagSectionIndexer mIndexer = null;

    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;

        // With no indexer or a negative position, the header is hidden.
        if (mIndexer == null || realPosition < 0) {
            return PINNED_HEADER_GONE;
        }

        int section = getSectionForPosition(realPosition);
        // The last row of a section is the one just before the next section's start: with starts 0
        // and 4, position 3 ends section 0, so the header is pushed up unless mFirstViewTopFlag is
        // set. For the last section, getPositionForSection returns -1 and the header stays
        // visible.
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
            return mFirstViewTopFlag ? PINNED_HEADER_VISIBLE : PINNED_HEADER_PUSHED_UP;
        }

        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        int realPosition = position;

        // The first visible row's section supplies the same name-and-count text that its tag row
        // shows; alpha is not used.
        int section = getSectionForPosition(realPosition);
        TextView headerTextView = (TextView) v.findViewById(R.id.text_header_out_text);

        String sectionAndCount = new StringBuilder(String.valueOf(mSectionName[section])).append("    ")
                .append(mSectionPosition[section] - 1).toString();

        headerTextView.setText(sectionAndCount);

    }

    @Override
    public int getPositionForSection(int section) {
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
        // Only scroll events from a ListViewDrag are handled; events from any other list are
        // ignored.
        if (view instanceof ListViewDrag) {
            // 判断位置
            mFirstViewTopFlag = false;
            // The flag is cleared on every call and set again only when position 0 is the first
            // child and its top is not above the list's top edge, that is, when the list is
            // unscrolled.
            if (firstVisibleItem == 0) {
                View v = ((ListViewDrag) view).getChildAt(firstVisibleItem);
                if (null != v && v.getTop() >= 0) {
                    mFirstViewTopFlag = true;
                }
            }

            ((ListViewDrag) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Caches the three views of a font row so that rebinding skips findViewById.
     */
    public class ItemViewHolder {
        public ImageView imageView;

        public TextView fontNameView;

        public TextView fontInfoView;
    }

    /**
     * Caches the text view of a tag row.
     */
    public class TagViewHolder {
        TextView tagTextView;
    }
}
