/*
 * Lets the player pick a fault option from a list and report it, or follow a link in the hint text
 * to another screen. setupWindow sizes the window and then builds the RecyclerView and the
 * clickable hint. The adapter keeps the selected position. When the confirm button is pressed,
 * onClick reads that position and passes the matching entry of options to the listener. Tapping
 * the linked words instead calls the listener's onTextCancel and opens GameRegisterActivity.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.ui.activity.GameRegisterActivity;
import cn.norletor.game.ui.adapter.LiveQuestionAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;
import cn.norletor.game.view.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class LiveQuestionDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvContent)
    TextView mTvContent;

    /**
     * Receives the chosen option, or onTextCancel when the hint link is used. It may be null, and
     * every call site checks it first.
     */
    AlertDialogUtil.DialogTextListener listener;
    private List<RoomComplainListBean.OptionsBean> options = new ArrayList<>();
    private LiveQuestionAdapter adapter;

    public LiveQuestionDialog(@NonNull Context context,
                              List<RoomComplainListBean.OptionsBean> options,
                              AlertDialogUtil.DialogTextListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.options = options;
    }

    /**
     * Needs mRecyclerView already bound, because it is used here without a null check. The adapter
     * owns the selection; this callback only redraws all rows so that both the old and the new
     * selection update.
     */
    private void initRecyclerView() {
        adapter = new LiveQuestionAdapter(context, options);
        adapter.setOnClickListener(new LiveQuestionAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The span from 12 to 16 (end exclusive) covers the four characters 游戏记录 in this 19-character
     * text, so only those characters are tappable.
     */
    private void initContentText() {
        SpannableString spanText = new SpannableString("游戏过程中遇到问题，请在游戏记录中申诉");
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Taps that NoDoubleClickUtils reports as fast repeats are dropped, so one quick
                // double tap cannot start the activity twice.
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    if (listener != null) {
                        listener.onTextCancel();
                    }
                    // The dialog itself is not dismissed on this path.
                    context.startActivity(new Intent(context, GameRegisterActivity.class));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link opaque blue and underlines it each time the span is drawn.
                ds.setARGB(0xff, 0x3E, 0x9D, 0xff);
                ds.setUnderlineText(true);
            }
        }, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (null != mTvContent) {
            mTvContent.setText(spanText);
            // The transparent highlight hides the tap highlight box. LinkMovementMethod is what
            // routes touches to the ClickableSpan; without it the span never receives clicks.
            mTvContent.setHighlightColor(Color.TRANSPARENT);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void setupWindow() {
        // Touches outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Leaves 40dp of the screen width unused. Example: a 1080px screen at density 3 gives 1080
        // − 120 = 960px.
        attributes.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(40);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(attributes);

        // The list and the hint text are built only after the window attributes are applied.
        initRecyclerView();
        initContentText();
    }

    @Override
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // A negative position means no row has been chosen yet. The toast asks the player
                // to select a fault item, and the dialog stays open.
                if (adapter.getSelectedPosition() < 0) {
                    CustomToast.showToast("请选择故障项目");
                } else {
                    if (listener != null) {
                        listener.onOptionSelected(options.get(adapter.getSelectedPosition()));
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_question;
    }
}
