package cn.norletor.game.view.loading;

import android.content.Context;

/**
 * Loading box shown while signing in: the spinner without a line of text.
 */
public class LyyLoginView extends LyyLoadingView {

    public LyyLoginView(Context context) {
        super(context, null);
    }
}
