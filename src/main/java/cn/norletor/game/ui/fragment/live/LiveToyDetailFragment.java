/*
 * Shows the detail of one toy as a multi-type list. The toy id is read from the arguments in
 * onCreate, which runs before initView starts the load. The parsed reply is wrapped several times
 * in CustomMultiItem entries that differ only in their type number, and these entries replace the
 * adapter's data.
 */
package cn.norletor.game.ui.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.NewGoodsImgBean;
import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.LiveModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.LiveToyDetailAdapter;
import cn.norletor.game.ui.entity.CustomMultiItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间娃娃详情
 */
public class LiveToyDetailFragment extends BaseFragment {
    private Long toyId;
    private RecyclerView recyclerView;
    private LiveToyDetailAdapter adapter;
    private ILiveModel liveModel;

    public static LiveToyDetailFragment newInstance(Long toyId) {

        Bundle arguments = new Bundle();
        arguments.putLong("lv_toy_id", toyId);
        LiveToyDetailFragment fragment = new LiveToyDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The same layout as the catch list is used, and its root is cast to a RecyclerView.
        return R.layout.activity_new_live_detail_list_item;
    }

    @Override
    protected void loadData() {
   
    }

    @Override
    protected void initView(View mRoot) {
        recyclerView = (RecyclerView) mRoot;
        adapter = new LiveToyDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        liveModel = new LiveModel();
        loadToyDetail();
    }

    private void loadToyDetail() {
        liveModel.loadToyDetail(toyId + "", new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {

                NewGoodsImgBean bean = JsonUtils.fromJson(data, NewGoodsImgBean.class);

                List<CustomMultiItem> items = new ArrayList<>();

                // The insertion order sets the display order: types 3, 4, 2 and 1 when the toy has
                // SKUs, or 3, 2 and 1 when it has none. Each entry wraps the same bean.
                items.add(new CustomMultiItem(bean, 3));

                List<NewGoodsImgBean.LvToySkuListBean> skuList = bean.getLvToySkuList();

                // The SKU section is shown only when the toy has SKUs
                if (skuList != null && !skuList.isEmpty()) {

                    items.add(new CustomMultiItem(bean, 4));
                }

                items.add(new CustomMultiItem(bean, 2));
                items.add(new CustomMultiItem(bean, 1));

                adapter.setNewData(items);

                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong yields 0 if the argument is missing, and that 0 would then be sent as the toy
        // id.
        toyId = getArguments().getLong("lv_toy_id");
    }
}
