/*
 * Shows the one-claw-into-the-hole ranking: a header with the current user's entry and the top
 * three, followed by a list of the remaining ranks. initView builds the header and the list and
 * starts the first load. Swipe-to-refresh and setAutoRefresh reload through loadTodayRank, which
 * fills the header via bindTopRanks and the list via the shared rankItems. The share button
 * fetches share content and combines it with the user's entry that the last successful load kept
 * in myRank.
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
import cn.norletor.game.bean.RankShareContent;
import cn.norletor.game.model.IRankModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.RankModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.adapter.RankAdapter;
import cn.norletor.game.ui.viewholder.ProvinceViewHolder;
import cn.norletor.game.ui.viewholder.RankShareDialog;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一抓进洞榜
 */

public class CatchOneRankFragment extends BaseFragment {

    @BindView(R.id.head_view)
    ImageView head_view;

    @BindView(R.id.tv_rank)
    TextView tv_rank;

    @BindView(R.id.tv_gift_num)
    TextView tv_gift_num;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.share_container)
    View mShareContainer;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_empty_view)
    View rlEmptyView;
    /**
     * Full server list from the last load; once bindTopRanks has run, its first four entries are
     * removed.
     */
    private List<RankInfo.DataBean.RanksBean> ranks;
    private ImageView headOne;
    private ImageView headTwo;
    private ImageView headThree;
    private TextView nameOne;
    private TextView nameTwo;
    private TextView nameThree;
    private TextView giftOne;
    private TextView giftTwo;
    private TextView giftThree;
    private TextView numberOne;
    private TextView numberTwo;
    private TextView numberThree;

    /**
     * Holder over the same header view; bindRanks receives the ranks list before its first four
     * entries are removed.
     */
    private ProvinceViewHolder provinceHolder;
    private RankAdapter rankAdapter;
    /**
     * Backing list given to RankAdapter in initView; each load clears and refills it in place
     * instead of replacing it.
     */
    private List<RankInfo.DataBean.RanksBean> rankItems;

    /**
     * Passed to both the rank request and the share request; set through setAutoRefresh.
     */
    private boolean includeMine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_catch;
    }

    /**
     * Empty because the first load runs from initView and later ones from refresh or
     * setAutoRefresh.
     */
    @Override
    protected void loadData() {

    }

    IRankModel rankModel;

    public CatchOneRankFragment() {
        rankModel = new RankModel();
    }

    /**
     * Skips a null view and text that StringUtil.isEmpty rejects, so the earlier text stays in
     * place.
     */
    private void setTextIfValid(TextView textView, String text) {
        if (textView != null && !StringUtil.isEmpty(text)) {
            textView.setText(text);
        }
    }

    RankShareDialog shareDialog;

    private void shareRank() {
        rankModel.loadRankShareContent(includeMine, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                RankShareContent content = JsonUtils.parseObject(data, RankShareContent.class);
                if (content == null) {
                    return;
                }
                // The fetched content is completed locally. The list title is set here, the user's
                // overall and province rank come from myRank, and the date range comes from the
                // host, so this fragment must sit in a RankActivity for the cast to succeed.
                content.setRankName("一爪进洞榜");
                content.setRank(myRank.getRank());
                content.setProRank(myRank.getProvinceRank());
                content.setProName(myRank.getProvinceName());
                content.setTime(((RankActivity) activity).getDateRange());
                // One dialog is created on the first share and reused for later ones.
                if (shareDialog == null) {
                    shareDialog = new RankShareDialog(context);
                }
                shareDialog.show(content);
            }
        });
    }

    private void loadTodayRank() {
        rankModel.loadOnceCatchRank(includeMine, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("getTodayRankInfo", "data=" + data);
                RankInfo.DataBean dataBean = JsonUtils.parseObject(data, RankInfo.DataBean.class);

                if (dataBean == null) {
                    return;
                }

                ranks = dataBean.getRanks();
                // At least four entries are needed: index 0 is the user's own entry and indices 1
                // to 3 are the top three. With fewer, the empty view is shown and the header and
                // list keep their previous content.
                if (ranks == null || ranks.size() < 4) {
                    rlEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                rankItems.clear();
                myRank = ranks.get(0);
                bindTopRanks(ranks);
                // Removes indices 3, 2, 1 and 0 from the top down, so earlier removals don't shift
                // later ones. With 10 entries, the 6 entries from index 4 onward go into the list.
                for (int i = 3; i >= 0; i--)
                    ranks.remove(i);
                rankItems.addAll(ranks);
                rankAdapter.notifyDataSetChanged();
                rlEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Clears the spinner that onStart turned on when the request ends.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 绑定前四的排名
     */
    private void bindTopRanks(List<RankInfo.DataBean.RanksBean> ranks) {
        my_rank_view.setVisibility(View.VISIBLE);
        // A rank of 0 or below means the user is not on the list. The rank text then becomes 未上榜,
        // and the share button is made invisible, keeping its space, and disabled.
        if (ranks.get(0).getRank() > 0) {
            setTextIfValid(tv_rank, ranks.get(0).getRank() + "");
            mShareContainer.setVisibility(View.VISIBLE);
            mShareContainer.setEnabled(true);
        } else {
            setTextIfValid(tv_rank, "未上榜");
            mShareContainer.setVisibility(View.INVISIBLE);
            mShareContainer.setEnabled(false);
        }

        // The own entry at index 0 fills the my_rank_view block; entries 1 to 3 fill the three
        // header slots.
        setTextIfValid(tv_gift_num, String.valueOf(ranks.get(0).getToyNum()));
        setTextIfValid(tv_name, ranks.get(0).getName());
        loadHeadImage(head_view, ranks.get(0).getHeadImg());

        setTextIfValid(nameOne, ranks.get(1).getName());
        setTextIfValid(nameTwo, ranks.get(2).getName());
        setTextIfValid(nameThree, ranks.get(3).getName());

        // For example, a toy count of 7 shows as 进洞次数：7.
        setTextIfValid(giftOne, String.format("进洞次数：%s", String.valueOf(ranks.get(1).getToyNum())));
        setTextIfValid(giftTwo, String.format("进洞次数：%s", String.valueOf(ranks.get(2).getToyNum())));
        setTextIfValid(giftThree, String.format("进洞次数：%s", String.valueOf(ranks.get(3).getToyNum())));

        loadHeadImage(headOne, ranks.get(1).getHeadImg());
        loadHeadImage(headTwo, ranks.get(2).getHeadImg());
        loadHeadImage(headThree, ranks.get(3).getHeadImg());

        setTextIfValid(numberOne, String.valueOf(ranks.get(1).getRank()));
        setTextIfValid(numberTwo, String.valueOf(ranks.get(2).getRank()));
        setTextIfValid(numberThree, String.valueOf(ranks.get(3).getRank()));

        provinceHolder.bindRanks(ranks);
    }

    @BindView(R.id.my_rank_view)
    View my_rank_view;

    private RankInfo.DataBean.RanksBean myRank;

    private void loadHeadImage(ImageView imageView, String url) {
        if (imageView != null && !StringUtil.isEmpty(url)) {
            // Loads through the application context after passing the url through UIUtils.toHttps,
            // with disk caching off and the default head shown while loading or on error. A null
            // view or an empty url leaves the image untouched.
            Glide.with(UIUtils.getAppContext())
                    .load(UIUtils.toHttps(url))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.head_default)
                            .placeholder(R.drawable.head_default)
                            .dontAnimate())
                    .into(imageView);
        }
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTodayRank();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header is inflated without a parent, so full-width, wrap-height layout params are
        // set explicitly before it is added to the list.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_today_rank, null);
        headOne = header.findViewById(R.id.headview_one);
        headTwo = header.findViewById(R.id.headview_two);
        headThree = header.findViewById(R.id.headview_three);
        nameOne = header.findViewById(R.id.tv_name_one);
        nameTwo = header.findViewById(R.id.tv_name_two);
        nameThree = header.findViewById(R.id.tv_name_three);
        giftOne = header.findViewById(R.id.tv_gift_one);
        giftTwo = header.findViewById(R.id.tv_gift_two);
        giftThree = header.findViewById(R.id.tv_gift_three);
        numberOne = header.findViewById(R.id.number_one);
        numberTwo = header.findViewById(R.id.number_two);
        numberThree = header.findViewById(R.id.number_three);
        provinceHolder = new ProvinceViewHolder(header);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addHeaderView(header);
        // rankItems must exist before the loadTodayRank call below, which clears and refills it.
        this.rankItems = new ArrayList<>();
        rankAdapter = new RankAdapter(context, rankItems);
        recyclerView.setAdapter(rankAdapter);

        loadTodayRank();
    }

    @OnClick({
            R.id.share_container,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_container:
                shareRank();
                break;
        }
    }

    /**
     * Stores the flag and reloads at once if the views already exist. Before initView has run,
     * only the flag is kept, and the first load in initView then uses it.
     */
    public void setAutoRefresh(boolean includeMine) {
        this.includeMine = includeMine;

        if (rankAdapter != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            loadTodayRank();
        }
    }
}
