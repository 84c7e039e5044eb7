/*
 * Shows a full-screen tip overlay whose video area is given the height passed to the constructor;
 * tapping the outer container dismisses it.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;

public class LiveNewTuitorTipDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.mVideoContainer)
    View mVideoContainer;
    /**
     * Height in pixels applied to mVideoContainer in setupWindow.
     */
    private final int containerHeight;
    AlertDialogUtil.DialogOneListener listener;
    private boolean withVideo;

    public LiveNewTuitorTipDialog(@NonNull Context context, boolean withVideo, AlertDialogUtil.DialogOneListener listener, int containerHeight) {
        super(context, R.style.dialog1);
        this.containerHeight = containerHeight;
        this.context = context;
        this.withVideo = withVideo;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // Cancelable is set as a side effect each time the layout id is requested.
        setCancelable(true);
        return R.layout.dialog_new_tuitor_tip;
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // mVideoContainer must already be bound here, since its layout params are read and
        // replaced with the stored height.
        ViewGroup.LayoutParams layoutParams = mVideoContainer.getLayoutParams();
        layoutParams.height = containerHeight;
        mVideoContainer.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.container)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container:
                dismiss();
                break;
        }
    }
}
