/*
 * Shows one exchangeable item, passed in the launching intent under "bean", and lets the player
 * pick a style and quantity, choose a delivery address and spend points on it. initView decides
 * between the toy layout (no address, addressId "0") and the gift layout, then requests the item
 * detail and, for gifts, the address list. Those responses fill the banner, the description
 * images, the styles and the notice board. Quantity, style and address choices all write shared
 * fields (exchangeNum, skuId, requiredAmount, addressId) that doExchange later sends. Each change
 * re-checks whether the stored points cover requiredAmount before the exchange button is enabled.
 */
package cn.norletor.game.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.bean.GiftBeanDetail;
import cn.norletor.game.bean.GiftExchangeInfo;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.PopGoodsStyleAdapter;
import cn.norletor.game.ui.fragment.NoticeBoardFragment;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DeviceUtils;
import cn.norletor.game.utils.GiftDetailBannerImageLoader;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.LoadingWebView;
import cn.norletor.game.view.dialog.ChooseGoodsStyleDialog;
import cn.norletor.game.view.dialog.LiveAddressDialog;
import cn.norletor.game.view.toast.CustomToast;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in getLayoutId. Every load and exchange request in this activity goes through it, so
     * it must be set before any of them runs.
     */
    IGiftModel giftModel = null;


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_value)
    TextView tvGiftValue;
    @BindView(R.id.tv_gift_sum)
    TextView tvGiftSum;
    @BindView(R.id.ll_exchange)
    LinearLayout ll_exchange;
    @BindView(R.id.rl_btn_exchange)
    View rl_btn_exchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_singleExchange)
    TextView tv_singleExchange;
    @BindView(R.id.tv_totalToyNum)
    TextView tvTotalToyNum;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_select_style)
    TextView tv_select_style;
    @BindView(R.id.ll_style_num)
    View mStyleNum;
    @BindView(R.id.ll_toy_num)
    View mToyNum;
    @BindView(R.id.default_img)
    ImageView default_img;
    /**
     * 礼品/娃娃介绍，服务器若不返回数据就不显示
     */
    @BindView(R.id.tv_desc1)
    TextView mDesc1;
    @BindView(R.id.tv_desc2)
    TextView mDesc2;

    /**
     * Null until a detail response parses while the description view is bound. showDescriptions,
     * showSkuStyles and the style lookup in updateQuantity do nothing with it while it is null.
     */
    private GiftBeanDetail giftDetail;

    /**
     * Cached so reopening shows the same dialog. applyDetailSelection sets it back to null, so the
     * next showStyleDialog builds a fresh one with the current points and stock.
     */
    private ChooseGoodsStyleDialog styleDialog;
    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    private Dialog confirmDialog;


    /**
     * True when the item's gift type is "toy". Toys skip the address requirement and go to the
     * bag.
     */
    private boolean isToy;

    /**
     * Non-null exactly while showNoticeBoard has an added notice fragment; it is reset to null
     * when the fragment is removed.
     */
    private NoticeBoardFragment noticeFragment;

    /**
     * 礼品描述图片
     */
    @BindView(R.id.activity_gift_exchange_description)
    LoadingWebView ivDescription;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDefaultAddressFlag)
    TextView tvDefaultAddressFlag;
    @BindView(R.id.rlAddress)
    View mAddressContainer;
    @BindView(R.id.tvFillAddress)
    TextView tvFillAddress;
    @BindView(R.id.llAddressInfo)
    View llAddressInfo;

    /**
     * Created in initView before the first detail request, because loadGiftDetail clears it on
     * every response.
     */
    private List<String> bannerImages;

    private LiveAddressDialog addressDialog;
    /**
     * Copied from the isSelected flag of onEditAddress. Together with addressReset it decides
     * whether refreshAddressList falls back to the first address.
     */
    private volatile boolean isAddressEdit = false;
    /**
     * Set to true by edit result 9 and false by result 8. refreshAddressList clears it again after
     * using it.
     */
    private volatile boolean addressReset = false;
    /**
     * Mirrors the latest address response. For gifts, checkAndExchange refuses to continue while
     * it is empty.
     */
    private List<GetLocationInfo.DataBean> addressList = new ArrayList<>();
    private GetLocationInfo.DataBean selectedAddress;
    /**
     * String form of the selected address id, sent by doExchange. It is empty until an address
     * loads, and "0" for toys.
     */
    private String addressId = "";

    /**
     * 玩家拥有的积分
     */
    private volatile int userIntegral = 0;
    /**
     * 该商品兑换所需积分数
     */
    private volatile int requiredAmount = 0;
    /**
     * 当前商品剩余库存数量
     */
    private volatile int stockCount = 0;
    /**
     * 0 means no style is chosen. Otherwise updateQuantity matches it against SkuListBean.getSku
     * to keep the chosen style's price.
     */
    private volatile long skuId = 0L;
    /**
     * Kept between 1 and 10 by the minus and plus cases in onClick.
     */
    private volatile int exchangeNum = 1;
    /**
     * Set to false by applyDetailSelection when the item has several styles. It picks which label
     * format onStyleSelected writes.
     */
    private volatile boolean showSkuName = true;
    /**
     * Read from the intent in initView, which stops early when it is absent. Price, id and name
     * are taken from it throughout.
     */
    private GiftExchangeInfo.GiftExchangeBean giftExchange;

    /**
     * 将娃娃描述 和 礼品描述进行显示处理
     */
    private void showDescriptions() {
        // Each description is handled on its own, so one may show while the other stays hidden.
        if (giftDetail == null) {
            return;
        }
        String desc1 = giftDetail.getDesc1();
        if (StringUtil.isBlank(desc1)) {
            mDesc1.setVisibility(View.GONE);
        } else {
            mDesc1.setVisibility(View.VISIBLE);
            mDesc1.setText(desc1);
        }

        String desc2 = giftDetail.getDesc2();
        if (StringUtil.isBlank(desc2)) {
            mDesc2.setVisibility(View.GONE);
        } else {
            mDesc2.setVisibility(View.VISIBLE);
            mDesc2.setText(desc2);
        }
    }

    /**
     * 显示娃娃款式信息（若有）
     */
    private void showSkuStyles() {
        if (giftDetail == null) {
            return;
        }
        // Visibility depends only on the toy style list; prices and skuId come from getSkuList
        // elsewhere.
        if (giftDetail.getToySkuList() == null || giftDetail.getToySkuList().isEmpty()) {
            mGiftStylesContainer.setVisibility(View.GONE);
        } else {
            mGiftStylesContainer.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are attached on every detail response, replacing
            // any earlier ones.
            PopGoodsStyleAdapter adapter = new PopGoodsStyleAdapter(context,
                    giftDetail.getToySkuList());
            mGiftSkuRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            mGiftSkuRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 检查条件 并 兑换礼品（娃娃）
     */
    private void checkAndExchange() {
        // Only gifts need a delivery address; toys already carry addressId "0".
        if (!isToy) {
            if (addressList == null || addressList.size() == 0) {
                CustomToast.showToast("请填写收货地址");
                return;
            }
        }
        // Example: stock 2 with exchangeNum 3 gives -1 and stops here with a toast, while stock 3
        // passes. Points are not checked here; the exchange button's clickability covers that.
        if (stockCount - exchangeNum < 0) {
            CustomToast.showToast("礼品数量不足,请修改兑换数");
            return;
        }
        // The click is tracked before the confirmation dialog, so the event counts taps even when
        // the player then declines.
        trackExchangeClick();
        showExchangeConfirm();
    }

    /**
     * 发送兑换礼品/娃娃请求
     */
    private void doExchange() {
        // Sends skuId 0 when no style is chosen. For toys it sends addressId "0".
        giftModel.exchangeGift(giftExchange.getLvGiftId(), addressId, skuId, exchangeNum, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String response) {
                // requiredAmount already includes the quantity. Example: 1000 points with price
                // 100 × 3 leaves 700. It is saved under "integral" so the next initView reads the
                // new balance.
                userIntegral = userIntegral - requiredAmount;
                ShareDataUtils.putInt(UIUtils.getAppContext(), "integral", userIntegral);
                // Example: stock 5 with 2 exchanged leaves 3. A stock already at 0 stays 0.
                stockCount = stockCount > 0 ? stockCount - exchangeNum : 0;
                if (tvGiftSum != null) {
                    tvGiftSum.setText(String.format("库存：%d件",stockCount));
                }

                // Result code 18 tells the launching screen that an exchange happened.
                setResult(18);
                //重新设置默认数量.以及显示积分消费
                if (giftDetail == null) {
                    // 重新获取礼品信息
                    loadGiftDetail(giftExchange.getLvGiftId());
                } else {
                    // Resets the quantity to 1 and recomputes the price and the button against the
                    // reduced balance.
                    applyDetailSelection(giftDetail);
                }

                // The raw response body is recorded as the order id, or an empty string when it is
                // empty.
                trackExchangeSuccess(StringUtil.defaultIfEmpty(response, ""));
                // Opens the list that matches the item kind; this activity is not finished here.
                if (isToy) {
                    startActivity(new Intent(GiftDetailActivity.this, MyDollActivity.class));
                } else {
                    startActivity(new Intent(GiftDetailActivity.this, MyGiftActivity.class));
                }
            }
        });
    }

    /**
     * 刷新地址列表
     */
    private void refreshAddressList() {
        // Unlike loadFirstAddress, this keeps the current selection where it can. It runs after
        // returning from the add or edit address screens.
        giftModel.loadAddressList(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String response) {
                // Cleared before parsing so the list matches the response. When the response is
                // empty, only the fill prompt changes, and selectedAddress and addressId keep
                // their earlier values.
                addressList.clear();
                List<GetLocationInfo.DataBean> liveAddresses = JsonUtils.parseArray
                        (response, GetLocationInfo.DataBean.class);
                if (liveAddresses == null || liveAddresses.isEmpty()) {
                    tvFillAddress.setVisibility(View.VISIBLE);
                    llAddressInfo.setVisibility(View.GONE);
                } else {
                    addressList.addAll(liveAddresses);
                    // Three cases: no selection yet takes the first address; an edit flagged for
                    // reset (result 9) takes the first address and clears both flags; otherwise
                    // the selection is kept by id.
                    if (selectedAddress == null) {
                        selectedAddress = liveAddresses.get(0);
                    } else if (isAddressEdit && addressReset) {//如果是编辑另外一个地址，重置操作
                        addressReset = false;
                        isAddressEdit = false;
                        selectedAddress = liveAddresses.get(0);
                    } else {
                        // A kept selection is taken from the refreshed list, so an edit of it shows.
                        for (GetLocationInfo.DataBean address : liveAddresses) {
                            if (address.getLvAddressId() == selectedAddress.getLvAddressId()) selectedAddress = address;
                        }
                    }
                    tvFillAddress.setVisibility(View.GONE);
                    llAddressInfo.setVisibility(View.VISIBLE);
                    tvReceiver.setText(selectedAddress.getReceiver());
                    tvPhone.setText(selectedAddress.getPhone());
                    tvAddress.setText(selectedAddress.getLocation()
                            + selectedAddress.getAddress());
                    // addressId always follows whichever address the branch above settled on.
                    addressId = String.valueOf(selectedAddress.getLvAddressId());
                    // The default badge shows only for "Y"; a null, empty or other value hides it.
                    if (StringUtil.isEmpty(selectedAddress.getIsdefault())) {
                        tvDefaultAddressFlag.setVisibility(View.GONE);
                    } else {
                        tvDefaultAddressFlag.setVisibility(
                                "Y".equals(selectedAddress.getIsdefault()) ? View.VISIBLE : View.GONE);
                    }
                }
                // An open address dialog is redrawn with the fresh list and selection, so edits
                // appear without reopening it.
                if (addressDialog != null && addressDialog.isShowing()) {
                    addressDialog.showAddresses(addressList, selectedAddress);
                    addressDialog.refreshAdapter();
                }
            }
        });
    }

    /**
     * 获取地址列表并显示第一条地址，没有地址则显示填写地址
     * 获取地址成功之后才能领奖
     */
    private void loadFirstAddress() {
        // Always selects the first address, replacing any earlier selection. initView calls it
        // only for gifts.
        giftModel.loadAddressList(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String response) {
                addressList.clear();
                List<GetLocationInfo.DataBean> liveAddresses = JsonUtils.parseArray(response, GetLocationInfo.DataBean.class);

                if (liveAddresses == null || liveAddresses.isEmpty()) {
                    tvFillAddress.setVisibility(View.VISIBLE);
                    llAddressInfo.setVisibility(View.GONE);
                } else {
                    addressList.addAll(liveAddresses);
                    GetLocationInfo.DataBean giftAddressBean = liveAddresses.get(0);
                    selectedAddress = giftAddressBean;
                    tvFillAddress.setVisibility(View.GONE);
                    llAddressInfo.setVisibility(View.VISIBLE);
                    tvReceiver.setText(giftAddressBean.getReceiver());
                    tvPhone.setText(giftAddressBean.getPhone());
                    tvAddress.setText(giftAddressBean.getLocation()
                            + giftAddressBean.getAddress());
                    addressId = String.valueOf(giftAddressBean.getLvAddressId());
                    if (StringUtil.isEmpty(giftAddressBean.getIsdefault())) {
                        tvDefaultAddressFlag.setVisibility(View.GONE);
                    } else {
                        tvDefaultAddressFlag.setVisibility(
                                "Y".equals(giftAddressBean.getIsdefault()) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取礼品/娃娃详情，包括规格信息。
     * @param lvGiftId 礼品/娃娃id
     */
    private void loadGiftDetail(final String lvGiftId) {
        giftModel.loadGiftDetail(lvGiftId, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String response) {
                // The response body is parsed straight into the detail bean.
                GiftBeanDetail giftBeanDetail = JsonUtils.parseObject(response, GiftBeanDetail.class);
                // If the body does not parse or the description view is not bound, the whole
                // response is dropped and giftDetail keeps its old value.
                if (giftBeanDetail != null && ivDescription != null) {
                    giftDetail = giftBeanDetail;
                    // Applied before the display steps so that price, quantity and button reflect
                    // the new detail.
                    applyDetailSelection(giftDetail);
                    if (!StringUtil.isEmpty(giftBeanDetail.getDescriptionImg())) {
                        // The description field is a comma-separated list. For example, "a,b"
                        // loads two images, and the placeholder image is hidden.
                        ivDescription.loadImages(giftBeanDetail.getDescriptionImg().split(","));
                        ivDescription.setVisibility(View.VISIBLE);
                        default_img.setVisibility(View.GONE);
                    } else {
                        default_img.setVisibility(View.VISIBLE);
                        ivDescription.setVisibility(View.GONE);
                    }
                    // Cleared first so a reload does not append. The banner is given images and
                    // started only when the response has some.
                    bannerImages.clear();
                    if (giftBeanDetail.getBannerImgList() != null && !giftBeanDetail.getBannerImgList().isEmpty()) {
                        bannerImages.addAll(giftBeanDetail.getBannerImgList());
                        banner.setImages(bannerImages);
                        banner.start();
                    }

                    // Styles, descriptions and notices are drawn only after giftDetail is
                    // assigned, since the first two read it.
                    showSkuStyles();
                    showDescriptions();
                    showNoticeBoard(giftBeanDetail.getNotice());

                }
            }
        });
    }

    /**
     * Applies a style and quantity to the label, skuId, exchangeNum and requiredAmount, then
     * re-evaluates the button. It is called by the style dialog (confirm may be true) and by
     * updateQuantity (confirm false).
     */
    private void onStyleSelected(GiftBeanDetail.SkuListBean skuListBean, int num, boolean confirm) {
        if (tv_select_style == null || giftExchange == null) {
            return;
        }

        // Without a style the base price is used. Example: base 100 and num 2 give requiredAmount
        // 200 and skuId 0.
        if (skuListBean == null) {
            tv_select_style.setText(String.format("已选:%s件", String
                    .valueOf(num)));
            skuId = 0L;
            requiredAmount = giftExchange.getExchangeQuantity() * num;
            tvGiftValue.setText(String.valueOf(giftExchange.getExchangeQuantity()));
            exchangeNum = num;
        } else {
            tv_select_style.setText(showSkuName ?
                    String.format("已选:%s件", String
                            .valueOf(num)) :
                    String.format("已选:%s件 %s", String.valueOf(num),
                            StringUtil.nullToEmpty(skuListBean.getShowName())));
            skuId = skuListBean.getSku();
            // Example: a style priced 50 with num 3 gives requiredAmount 150. The price view shows
            // the unit price 50, not the total.
            requiredAmount = skuListBean.getExchangeQuantityX() * num;
            exchangeNum = num;
            tvGiftValue.setText(String.valueOf(skuListBean.getExchangeQuantityX()));
        }

        // The button is enabled only when the balance is positive and covers the total. A balance
        // of 0 keeps it disabled even when requiredAmount is 0.
        updateExchangeButton(userIntegral > 0 && userIntegral >= requiredAmount);
        // The style dialog passes its canExchange flag here, so a confirmed choice goes straight
        // into the stock and address checks.
        if (confirm) {
            checkAndExchange();
        }
    }

    /**
     * 初始化 轮播器
     */
    private void initBanner() {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Makes the banner square, with each side equal to the screen width.
        layoutParams.height = layoutParams.width = DeviceUtils.getScreenWidth(this);
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GiftDetailBannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms while auto-play is on.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
    }

    /**
     * 默认选量为1，若果有礼品/娃娃规格就默认选择一种规格.并设置相关信息
     * @param giftBeanDetail 礼品/娃娃详情
     */
    private void applyDetailSelection(GiftBeanDetail giftBeanDetail) {
        if (giftBeanDetail == null || tv_select_style == null) {
            return;
        }
        // Every applied detail starts again from a quantity of 1.
        int quantity = 1;
        exchangeNum = quantity;
        // updateQuantity ends in onStyleSelected with the style of the current skuId (the base
        // price when there is none). The SKU branches below must run after it to overwrite those
        // values.
        updateQuantity(quantity);

        // Dropped so the next showStyleDialog builds a dialog from the new detail, points and
        // stock.
        styleDialog = null;

        // Three cases, chosen by style count. With no styles the base price is used and skuId is
        // 0; with several, the style marked default is used; with exactly one, that style is used.
        // Example: one style priced 80 sets requiredAmount 80 and that style's sku.
        if (giftBeanDetail.getSkuList() == null || giftBeanDetail.getSkuList().isEmpty()) {
            requiredAmount = giftExchange.getExchangeQuantity();
            tvGiftValue.setText(String.valueOf(requiredAmount));
            tv_select_style.setText("已选:1件");
            skuId = 0L;
            updateExchangeButton(userIntegral > 0 && userIntegral >= requiredAmount);
        } else if (giftBeanDetail.getSkuList().size() != 1) {
            showSkuName = false;
            for (int i = 0; i < giftBeanDetail.getSkuList().size(); ++i) {
                GiftBeanDetail.SkuListBean skuListBean = giftBeanDetail
                        .getSkuList().
                                get(i);
                if (skuListBean.isDefault()) {
                    requiredAmount = skuListBean.getExchangeQuantityX();
                    tvGiftValue.setText(String.valueOf(requiredAmount));
                    tv_select_style.setText(String.format("已选:1件 %s", skuListBean.getShowName()));
                    skuId = skuListBean.getSku();
                    updateExchangeButton(userIntegral > 0 && userIntegral >= requiredAmount);
                    break;
                }
            }
        } else {
            // With a single style the label leaves out the style name.
            requiredAmount = giftBeanDetail.getSkuList().get(0).getExchangeQuantityX();
            tvGiftValue.setText(String.valueOf(requiredAmount));
            tv_select_style.setText("已选:1件");
            skuId = giftBeanDetail.getSkuList().get(0).getSku();
            updateExchangeButton(userIntegral > 0 && userIntegral >= requiredAmount);
        }
    }

    /**
     * 显示确认兑换/领奖提示框
     */
    private void showExchangeConfirm() {
        // A second request while the dialog is showing is ignored, so taps cannot stack dialogs.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = AlertDialogUtil.showExchangeOrDeliverDialog(
                context, isToy, new AlertDialogUtil.DialogTwoListener() {
            // The left button adds no action here.
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                // Both dialogs are dismissed before the request, so neither stays over the
                // progress shown by the exchange callback.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (styleDialog != null && styleDialog.isShowing()) {
                    styleDialog.dismiss();
                }
                doExchange();
            }
        });

        // The dialog is shown only while the activity reference is set.
        if (activity != null) {
            confirmDialog.show();
        }
    }

    @BindView(R.id.tv_myIntegral)
    TextView tvTotalToyNumLabel;
    @BindView(R.id.iv_minus)
    ImageView iv_minus;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * 更新兑换按钮状态
     * @param clickable 兑换按钮是否可用
     */
    private void updateExchangeButton(boolean clickable) {
        // Returns before touching any view while they are not bound.
        if (ll_exchange == null) {
            return;
        }
        // The balance text is refreshed on every call, in both states.
        tvTotalToyNum.setText(String.format("%d",userIntegral));
        if (clickable) {
            if (isToy) {
                tvExchange.setText("兑换到背包");
            } else {
                tvExchange.setText("兑换");
            }
            tv_singleExchange.setVisibility(View.VISIBLE);
            // Shows requiredAmount, the total for the current quantity and style, not the unit
            // price.
            tv_singleExchange.setText(String.format("消耗%d积分", requiredAmount));
            ll_exchange.setBackground(getResources().getDrawable(R
                    .drawable.shape_rec_btn));
            rl_btn_exchange.setClickable(true);
        } else {
            tvExchange.setText("积分不足");
            tv_singleExchange.setVisibility(View.GONE);
            ll_exchange.setBackground(getResources().getDrawable(R
                    .drawable.shape_rec_btn_gray));
            // Not clickable while the points are short, so taps on the button no longer reach the
            // exchange case in onClick.
            rl_btn_exchange.setClickable(false);
        }
    }

    /**
     * The price recorded is the item's base price, not the quantity total or the style price.
     */
    private void trackExchangeClick() {
        if (giftExchange == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("商品名", StringUtil.nullToEmpty(giftExchange.getName()));
        map.put("积分价格", giftExchange.getExchangeQuantity());
        map.put("积分余额", userIntegral);
        AppUtils.trackEvent("点击积分兑换按钮", map);
    }

    /**
     * Recorded after the local balance has already been reduced, so the balance field is the
     * post-exchange value.
     */
    private void trackExchangeSuccess(String orderId) {
        if (giftExchange == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String orderID = "订单号";
        map.put(orderID, orderId);
        map.put("商品名", StringUtil.nullToEmpty(giftExchange.getName()));
        map.put("积分价格", giftExchange.getExchangeQuantity());
        map.put("积分余额", userIntegral);
        AppUtils.trackEvent("积分兑换成功", map);
    }

    /**
     * 显示或隐藏通告
     * @param notices 通告数据
     */
    private void showNoticeBoard(List<NoticeBoard> notices) {
        // An empty or null list removes any shown board, so a reload without notices clears it.
        if (notices == null || notices.isEmpty()) {
            if (noticeFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(noticeFragment)
                        .commitAllowingStateLoss();
                noticeFragment = null;
            }
            return;
        }
        // An existing board is kept as it is; notices from a later reload are not applied to it.
        if (noticeFragment != null) {
            return;
        }

        noticeFragment = NoticeBoardFragment.newInstance(notices);
        // commitAllowingStateLoss lets this commit run even if the response arrives after the
        // activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.notice_board_container, noticeFragment, "通告栏")
                .commitAllowingStateLoss();
    }

    /**
     * 设置是否显示选择礼品数量/地址/娃娃数量layout
     */
    private void applyToyOrGiftLayout() {
        // Toys hide the address and gift quantity rows and show the toy count and style row; gifts
        // do the opposite.
        if (isToy) {
            mAddressContainer.setVisibility(View.GONE);
            mStyleNum.setVisibility(View.GONE);
            mToyNum.setVisibility(View.VISIBLE);
            mGiftStylesContainer.setVisibility(View.VISIBLE);
        } else {
            mAddressContainer.setVisibility(View.VISIBLE);
            mStyleNum.setVisibility(View.VISIBLE);
            mToyNum.setVisibility(View.GONE);
            mGiftStylesContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.left_button, R.id.rlAddress, R.id.ll_style_num, R.id.iv_minus, R.id.iv_add, R.id.rl_jifen, R.id.rl_btn_exchange})
    @Override
    public void onClick(View v) {
        // A single guard covers every bound view, so fast repeated taps on any of them are
        // dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.left_button:
                onBackPressed();
                break;
            case R.id.rlAddress://显示地址列表
                showAddressDialog();
                break;
            case R.id.ll_style_num://显示选择风格
                showStyleDialog();
                break;
            case R.id.iv_minus://减
                // The quantity stays within 1 to 10. A minus tap at 1 or a plus tap at 10 is
                // ignored without redrawing.
                if (exchangeNum <= 1) {
                    return;
                }
                --exchangeNum;
                updateQuantity(exchangeNum);
                break;
            case R.id.iv_add://加
                if (exchangeNum >= 10) {
                    return;
                }
                ++exchangeNum;
                updateQuantity(exchangeNum);
                break;
            // Opens the points screen.
            case R.id.rl_jifen:
                startActivity(new Intent(this, UserIntegralActivity.class));
                break;
            case R.id.rl_btn_exchange:
                checkAndExchange();
                break;
            default:
                break;
        }
    }

    /**
     * 更新数量
     */
    private void updateQuantity(int quantity) {
        // Quantity changes price with the base exchange quantity; onStyleSelected then keeps the
        // chosen style (skuId) and its price. Example: base 100, quantity 3 gives requiredAmount 300.
        requiredAmount = giftExchange.getExchangeQuantity() * quantity;
        // The minus and plus icons switch to their disabled images at the 1 and 10 limits.
        Glide.with(UIUtils.getAppContext()).load((quantity <= 1 ? R.drawable.icon_minus_num_no :
                R.drawable.icon_minus_num)).into(iv_minus);
        Glide.with(UIUtils.getAppContext()).load((quantity >= 10 ? R.drawable.icon_add_num_no :
                R.drawable.icon_add_num)).into(iv_add);
        tv_num.setText(String.valueOf(quantity));
        // This first button update uses the base price. onStyleSelected below repeats it with the
        // style price when a style matches.
        boolean addable = userIntegral > 0 && userIntegral >= requiredAmount;
        updateExchangeButton(addable);
        // The last style whose sku equals skuId wins. No match, including skuId 0, passes null,
        // which keeps the base price.
        GiftBeanDetail.SkuListBean chosen = null;
        if (giftDetail != null && giftDetail.getSkuList() != null) {
            for (GiftBeanDetail.SkuListBean sku : giftDetail.getSkuList()) {
                if (sku.getSku() == skuId) chosen = sku;
            }
        }
        onStyleSelected(chosen, quantity, false);
    }



    private void showAddressDialog() {
        // A new dialog is built on each open. refreshAddressList updates it only while it is
        // showing.
        addressDialog = AlertDialogUtil.showLiveAddressDialog(this, new AlertDialogUtil.OnAddressShowListener
                () {
            @Override
            public void onAddressSelected(GetLocationInfo.DataBean bean) {
                selectedAddress = bean;
                tvFillAddress.setVisibility(View.GONE);
                llAddressInfo.setVisibility(View.VISIBLE);
                tvReceiver.setText(bean.getReceiver());
                tvPhone.setText(bean.getPhone());
                tvAddress.setText(bean.getLocation() + bean.getAddress());
                addressId = String.valueOf(bean.getLvAddressId());
                tvDefaultAddressFlag.setVisibility("Y".equals(bean.getIsdefault()) ?
                        View.VISIBLE : View.GONE);
            }

            @Override
            public void onAddAddress() {
                Intent intent = new Intent(GiftDetailActivity.this, AddAddressActivity.class);
                intent.putExtra("fromGiftExchange", true);
                // Request 1. onActivityResult reloads the addresses only on RESULT_OK.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onEditAddress(GetLocationInfo.DataBean bean, boolean isSelected) {
                // Request 7. The edit screen answers with 8 (keep the selection) or 9 (reset to
                // the first address when isAddressEdit is set).
                isAddressEdit = isSelected;
                startActivityForResult(new Intent(context, AddAddressActivity.class)
                        .putExtra("isAddressListEdit", true)
                        .putExtra("defaultAddress", bean), 7);
            }
        });
        addressDialog.show();
        addressDialog.showAddresses(addressList, selectedAddress);
    }

    private void showStyleDialog() {
        // A cached dialog is reshown as it is, so it keeps the points and stock it was built with
        // until applyDetailSelection drops it.
        if (activity != null && (styleDialog == null || !styleDialog.isShowing())) {
            if (styleDialog != null) {
                styleDialog.show();
                return;
            }
            // giftDetail may still be null if the detail has not loaded.
            styleDialog = AlertDialogUtil.showChooseGoodsStyleDialog(context, giftDetail,
                    userIntegral, stockCount,
                    new AlertDialogUtil.DialogChooseStyleListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onStyleChosen(GiftBeanDetail.SkuListBean styleNum, int exchangeCount,
                               boolean canExchange) {
                    onStyleSelected(styleNum, exchangeCount, canExchange);
                }
            });
            styleDialog.show();
        }
    }
    @BindView(R.id.llStyleName)
    View mGiftStylesContainer;
    @BindView(R.id.rvStyleNum)
    RecyclerView mGiftSkuRecyclerView;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen from onAddAddress refreshes only on success.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshAddressList();
        } else if (requestCode == 7) {
            // Result codes other than 8 and 9 for request 7 leave the list untouched.
            if (resultCode == 8) {
                addressReset = false;
                refreshAddressList();
            } else if (resultCode == 9) {
                addressReset = true;
                refreshAddressList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The model is created here, in the layout callback, so it already exists when initView
        // starts its requests.
        giftModel = new MyGiftModel();
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商品详情");
        // Without the "bean" extra the rest of setup is skipped and no request is made.
        giftExchange = (GiftExchangeInfo.GiftExchangeBean) getIntent().getSerializableExtra("bean");
        if (giftExchange == null) {
            return;
        }
        isToy = "toy".equals(giftExchange.getGiftType());
        applyToyOrGiftLayout();
        tvGiftName.setText(giftExchange.getName());
        stockCount = giftExchange.getQuantity();//剩余礼品数量
        // stockCount starts from the item's quantity. checkAndExchange and doExchange adjust it
        // locally afterwards.
        tvGiftSum.setText(String.format("库存：%d件", stockCount));

        //自己所有积分
        userIntegral = ShareDataUtils.getInt(UIUtils.getAppContext(), "integral", 0);
        // The list must exist before loadGiftDetail, whose callback clears and fills it.
        bannerImages = new ArrayList<>();
        initBanner();
        loadGiftDetail(giftExchange.getLvGiftId());
        // Only gifts load addresses; toys keep their address fixed.
        if (!isToy) {
            //获取地址
            loadFirstAddress();
        } else {
            addressId = "0"; //直接兑换到背包的，不需要填写地址
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Auto-play is stopped whenever the activity stops. It is started only by banner.start in
        // the detail response.
        banner.stopAutoPlay();
    }
}
