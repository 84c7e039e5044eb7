/*
 * Full-width bottom sheet for choosing a goods style (SKU) and a quantity, priced in points
 * against the user's balance. setupWindow sizes the window and then calls setupStyles. With two or
 * more SKUs it shows a single-select tag flow and starts on the default SKU; otherwise it hides
 * the style area and uses the gift's own image, price and name. updateGoodsInfo and updateNum both
 * recompute totalPoints as unitPoints × quantity and enable the exchange button only when the
 * balance covers it. Each style or quantity change reports to styleListener with confirmed false;
 * the exchange button reports with confirmed true.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.bean.GiftBeanDetail;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;
import cn.norletor.game.view.flowlayout.FlowLayout;
import cn.norletor.game.view.flowlayout.TagAdapter;
import cn.norletor.game.view.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 实物商品选择款式弹窗
 */
public class ChooseGoodsStyleDialog extends BaseDialog implements View.OnClickListener {

    //标签流
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    //加减按钮和商品图
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_minus)
    ImageView iv_minus;
    //兑换按钮和款式区域
    @BindView(R.id.rl_btn_dialog)
    View rl_btn_dialog;
    @BindView(R.id.ll_styles)
    View ll_styles;
    //兑换
    @BindView(R.id.ll_exchange)
    LinearLayout ll_exchange;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tv_gift_value)
    TextView tv_gift_value;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_singleExchange)
    TextView tv_singleExchange;


    /**
     * Kept between 1 and 10 by the minus and add buttons; phone gifts, and gx gifts for adding,
     * cannot change it.
     */
    private volatile int quantity = 1;
    private volatile int balance = 0;
    private volatile int unitPoints;//商品单价
    private volatile int totalPoints = 0;//商品总额
    /**
     * Index into the SKU list reported by notifyStyleListener. It stays 0 when no SKU is flagged
     * default and nothing is tapped, which also covers a list with one SKU.
     */
    private volatile int selectedIndex = 0;//默认选择第一个
    private volatile int initCount = 0;

    private List<DollBean.ToysDataBean> selectedToys = new ArrayList<>();

    AlertDialogUtil.DialogChooseStyleListener styleListener;

    GiftBeanDetail gift;

    public ChooseGoodsStyleDialog(@NonNull Context context, GiftBeanDetail gift, int balance, int count, AlertDialogUtil.DialogChooseStyleListener styleListener) {
        super(context, R.style.dialog1);
        this.styleListener = styleListener;
        this.gift = gift;
        this.balance = balance;
        this.initCount = count;
    }


    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setupStyles();
    }

    private void setupStyles() {
        if (gift == null) {
            return;
        }
        // Only lists with at least two SKUs get style tags; a null list or a single SKU falls
        // through to the gift's own fields.
        if (gift.getSkuList() != null && gift.getSkuList().size() > 1) {
            GoodStyleChooseAdapter adapter = new GoodStyleChooseAdapter(gift.getSkuList());
            flowlayout.setAdapter(adapter);
            //最多选择1个
            flowlayout.setMaxSelectCount(1);
            //是否必须选择
            flowlayout.setMustSelect(true);
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (!flowlayout.isSelected()) {
                        GiftBeanDetail.SkuListBean bean = gift.getSkuList().get(position);
                        updateGoodsInfo(bean.getImagePath(), bean.getExchangeQuantityX(), bean.getNameX(), bean.getSku());
                        selectedIndex = position;
                        notifyStyleListener(false);
                    }
                    return false;
                }
            });
            // The first SKU flagged default is displayed and preselected. If none is flagged, the
            // price, image and name stay unset until a tag is tapped.
            for (int i = 0; i < gift.getSkuList().size(); i++) {
                GiftBeanDetail.SkuListBean bean = gift.getSkuList().get(i);
                if (bean.isDefault()) {
                    updateGoodsInfo(bean.getImagePath(), bean.getExchangeQuantityX(), bean.getNameX(), bean.getSku());
                    adapter.setSelectedPosition(i);
                    selectedIndex = i;
                    break;
                }
            }
            ll_styles.setVisibility(View.VISIBLE);
        } else {
            ll_styles.setVisibility(View.GONE);
            updateGoodsInfo(gift.getHeadImg(), gift.getExchangeQuantity(), gift.getName(), 0);
        }

    }

    /**
     * Returns early when the views are not bound yet, so a call made before binding does nothing.
     */
    private void updateExchangeButton(boolean enable) {
        if (ll_exchange == null) {
            return;
        }

        if (enable) {
            tvExchange.setText("兑换");
            tv_singleExchange.setVisibility(View.VISIBLE);
            // Shows the running total; for example, quantity 3 at 50 points each reads "消耗150积分".
            tv_singleExchange.setText(String.format("消耗%d积分", totalPoints));
            ll_exchange.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_btn));
            // Toggling clickability means the rl_btn_dialog click, and so the confirmed callback,
            // fires only while the total is affordable.
            rl_btn_dialog.setClickable(true);
        } else {
            tvExchange.setText("积分不足");
            tv_singleExchange.setVisibility(View.GONE);
            ll_exchange.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_btn_gray));
            rl_btn_dialog.setClickable(false);
        }
    }

    /**
     * 通知监听者选择变化
     *
     * @param confirmed 是否确认购买
     */
    private void notifyStyleListener(boolean confirmed) {
        if (styleListener == null || gift == null) {
            return;
        }
        // A non-empty SKU list reports the entry at selectedIndex; an empty or null list reports
        // null as the style.
        if (gift.getSkuList() != null && !gift.getSkuList().isEmpty()) {
            styleListener.onStyleChosen(
                    gift.getSkuList().get(selectedIndex), quantity, confirmed);
        } else {
            styleListener.onStyleChosen(
                    null, quantity, confirmed);
        }
    }

    /**
     * Keeps the current quantity when the style changes. For example, at quantity 2, switching to
     * a 30-point SKU gives a total of 60 and rechecks the balance.
     */
    private void updateGoodsInfo(String headImg, int pointValue, String name, long code1) {
        Glide.with(UIUtils.getAppContext()).load(headImg).apply(new
                RequestOptions().error(R.drawable.loading_default_bg)).
                into(iv_img);

        this.unitPoints = pointValue;
        tv_gift_value.setText(String.valueOf(pointValue));
        tv_good_name.setText(StringUtil.orDefault(name, ""));
        tv_singleExchange.setText(String.format("消耗%s积分", unitPoints * quantity));
        this.totalPoints = quantity * unitPoints;
        // Requires a positive balance even when the total is 0. For example, a balance of 100
        // enables a total of 100 but not 120.
        boolean b = balance > 0 && balance >= this.totalPoints;
        updateExchangeButton(b);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_choose_style;
    }

    @OnClick({R.id.iv_close, R.id.iv_minus, R.id.iv_add, R.id.rl_btn_dialog})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (styleListener != null) {
                    styleListener.onCancel();
                }
                dismiss();
                break;
            case R.id.iv_minus:
                //电话卡不能减
                if (quantity <= 1 || "phone".equals(gift.getGiftType())) {
                    return;
                }
                quantity--;
                updateNum(quantity);
                break;
            case R.id.iv_add:
                // Caps quantity at 10; phone and gx gifts cannot be increased.
                if (quantity < 10) {
                    //电话卡和gx类型数量不能加
                    if (!"phone".equals(gift.getGiftType()) && !"gx".equals(gift.getGiftType())) {
                        quantity++;
                        updateNum(quantity);
                    }
                }
                break;
            case R.id.rl_btn_dialog:
                // Ignores rapid repeat taps, so a burst of clicks sends one confirmation.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    notifyStyleListener(true);
                }
                break;
        }
    }

    //更新数量
    private void updateNum(int quantity) {
        this.totalPoints = unitPoints * quantity;
        // Grays out the minus icon at 1 and the add icon at 10, matching the limits enforced in
        // onClick.
        Glide.with(UIUtils.getAppContext()).load(quantity <= 1 ? R.drawable.icon_minus_num_no : R.drawable.icon_minus_num).into(iv_minus);
        Glide.with(UIUtils.getAppContext()).load(quantity >= 10 ? R.drawable.icon_add_num_no : R.drawable.icon_add_num)
                .into(iv_add);
        tv_num.setText(String.valueOf(quantity));
        boolean b = balance > 0 && balance >= this.totalPoints;
        updateExchangeButton(b);
        notifyStyleListener(false);
    }

    /**
     * Renders each SKU as a TextView inflated from flowlayout_tv that shows the SKU's display
     * name.
     */
    public class GoodStyleChooseAdapter extends TagAdapter<GiftBeanDetail.SkuListBean> {

        public GoodStyleChooseAdapter(List<GiftBeanDetail.SkuListBean> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, GiftBeanDetail.SkuListBean o) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flowlayout_tv, parent, false);
            tv.setText(StringUtil.safeText(o.getShowName()));
            return tv;
        }
    }


}
