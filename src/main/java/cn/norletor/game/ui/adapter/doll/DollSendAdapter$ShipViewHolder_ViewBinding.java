/*
 * Assigns the eight views of one DollSendAdapter row to a ShipViewHolder and nulls them on unbind;
 * these include the goods_number_copy button and the llRoot container for toy children. Binding
 * happens once per holder. unbind empties target first, so any later call throws
 * IllegalStateException.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollSendAdapter$ShipViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private DollSendAdapter.ShipViewHolder target;

    @UiThread
    public DollSendAdapter$ShipViewHolder_ViewBinding(DollSendAdapter.ShipViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws during
        // construction, before any row is bound.
        target.tvDeliver = Utils.findRequiredViewAsType(source, R.id.tvDeliver, "field 'tvDeliver'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.goods_number_copy = Utils.findRequiredViewAsType(source, R.id.goods_number_copy, "field 'goods_number_copy'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollSendAdapter.ShipViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeliver = null;
        target.tvOrder = null;
        target.tvCreateTime = null;
        target.goods_number_copy = null;
        target.llRoot = null;
        target.tvReceiver = null;
        target.tvPhone = null;
        target.tvAddress = null;
    }
}
