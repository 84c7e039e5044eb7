/*
 * Shows one LoadingWebView per list entry, inflated from item_goods_detail. Every bind loads the
 * same fixed URL into the row's web view. When RecyclerView recycles a row, onViewRecycled calls
 * release on that web view.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.view.LoadingWebView;

import java.util.List;

public class GoodsDetailAdapter extends BaseRecyclerViewAdapter<String, GoodsDetailAdapter.RedViewHolder> {

    protected GoodsDetailAdapter(Context context, List<String> data) {
        super(context, data);
    }

    static class RedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview)
        LoadingWebView webview;
        public RedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void bindItem(RedViewHolder holder, int position) {
        String url = "https://static.example/20180921111956448.jpg";
        holder.webview.loadUrl(url);
    }

    @Override
    protected RedViewHolder createItem(ViewGroup viewGroup, int type) {
        return new RedViewHolder(inflater.inflate(R.layout.item_goods_detail, viewGroup, false));
    }

    @Override
    public void onViewRecycled(RedViewHolder holder) {
        // The base class runs its own recycling first, and release on the web view comes after it.
        super.onViewRecycled(holder);
        // The check covers a holder whose binding has been cleared, since unbind sets webview to
        // null.
        if (holder.webview != null) {
            holder.webview.release();
        }
    }
}
