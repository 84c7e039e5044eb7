/*
 * Shows a centered dialog of newcomer entries parsed from a JSON string, with one button that
 * notifies the listener and closes it. Back press and outside touch cannot close it. setupWindow
 * parses comerJson into NewComerBean items and hands them to a RecyclerView through
 * NewComerAdapter. onClick handles the single button.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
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
import cn.norletor.game.bean.NewComerBean;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.NewComerAdapter;
import cn.norletor.game.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class NewComerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Raw JSON list text taken at construction. It is parsed only inside setupWindow.
     */
    private String comerJson;
    @BindView(R.id.tv_button)
    TextView mTvButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. setupWindow clears it and refills it, so calling
     * setupWindow again does not duplicate entries.
     */
    private List<NewComerBean> newComers = new ArrayList<>();
    private NewComerAdapter adapter = null;
    private AlertDialogUtil.DialogOneListener listener;


    public NewComerDialog(@NonNull Context context, String comerJson,
                          AlertDialogUtil.DialogOneListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.comerJson = comerJson;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;  // 中间
        dialogWindow.setAttributes(lp);

        // If parsing gives null or an empty list, the method returns before a layout manager or
        // adapter is set. The list then shows nothing and adapter stays null.
        newComers.clear();
        List<NewComerBean> res = JsonUtils.parseList(comerJson,
                NewComerBean.class);
        if (res == null || res.isEmpty()) {
            return;
        }
        newComers.addAll(res);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewComerAdapter(context, newComers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.tv_button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button:
                // The listener is optional, and the dialog dismisses whether or not one was given.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_comer;
    }

}
