/*
 * Binds the rows of a live-room toy detail list, where each CustomMultiItem carries a
 * NewGoodsImgBean and its item type picks one of four registered layouts. Type 3 shows the toy
 * picture, name, points and an optional market price. Type 4 hosts a nested three-column grid of
 * SKUs fed by LiveToyDetailSkuAdapter. Type 1 hands the description video and images to a
 * LoadingWebView, and type 2 binds nothing beyond its layout. The constructor passes null, so rows
 * arrive later through the base adapter's data methods.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.NewGoodsImgBean;
import cn.norletor.game.ui.entity.CustomMultiItem;
import cn.norletor.game.utils.net.ImageLoader;
import cn.norletor.game.view.LoadingWebView;
import cn.norletor.game.view.decoration.SkuPaddingItemDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 直播间娃娃详情adapter
 */
public class LiveToyDetailAdapter extends BaseMultiItemQuickAdapter<CustomMultiItem, BaseViewHolder> {
	public LiveToyDetailAdapter() {
		super(null);
		// Each type number registered here must match a case in convert, or the row is inflated
		// but never filled.
		addItemType(3, R.layout.activity_new_live_detail_toy_item);
		addItemType(4, R.layout.activity_new_live_detail_sku_item);
		addItemType(2, R.layout.activity_new_live_detail_toy_detail_item);
		addItemType(1, R.layout.activity_new_live_detail_img_item);

	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, CustomMultiItem item) {
		// Every type casts its payload to NewGoodsImgBean, so each item's data must be one, even
		// for type 2 rows that use none of it.
		NewGoodsImgBean newGoodsImgBean = (NewGoodsImgBean) item.getData();
		// 类型与构造方法中注册的布局对应
		switch (item.getItemType()) {
			case 3:
				ImageView imageView = holder.getView(R.id.image);
				ImageLoader.load(mContext, newGoodsImgBean.getToyPicture(), imageView);
				holder.setText(R.id.toy_name, newGoodsImgBean.getName());
				holder.setText(R.id.integral, newGoodsImgBean.getIntegral() + "分");
				// The market-price row is shown only when a price exists, and its text is set only
				// in that case.
				holder.setGone(R.id.market_container, newGoodsImgBean.getMarketPrice() != null);
				if (newGoodsImgBean.getMarketPrice() != null) {
					holder.setText(R.id.market_price, LongPriceUtil.format(newGoodsImgBean.getMarketPrice()) + "元");
				}
				break;
			case 4:
				RecyclerView recyclerView = holder.getView(R.id.recycler_view);
				// A recycled holder already has its grid, so the layout manager, padding
				// decoration and SKU adapter are attached only on first bind; adding the
				// decoration on every bind would stack the padding.
				if (recyclerView.getLayoutManager() == null) {
					GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
					recyclerView.setLayoutManager(gridLayoutManager);
					LiveToyDetailSkuAdapter liveToyDetailSkuAdapter = new LiveToyDetailSkuAdapter(mContext);
					recyclerView.addItemDecoration(new SkuPaddingItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10)));

					recyclerView.setNestedScrollingEnabled(false);
					recyclerView.setAdapter(liveToyDetailSkuAdapter);
				}
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				LiveToyDetailSkuAdapter skuAdapter = (LiveToyDetailSkuAdapter) adapter;
				// Each bind replaces the SKU list in the reused adapter and redraws the grid.
				skuAdapter.setNewData(newGoodsImgBean.getLvToySkuList());
				skuAdapter.notifyDataSetChanged();
				break;
			case 1:
				LoadingWebView loadingWebView = holder.getView(R.id.fl_goods);
				// With no description images the web view still receives one empty entry;
				// otherwise a value such as "a.jpg,b.jpg" splits into two entries.
				String[] imgs = {""};
				if (newGoodsImgBean.getDescriptionImg() != null) {
					imgs = newGoodsImgBean.getDescriptionImg().split(",");
				}
				loadingWebView.setData(newGoodsImgBean.getDescriptionVideo(), imgs);
				break;
			case 2:
				break;
		}
	}
}
