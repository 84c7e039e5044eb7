/*
 * Bottom sheet listing toy styles so the user can pick one with a style ticket; the header shows
 * the remaining ticket count. setupWindow sizes the window, sets the layout manager, then calls
 * showTicketInfo, which builds the adapter only for a non-empty list. Tapping a style reports its
 * position and dismisses only when a ticket remains and that style is in stock; otherwise a toast
 * explains why. The no-selection button reports -1. On detach the toy list is cleared.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.ui.adapter.doll.DollStyleDialogAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;
import cn.norletor.game.view.WrapLinearLayoutManager;
import cn.norletor.game.view.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class DollSelectDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_ticket_num)
    TextView tv_ticket_num;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Gates item taps: at 0 or below, every tap only shows the out-of-tickets toast.
     */
    private volatile int ticketCount = 0;
    private List<DollStyleBean.ToyBean> toys = new ArrayList<>();
    private DollStyleDialogAdapter adapter = null;
    AlertDialogUtil.DialogPositonListener positionListener;

    public DollSelectDialog(@NonNull Context context, int count,
                            List<DollStyleBean.ToyBean> toys,
                            AlertDialogUtil.DialogPositonListener positonListener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.positionListener = positonListener;
        this.ticketCount = count;
        // Stored by reference, so the caller's list is the one shown and later cleared on detach.
        this.toys = toys;
    }

    private synchronized void initAdapter() {
        adapter = new DollStyleDialogAdapter(context, toys, true);
        adapter.setOnItemClickListener(new DollStyleDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With no listener, taps do nothing at all, not even the toasts.
                if (positionListener != null) {
                    if (ticketCount <= 0) {
                        CustomToast.show("您的选款券数量不足");
                        return;
                    }
                    // Checks the position against the current size before calling get, and
                    // requires stock above 0.
                    if (position < toys.size() && toys.get(position).getStockCounter() > 0) {
                        positionListener.onPositionSelected(position);
                        dismiss();
                    } else {
                        CustomToast.show("您所选款式库存不足");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void showTicketInfo() {
        tv_ticket_num.setText(String.format("剩余选款券：%d张", ticketCount));
        //展示款式列表
        if (toys.isEmpty()
                || toys.size() <= 0) {
            // An empty list leaves the RecyclerView without an adapter; only the ticket count
            // shows.
            return;
        }
        //刷新列表数据
        initAdapter();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_doll;
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // Window width is the screen width minus 20dp, keeping a margin at the sides.
        lps.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(20);
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        lps.gravity = Gravity.BOTTOM;
        window.setAttributes(lps);

        // Sets the layout manager before showTicketInfo attaches the adapter.
        mRecyclerView.setLayoutManager(new WrapLinearLayoutManager(context));
        showTicketInfo();
    }

    @OnClick({R.id.iv_close, R.id.tv_no_select})
    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_no_select) {
            if (positionListener != null) {
                // -1 tells the listener that no style was chosen.
                positionListener.onPositionSelected(-1);
            }
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Empties the caller's list, because toys references it directly.
        if (toys != null) {
            toys.clear();
        }
    }
}
