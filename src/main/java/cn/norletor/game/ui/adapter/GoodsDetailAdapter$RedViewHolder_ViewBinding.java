/*
 * Finds the single LoadingWebView of a goods detail row by the id webview and stores it in the
 * holder. Unbind clears it, and a second unbind throws because the holder reference is nulled
 * first.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.LoadingWebView;

public class GoodsDetailAdapter$RedViewHolder_ViewBinding implements Unbinder {
    private GoodsDetailAdapter.RedViewHolder holder;

    @UiThread
    public GoodsDetailAdapter$RedViewHolder_ViewBinding(GoodsDetailAdapter.RedViewHolder holder, View source) {
        this.holder = holder;

        // Fails at bind time if item_goods_detail lacks this id or the view there is not a
        // LoadingWebView.
        holder.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LoadingWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailAdapter.RedViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.webview = null;
    }
}
