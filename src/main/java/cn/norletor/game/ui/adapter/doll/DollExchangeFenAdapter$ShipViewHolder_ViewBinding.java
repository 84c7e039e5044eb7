/*
 * Looks up the six child views of one exchange-list row by id, assigns them to a ShipViewHolder's
 * fields, and clears those fields again in unbind. The constructor runs once per holder, before
 * the adapter writes any data into the row. unbind works only once: it empties target first, so a
 * second call finds null and throws IllegalStateException.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollExchangeFenAdapter$ShipViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it stays non-null from construction until the first unbind.
     */
    private DollExchangeFenAdapter.ShipViewHolder target;

    @UiThread
    public DollExchangeFenAdapter$ShipViewHolder_ViewBinding(DollExchangeFenAdapter.ShipViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if source has no view with that id or the view is of another
        // class, so a mismatched layout fails here rather than later during binding.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
        target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tvGiftPrice, "field 'tvGiftPrice'", TextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tvGiftTips, "field 'mTips'", TextView.class);
        target.tvDollTime = Utils.findRequiredViewAsType(source, R.id.tvDollTime, "field 'tvDollTime'", TextView.class);
        // line is fetched as a plain View, so no class check applies to it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DollExchangeFenAdapter.ShipViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvDollName = null;
        target.tvGiftPrice = null;
        target.mTips = null;
        target.tvDollTime = null;
        target.line = null;
    }
}
