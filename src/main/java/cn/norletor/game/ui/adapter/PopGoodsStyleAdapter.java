/*
 * Shows the style options of a goods item as a list of picture-and-name cells. createItem inflates
 * layout_pop_goods_styles into a PopGoodsViewHolder. bindItem reads the
 * NewGoodsImgBean.LvToySkuListBean at that position and fills the cell's image and name from it.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.NewGoodsImgBean;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PopGoodsStyleAdapter extends BaseRecyclerViewAdapter<NewGoodsImgBean.LvToySkuListBean, PopGoodsStyleAdapter.PopGoodsViewHolder> {
    public PopGoodsStyleAdapter(Context context, List<NewGoodsImgBean.LvToySkuListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindItem(PopGoodsViewHolder viewHolder, int position) {
        NewGoodsImgBean.LvToySkuListBean lvToySkuListBean = this.data.get(position);
        // A null entry skips binding entirely, leaving whatever the recycled holder last showed.
        if (lvToySkuListBean != null) {
            // icon_sku_pic serves both as the placeholder while the picture loads and as the
            // fallback when the load fails, so a failed load leaves that icon rather than an empty
            // image.
            Glide.with(this.context).load(lvToySkuListBean.getSkuPicture()).apply(new RequestOptions().placeholder(R.drawable.icon_sku_pic).error(R.drawable.icon_sku_pic)).into(viewHolder.style_img);
            // The name goes through StringUtil.toText before display instead of being set
            // directly.
            viewHolder.style_name.setText(StringUtil.toText(lvToySkuListBean.getSkuName()));
        }
    }

    @Override
    protected PopGoodsViewHolder createItem(ViewGroup viewGroup, int viewType) {
        return new PopGoodsViewHolder(inflater.inflate(R.layout.layout_pop_goods_styles, viewGroup, false));
    }

    static class PopGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.style_img)
        ImageView style_img;
        @BindView(R.id.style_name)
        TextView style_name;

        public PopGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
