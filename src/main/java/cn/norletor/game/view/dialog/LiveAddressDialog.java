/*
 * Bottom sheet that lists addresses in a RecyclerView through LiveAddressAdapter. onCreate sets
 * the content, binds the views, builds the adapter and positions the window, so show() must run
 * before showAddresses, which uses the adapter and views. Choosing a row passes the adapter's
 * selected address to the listener and dismisses. Editing a row passes that address and whether it
 * is the selected one. The send row asks the listener to add an address. Bindings are released on
 * detach.
 */
package cn.norletor.game.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.norletor.game.R;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.ui.adapter.LiveAddressAdapter;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveAddressDialog extends Dialog implements View.OnClickListener {
    protected Unbinder unbinder;
    @BindView(R.id.address_emptylayout)
    View address_emptylayout;
    @BindView(R.id.address_listview)
    RecyclerView address_listview;
    @BindView(R.id.address_tvSend)
    View address_tvSend;
    /**
     * The adapter is built with this same list, so showAddresses clears and refills it in place
     * rather than replacing it.
     */
    private List<GetLocationInfo.DataBean> addressList = new ArrayList<>();
    private LiveAddressAdapter adapter = null;
    private Context context;
    AlertDialogUtil.OnAddressShowListener listener;

    public LiveAddressDialog(@NonNull Context context, AlertDialogUtil.OnAddressShowListener listener) {
        super(context, 0);
        this.context = context;
        this.listener = listener;
    }

    private void initList() {
        this.address_listview.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // The adapter is created only once and kept for later calls.
        if (this.adapter == null) this.adapter = new LiveAddressAdapter(context, addressList);
        // The selection starts at -1, meaning no row is selected.
        final int[] i = {-1};
        this.adapter.setSelectedPosition(i[0]);
        this.adapter.setOnItemClickListener(new LiveAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // The second notify runs only when the list is idle (scroll state 0) or computing
                // layout.
                adapter.notifyDataSetChanged();
                if (address_listview.getScrollState() == 0 || address_listview.isComputingLayout())
                    adapter.notifyDataSetChanged();
                // The address comes from the adapter's stored selection, not from the position
                // argument, and nothing is sent while the selection is -1.
                if (adapter.getSelectedPosition() != -1)
                    listener.onAddressSelected(addressList.get(adapter.getSelectedPosition()));
                // Dismisses after any item selection, whether or not a listener call was made.
                dismiss();
            }

            @Override
            public void onEditClick(int position) {
                if (listener != null)
                    listener.onEditAddress(addressList.get(position), getSelectedIndex() == position);
            }
        });
        address_listview.setAdapter(adapter);
    }

    /**
     * Works only after initList has created the adapter in onCreate.
     */
    public int getSelectedIndex() {
        return this.adapter.getSelectedPosition();
    }

    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void showAddresses(List<GetLocationInfo.DataBean> addresses, GetLocationInfo.DataBean defaultAddress) {
        // A null or empty list shows the empty view and leaves the old list content as it was.
        if (addresses != null && !addresses.isEmpty()) {
            this.showListView();
            this.addressList.clear();
            this.addressList.addAll(addresses);
            // Row 0 is the fallback selection. With ids [5, 8, 9] and default id 8, the loop
            // selects 1, and with no match it stays at 0.
            adapter.setSelectedPosition(0);
            if (defaultAddress != null)
                for (int i = 0; i < addresses.size(); i++) {
                    if (defaultAddress.getLvAddressId() == addresses.get(i).getLvAddressId()) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
            adapter.notifyDataSetChanged();
        } else this.showEmptyView();

    }

    /**
     * Leaves address_tvSend in whatever state it had.
     */
    public void showEmptyView() {
        address_listview.setVisibility(View.GONE);
        address_emptylayout.setVisibility(View.VISIBLE);
    }

    public void showListView() {
        // Does nothing until all three views are bound.
        if (this.address_tvSend != null && this.address_listview != null && this.address_emptylayout != null) {
            this.address_tvSend.setVisibility(View.VISIBLE);
            this.address_listview.setVisibility(View.VISIBLE);
            this.address_emptylayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_send, R.id.icon_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_send:
                listener.onAddAddress();
                break;
            case R.id.icon_close:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pop_address);
        // Binding follows setContentView so the annotated views can be found.
        unbinder = ButterKnife.bind(this);
        // initList runs after binding because it uses address_listview.
        initList();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the full screen width with wrap-content height, pinned to the bottom,
        // with no window background and the AnimBottom animation.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext());
        lp.height = -2;
        window.setBackgroundDrawable(null);
        window.setWindowAnimations(R.style.AnimBottom);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
