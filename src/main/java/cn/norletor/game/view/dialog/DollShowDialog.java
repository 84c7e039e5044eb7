/*
 * Read-only bottom sheet listing toy styles, with no selection callback and only a close button.
 * setupWindow sizes the window, sets a vertical layout manager and calls showToys. showToys skips
 * an empty list; otherwise refreshAdapter creates the adapter the first time and only notifies it
 * on later calls.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.ui.adapter.doll.DollStyleDialogAdapter;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DollShowDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<DollStyleBean.ToyBean> toys = new ArrayList<>();
    private DollStyleDialogAdapter adapter = null;

    public DollShowDialog(@NonNull Context context, List<DollStyleBean.ToyBean> toys) {
        super(context, R.style.dialog1);
        this.context = context;
        // Stored by reference, so the adapter displays the caller's list and sees its later
        // changes after a refresh.
        this.toys = toys;
    }

    /**
     * The first call creates the adapter and attaches it. Later calls only notify, because the
     * adapter already holds the same list.
     */
    private synchronized void refreshAdapter() {
        if (adapter == null) {
            adapter = new DollStyleDialogAdapter(context, toys, false);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showToys() {
        //展示款式列表
        if (toys.isEmpty()) {
            return;
        }
        //刷新列表数据
        refreshAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_show_doll_style;
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // Window width is the screen width minus 20dp.
        lps.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(20);
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        lps.gravity = Gravity.BOTTOM;
        window.setAttributes(lps);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        showToys();
    }

    @OnClick(R.id.iv_close)
    @Override
    public void onClick(View v) {
        // Ignores a repeat tap that falls inside the double-click window.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
