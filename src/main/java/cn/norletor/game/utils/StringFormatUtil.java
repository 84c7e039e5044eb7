package cn.norletor.game.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Colours the first occurrence of a part of a text, e.g. the sender's name at the head of a chat line.
 */
public class StringFormatUtil {
    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorId;
    private SpannableStringBuilder result;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorId) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorId = colorId;
    }

    /** When the part does not occur, the text stays uncoloured. */
    public StringFormatUtil fillColor() {
        result = new SpannableStringBuilder(wholeStr == null ? "" : wholeStr);
        int start = (wholeStr == null || StringUtil.isEmpty(highlightStr)) ? -1 : wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
