/*
 * Shows one tab of a user's caught-toy records, chosen by the "type" argument, and lets the user
 * act on the "DE" tab's items. getLayoutId reads the arguments and picks the layout. initView then
 * wires the list, adapter and listeners for that type and starts the first load. loadByType
 * fetches the list through IMyDollModel and fills the matching list field. On the "DE" tab, taps
 * update shared selection state (depositToys, selectedToys, selectedCoins, skuStyles, propCount).
 * That state is sent to server checks whose replies open dialogs through showDialog, and those
 * dialogs submit the exchange, donation or shipment. EventBus messages received between onStart
 * and onStop trigger reloads.
 */
package cn.norletor.game.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.CatchIdBean;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.bean.DollBean.ToysDataBean;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.bean.DollStyleBean.ToyBean;
import cn.norletor.game.bean.DonateResultBean;
import cn.norletor.game.bean.TicketBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.IMyDollModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MyDollModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.ConfirmSendActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.adapter.BaseRecyclerViewAdapter;
import cn.norletor.game.ui.adapter.doll.DollDepositAdapter;
import cn.norletor.game.ui.adapter.doll.DollDonateAdapter;
import cn.norletor.game.ui.adapter.doll.DollExchangeFenAdapter;
import cn.norletor.game.ui.adapter.doll.DollNoSendAdapter;
import cn.norletor.game.ui.adapter.doll.DollSendAdapter;
import cn.norletor.game.ui.viewholder.DollOrderDialog;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToWebViewUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.DefineLoadMoreView;
import cn.norletor.game.view.WrapLinearLayoutManager;
import cn.norletor.game.view.toast.CustomToast;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves a single tab, so only the lists, adapter and views that belong to its type
 * are ever filled; the rest stay empty or null.
 */
public class DollFragment extends BaseFragment {

    /**
     * Tab code read in getLayoutId. It selects the layout, the adapter, the pull-to-refresh loader
     * and the notice container, and it is the status sent to the server when an event asks for a
     * reload.
     */
    private String type;
    RelativeLayout emptyView;
    /**
     * These views are looked up only in the "DE" branch of initView and stay null for every other
     * type, which is why showList, showEmptyView and the integral text methods check them for
     * null.
     */
    View applyDeliverButton;
    View selectAllView;
    View selectTimeView;
    View bottomView;
    View topContainer;
    TextView orderTips;
    TextView integralText;
    /**
     * When true, the "DE" tab shows the donate button and wires its click handler; otherwise that
     * button is hidden.
     */
    private boolean present;
    private DefineLoadMoreView loadMoreView;
    /**
     * Shared adapter slot used by both the "EI" and "GA" tabs; the loader's "EI" and "GA" branches
     * notify it.
     */
    private BaseRecyclerViewAdapter adapter;
    private DollDepositAdapter depositAdapter;
    private DollNoSendAdapter noSendAdapter;
    private DollSendAdapter sendAdapter;
    /**
     * Sort popup, created on the first tap of the sort view and reused afterwards so its listener
     * is attached only once.
     */
    private DollOrderDialog orderDialog;
    /**
     * Last dialog built by showDialog. While it is still showing, showDialog returns at once, so
     * only one dialog is open at a time.
     */
    private Dialog dialog;
    /**
     * Child fragment holding the notice board. It is added at most once while the server sends
     * notices, and removed and set to null when a reply has none.
     */
    private NoticeBoardFragment noticeBoardFragment;
    /**
     * Backing list of the "DE" tab. Sorting replaces it with a new list and hands that list to
     * depositAdapter with setNewData, so the adapter and this field keep pointing at the same
     * list.
     */
    private List<ToysDataBean> depositToys = new ArrayList<>();
    /**
     * Entries picked on the "DE" tab; they are the same objects held in depositToys. contains
     * checks stop duplicates, and this list feeds joinCatchedToyIds, buildCatchIdBeans and the
     * tracking maps.
     */
    private List<ToysDataBean> selectedToys = new ArrayList<>();
    private List<ToysDataBean> noSendToys = new ArrayList<>();
    private List<ToysDataBean> sendToys = new ArrayList<>();
    private List<ToysDataBean> exchangeRecords = new ArrayList<>();
    private List<ToysDataBean> presentations = new ArrayList<>();
    /**
     * Styles fetched for the toy the user last tapped. The style dialog reads it, and its
     * selection callback indexes into it by position.
     */
    private List<ToyBean> skuStyles = new ArrayList<>();


    /**
     * Running total of exchangeCoins over the selected toys. For example, selecting toys worth 30
     * and 20 makes it 50, and the bottom text then shows that 50 can be exchanged.
     */
    volatile int selectedCoins;
    /**
     * Starts from the stored "integral" preference on the "DE" tab and is raised by selectedCoins
     * after each successful exchange.
     */
    volatile int integral = 0;
    private IMyDollModel dollModel = new MyDollModel();

    /**
     * Bound by ButterKnife; the remaining views are found by id in initView instead.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeMenuRecyclerView recyclerView;
    private CheckBox selectAllBox;
    /**
     * Loaded from the server's propSENum. It is decremented when a toy gets its first style and
     * incremented when a styled toy loses its style, and it is passed to the style dialog.
     */
    private int propCount = 0;
    private List<ToysDataBean> cachedToys = new ArrayList<>();
    /**
     * Comma-joined ids from the last donate check reply, built in showDialog case 5. submitDonate
     * sends these in preference to the ids of the local selection.
     */
    private String selectedCatchIds = "";
    ImageView sortIcon;

    /**
     * Besides returning the layout, this sets type and present from the arguments, so it must run
     * before initView and any load. An unknown type maps to 0, and a null type would make the
     * String switch throw NullPointerException.
     */
    @Override
    protected int getLayoutId() {
        type = getArguments().getString("type");
        present = getArguments().getBoolean("present", false);
        switch (type) {
            case "DE":
                return R.layout.layout_regis_doll;
            case "NS":
                return R.layout.fragment_doll_unsend;
            case "SH":
                return R.layout.fragment_doll_send;
            case "EI":
                return R.layout.fragment_exchange_doll;
            case "GA":
                return R.layout.fragment_donate_register;
            default:
                return 0;
        }
    }

    @Override
    protected void initView(final View root) {
        // The load-more view is created only once and survives later calls to initView.
        if (loadMoreView == null) {
            loadMoreView = new DefineLoadMoreView(context);
        }
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.rlEmptyView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent
        ));
        // Each type reloads its own list 1000 ms after the pull by posting to the root view; the
        // spinner is stopped later in loadByType's onFinish, not here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (type) {
                    case "DE":
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadDepositToys();
                            }
                        }, 1000);
                        break;
                    case "EI":
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadExchangeRecords();
                            }
                        }, 1000);
                        break;
                    case "GA":
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPresentations();
                            }
                        }, 1000);
                        break;
                    case "NS":
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNoSendToys();
                            }
                        }, 1000);
                        break;
                    case "SH":
                        root.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadSendToys();
                            }
                        }, 1000);
                        break;
                }
            }
        });
        // The layout manager is set for every type before the type-specific adapter is attached
        // below.
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(context));
        switch (type) {
            case "DE":
                // The stored integral, defaulting to 0, is the base that trackExchangeSuccess
                // reports after later exchanges add to it.
                integral = ShareDataUtils.getInt(UIUtils.getAppContext(), "integral", 0);
                bottomView = root.findViewById(R.id.view_bottom);
                topContainer = root.findViewById(R.id.top_container);
                sortIcon = root.findViewById(R.id.iv_sort);
                applyDeliverButton = root.findViewById(R.id.ll_btnApplyDeliver);
                // Shipping first needs a non-empty selection; the stock check runs on the server
                // before any confirm screen opens.
                applyDeliverButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedToys.size() != 0) {
                            checkStockAndSend();
                        } else {
                            CustomToast.showToast(UIUtils.getAppContext(), "请选择发货的商品");
                        }
                    }
                });
                selectAllView = root.findViewById(R.id.ll_select_all);
                selectAllBox = root.findViewById(R.id.cbSelcetAll);
                selectAllBox.setChecked(false);

                View donateView = root.findViewById(R.id.tv_donate);
                if (present) {
                    donateView.setVisibility(View.VISIBLE);
                    donateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fast repeated tap is ignored so the donate check is not sent
                            // twice.
                            if (NoDoubleClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            if (selectedToys.size() != 0) {
                                // The upper bound is checked after emptiness: 51 selected toys
                                // only show a toast, while 50 go on to verifyDonate.
                                if (selectedToys.size() > 50) {
                                    CustomToast.showToast(UIUtils.getAppContext(), "单次赠送的商品不能超过50个");
                                } else {
                                    verifyDonate();
                                }
                            } else {
                                CustomToast.showToast(UIUtils.getAppContext(), "请选择要赠送的商品");
                            }
                        }
                    });
                } else {
                    donateView.setVisibility(View.GONE);
                }

                // Toggles select-all. selectedCoins is reset first and then either left at 0 or
                // re-summed over every deposit toy; for example, toys worth 10, 20 and 30 give 60.
                selectAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedCoins = 0;
                        if (selectAllBox.isChecked()) {
                            selectAllBox.setChecked(false);

                            // Unchecking drops the whole selection and the fetched styles, and
                            // clearSkuSelection resets every row's chosen style, adding to
                            // propCount for each row that had one.
                            selectedToys.clear();
                            skuStyles.clear();
                            resetIntegralText();
                            if (depositToys.size() > 0) {
                                for (int i = 0; i < depositToys.size(); i++) {
                                    clearSkuSelection(i);
                                }
                                depositAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Checking copies every deposit toy into the selection, so the later
                            // size comparison that drives the checkbox sees equal counts.
                            selectedToys.clear();
                            selectedToys.addAll(depositToys);

                            selectAllBox.setChecked(true);
                            if (depositToys.size() > 0) {
                                for (ToysDataBean bean : depositToys) {
                                    bean.setSelect(true);
                                    selectedCoins += bean.getExchangeCoins();
                                }
                                depositAdapter.notifyDataSetChanged();
                            }

                        }
                        // Runs after both branches; in the clearing branch it shows 0 because
                        // selectedCoins was reset above.
                        updateIntegralText();
                    }
                });
                selectTimeView = root.findViewById(R.id.ll_select_time);
                orderTips = root.findViewById(R.id.order_tips);
                selectTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDialog == null) {
                            orderDialog = new DollOrderDialog(context, new DollOrderDialog.OnOrderListener() {
                                @Override
                                public void onOrderSelected(final int orderType, String label) {
                                    orderTips.setText(label);
                                    // The sort runs synchronously through blockingGet and produces
                                    // a new list that replaces depositToys. Because selectedToys
                                    // holds the same objects, the selection survives the reorder.
                                    depositToys = Observable.fromIterable(depositToys)
                                            .sorted(new Comparator<ToysDataBean>() {
                                                // 1/2: by exchange coins, 3: by pause flag then auto-exchange time, 4: by pause flag
                                                @Override
                                                public int compare(ToysDataBean o1, ToysDataBean o2) {
                                                    int result = 0;
                                                    switch (orderType) {
                                                        case 1:
                                                            result = o2.getExchangeCoins() - o1.getExchangeCoins();
                                                            break;
                                                        case 2:
                                                            result = o1.getExchangeCoins() - o2.getExchangeCoins();
                                                            break;
                                                        case 3:
                                                            if (o1.getPauseExchange().equals(o2.getPauseExchange())) {
                                                                result = Long.compare(o2.getAutoExchangeTime(), o1.getAutoExchangeTime());
                                                            } else {
                                                                // When the flags differ, a "Y" toy sorts after the
                                                                // other one. For example, flags "N" and "Y" put the
                                                                // "N" toy first, and within equal flags a larger
                                                                // autoExchangeTime comes first.
                                                                result = o1.getPauseExchange().equals("Y") ? 1 : -1;
                                                            }
                                                            break;
                                                        case 4:
                                                            // Order type 4 is the reverse of the flag rule
                                                            // above: "Y" toys come first, and toys with equal
                                                            // flags fall through to the tie-break.
                                                            result = o1.getPauseExchange().equals(o2.getPauseExchange()) ? 0 : o1.getPauseExchange().equals("Y") ? -1 : 1;
                                                            break;
                                                    }
                                                    // Ties in every order type, and any unlisted order
                                                    // type, fall back to a descending
                                                    // lvUserCatchedToyId, so the result does not depend
                                                    // on the list's previous order.
                                                    return result == 0 ? o2.getLvUserCatchedToyId() - o1.getLvUserCatchedToyId() : result;
                                                }
                                            }).toList().blockingGet();
                                    depositAdapter.setNewData(depositToys);
                                }
                            });
                            orderDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // The icon turns to 180 degrees when the popup closes and back
                                    // to 0 degrees when it opens.
                                    sortIcon.animate().rotation(180).start();
                                }
                            });
                        }
                        orderDialog.showPopup(selectTimeView);
                        sortIcon.animate().rotation(0).start();
                    }
                });
                // Exchanging also needs a selection; verifyExchange asks the server which of the
                // selected toys qualify before any confirm dialog appears.
                root.findViewById(R.id.ll_change_coin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedToys.size() != 0) {
                            verifyExchange();
                        } else {
                            CustomToast.showToast(UIUtils.getAppContext(), "请选择兑换的商品");
                        }
                    }
                });
                TextView freeView = root.findViewById(R.id.tv_free);
                integralText = root.findViewById(R.id.tv_jifen);
                // The label shows one more than the stored count; for example, a stored 2 shows
                // "满3件包邮". A count of 0 or less hides the label.
                int postageNum = ShareDataUtils.getInt(UIUtils.getAppContext(), "dollPostageNum", 0);
                if (postageNum > 0) {
                   freeView.setText(String.format("满%d件包邮",postageNum+1));
                   freeView.setVisibility(View.VISIBLE);
                }else  freeView.setVisibility(View.GONE);
                depositAdapter = new DollDepositAdapter(context, depositToys);
                // A child view tap opens the web route for that toy. %3f and %3d are the
                // URL-encoded '?' and '=', so the id travels as a query parameter.
                depositAdapter.setOnItemChildClickListener(new DollDepositAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        // The position is checked against the current list because the list may
                        // have shrunk since the row was bound.
                        if (position >= depositToys.size()) {
                            return;
                        }
                        ToysDataBean bean = depositToys.get(position);
                        if (bean == null) {
                            return;
                        }
                        String route = "/route/exchangeToys%3f" + "lvUserCatchedToyId%3d" + bean.getLvUserCatchedToyId();
                        ToWebViewUtils.openWebView(getActivity(), new MainModel(), route);
                    }
                });
                // A row tap only adds the toy to the selection if it is not already selected, and
                // never removes it. It then always fetches that toy's styles, which opens the
                // style dialog on success.
                depositAdapter.setOnItemClickListener(new DollDepositAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position >= depositToys.size()) {
                            return;
                        }
                        ToysDataBean bean = depositToys.get(position);
                        if (bean == null) {
                            return;
                        }
                        trackUseCoupon();
                        if (!bean.isSelect()) {
                            bean.setSelect(true);
                            depositToys.get(position).setSelect(true);
                            if (!selectedToys.contains(depositToys.get(position))) {
                                selectedToys.add(depositToys.get(position));
                            }
                            selectedCoins += bean.getExchangeCoins();
                            updateIntegralText();
                            // The select-all box is checked exactly when every deposit toy is
                            // selected, judged by comparing the two list sizes.
                            if (selectedToys != null && depositToys != null && selectedToys.size() == depositToys.size()) {
                                selectAllBox.setChecked(true);
                            } else {
                                selectAllBox.setChecked(false);
                            }
                            depositAdapter.notifyDataSetChanged();
                        }

                        DEBUG.logTagged("HAHA", "getSelectToyStyles   postion=" + position + ",lvUserCatchToyDI=" + bean.getLvUserCatchedToyId());
                        loadSkuStyles(bean.getLvUserCatchedToyId(), position);
                    }
                });
                // A tap on the swipe row itself toggles selection both ways, unlike the adapter's
                // item click above.
                recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        toggleSelect(position);
                    }
                });
                recyclerView.setAdapter(depositAdapter);
                // The spinner is shown before the first load so that onFinish has something to
                // stop.
                showRefreshing();
                loadDepositToys();
                break;
            case "EI":
                adapter = new DollExchangeFenAdapter(context, exchangeRecords);
                recyclerView.setAdapter(adapter);
                showRefreshing();
                loadExchangeRecords();
                break;
            case "GA":
                adapter = new DollDonateAdapter(context, presentations);
                // A tap on a "GA" row opens the image dialog for that presentation; rows without
                // an image URL do nothing.
                recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        ToysDataBean bean = presentations.get(position);
                        if (bean == null || StringUtil.isEmpty(bean.getImgUrl())) {
                            return;
                        }
                        showDialog(3, bean.getImgUrl());
                    }
                });
                recyclerView.setAdapter(adapter);
                showRefreshing();
                loadPresentations();
                break;
            case "NS":
                noSendAdapter = new DollNoSendAdapter(context, noSendToys);
                // A child tap on an "NS" row opens the style list of that nested toy. childPos
                // must be inside the row's toy list, otherwise the tap is ignored.
                noSendAdapter.setOnItemClickListener(new DollNoSendAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int childPos) {
                        ToysDataBean bean = noSendToys.get(position);
                        if (bean == null || bean.getToys() == null || bean.getToys().isEmpty() || bean.getToys().size() <= childPos) {
                            return;
                        }
                        showDialog(7, bean.getToys().get(childPos));
                    }
                });
                recyclerView.setAdapter(noSendAdapter);
                showRefreshing();
                loadNoSendToys();
                break;
            case "SH":
                sendAdapter = new DollSendAdapter(context, sendToys);
                sendAdapter.setOnItemClickListener(new DollSendAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int childPos) {
                        ToysDataBean bean = sendToys.get(position);
                        if (bean == null || bean.getToys() == null || bean.getToys().isEmpty() || bean.getToys().size() <= childPos) {
                            return;
                        }
                        showDialog(7, bean.getToys().get(childPos));
                    }
                });
                recyclerView.setAdapter(sendAdapter);
                showRefreshing();
                loadSendToys();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a fixed 0 in the label without touching selectedCoins, so callers reset the counter
     * themselves.
     */
    private void resetIntegralText() {
        if (integralText == null) {
            return;
        }
        integralText.setText("可兑换" + 0 + "积分");
    }

    private void updateIntegralText() {
        if (integralText != null) {
            integralText.setText(String.format("可兑换%d积分", selectedCoins));
        }
    }

    protected void trackConfirmStyle() {
        Map<String, Object> map = new HashMap<>();
        AppUtils.trackEvent("确认选款", map);
    }

    /**
     * Records the size of the deposit list and of the selection at the moment the user confirms a
     * donation.
     */
    private void trackConfirmDonate() {
        Map<String, Object> map = new HashMap<>();
        map.put("寄存的娃娃", depositToys.size());
        map.put("赠送数量", selectedToys.size());
        AppUtils.trackEvent("确认赠送娃娃", map);
    }

    /**
     * Clears a row's style and selection flag. If the row had a style, propCount goes up by one;
     * for example, a row with sku id 12 returns one to the count, while a row with 0 leaves it
     * unchanged.
     */
    private void clearSkuSelection(int index) {
        if (depositToys.get(index) != null) {
            if (depositToys.get(index).getLvToySkuId() > 0L) {
                propCount++;
            }
            depositToys.get(index).setLvToySkuId(0L);
            depositToys.get(index).setSkuName("");
            depositToys.get(index).setSelect(false);
        }
    }

    protected void trackUseCoupon() {
        Map<String, Object> map = new HashMap<>();
        AppUtils.trackEvent("点击使用选款券", map);
    }

    /**
     * Callers raise integral first, so the
     * remaining value recorded already includes this exchange.
     */
    final void trackExchangeSuccess() {
        // Values are read when the exchange reply arrives, so they reflect the selection as it
        // stands then, not as it was when the dialog opened.
        Map<String, Object> map = new HashMap<>();
        map.put("兑换积分数", selectedCoins);
        map.put("消耗娃娃数", selectedToys.size());
        map.put("积分剩余", integral);
        map.put("寄存的娃娃", depositToys.size());
        AppUtils.trackEvent("娃娃兑换积分成功", map);
    }

    /**
     * The extra bottom and top views exist only on the "DE" tab, so they are touched only when the
     * status is "DE" and the views were found.
     */
    private void showList(String status) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if ("DE".equals(status)) {
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
                topContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showEmptyView(String status) {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if ("DE".equals(status)) {
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changing the refresh state only when it differs avoids restarting the spinner animation.
     */
    private void showRefreshing() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Empty or missing notices remove any board already shown. A non-empty list is shown only when
     * no board exists yet, so later notice lists do not replace one that is already displayed.
     */
    private void updateNoticeBoard(List<NoticeBoard> notices) {
        if (notices == null || notices.isEmpty()) {
            if (noticeBoardFragment != null) {
                getFragmentManager()
                        .beginTransaction()
                        .remove(noticeBoardFragment)
                        .commitAllowingStateLoss();
                noticeBoardFragment = null;
            }
            return;
        }
        if (noticeBoardFragment != null) {
            return;
        }
        // Each tab has its own container id; for types without a case, resId stays 0.
        int resId = 0;
        switch (type) {
            case "DE":
                resId = R.id.notice_board_container;
                break;
            case "GA":
                resId = R.id.notice_board_container_ga;
                break;
            case "EI":
                resId = R.id.notice_board_container_ei;
                break;
        }
        noticeBoardFragment = NoticeBoardFragment.newInstance(notices);
        // commitAllowingStateLoss lets the transaction go through even after the host's state has
        // been saved, instead of throwing.
        getFragmentManager()
                .beginTransaction()
                .add(resId, noticeBoardFragment, "通告栏")
                .commitAllowingStateLoss();
    }

    /**
     * Sends the selected ids as one comma-joined string. A parseable reply opens dialog 1, and an
     * unparseable reply shows nothing.
     */
    private void verifyExchange() {
        dollModel.checkDollExchange(joinCatchedToyIds(), new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "兑换积分校验data=" + data);
                DollBean bean = JsonUtils.fromJson(data, DollBean.class);
                if (bean != null) {
                    showDialog(1, bean);
                }
            }
        });
    }

    /**
     * Same pattern as the exchange check, but a parseable reply opens the donate check dialog,
     * case 5, which also records the ids to submit.
     */
    private void verifyDonate() {
        dollModel.checkDollDonate(joinCatchedToyIds(), new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "赠送娃娃校验data=" + data);
                DollBean bean = JsonUtils.fromJson(data, DollBean.class);
                if (bean != null) {
                    showDialog(5, bean);
                }
            }
        });
    }

    /**
     * Sends both the plain ids and the (toy, style) pairs of the toys that have a style. Any
     * sold-out or short toys route to dialog 4; otherwise the confirm screen opens directly.
     */
    private void checkStockAndSend() {
        dollModel.checkDollStock(joinCatchedToyIds(), buildCatchIdBeans(), new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "检查娃娃库存  data=" + data);
                DollBean bean = JsonUtils.fromJson(data, DollBean.class);
                if (bean != null) {
                    if (((bean.getSellOutToys() != null && !bean.getSellOutToys().isEmpty())
                            || (bean.getNotEnoughToys() != null
                            && !bean.getNotEnoughToys().isEmpty()))) {
                        showDialog(4, bean);
                    } else {
                        // Postage is looked up by the count of toys in stock; for example, 3 ids
                        // read key "dollPostage3". A missing key gives "0.00", which parses to a
                        // fee of 0.0f.
                        String postage = (String) ShareDataUtils.get(UIUtils.getAppContext(), "dollPostage" + bean.getEnoughIds().size(), "0.00");
                        startActivityForResult(new Intent(context, ConfirmSendActivity.class)
                                .putExtra("fee", Float.parseFloat(postage))
                                .putExtra("dollBean", bean), 513);
                    }
                } else {
                    UIUtils.showToastMessage("网络请求失败,请重试");
                }
            }
        });
    }


    /**
     * Fragments must be created here, because getLayoutId reads both values from the arguments
     * this builds.
     */
    public static DollFragment newInstance(String type, boolean present) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("present", present);
        DollFragment fragment = new DollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only toys with a chosen style (sku id above 0) produce a pair, so an empty selection or a
     * selection without styles gives an empty list.
     */
    private List<CatchIdBean> buildCatchIdBeans() {
        List<CatchIdBean> list = new ArrayList<>();
        if (selectedToys.isEmpty()) {
            return list;
        }
        for (int i = 0; i < selectedToys.size(); i++) {
            ToysDataBean toysBean = selectedToys.get(i);
            if (toysBean.getLvToySkuId() > 0) {
                list.add(new CatchIdBean(toysBean.getLvUserCatchedToyId(), toysBean.getLvToySkuId()));
            }
        }
        return list;
    }

    /**
     * Flips a row. Selecting adds its coins and deselecting subtracts them and clears its style;
     * for example, deselecting a 20-coin toy from a total of 50 leaves 30.
     */
    private void toggleSelect(int position) {
        ToysDataBean bean = depositToys.get(position);
        if (bean == null) {
            return;
        }
        bean.setSelect(!bean.isSelect());
        if (bean.isSelect()) {
            depositToys.get(position).setSelect(true);
            if (!selectedToys.contains(depositToys.get(position))) {
                selectedToys.add(depositToys.get(position));
            }
            selectedCoins += bean.getExchangeCoins();
        } else {
            selectedToys.remove(depositToys.get(position));
            selectedCoins -= bean.getExchangeCoins();
            clearSkuSelection(position);
        }
        updateIntegralText();
        if (selectedToys != null && depositToys != null && selectedToys.size() == depositToys.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
        depositAdapter.notifyDataSetChanged();
    }

    private void loadSendToys() {
        loadByType("SH");
    }

    /**
     * Joins the ids without a trailing comma; for example, ids 7, 9 and 12 give "7,9,12", and an
     * empty selection gives "".
     */
    @NonNull
    private String joinCatchedToyIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedToys.size(); i++) {
            builder.append(selectedToys.get(i).getLvUserCatchedToyId());
            if (i != selectedToys.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Same joining as joinCatchedToyIds, applied to the id list from a server reply; for example,
     * [3, 5] gives "3,5".
     */
    private String joinIds(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(ids.get(i));
            if (i != ids.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private void loadDepositToys() {
        loadByType("DE");
    }

    /**
     * skuStyles is cleared before parsing, so a reply with no styles leaves it empty and only
     * shows a toast. postion reaches dialog 6 as the row index to update.
     */
    private void loadSkuStyles(long lvUserCatchedToyId, int postion) {
        dollModel.loadDollSkus(lvUserCatchedToyId, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "获取选中的娃娃 luUserCatedId = " + lvUserCatchedToyId + "data=" + data);
                skuStyles.clear();
                DollStyleBean bean = JsonUtils.fromJson(data, DollStyleBean.class);
                if (bean == null || bean.getToySkuList() == null || bean.getToySkuList().isEmpty()) {
                    CustomToast.show("该商品暂无可选的款式");
                    return;
                }
                skuStyles.addAll(bean.getToySkuList());
                showDialog(6, postion);
            }
        });

    }

    /**
     * Only the "SE" status is handled. Its count replaces propCount and is also stored under
     * "propSENum".
     */
    private void loadPropCount(final String status) {
        dollModel.loadPropCount(status, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                TicketBean bean = JsonUtils.fromJson(data, TicketBean.class);
                if (bean != null) {
                    switch (status) {
                        case "SE":
                            propCount = bean.getPropSENum();
                            ShareDataUtils.putInt(UIUtils.getAppContext(), "propSENum", bean.getPropSENum());
                            break;
                    }
                }
            }
        });
    }

    private void loadExchangeRecords() {
        loadByType("EI");
    }

    private void loadPresentations() {
        loadByType("GA");
    }

    private void loadNoSendToys() {
        loadByType("NS");
    }


    /**
     * Shared loader for all tabs. The "DE" tab also refreshes propCount in a separate request, and
     * onFinish stops the spinner whether the request succeeds or fails.
     */
    private void loadByType(final String status) {
        if (status.equals("DE")) {
            loadPropCount("SE");
        }
        dollModel.loadDollsByStatus(status, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "status=" + status + ",data=" + data);
                // A reply arriving after the views are gone is dropped before anything is parsed.
                if (emptyView == null || recyclerView == null) {
                    return;
                }
                DollBean bean = JsonUtils.fromJson(data, DollBean.class);
                if (bean != null) {
                    switch (status) {
                        case "DE":
                            if (bean.getToys() == null || bean.getToys().isEmpty()) {
                                showEmptyView(status);
                            } else {
                            // A fresh deposit list invalidates the old selection, so the checkbox,
                            // coin total, selection and styles are reset before the new toys are
                            // added.
                            if (bottomView != null && selectAllBox != null) {
                                bottomView.setVisibility(View.VISIBLE);
                                topContainer.setVisibility(View.VISIBLE);
                                    selectAllBox.setChecked(false);
                                }
                                selectedCoins = 0;
                                depositToys.clear();
                                selectedToys.clear();
                                skuStyles.clear();
                                resetIntegralText();
                                depositToys.addAll(bean.getToys());
                                // The existing sort popup is notified after the new toys are in
                                // place.
                                if (orderDialog != null) {
                                    orderDialog.notifyListener();
                                }
                                showList(status);
                            }
                            if (depositAdapter != null) {
                                depositAdapter.notifyDataSetChanged();
                            }
                            // The host is cast to MyDollActivity, so hosting this fragment
                            // elsewhere would throw ClassCastException.
                            MyDollActivity activity = (MyDollActivity) getActivity();
                            if (activity != null) {
                                activity.setDialogMessage(bean.isShowDeDescription(), bean.getDeDescription());
                            }
                            break;
                        case "NS":
                            if (bean.getToys() == null || bean.getToys().isEmpty()) {
                                showEmptyView(status);
                            } else {
                                noSendToys.clear();
                                noSendToys.addAll(bean.getToys());
                                showList(status);
                            }
                            if (noSendAdapter != null) {
                                noSendAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "SH":
                            if (bean.getToys() == null || bean.getToys().isEmpty()) {
                                showEmptyView(status);
                            } else {
                                sendToys.clear();
                                sendToys.addAll(bean.getToys());
                                showList(status);
                            }
                            if (sendAdapter != null) {
                                sendAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "GA":
                            if (bean.getLvUserPresentations() == null || bean.getLvUserPresentations()
                                    .isEmpty()) {
                                showEmptyView(status);
                            } else {
                                presentations.clear();
                                presentations.addAll(bean.getLvUserPresentations());
                                showList(status);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case "EI":
                            if (bean.getExchangeRecords() == null || bean.getExchangeRecords()
                                    .isEmpty()) {
                                showEmptyView(status);
                            } else {
                                exchangeRecords.clear();
                                exchangeRecords.addAll(bean.getExchangeRecords());
                                showList(status);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                    // Notices are applied for every status after the list is handled, so a reply
                    // without notices removes any board already shown.
                    updateNoticeBoard(bean.getNotice());

                } else {
                    // An unparseable reply is treated like an empty list.
                    showEmptyView(status);
                }
            }
        });
    }

    /**
     * Left empty because initView already starts the first load for each type.
     */
    @Override
    protected void loadData() {
    }

    // 513: request code for ConfirmSendActivity, 514: its result after a successful send
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 513 && resultCode == 514) {
            loadDepositToys();
        }
    }

    /**
     * Uses the ids from the last donate check reply when present, otherwise the local selection.
     * Posting message 5 reloads every started DollFragment, including this one.
     */
    private void submitDonate() {
        trackConfirmDonate();
        dollModel.donateDolls(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DonateResultBean bean = JsonUtils.fromJson(data, DonateResultBean.class);
                if (bean != null) {
                    String imgUrl = bean.getImgUrl();
                    if (!StringUtil.isEmpty(imgUrl)) {
                        showDialog(3, imgUrl);
                    }
                    EventBus.getDefault().post(MessageEvent.createMessage(5));
                }

            }
        }, StringUtil.isEmpty(selectedCatchIds) ? joinCatchedToyIds() : selectedCatchIds);
    }

    /**
     * Called from the stock dialog's left button; the reply is only logged.
     */
    private void releaseStock() {
        dollModel.releaseDollStock(joinCatchedToyIds(), new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "释放娃娃库存");
            }

        });
    }

    /**
     * The parameter type hides the field of the same name, so inside this method type is the
     * dialog code, not the tab code.
     */
    protected void showDialog(final int type, final Object args) {
        if (activity == null) {
            return;
        }
        // A dialog that is still open blocks the new one, so for example a second reply arriving
        // while the first dialog shows is not displayed.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        switch (type) {
            case 1:
                DollBean bean = (DollBean) args;
                if (bean == null) {
                    break;
                }
                // With no unchecked toys, a plain confirm is shown. Otherwise the check dialog
                // lists the server's split, and its submit button appears only when some toys
                // passed the check.
                if (bean.getNoCheckToyList() == null || bean.getNoCheckToyList().isEmpty()) {
                    dialog = AlertDialogUtil.showExchangeConfirmDialog(context, new AlertDialogUtil.DialogTwoListener() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            // The exchange sends the ids the server returned in the check reply,
                            // not the local selection.
                            dollModel.exchangeDolls(joinIds(bean.getLvUserCatchedToyIds()), new SYDialogCallback(activity) {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            addDisposable(d);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            // The message 5 posted below reloads the list, which
                                            // resets selectedCoins and the selection after the
                                            // success has been recorded.
                                            integral += selectedCoins;
                                            trackExchangeSuccess();
                                            CustomToast.show("兑换积分成功");
                                            EventBus.getDefault().post(MessageEvent.createMessage(5));
                                        }
                                    });
                        }
                    });
                } else {
                    boolean showSubmit = bean.getCheckToyList() != null && !bean.getCheckToyList().isEmpty();
                    dialog = AlertDialogUtil.showExchangeCheckDialog(context, bean, showSubmit, new AlertDialogUtil.DialogTwoListener() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            dollModel.exchangeDolls(joinIds(bean.getLvUserCatchedToyIds()), new SYDialogCallback(activity) {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            addDisposable(d);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            integral += selectedCoins;
                                            trackExchangeSuccess();
                                            CustomToast.show("兑换积分成功");
                                            EventBus.getDefault().post(MessageEvent.createMessage(5));
                                        }
                                    });
                        }
                    });
                }
                break;
            case 2:
                // Case 2 confirms a donation with no server check first and submits on the right
                // button.
                dialog = AlertDialogUtil.showDonateConfirmDialog(context, new AlertDialogUtil.DialogTwoListener() {

                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        submitDonate();

                    }
                });

                break;
            case 3:
                dialog = AlertDialogUtil.showImageDialog(context, (String) args, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {

                    }
                });
                break;
            case 4:
                DollBean stockBean = (DollBean) args;
                if (stockBean == null) {
                    return;
                }
                // The submit button is offered only when some toys are in stock.
                boolean showSubmit = stockBean.getEnoughToys() != null && !stockBean.getEnoughToys().isEmpty();
                // This branch runs unless both the sold-out and the short lists are non-empty. For
                // example, only sold-out toys give the stock check dialog with hasSellOutToys
                // true, while both kinds give the lack dialog.
                if ((stockBean.getSellOutToys() == null || stockBean.getSellOutToys().isEmpty()) || (stockBean.getNotEnoughToys() == null || stockBean.getNotEnoughToys().isEmpty())) {
                    boolean hasSellOutToys = stockBean.getSellOutToys() != null && !stockBean.getSellOutToys().isEmpty();
                    dialog = AlertDialogUtil.showStockCheckDialog(context, stockBean, showSubmit, hasSellOutToys, new AlertDialogUtil.DialogTwoListener() {
                        @Override
                        public void onClickLeft() {
                            // Cancelling releases the stock the server reserved for the selected
                            // toys.
                            releaseStock();
                        }

                        @Override
                        public void onClickRight() {
                            // Nothing ships when no toy is in stock.
                            if (stockBean.getEnoughIds() == null || stockBean.getEnoughIds().isEmpty()) {
                                return;
                            }
                            String postage = (String) ShareDataUtils.get(UIUtils.getAppContext(), "dollPostage" + stockBean.getEnoughIds().size(), "0.00");
                            startActivityForResult(new Intent(context, ConfirmSendActivity.class)
                                    .putExtra("fee", Float.parseFloat(postage))
                                    .putExtra("dollBean", stockBean), 513);

                        }
                    });

                } else {
                    dialog = AlertDialogUtil.showStockLackDialog(context, stockBean, showSubmit, new AlertDialogUtil.DialogTwoListener() {

                        @Override
                        public void onClickLeft() {
                            releaseStock();
                        }

                        @Override
                        public void onClickRight() {
                            if (stockBean.getEnoughIds() == null || stockBean.getEnoughIds().isEmpty()) {
                                return;
                            }
                            String postage = (String) ShareDataUtils.get(UIUtils.getAppContext(), "dollPostage" + stockBean.getEnoughIds().size(), "0.00");
                            startActivityForResult(new Intent(context, ConfirmSendActivity.class)
                                    .putExtra("fee", Float.parseFloat(postage))
                                    .putExtra("dollBean", stockBean), 513);
                        }
                    });
                }
                break;
            case 5:
                DollBean donateBean = (DollBean) args;
                if (donateBean == null) {
                    return;
                }
                boolean hasNoCheckToys = donateBean.getNoCheckToyList() != null && !donateBean.getNoCheckToyList().isEmpty();

                boolean hasCheckToys = donateBean.getCheckToyList() != null && !donateBean.getCheckToyList().isEmpty();
                // Reset first, so a reply without ids leaves the string empty and submitDonate
                // falls back to the local selection.
                selectedCatchIds = "";
                if (donateBean.getLvUserCatchedToyIds() != null && !donateBean.getLvUserCatchedToyIds().isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < donateBean.getLvUserCatchedToyIds().size(); i++) {
                        builder.append(donateBean.getLvUserCatchedToyIds().get(i));
                        if (i != donateBean.getLvUserCatchedToyIds().size() - 1) {
                            builder.append(",");
                        }
                    }
                    selectedCatchIds = builder.toString();
                }

                // With unchecked toys, the dialog's submit flag follows whether any toys passed
                // the check; without them, both flags are true.
                if (hasNoCheckToys) {
                    dialog = AlertDialogUtil.showDonateCheckDialog(context, donateBean, hasCheckToys, false, new AlertDialogUtil.DialogTwoListener() {

                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            submitDonate();
                        }
                    });

                } else {
                    dialog = AlertDialogUtil.showDonateCheckDialog(context, donateBean, true, true, new AlertDialogUtil.DialogTwoListener() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            submitDonate();
                        }
                    });
                }
                break;
            case 8:
                // Cases 8 and 9 show the same tip dialog with the given text and differ only in
                // the boolean flag passed.
                dialog = AlertDialogUtil.showDonateTipDialog(context, (String) args, false, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        submitDonate();
                    }
                });
                break;
            case 9:
                dialog = AlertDialogUtil.showDonateTipDialog(context, (String) args, true, new AlertDialogUtil.DialogTwoListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        submitDonate();
                    }
                });
                break;
            case 6:
                // args is the row index that loadSkuStyles passed along.
                final int index = (int) args;
                dialog = AlertDialogUtil.showStyleSelectDialog(context, propCount, skuStyles, new AlertDialogUtil.DialogPositonListener() {
                    @Override
                    public void onPositionSelected(int position) {
                        ToysDataBean bean6 = depositToys.get(index);
                        if (bean6 == null) {
                            dialog.dismiss();
                            return;
                        }
                        // Removing and re-adding keeps the toy in selectedToys exactly once, and
                        // tapping a style also selects it.
                        selectedToys.remove(bean6);
                        // a negative position clears the chosen style
                        if (position < 0) {
                            if (bean6.getLvToySkuId() > 0L) {
                                ++propCount;
                            }
                            bean6.setLvToySkuId(0L);
                            bean6.setSkuName("");
                            selectedToys.add(bean6);
                        } else {
                            trackConfirmStyle();
                            ToyBean styleBean = skuStyles.get(position);
                            if (styleBean == null) {
                                selectedToys.add(bean6);
                                dialog.dismiss();
                                return;
                            }
                            // The count drops only when the toy had no style yet; for example,
                            // with a count of 2, a first style leaves 1, and switching to another
                            // style keeps it at 1.
                            if (bean6.getLvToySkuId() <= 0L) {
                                --propCount;
                            }
                            bean6.setLvToySkuId(skuStyles.get(position).getLvToySkuId());
                            bean6.setSkuName(StringUtil.getOrDefault(skuStyles.get(position).getSkuName(), "默认样式"));
                            selectedToys.add(bean6);
                        }
                        // Only the changed row is redrawn.
                        depositAdapter.notifyItemChanged(index);
                    }
                });
                break;
            case 7:
                ToysDataBean.ToysBean toysBean = (ToysDataBean.ToysBean) args;
                if (toysBean == null || toysBean.getToySkuDTOList() == null || toysBean.getToySkuDTOList().isEmpty()) {
                    return;
                }
                // Case 7 shows the style list of one nested toy and returns early when that list
                // is missing or empty.
                dialog = AlertDialogUtil.showSkuListDialog(context, toysBean.getToySkuDTOList());
                break;
        }
        // The dialog built by the chosen case is shown only while the host activity is not
        // finishing.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    // 5: reload the current tab, 131: reload only when the message names this tab's type
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 5:
                loadByType(type);
                break;
            case 131:
                DEBUG.logWarning("type="+type+",msg="+event.getMsg());
                // Message 131 carries a tab code; tabs without a type ignore it, and the others
                // reload only when the code matches their own type.
                if (StringUtil.isEmpty(this.type)) {
                    return;
                }
                if (this.type.equals(event.getMsg())) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    loadByType(type);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so messages posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
