/*
 * Shows a gift-count leaderboard in a pull-to-refresh list whose header holds the top entries,
 * with data loaded through IRankModel. initView builds the header and adapter and then starts
 * loadRankData; pull-to-refresh and setRefreshFlag run it again. A successful response is split by
 * position: entry 0 fills the my-rank bar and is kept as myRank, entries 1 to 3 fill the header,
 * and the rest go into listData, which the adapter renders. The share button later builds a
 * RankShareContent from myRank and the host activity's date range.
 */
package cn.norletor.game.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.RankInfo;
import cn.norletor.game.bean.RankInfoContainer;
import cn.norletor.game.bean.RankShareContent;
import cn.norletor.game.model.IRankModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.RankModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.adapter.RankAdapter;
import cn.norletor.game.ui.viewholder.ProvinceViewHolder;
import cn.norletor.game.ui.viewholder.RankShareDialog;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankCatchFragment extends BaseFragment {
    /**
     * Header views for entries 1 to 3, found by hand in initView from the separately inflated
     * header; they stay null until then, which is why the setters below check for null.
     */
    private ImageView headViewOne;
    private ImageView headViewTwo;
    private ImageView headViewThree;

    private TextView tvNameOne;
    private TextView tvNameTwo;
    private TextView tvNameThree;

    private TextView numberOne;
    private TextView numberTwo;
    private TextView numberThree;

    private TextView tvGiftOne;
    private TextView tvGiftTwo;
    private TextView tvGiftThree;

    /**
     * Created in initView; setRefreshFlag treats a non-null adapter as the sign that the view is
     * ready.
     */
    private RankAdapter adapter;
    /**
     * The same list instance the adapter renders; loadRankData clears and refills it in place and
     * then notifies the adapter.
     */
    private List<RankInfo.DataBean.RanksBean> listData;
    private ProvinceViewHolder provinceViewHolder;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_head_view)
    ImageView head_view;
    @BindView(R.id.share_container)
    View mShareContainer;

    @BindView(R.id.my_rank_view)
    View my_rank_view;

    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Last parsed response list; after a successful load it holds only the entries from index 4
     * on, because the first four are removed.
     */
    private List<RankInfo.DataBean.RanksBean> ranks;
    /**
     * Entry 0 of the last successful load; showShareDialog reads the overall rank and the province
     * data from it.
     */
    private RankInfo.DataBean.RanksBean myRank;
    private RankShareDialog shareDialog;
    /**
     * Passed to every model request; changed only through setRefreshFlag.
     */
    private boolean refreshFlag;

    @BindView(R.id.empty_view)
    View rlEmptyView;

    IRankModel model= new RankModel();

    /**
     * Leaves the view's previous text in place when the view is null or the content is empty, so a
     * missing name does not blank the field.
     */
    private void setTextSafe(TextView tv,String content){
        if(tv==null||StringUtil.isEmpty(content)){
            return;
        }
        tv.setText(content);
    }

    /**
     * Requests share content, then labels it with this list's name, the ranks from myRank and the
     * date range from the host before showing it. The cast requires the host to be a RankActivity.
     */
    private void showShareDialog() {
        model.loadRankShareContent(refreshFlag, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(String content) {
                RankShareContent shareContent = JsonUtils.fromJson(content, RankShareContent.class);
                if (shareContent == null) return;
                shareContent.setRankName("大神榜");
                shareContent.setRank(myRank.getRank());
                shareContent.setProRank(myRank.getProvinceRank());
                shareContent.setProName(myRank.getProvinceName());
                shareContent.setTime(((RankActivity) activity).getDateRange());
                // The dialog is created on the first share and reused for later ones.
                if (shareDialog == null) {
                    shareDialog = new RankShareDialog(context);
                }
                shareDialog.show(shareContent);
            }
        });
    }

    private void loadRankData() {
        // onStart and onFinish wrap the request with the refresh spinner; the subscription is
        // registered through addDisposable.
        model.loadWeeklyRank(refreshFlag, new SYDialogCallback() {
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(true);
            }
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onFinish() {
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onSuccess(String content) {
                RankInfoContainer container = JsonUtils.fromJson(content, RankInfoContainer.class);
                ranks = container != null ? container.getList() : null;
                // At least four entries are needed: index 0 plus three header slots. With three or
                // fewer, the empty view shows and the old list and header are left unchanged.
                if (ranks == null || ranks.size() <= 3) {
                    rlEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                listData.clear();
                myRank = ranks.get(0);
                // Binding must come before the removal below, because bindTopRanks and the
                // province holder read indices 0 to 3 of the full list.
                bindTopRanks(ranks);
                // Removes indices 3, 2, 1 and 0 from the highest down, so no removal shifts an
                // index still to be removed; a 10-entry response leaves 6 for the list.
                for (int i = 3; i >= 0; i--) {
                    ranks.remove(i);
                }
                listData.addAll(ranks);
                adapter.notifyDataSetChanged();
                rlEmptyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the my-rank bar from entry 0 and the three header slots from entries 1 to 3; the
     * caller guarantees at least four entries.
     */
    private void bindTopRanks(List<RankInfo.DataBean.RanksBean> ranks){
        my_rank_view.setVisibility(View.VISIBLE);
        int rank = ranks.get(0).getRank();
        // A rank of zero or less, or one not below the list size, shows 未上榜 and hides and disables
        // sharing; e.g. in a 10-entry list rank 12 counts as unranked, while rank 5 shows "5" and
        // enables sharing.
        if(rank<=0||rank>=ranks.size()){
            setTextSafe(tv_rank,"未上榜");
            mShareContainer.setVisibility(View.INVISIBLE);
            mShareContainer.setEnabled(false);
        }else{
            setTextSafe(tv_rank,ranks.get(0).getRank()+"");
            mShareContainer.setVisibility(View.VISIBLE);
            mShareContainer.setEnabled(true);
        }
        setTextSafe(tv_gift_num,ranks.get(0).getToyNum()+"");
        setTextSafe(tv_name,ranks.get(0).getName());
        loadHeadImage(head_view, ranks.get(0).getHeadImg());
        setTextSafe(tvNameOne,ranks.get(1).getName());
        setTextSafe(tvNameTwo,ranks.get(2).getName());
        setTextSafe(tvNameThree,ranks.get(3).getName());
        setTextSafe(tvGiftOne,String.format("礼品数：%s",ranks.get(1).getToyNum()+""));
        setTextSafe(tvGiftTwo,String.format("礼品数：%s",ranks.get(2).getToyNum()+""));
        setTextSafe(tvGiftThree,String.format("礼品数：%s",ranks.get(3).getToyNum()+""));
        loadHeadImage(headViewOne, ranks.get(1).getHeadImg());
        loadHeadImage(headViewTwo, ranks.get(2).getHeadImg());
        loadHeadImage(headViewThree, ranks.get(3).getHeadImg());
        setTextSafe(numberOne,ranks.get(1).getRank()+"");
        setTextSafe(numberTwo,ranks.get(2).getRank()+"");
        setTextSafe(numberThree,ranks.get(3).getRank()+"");
        // Receives the full list, entry 0 included.
        provinceViewHolder.bindRanks(ranks);
    }

    /**
     * Converts the address with UIUtils.toHttps and loads it with Glide bound to the application
     * context. Disk caching is off, and head_default shows while loading and on error. A null view
     * or an empty address leaves the image unchanged.
     */
    private void loadHeadImage(ImageView head, String headUrl) {
        if(head==null||StringUtil.isEmpty(headUrl)){
            return;
        }
        String url = UIUtils.toHttps(headUrl);
        Glide.with(UIUtils.getAppContext()).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.head_default)
                        .placeholder(R.drawable.head_default)
                        .dontAnimate())
                .into(head);
    }

    /**
     * Stores the flag for later requests. If initView has already run, so that the adapter and
     * refresh layout exist, it reloads at once; otherwise the load in initView uses the new flag.
     */
    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
        if (adapter != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            loadRankData();
        }
    }

    /**
     * Left empty; the first load starts from initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_catch;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View header = LayoutInflater.from(context).inflate(R.layout.layout_header_rank_catch, null);
        headViewOne = header.findViewById(R.id.headview_one);
        headViewTwo = header.findViewById(R.id.headview_two);
        headViewThree = header.findViewById(R.id.headview_three);

        tvNameOne = header.findViewById(R.id.tv_name_one);
        tvNameTwo = header.findViewById(R.id.tv_name_two);
        tvNameThree = header.findViewById(R.id.tv_name_three);

        tvGiftOne = header.findViewById(R.id.tv_gift_one);
        tvGiftTwo = header.findViewById(R.id.tv_gift_two);
        tvGiftThree = header.findViewById(R.id.tv_gift_three);

        numberOne = header.findViewById(R.id.number_one);
        numberTwo = header.findViewById(R.id.number_two);
        numberThree = header.findViewById(R.id.number_three);
        // Province rankings are bound by this holder inside the same header.
        provinceViewHolder = new ProvinceViewHolder(header);
        // The header was inflated with no parent, so it gets full-width layout params before being
        // added to the list.
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(header);
        listData = new ArrayList<RankInfo.DataBean.RanksBean>();
        adapter = new RankAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        // Initial load; pull-to-refresh calls the same method.
        loadRankData();
    }

    @OnClick(R.id.share_container)
    public void onClick(View v) {
        // Only the share container is wired to this handler.
        switch (v.getId()) {
            case R.id.share_container:
                showShareDialog();
                break;
        }
    }
}
