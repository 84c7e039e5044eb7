/*
 * Shows a bottom-anchored dialog for one toy in a live room with two tabs: goods details (name,
 * points, SKU styles and description images in a LoadingWebView) and the room's catch records.
 * setupWindow creates the record list and its adapter, selects the left tab and sizes the window.
 * It then starts two requests, one for the toy detail and one for the room's catch records. Their
 * callbacks fill the detail views and append to catchRecords. The tab handlers switchLeft and
 * switchRight then choose what to show from the shared state held in descriptionImg and
 * catchRecords.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.NewGoodsImgBean;
import cn.norletor.game.bean.RegisterInfoBean;
import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.LiveModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.PopGoodsStyleAdapter;
import cn.norletor.game.ui.adapter.RoomRegisterAdapter;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;
import cn.norletor.game.view.LoadingWebView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsDialog extends BaseDialog {

    @BindView(R.id.fl_goods)
    LoadingWebView fl_goods;
    @BindView(R.id.layout_detail_item)
    View layout_detail_item;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_jifen_name)
    TextView tv_jifen_name;
    @BindView(R.id.rl_style_title)
    View rl_style_title;
    @BindView(R.id.rv_styles)
    RecyclerView rv_styles;
    @BindView(R.id.registerRv)
    RecyclerView registerRv;
    @BindView(R.id.mEmptyView)
    View mEmptyView;
    @BindView(R.id.tvSegmentLeft)
    TextView tvSegmentLeft;
    @BindView(R.id.tvSegmentRight)
    TextView tvSegmentRight;

    private ILiveModel liveModel;
    private String toyId;
    private long roomId;
    /**
     * Holds the last non-empty comma-separated image string; switchLeft shows the detail layout
     * only when this is set, otherwise it shows the empty view.
     */
    private String descriptionImg;
    /**
     * Created empty in the constructor and handed to RoomRegisterAdapter in initRegisterList;
     * loadRecentRecords appends to it and nothing clears it, so each extra load adds its records
     * after the earlier ones.
     */
    private List<RegisterInfoBean.CathRecordBean> catchRecords;
    private RoomRegisterAdapter registerAdapter;

    public LiveGoodsDialog(Context context, String toyId, long roomId) {
        super(context, R.style.dialog1);
        this.toyId = toyId;
        this.roomId = roomId;
        this.liveModel = new LiveModel();
        this.catchRecords = new ArrayList<>();
    }

    private void showGoodsInfo(final NewGoodsImgBean bean) {
        // Uses two of the bound views as the sign that the layout is still bound; when either is
        // null the method leaves every view untouched.
        if (tv_good_name == null || mEmptyView == null) {
            // view销毁了
            return;
        }
        layout_detail_item.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        tv_good_name.setText(StringUtil.valueOrDefault(bean.getName(), ""));
        tv_jifen_name.setText(String.valueOf(bean.getIntegral()));
        // A non-empty SKU list gets a fresh horizontal adapter on each call and shows the style
        // title and list; a null or empty list hides both.
        if (bean.getLvToySkuList() != null && !bean.getLvToySkuList().isEmpty()) {
            PopGoodsStyleAdapter popGoodsStyleAdapter = new PopGoodsStyleAdapter(context, bean.getLvToySkuList());
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_styles.setLayoutManager(manager);
            rv_styles.setAdapter(popGoodsStyleAdapter);
            rl_style_title.setVisibility(View.VISIBLE);
            rv_styles.setVisibility(View.VISIBLE);
        } else {
            rl_style_title.setVisibility(View.GONE);
            rv_styles.setVisibility(View.GONE);
        }
        String imgStr = bean.getDescriptionImg();
        // An empty image string leaves descriptionImg and the web view as they were, while a value
        // such as "a.jpg,b.jpg" is split into two image entries.
        if (!StringUtil.isEmpty(imgStr) && fl_goods != null) {
            descriptionImg = imgStr;
            fl_goods.setImages(imgStr.split(","));
        }
    }

    private void loadGoodsDetail() {
        DEBUG.logTagged("HAHA", "商品详情图片  toyid=" + toyId);
        liveModel.loadToyDetail(toyId, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "商品详情图片data=" + data);
                // A null parse result shows the empty view and hides the web view instead of
                // filling the detail layout.
                NewGoodsImgBean newGoodsImgBean = JsonUtils.fromJson(data, NewGoodsImgBean.class);
                if (newGoodsImgBean != null) {
                    if (layout_detail_item != null) {
                        layout_detail_item.setVisibility(View.VISIBLE);
                    }
                    showGoodsInfo(newGoodsImgBean);
                } else {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        fl_goods.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadRecentRecords() {
        liveModel.loadRoomCatchRecords(roomId, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "getRecentInfo  data=" + data);
                RegisterInfoBean bean = JsonUtils.fromJson(data, RegisterInfoBean.class);
                // Records are appended only when the response parses and holds at least one;
                // notifyDataSetChanged makes the adapter redraw from the shared list.
                if (bean != null && bean.getCathRecord() != null && !bean.getCathRecord().isEmpty()) {
                    LiveGoodsDialog.this.catchRecords.addAll(bean.getCathRecord());
                    registerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Must run before loadRecentRecords, whose callback calls registerAdapter; the list starts
     * hidden and only switchRight makes it visible.
     */
    private void initRegisterList() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        registerRv.setLayoutManager(manager);
        registerAdapter = new RoomRegisterAdapter(context, catchRecords);
        registerRv.setAdapter(registerAdapter);
        registerRv.setVisibility(View.GONE);
    }

    /**
     * Type 1 marks the left tab selected and type 2 the right one; any other value leaves both
     * tabs as they are.
     */
    private void selectSegment(int type) {
        if (type == 1) {
            tvSegmentLeft.setSelected(true);
            tvSegmentRight.setSelected(false);
        } else if (type == 2) {
            tvSegmentLeft.setSelected(false);
            tvSegmentRight.setSelected(true);
        }
    }

    @OnClick(R.id.tvSegmentLeft)
    void switchLeft() {
        selectSegment(1);
        mEmptyView.setVisibility(View.GONE);
        // Detail counts as present only when descriptionImg was set, so a toy whose detail loaded
        // without images still shows the empty view on this tab.
        if (!StringUtil.isEmpty(descriptionImg)) {
            layout_detail_item.setVisibility(View.VISIBLE);
            registerRv.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            registerRv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvSegmentRight)
    void switchRight() {
        selectSegment(2);
        mEmptyView.setVisibility(View.GONE);
        // When records exist, the empty view stays hidden from the line above; either way the
        // detail layout is hidden.
        if (catchRecords == null || catchRecords.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            layout_detail_item.setVisibility(View.GONE);
        } else {
            registerRv.setVisibility(View.VISIBLE);
            layout_detail_item.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pop_goods;
    }

    @Override
    protected void setupWindow() {
        // The adapter is built and the left tab selected before the requests start, so their
        // callbacks find registerAdapter and the tab state ready.
        initRegisterList();
        selectSegment(1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width less UIUtils.dpToPx(20): on a 1080-pixel screen where that
        // call returns 60, the dialog is 1020 pixels wide, with the height wrapping the content.
        params.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(20);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.AnimRight);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        loadGoodsDetail();
        loadRecentRecords();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the base class has handled detaching, the image web view is destroyed and its
        // child views removed.
        if (fl_goods != null) {
            fl_goods.destroy();
            fl_goods.removeAllViews();
        }
    }
}
