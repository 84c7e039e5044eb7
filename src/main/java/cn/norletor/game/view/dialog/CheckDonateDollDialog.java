/*
 * Shows a non-cancelable centred list of toys parsed from a JSON string, with identical toys
 * merged into one row that carries a count. setupWindow parses the JSON, fills the toys list
 * through countToys, and only then creates the adapter over that same list. A left or right button
 * press reports to the listener and closes the dialog.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.doll.DollCheckStockAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDonateDollDialog extends BaseDialog implements View.OnClickListener {

    private List<DollBean.ToysDataBean> toys = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.left_button)
    TextView left_button;
    @BindView(R.id.right_button)
    TextView right_button;
    AlertDialogUtil.DialogTwoListener listener;
    private String jsonData;
    private volatile boolean showRightButton;
    private DollCheckStockAdapter adapter;

    public CheckDonateDollDialog(@NonNull Context context, String jsonData, boolean showRightButton, AlertDialogUtil.DialogTwoListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.jsonData = jsonData;
        this.showRightButton = showRightButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_donate_doll;
    }

    /**
     * Keeps the first toy seen for each getLvToyId, in input order, appends it to toys, then sets
     * its num to how many times that id occurred. For ids 5, 7, 5, 5, toys gains the first 5 with
     * num 3 and the 7 with num 1.
     */
    private void countToys(List<DollBean.ToysDataBean> toyList) {
        Map<Long, Integer> countMap = new HashMap<>();
        for (DollBean.ToysDataBean toy : toyList) {
            if (countMap.containsKey(toy.getLvToyId())) {
                countMap.put(toy.getLvToyId(), countMap.get(toy.getLvToyId()) + 1);
            } else {
                toys.add(toy);
                countMap.put(toy.getLvToyId(), 1);
            }
        }
        for (DollBean.ToysDataBean toy : toys) {
            toy.setNum(countMap.get(toy.getLvToyId()));
        }
        countMap.clear();
        // When this is called from setupWindow the adapter does not exist yet, so no refresh
        // happens; the adapter created afterwards reads the already filled list.
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupWindow() {
        // Neither back nor an outside touch closes this dialog, so only the two buttons dismiss
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(60);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        if (showRightButton) {
            right_button.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<DollBean.ToysDataBean> list = JsonUtils.fromJsonList(jsonData, DollBean.ToysDataBean.class);
        // A null or empty parse skips countToys, and the list shows no rows on first creation.
        // Otherwise toys is cleared first, because countToys only ever appends to it.
        if (list != null && !list.isEmpty()) {
            toys.clear();
            countToys(list);
        }
        adapter = new DollCheckStockAdapter(context, toys);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            if (listener != null) listener.onClickLeft();
            dismiss();
        } else if (v.getId() == R.id.right_button) {
            if (listener != null) listener.onClickRight();
            dismiss();
        }
    }
}
