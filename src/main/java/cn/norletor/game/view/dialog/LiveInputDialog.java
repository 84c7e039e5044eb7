/*
 * Shows a bottom chat input dialog. Text submitted from ChatInputMenu goes to the OnInputListener
 * and closes the dialog, and an optional row of hot keyword chips appends a keyword into the input
 * when tapped. showKeywords stores the keywords and then shows the dialog; on first show onCreate
 * binds the views, wires the input and renders the stored keywords. A keyboard listener registered
 * on the host Activity closes the dialog whenever the soft keyboard is hidden, and dismiss hides
 * the keyboard first.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;
import cn.norletor.game.utils.listener.SoftKeyBoardListener;
import cn.norletor.game.view.chatInput.ChatInputMenu;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LiveInputDialog extends Dialog {
    @BindView(R.id.mChatInputMenu)
    ChatInputMenu mChatInputMenu;
    @BindView(R.id.mHots)
    FlexboxLayout mHots;

    private Context context;
    private AlertDialogUtil.OnInputListener inputListener;
    protected InputMethodManager inputMethodManager;
    protected Unbinder unbinder;
    private List<String> hotKeywords;

    public LiveInputDialog(@NonNull Context context, AlertDialogUtil.OnInputListener inputListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.inputListener = inputListener;
    }

    /**
     * Called by ChatInputMenu on submit; the dialog dismisses even when no listener was given.
     */
    private void submitInput(String content) {
        if (inputListener != null) {
            inputListener.onInputConfirmed(content);
        }
        dismiss();
    }

    public void hideKeyboard() {
        // Hides the keyboard only when the window's soft input state is not already hidden and
        // some view has focus, since the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initInput() {
        mChatInputMenu.reset();
        mChatInputMenu.setChatInputMenuListener(this::submitInput);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        listenSoftKeyBoard(context);
    }

    /**
     * One listener per chip, each holding the keyword it appends into the input.
     */
    private class KeyWordOnClick implements View.OnClickListener {
        private final String keyword;

        private KeyWordOnClick(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View view) {
            mChatInputMenu.appendKeyword(keyword);
        }
    }

    public void showHotKeywords() {
        // Before onCreate binds the views, mHots is null, so a call from showKeywords ahead of the
        // first show only keeps the list and onCreate renders it later.
        if (mHots == null) {
            return;
        }
        if (hotKeywords == null || hotKeywords.isEmpty()) {
            mHots.setVisibility(View.GONE);
            return;
        }
        mHots.setVisibility(View.VISIBLE);
        // Old chips are removed first so repeated calls do not stack duplicates.
        mHots.removeAllViews();
        for (String keyword : hotKeywords) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.dialog_live_input_keyword, mHots, false);
            textView.setOnClickListener(new KeyWordOnClick(keyword));
            textView.setText(keyword);
            mHots.addView(textView);
        }
    }

    //监听虚拟键盘
    public void listenSoftKeyBoard(Context context) {
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        SoftKeyBoardListener.register((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardHidden(int height) {//输入法隐藏
                dismiss();
            }

            @Override
            public void onKeyBoardShown(int height) {//输入法显示
                if (mChatInputMenu == null)
                    return;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mChatInputMenu.getLayoutParams();
                linearParams.setMargins(0, 0, 0, 0);
                mChatInputMenu.setLayoutParams(linearParams);
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused view and its window token
        // are still available.
        hideKeyboard();
        super.dismiss();
    }

    public void showKeywords(List<String> keywords) {
        hotKeywords = keywords;
        showHotKeywords();
        show();
    }

    public void toggleKeyboard() {
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Acts only when the input method manager reports an active input: it toggles the keyboard
        // and tells ChatInputMenu to hide its input.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            if (mChatInputMenu != null)
                mChatInputMenu.hideInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_input);
        ButterKnife.bind(this);
        initInput();
        showHotKeywords();
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width and wrapped height, anchored at the bottom with the bottom animation.
        params.width = Utils.getScreenWidth(UIUtils.getAppContext());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null)
            unbinder.unbind();
    }
}
