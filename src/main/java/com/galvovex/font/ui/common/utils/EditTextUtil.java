package com.galvovex.font.ui.common.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import j2w.team.modules.toast.J2WToast;

/**
 * Length limit for input fields where a Chinese (non-ASCII) character counts as two and any other
 * as one: with a limit of 20, twenty letters or ten Chinese characters.
 */
public class EditTextUtil {

    public interface EditTextWatcher {
        /** Called after each accepted change of the text. */
        void afterChanged();
    }

    /**
     * Input past maxLength is taken back at the cursor and overMessage is shown; counter, when
     * given, shows what is left.
     */
    public void setTextCNLimit(Activity activity, final EditText editText, final String overMessage, final int maxLength,
                               final TextView counter, final EditTextWatcher watcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getCNLength(s) > maxLength) {
                    int end = Selection.getSelectionEnd(s);
                    // No cursor, or one at 0 such as after text set in code: trim from the end.
                    if (end <= 0 || end > s.length()) {
                        end = s.length();
                    }
                    int start = end;
                    int over = getCNLength(s) - maxLength;
                    // Walks back from the cursor: limit 20, 18 used, two Chinese typed gives 22,
                    // over 2, one removed.
                    while (start > 0 && over > 0) {
                        start--;
                        // Removing a Chinese character can overshoot by one, leaving room for one
                        // ASCII character.
                        over -= s.charAt(start) < 128 ? 1 : 2;
                    }
                    J2WToast.show(overMessage);
                    // the delete comes back here within the limit and tells the watcher
                    s.delete(start, end);
                    return;
                }
                if (counter != null) {
                    // Never negative here, since over-limit text returned above.
                    counter.setText(String.valueOf(maxLength - getCNLength(s)));
                }
                if (watcher != null) {
                    watcher.afterChanged();
                }
            }
        });
    }

    /**
     * Counts UTF-16 units: a character outside the BMP is two units, so it counts four.
     */
    public static int getCNLength(CharSequence s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
