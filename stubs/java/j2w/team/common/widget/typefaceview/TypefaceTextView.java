// Stand-in for the J2W framework (not served by any registry): TextView drawn in the app-wide typeface.
package j2w.team.common.widget.typefaceview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import j2w.team.mvp.presenter.J2WHelper;

/** Uses the application's typeface (J2WApplication.getTypeface()) when it has one. */
public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = J2WHelper.getInstance().getTypeface();
        if (typeface != null) {
            setTypeface(typeface, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }
}
