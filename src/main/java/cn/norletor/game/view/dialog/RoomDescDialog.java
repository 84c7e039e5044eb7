/*
 * Shows a centered dialog that back press and outside touch cannot close. Its title, description
 * and button label all come from the LvRoomDesc passed in. Tapping the button only dismisses it,
 * with no callback.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.HomeMessage;

public class RoomDescDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    @BindView(R.id.tv_button)
    TextView mTvButton;

    private HomeMessage.LvRoomDesc roomDesc;

    public RoomDescDialog(@NonNull Context context, HomeMessage.LvRoomDesc roomDesc) {
        super(context, R.style.dialog1);
        this.roomDesc = roomDesc;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;  // 中间
        dialogWindow.setAttributes(lp);

        // roomDesc and the three views are used without null checks, so a null description given
        // to the constructor fails here, not at construction.
        mDesc.setText(roomDesc.getContent());
        mTitle.setText(roomDesc.getTitle());
        mTvButton.setText(roomDesc.getButton());
    }

    @Override
    @OnClick(R.id.tv_button)
    public void onClick(View v) {
        // Only tv_button is bound to this handler, so no id check is needed.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_desc;
    }

}
