/*
 * Builds in code a horizontal row with a single-line text field, which fills the spare width, and
 * a send button. The button and the keyboard's action key both go through one send step, which
 * passes the text to the listener and clears the field. The other public methods let the screen
 * reset the field, append keywords and hide the keyboard.
 */
package cn.norletor.game.view.chatInput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Chat input row of a game room: a text field and a send button. Send hands the text, when it is
 * not blank, to the listener.
 */
public class ChatInputMenu extends LinearLayout {

    private EditText editText;
    private ChatInputMenuListener listener;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setHint("说点什么吧");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Any editor action, not only the send action, triggers a send; returning true marks the
        // action as handled.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            sendText();
            return true;
        });
    }

    private void sendText() {
        String content = editText.getText().toString();
        // Whitespace-only text, or a missing listener, sends nothing and leaves the field as it
        // is; otherwise the text goes out untrimmed, so " hi " keeps its spaces.
        if (listener != null && !TextUtils.isEmpty(content.trim())) {
            listener.onSendMessage(content);
            editText.setText("");
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Empties the field and gives it the focus. */
    public void reset() {
        editText.setText("");
        editText.requestFocus();
    }

    /** Adds a hot keyword at the end of the text. */
    public void appendKeyword(String keyword) {
        editText.append(keyword);
        // Moves the cursor after the appended keyword so that typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public void hideInput() {
        // The field's window token tells the input service which window's keyboard to hide.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
