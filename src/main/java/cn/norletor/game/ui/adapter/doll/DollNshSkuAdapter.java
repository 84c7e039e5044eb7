/*
 * Draws one toy of an order as a doll_nsh_sku_item row showing name, count, picture and SKU name.
 * DollNshAdapter supplies each order's toy list through setNewData, so the adapter is created with
 * no data of its own.
 */
package cn.norletor.game.ui.adapter.doll;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.bean.toy.DollNshToy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DollNshSkuAdapter extends BaseQuickAdapter<DollNshToy.ToyInfo, BaseViewHolder> {

    public DollNshSkuAdapter() {
        super(R.layout.doll_nsh_sku_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DollNshToy.ToyInfo item) {
        helper.setText(R.id.name, item.getToyName());
        // Appending "" turns the count into text; for example, 2 becomes "2".
        helper.setText(R.id.num, item.getNum() + "");

        ImageView imageView = helper.getView(R.id.image);
        // Glide shows loading_default_bg while the picture loads and when it fails.
        Glide.with(mContext)
                .load(item.getToyPictureUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg)).into(imageView);

        // Only the first SKU entry is shown; a null or empty list falls back to the fixed default
        // label.
        List<DollNshToy.ToySkuInfo> list = item.getToySkuDTOList();
        DollNshToy.ToySkuInfo skuItem = null;
        if (list != null && list.size() > 0) {
            skuItem = list.get(0);
        }
        if (skuItem != null) {
            helper.setText(R.id.sku_name, skuItem.getSkuName());
        } else {
            helper.setText(R.id.sku_name, "随机款");
        }
    }
}
