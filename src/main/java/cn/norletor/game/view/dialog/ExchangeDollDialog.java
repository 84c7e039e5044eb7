/*
 * Plain Dialog that inflates its own layout in the constructor and shows a list of exchanged dolls
 * as a full-width bottom sheet. initView wires the RecyclerView, the close button and the window
 * placement. addItems appends to the list shared with the adapter and refreshes it. Because the
 * adapter exists from construction, addItems can be called before or after show.
 */
package cn.norletor.game.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.ExchangeGiftDollInfo;
import cn.norletor.game.ui.adapter.ExchangeGiftDollAdapter;
import cn.norletor.game.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDollDialog extends Dialog {

    //========== 控件 ==========
    private RecyclerView recyclerView;
    private ImageView closeButton;

    //========== 数据 ==========
    private List<ExchangeGiftDollInfo.ExchangeGiftDoll> items = new ArrayList<>();
    private ExchangeGiftDollAdapter adapter;

    public ExchangeDollDialog(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public ExchangeDollDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Building the view here guarantees the adapter exists before any addItems call.
        initView(context);
    }

    /**
     * 初始化视图
     */
    public void initView(Context context) {
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.widget_dialog_exchange_doll_detail, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        closeButton = view.findViewById(R.id.imageView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the items list itself, so appending to items and notifying is
        // enough to update the screen.
        adapter = new ExchangeGiftDollAdapter(context, items);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //宽度铺满屏幕，从底部弹出
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Removing the window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(null);
        //底部弹出动画
        window.setWindowAnimations(R.style.AnimBottom);
        // Full screen width with wrapped height, anchored to the bottom edge.
        layoutParams.width = DeviceUtils.getScreenWidth(context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
    }

    /**
     * 添加兑换娃娃数据并刷新列表
     */
    public void addItems(List<ExchangeGiftDollInfo.ExchangeGiftDoll> exchangeGiftDolls) {
        // Appends without checking for duplicates, so passing the same list twice shows each doll
        // twice; a null argument throws.
        items.addAll(exchangeGiftDolls);

        // Refreshes the whole list rather than only the appended range.
        adapter.notifyDataSetChanged();
    }
}
