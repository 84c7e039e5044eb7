/*
 * All constructors lead to the three-argument one, which adds a TextWatcher for the view's whole
 * life. Only its afterTextChanged step is used, passing the new text length to the listener that
 * is set at that moment.
 */
package cn.norletor.game.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that tells its listener the length of its text after each change.
 */
public class LengthWatcherEditText extends AppCompatEditText {

    private OnAfterTextChangedListener onAfterTextChangedListener;

    /**
     * Chains on so that code-built and XML-built views get the same watcher.
     */
    public LengthWatcherEditText(Context context) {
        this(context, null);
    }

    public LengthWatcherEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the default EditText look for views inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LengthWatcherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set, or after it is set to null, are not
                // reported.
                if (onAfterTextChangedListener != null) {
                    onAfterTextChangedListener.onAfterTextChanged(s.length());
                }
            }
        });
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        this.onAfterTextChangedListener = listener;
    }

    public interface OnAfterTextChangedListener {
        /**
         * Counts chars of the Editable, e.g. typing "ab" gives 1 and then 2.
         */
        void onAfterTextChanged(int currLen);
    }
}
