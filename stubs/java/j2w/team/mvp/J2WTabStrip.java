// Stand-in for the J2W framework (not served by any registry): the tab strip over J2W view pagers (id R.id.j2w_tabs): a row of tab
// views in a HorizontalScrollView, an indicator line under the selected tab, title colours for plain text tabs.
package j2w.team.mvp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class J2WTabStrip extends HorizontalScrollView {

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int titleColor = 0xFF666666;
    private int selectedTitleColor = 0xFF222222;
    private int titleSize = 14;
    private int tabMargins;
    private Typeface typeface;
    private int typefaceStyle;
    private int selected;
    private float offset;

    public J2WTabStrip(Context context) {
        this(context, null);
    }

    public J2WTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0);
    }

    /** Typeface of the plain text tabs. */
    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab instanceof TextView) ((TextView) tab).setTypeface(typeface, style);
        }
    }

    public void setStyle(int indicatorColor, int titleColor, int selectedTitleColor, int titleSize, int tabMargins) {
        indicatorPaint.setColor(indicatorColor);
        if (titleColor != 0) this.titleColor = titleColor;
        if (selectedTitleColor != 0) this.selectedTitleColor = selectedTitleColor;
        if (titleSize > 0) this.titleSize = titleSize;
        this.tabMargins = tabMargins;
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        selected = 0;
        offset = 0;
    }

    public TextView newTextTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabMargins, 0, tabMargins, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        if (typeface != null) tab.setTypeface(typeface, typefaceStyle);
        return tab;
    }

    public void addTab(View tab, OnClickListener onClick) {
        tab.setOnClickListener(onClick);
        strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public View getTab(int position) {
        return position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
    }

    public void select(int position) {
        selected = position;
        offset = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab instanceof TextView) ((TextView) tab).setTextColor(i == position ? selectedTitleColor : titleColor);
        }
        View tab = getTab(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    public void scrolled(int position, float positionOffset) {
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getTab(selected);
        if (tab == null || indicatorPaint.getColor() == 0) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTab(selected + 1);
        if (next != null && offset > 0f) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
