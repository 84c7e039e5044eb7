/*
 * Blocks edits that would push a text field past maxLength, counting each character above code 127
 * as two through SystemTools.getStringLength. When an edit is blocked, it resets the field to its
 * current text, shows a centred toast and drops the inserted text. The inputField, context,
 * toastMessage and maxLength fields must be set before the filter sees any input.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

class MaxLengthFilter extends InputFilter.LengthFilter {
    int maxLength;
    EditText inputField;
    Context context;
    String toastMessage;

    protected MaxLengthFilter() {
        // The base class limit of 0 is never checked, because filter is overridden and compares
        // against maxLength.
        super(0);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destLength;
        int sourceLength;
        // This is the weighted length left after removing the span being replaced. For example,
        // dest "ab中" weighs 4; replacing "b" leaves 3, and inserting "字" (weight 2) gives 5, which
        // a maxLength of 4 rejects.
        destLength = SystemTools.getStringLength(dest.toString()) - SystemTools.getStringLength(dest.subSequence(dstart, dend).toString());
        sourceLength = SystemTools.getStringLength(source.toString());
        //字长超出限制
        if ((destLength + sourceLength) > maxLength) {
            inputField.setText(dest.toString());
            Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return "";
        } else {
            return source;
        }
    }


}
