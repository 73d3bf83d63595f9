/*
 * Does all its work in afterTextChanged, trimming the Editable in place; the other two callbacks
 * do nothing.
 */
package my.base.library.ui.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to at most maxLen characters: text typed or pasted beyond it is cut off.
 */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // The selection end is read before the cut and then clamped to the new length.
            // Example: maxLen 5 and a paste that gives "abcdefg" with the caret at 7 leave "abcde"
            // with the caret at 5.
            int selEnd = Selection.getSelectionEnd(s);
            // The delete calls afterTextChanged again, but the length then equals maxLen, so
            // nothing more happens.
            s.delete(maxLen, s.length());
            editText.setSelection(Math.min(Math.max(selEnd, 0), s.length()));
        }
    }
}
