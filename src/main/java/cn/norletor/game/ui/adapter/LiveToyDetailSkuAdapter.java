/*
 * Binds each SKU cell of the three-column grid shown by LiveToyDetailAdapter, showing the SKU's
 * picture and name. The image area's height is sized from the screen's short side so that three
 * cells fit across.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.NewGoodsImgBean;
import cn.norletor.game.utils.net.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveToyDetailSkuAdapter extends BaseQuickAdapter<NewGoodsImgBean.LvToySkuListBean, BaseViewHolder> {
	/**
	 * Space subtracted from the short side before it is divided by three, read once from the
	 * sku_offset dimension.
	 */
	private int skuOffset;
	public LiveToyDetailSkuAdapter(Context context) {
		super(R.layout.activity_new_live_detail_sku_img_item, null);
		skuOffset = context.getResources().getDimensionPixelOffset(R.dimen.sku_offset);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, NewGoodsImgBean.LvToySkuListBean skuListBean) {
		View imageContainer = holder.getView(R.id.image_container);
		ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
		// Each cell's image area is a third of what remains; with a short side of 1080 px and an
		// offset of 60 px it is (1080 - 60) / 3 = 340 px.
		layoutParams.height = (Dollapplication.screenShortSide - skuOffset)/3;
		imageContainer.setLayoutParams(layoutParams);

		ImageView imageView = holder.getView(R.id.image);
		ImageLoader.load(mContext, skuListBean.getSkuPicture(), imageView);
		holder.setText(R.id.text, skuListBean.getSkuName());
	}
}
