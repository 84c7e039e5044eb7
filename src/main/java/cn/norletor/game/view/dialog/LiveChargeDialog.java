/*
 * Shows a bottom-anchored payment dialog that lists top-up options parsed from a JSON string and
 * hands the chosen option to the listener with the current payment type. setupWindow attaches
 * layout managers and adapters, then parseRules sorts rule groups into a top list and a
 * three-column grid, refreshes both adapters and shows the newbie section. The top list is hidden
 * when a newbie entry exists. payType is loaded from ShareFirstUtil on construction, toggled by
 * the pay selector, saved back under the same key, and read at every item click.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.ChargeBean;
import cn.norletor.game.bean.ChargeBeanContainer;
import cn.norletor.game.bean.Newbie;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.ChargeTopAdapter;
import cn.norletor.game.ui.adapter.NewLiveChargeAdapter;
import cn.norletor.game.ui.fragment.index.NewbieViewHolder;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveChargeDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;

    @BindView(R.id.top_charge)
    RecyclerView top_charge;
    /**
     * Raw JSON, parsed only once setupWindow runs.
     */
    String rulesJson = null;
    /**
     * Backs the grid of common options; adapter positions index straight into this list.
     */
    private List<ChargeBean.LvUserPaymentRulesBean> normalRules = new ArrayList<>();
    private NewLiveChargeAdapter liveChargeAdapter = null;
    private ChargeTopAdapter topChargeAdapter = null;
    /**
     * Backs top_charge and is filled from the daily_first, pay_bag and sign groups.
     */
    private List<ChargeBean.LvUserPaymentRulesBean> topRules = new ArrayList<>();
    AlertDialogUtil.OnRoomPayListener payListener;

    // "A" = Alipay, "W" = WeChat Pay
    private String payType = "";
    private NewbieViewHolder newbieViewHolder;

    public LiveChargeDialog(@NonNull Context context, String rulesJson, AlertDialogUtil.OnRoomPayListener listener) {
        super(context, R.style.dialog1);
        this.context = context;
        this.payListener = listener;
        this.rulesJson = rulesJson;
        // Falls back to "A" when nothing is stored under tradeTypeSave.
        payType = ShareFirstUtil.getString(UIUtils.getAppContext(), "tradeTypeSave", "A");
    }

    /**
     * The first call creates each adapter over its list and attaches it; later calls only notify
     * the existing adapters. Both click handlers drop fast repeat taps and pass the tapped rule id
     * with payType as it stands at tap time.
     */
    private synchronized void refreshAdapters(){
        if (liveChargeAdapter == null) {
            liveChargeAdapter = new NewLiveChargeAdapter(context, normalRules);
            liveChargeAdapter.setOnItemClickListener(new NewLiveChargeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (NoDoubleClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if (payListener != null)
                        payListener.onPay(normalRules.get(pos).getLvUserPaymentRuleId(),payType);
                }
            });
            mRecyclerView.setAdapter(liveChargeAdapter);
        } else {
            liveChargeAdapter.notifyDataSetChanged();
        }
        if (topChargeAdapter == null){
            topChargeAdapter = new ChargeTopAdapter(context, topRules);
            topChargeAdapter.setOnItemClickListener(new ChargeTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (NoDoubleClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if (payListener != null)
                        payListener.onPay(topRules.get(position).getLvUserPaymentRuleId(),payType);
                }
            });
            top_charge.setAdapter(topChargeAdapter);
        }else {
            topChargeAdapter.notifyDataSetChanged();
        }
    }

    private void updatePayTypeView(String selectedType){
        if (tv_paytype == null)
            return;
        // Only exactly "A" selects the first label and colour; any other value, including empty,
        // shows the second.
        if ("A".equals(selectedType)){
            tv_paytype.setText(context.getString(R.string.paytype_alipay));
            tv_paytype.setTextColor(context.getResources().getColor(R.color.alipay_text));
        }else {
            tv_paytype.setText(context.getString(R.string.paytype_weipay));
            tv_paytype.setTextColor(context.getResources().getColor(R.color.wepay_text));
        }
    }

    private void parseRules(String json){
        normalRules.clear();
        // A null result from JsonUtils, or a missing or empty rules list, returns early and leaves
        // adapters and the newbie view untouched.
        ChargeBeanContainer chargeBeanContainer = JsonUtils.fromJson(json, ChargeBeanContainer.class);
        if (chargeBeanContainer == null)
            return;
        List<ChargeBean> rulesBeans = chargeBeanContainer.getRules();
        if (rulesBeans == null || rulesBeans.isEmpty())
            return;
        for (ChargeBean chargeBean : rulesBeans) {
            if (chargeBean != null){
                // Groups whose type matches none of these cases are ignored, as are groups with a
                // null or empty rule list.
                switch (chargeBean.getType()){
                    case "daily_first":
                    case "pay_bag":
                    case "sign":
                        if (chargeBean.getLvUserPaymentRules() != null && !chargeBean.getLvUserPaymentRules().isEmpty()){
                            topRules.addAll(chargeBean.getLvUserPaymentRules());
                        }
                        break;
                    case "common":
                        if (chargeBean.getLvUserPaymentRules() != null && !chargeBean.getLvUserPaymentRules().isEmpty()){
                            normalRules.addAll(chargeBean.getLvUserPaymentRules());
                        }
                        break;
                }
            }
        }
        refreshAdapters();
        Newbie newbie = chargeBeanContainer.getNewbie();
        if (newbieViewHolder == null){
            // The holder is made once on the decor view and reused by later parses.
            newbieViewHolder = new NewbieViewHolder(context, getWindow().getDecorView());
        }
        newbieViewHolder.setNewbie(newbie);
        // A non-null newbie hides top_charge; a null one leaves it visible.
        top_charge.setVisibility(newbie != null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is the screen width less 20 dp, leaving a small side margin; gravity and
        // AnimBottom place the dialog along the bottom edge.
        attributes.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(20);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimBottom);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Layout managers are set before adapters are attached and data arrives.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top_charge.setLayoutManager(new LinearLayoutManager(context));
        updatePayTypeView(payType);
        // Runs before parseRules so that both lists have adapters even when parsing returns early.
        refreshAdapters();
        parseRules(rulesJson);
    }

    @Override
    @OnClick({R.id.iv_close, R.id.ll_pay_select})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_pay_select:
                // "W" becomes "A" and any other value becomes "W", so the default "A" flips to "W"
                // on the first tap. Saving it means the next dialog starts with this choice.
                payType = "W".equals(payType) ? "A" : "W";
                ShareFirstUtil.putString(UIUtils.getAppContext(), "tradeTypeSave", payType);
                updatePayTypeView(payType);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pop_charge;
    }
}
