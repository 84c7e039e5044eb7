/*
 * Finds the six views of one order row by id and stores them in an UnsendViewHolder; unbind nulls
 * the same fields. The lookups run once, in the constructor. unbind keeps the holder in target
 * only until its first call, so a second call throws IllegalStateException.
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

public class DollNoSendAdapter$UnsendViewHolder_ViewBinding implements Unbinder {
    private DollNoSendAdapter.UnsendViewHolder target;

    @UiThread
    public DollNoSendAdapter$UnsendViewHolder_ViewBinding(DollNoSendAdapter.UnsendViewHolder target, View source) {
        this.target = target;

        // llRoot is the container that the adapter empties and refills with one child per toy;
        // each lookup throws if the id is missing or the view is of the wrong class.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollNoSendAdapter.UnsendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.tvOrder = null;
        target.tvCreateTime = null;
        target.tvReceiver = null;
        target.tvPhone = null;
        target.tvAddress = null;
    }
}
