/*
 * Looks up the six views of a gift grid cell by resource id and writes them into the holder's
 * fields, then nulls those fields again in unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary class name plus the _ViewBinding suffix. The constructor
 * runs once per holder. Unbind may be called only once.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class GiftAdapter$GiftViewHolder_ViewBinding implements Unbinder {
    private GiftAdapter.GiftViewHolder holder;

    @UiThread
    public GiftAdapter$GiftViewHolder_ViewBinding(GiftAdapter.GiftViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup fails at bind time if the id is absent from the inflated layout or the view
        // found is not of the requested class, so item_gift must contain all six ids with matching
        // view types.
        holder.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.ivGiftPic, "field 'ivGiftPic'", ImageView.class);
        holder.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", TextView.class);
        holder.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tvGiftPrice, "field 'tvGiftPrice'", TextView.class);
        holder.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        holder.centerLabel = Utils.findRequiredViewAsType(source, R.id.centerLabel, "field 'centerLabel'", TextView.class);
        holder.iv_lable = Utils.findRequiredViewAsType(source, R.id.iv_lable, "field 'iv_lable'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftAdapter.GiftViewHolder holder = this.holder;
        // A null reference means unbind already ran, so a second call raises an error instead of
        // doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so any later unbind reaches the
        // check above and throws.
        this.holder = null;

        holder.ivGiftPic = null;
        holder.tvGiftName = null;
        holder.tvGiftPrice = null;
        holder.tvBalance = null;
        holder.centerLabel = null;
        holder.iv_lable = null;
    }
}
