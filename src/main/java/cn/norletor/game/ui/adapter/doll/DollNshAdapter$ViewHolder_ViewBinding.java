/*
 * Fills the nine view fields of a DollNshAdapter.ViewHolder from its row view and clears them on
 * unbind. Every lookup is required, so the row layout must contain the status, order, address and
 * logistics text views as well as the nested recycler_view. The holder's constructor depends on
 * recyclerView already being assigned when it attaches the layout manager and adapter.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollNshAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the fields have already been released, and a
     * second unbind throws.
     */
    private DollNshAdapter.ViewHolder target;

    @UiThread
    public DollNshAdapter$ViewHolder_ViewBinding(DollNshAdapter.ViewHolder target, View source) {
        this.target = target;

        target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
        target.statusTime = Utils.findRequiredViewAsType(source, R.id.status_time, "field 'statusTime'", TextView.class);
        target.logisticTips = Utils.findRequiredViewAsType(source, R.id.logistic_tips, "field 'logisticTips'", TextView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        // recycler_view must be a RecyclerView, or the typed lookup throws during holder
        // construction.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollNshAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the holder's skuAdapter field is left as it is.
        target.statusImage = null;
        target.statusText = null;
        target.statusTime = null;
        target.logisticTips = null;
        target.orderNo = null;
        target.addressName = null;
        target.addressPhone = null;
        target.address = null;
        target.recyclerView = null;
    }
}
