/*
 * Shows the signed-in user's profile page. Values cached in ShareDataUtils fill the header. A
 * nested holder shows a tag list and share tips from a per-user overview, which is cached as JSON
 * and refreshed from the network. One click handler opens related screens or posts bus messages.
 * initView must call loadUserInfo before it builds the holder, because the holder's cache key uses
 * userId. While started, the fragment takes tab and message events from the default EventBus to
 * update counters and red dots, and each network callback passes its Disposable to addDisposable.
 */
package cn.norletor.game.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseViewPageFragment;
import cn.norletor.game.bean.InviteContent;
import cn.norletor.game.bean.UserOverview;
import cn.norletor.game.bean.UserTag;
import cn.norletor.game.bean.complain.GameRegisterBean;
import cn.norletor.game.bean.event.HomeTabEvent;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.AddressListActivity;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.GameRegisterActivity;
import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.MyGiftActivity;
import cn.norletor.game.ui.activity.TicketActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.adapter.UserTagAdapter;
import cn.norletor.game.ui.viewholder.UserShareDialog;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToWebViewUtils;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.jpush.TagAliasOperatorHelper;
import cn.norletor.game.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiyukf.unicorn.api.Unicorn;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views marked with BindView come from R.layout.fragment_my. Several bus handlers null-check them
 * before use.
 */
public class MyFragment extends BaseViewPageFragment implements View.OnClickListener {

    /**
     * Created in initView only if still null, so a model assigned earlier is kept.
     */
    IMainModel mainModel = null;
    @BindView(R.id.iv_headview)
    CircleImageView iv_headview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userId)
    TextView tv_userId;
    @BindView(R.id.tv_coin_my)
    TextView tv_coin_my;
    @BindView(R.id.tv_dollsum)
    TextView tv_dollsum;
    @BindView(R.id.tv_ticket_num)
    TextView tv_ticket_num;
    @BindView(R.id.tv_tip_doll)
    TextView tv_tip_doll;
    @BindView(R.id.tv_tip_ticket)
    TextView tv_tip_ticket;
    @BindView(R.id.red_point_game)
    View red_point_game;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.red_point_msg)
    TextView red_point_msg;
    @BindView(R.id.mShareContent)
    TextView mShareContent;

    @BindView(R.id.mTvCurrentVersion)
    protected TextView mTvCurrentVersion;

    @BindView(R.id.mUserInfoEdit)
    View mUserInfoEdit;

    @BindView(R.id.mUserAgreement)
    TextView mUserAgreement;
    @BindView(R.id.mUserAgreementA)
    TextView mUserAgreementA;

    @BindView(R.id.rl_join_qun)
    View rl_join_qun;
    @BindView(R.id.qun_red_point)
    View qun_red_point;

    @BindView(R.id.version_red_point)
    View version_red_point;

    @BindView(R.id.join_qun_view)
    View join_qun_view;

    private UserShareDialog shareDialog;

    private String reportUrl;

    /**
     * Holds the tag list and the latest UserOverview. It also writes to the fragment's
     * mShareContent and mUserInfoEdit, so it must be built after those views are bound.
     */
    class OverviewViewHolder {
        @BindView(R.id.mTags)
        RecyclerView mTags;

        private UserOverview overview;
        private UserTagAdapter tagAdapter;
        /**
         * Starts at 0, so the first refreshOverview call always passes the one-minute check.
         */
        private long lastRefreshTime;

        public OverviewViewHolder(View view) {
            ButterKnife.bind(this, view);
            mTags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Starts empty. bindOverview supplies the tags once an overview exists.
            tagAdapter = new UserTagAdapter(null);
            mTags.setAdapter(tagAdapter);
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UserTag tag = (UserTag) tagAdapter.getItem(position);
                    // Type 1 opens the tag's app URL through ToWebViewUtils, type 2 shows its
                    // description as a toast, and any other type is ignored.
                    switch (tag.getType()) {
                        case 1:
                            ToWebViewUtils.routeTo(activity, mainModel, tag.getAppUrl());
                            break;
                        case 2:
                            ToastUtils.showToast(context, tag.getDescription());
                            break;
                    }
                }
            });
            // The key depends on userId, which loadUserInfo has already set; user 42 reads
            // "user_overview_42". An empty result means nothing is cached, and the views keep
            // their layout defaults until a refresh succeeds.
            String overviewJson = ShareDataUtils.getString(context, "user_overview_" + userId, "");
            if (!overviewJson.isEmpty()) {
                // If parsing yields null, overview stays null and bindOverview returns without
                // touching the views.
                overview = JsonUtils.fromJson(overviewJson, UserOverview.class);
                bindOverview();
            }
        }

        private void bindOverview() {
            if (overview == null) {
                return;
            }
            tagAdapter.setNewData(overview.getTags());
            // Checks the adapter's data after setNewData, so an overview with no tags hides the
            // list instead of leaving an empty strip.
            if (tagAdapter.getData().isEmpty()) {
                mTags.setVisibility(View.GONE);
            } else {
                mTags.setVisibility(View.VISIBLE);
            }
            mShareContent.setText(overview.getUserShareTips());
            // The edit entry is shown only when an update URL exists, which is the same condition
            // openUserInfoEdit checks before it navigates.
            if (overview.getUpdateUserInfoUrl() != null) {
                mUserInfoEdit.setVisibility(View.VISIBLE);
            } else {
                mUserInfoEdit.setVisibility(View.GONE);
            }
        }

        private void refreshOverview() {
            // at most one request per minute
            if ((System.currentTimeMillis() - lastRefreshTime) / 1000 < 60) {
                return;
            }
            // The stamp is set before the request is sent, so a failed or slow request still
            // blocks retries for the next minute.
            lastRefreshTime = System.currentTimeMillis();
            mainModel.loadUserOverview(new SYStringCallback() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(String response) {
                    UserOverview parsed = JsonUtils.fromJson(response, UserOverview.class);
                    // Only a response that parses replaces the overview and is stored as raw JSON,
                    // so a bad response leaves both the old data and the cache untouched.
                    if (parsed != null) {
                        overview = parsed;
                        ShareDataUtils.putString(context, "user_overview_" + userId, response);
                        bindOverview();
                    }
                }
            });
        }

        public void openUserInfoEdit() {
            if (overview.getUpdateUserInfoUrl() == null) {
                return;
            }
            ToWebViewUtils.routeTo(activity, mainModel, overview.getUpdateUserInfoUrl());
        }
    }

    private OverviewViewHolder overviewViewHolder;

    @Override
    protected void initData() {

    }

    private String headImg;
    private String username;
    private String userId;
    /**
     * Written both in loadUserInfo and in onMessageEvent case 3.
     */
    private volatile int toyDeposit = 0;

    /**
     * Fills the header from locally stored values, not from the network. It sets headImg, username
     * and userId, which the overview cache key, the share dialog and the feedback post data depend
     * on.
     */
    private void loadUserInfo() {
        headImg = (String) ShareDataUtils.get(UIUtils.getAppContext(), "headImg", "");
        // The stored URL goes through UIUtils.toHttps, and head_default is shown if Glide fails to
        // load it.
        Glide.with(context)
                .load(UIUtils.toHttps(headImg))
                .apply(new RequestOptions().error(R.drawable.head_default))
                .into(iv_headview);

        username = (String) ShareDataUtils.get(UIUtils.getAppContext(), "username", "");
        tv_name.setText(username);
        reportUrl = (String) ShareDataUtils.get(UIUtils.getAppContext(),"userinfo_report_url","");
        // The report entry is hidden when no report URL is stored, so the report click only fires
        // when the URL is non-empty.
        if (reportUrl == null || reportUrl.isEmpty()){
            report.setVisibility(View.GONE);
        }else {
            report.setVisibility(View.VISIBLE);
        }
        // The id is stored as a long; when it is missing, the default 0 gives userId "0" and the
        // label "ID:0".
        userId = String.valueOf(ShareDataUtils.getLong(UIUtils.getAppContext(), "user_id", 0L));
        tv_userId.setText(String.format("ID:%s", userId));

        int coins = ShareDataUtils.getInt(context, "coins", 0);
        tv_coin_my.setText(String.valueOf(coins));

        mTvCurrentVersion.setText(UIUtils.getVersionName(UIUtils.getAppContext()));

        toyDeposit = ShareDataUtils.getInt(UIUtils.getAppContext(), "toyDeposit",0);
        tv_dollsum.setText(String.valueOf(toyDeposit));
        // The span runs from 0 to 4, which covers the whole four-character label, so the entire
        // text is clickable.
        SpannableString privacy = new SpannableString("隐私条款");
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Span clicks do not pass through onClick, so the double-click guard is repeated
                // here.
                if (NoDoubleClickUtils.isDoubleClick())return;
                context.startActivity(new Intent(context, WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "隐私条款").putExtra("url", DollUrl.PRIVACY_URL));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);//设置下划线
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString user = new SpannableString("用户协议");
        user.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick())return;
                context.startActivity(new Intent(context, WebViewNewActivity.class).putExtra("type", 2).putExtra("title", "用户协议").putExtra("url", DollUrl.AGREEMENT_URL));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);//设置下划线
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserAgreement.setText(user);
        // Highlight color 0 removes the tap highlight. LinkMovementMethod is what lets the
        // ClickableSpan receive touches at all.
        mUserAgreement.setHighlightColor(0);
        mUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mUserAgreementA.setText(privacy);
        mUserAgreementA.setHighlightColor(0);
        mUserAgreementA.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {
        if (mainModel == null) {
            mainModel = new MainModel();
        }
        // Must run before the holder is built, since the holder reads userId for its cache key.
        loadUserInfo();
        overviewViewHolder = new OverviewViewHolder(view);
    }

    @OnClick({R.id.share_content, R.id.user_info_edit_container, R.id.ll_coin, R.id.rl_my_ticket, R.id.rl_shop_exchange, R.id.rl_address, R.id.rl_game_register, R.id.report, R.id.rl_my_doll, R.id.rl_service, R.id.rl_check_update, R.id.rl_exist_app, R.id.rl_say, R.id.rl_join_qun})
    @Override
    public void onClick(View v) {
        // Applies to every case below, so a fast second tap on any bound view is dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.share_content:
                showShareDialog();
                break;
            //个人信息编辑
            case R.id.user_info_edit_container:
                // The holder reads overview without a null check, so the edit entry only does
                // something after an overview has been loaded or cached.
                if (overviewViewHolder != null) {
                    overviewViewHolder.openUserInfoEdit();
                }
                break;
            //充值
            case R.id.ll_coin:
                startActivity(new Intent(context, ChargeActivity.class));
                break;
            //道具卡券
            case R.id.rl_my_ticket:
                startActivity(new Intent(context, TicketActivity.class));
                break;
            //礼品兑换
            case R.id.rl_shop_exchange:
                startActivity(new Intent(context, MyGiftActivity.class));
                break;
            //收货地址
            case R.id.rl_address:
                startActivity(new Intent(context, AddressListActivity.class));
                break;
            //游戏注册
            case R.id.rl_game_register:
                startActivity(new Intent(context, GameRegisterActivity.class));
                break;
            case R.id.report:
                // Uses the reportUrl read in loadUserInfo; the report view is visible only when
                // that URL is non-empty.
                ToWebViewUtils.openAgentWeb(getActivity(), mainModel, reportUrl);
                break;
            //我的娃娃
            case R.id.rl_my_doll:
                startActivity(new Intent(context, MyDollActivity.class));
                break;
            //客服
            case R.id.rl_service:
                // Message 33 has no case in this fragment's onMessageEvent; it is only posted from
                // here.
                EventBus.getDefault().post(MessageEvent.createMessage(33));
                break;
            //检查更新
            case R.id.rl_check_update:
                EventBus.getDefault().post(MessageEvent.createMessage(32));
                break;
            //切换账号
            case R.id.rl_exist_app:
                logout();
                break;
            //吐个槽
            case R.id.rl_say:
                // Each value is passed through Uri.encode, so characters such as & or = in a
                // nickname cannot split the form fields.
                String postData = "nickname=" + Uri.encode(username) + "&avatar=" + Uri.encode(headImg) + "&openid=" + Uri.encode(userId);
                startActivity(new Intent(context, WebViewNewActivity.class).putExtra("type", 5).putExtra("title", "吐个槽").putExtra("postData", postData).putExtra("url", "https://support.qq.com/product/YOUR_PRODUCT_ID"));
                break;
            //Q群
            case R.id.rl_join_qun:
                EventBus.getDefault().post(MessageEvent.createMessage(34));
                // Hides the group red dot and stores false under qunRedPointShow, so later case 3
                // events no longer show it again.
                if (qun_red_point != null) {
                    qun_red_point.setVisibility(View.GONE);
                    ShareFirstUtil.putBoolean(UIUtils.getAppContext(),"qunRedPointShow",false);
                }
                break;
        }
    }

    /**
     * Runs only after the server confirms logout. It then clears the chat SDK cache and session,
     * updates the push alias, wipes all ShareDataUtils data, opens LoginActivity and finishes the
     * host activity.
     */
    private void logout() {
        mainModel.logout(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                Unicorn.clearCache();
                Unicorn.logout();
                // The alias calls come before ShareDataUtils.clear, which wipes the stored user
                // data.
                updatePushAlias(true);
                updatePushAlias(false);
                ShareDataUtils.clear(context);
                startActivity(new Intent(context, LoginActivity.class));
                activity.finish();
            }
        });

    }

    /**
     * Pre-increments the shared static sequence, so each request carries a new number. add=true
     * sends action 3 with isAliasAction set; add=false sends action 4 with it cleared.
     */
    public void updatePushAlias(boolean add) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        int sequenceNum = ++TagAliasOperatorHelper.sequence;
        bean.action = add ? 3 : 4;
        bean.isAliasAction = add;
        TagAliasOperatorHelper.getInstance().handleAction(UIUtils.getAppContext(), sequenceNum, bean);
    }

    private void checkGameRegisterChange() {
        mainModel.loadGameRecords(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                GameRegisterBean bean = JsonUtils.fromJson(response, GameRegisterBean.class);
                // The dot is visible only when the response parses and isChange equals "Y"; any
                // other value hides it.
                red_point_game.setVisibility(bean != null && bean.getIsChange().equals("Y") ? View.VISIBLE : View.GONE);
            }
        });

    }

    private void showShareDialog() {
        // Asks the server for invite content on every tap; nothing is shown if the response does
        // not parse.
        mainModel.loadInviteContent(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                InviteContent inviteContent = JsonUtils.fromJson(response, InviteContent.class);
                if (inviteContent == null) return;
                // Replaces the name and head image with the values cached by loadUserInfo.
                inviteContent.setHeadImg(headImg);
                inviteContent.setName(username);
                // Created once and reused for later shares. onDestroyView drops it, so the next
                // view gets a dialog built with the current context.
                if (shareDialog == null) {
                    shareDialog = new UserShareDialog(MyFragment.this.context);
                }
                shareDialog.bindContent(inviteContent);
            }
        });
    }


    /**
     * 显示未读消息数量小红点
     */
    private synchronized void setRedPointCount(TextView recycler, int msgCount) {
        // A null view is ignored. A count of 0 or less hides the dot, 5 shows "5", and 100 or more
        // shows "99+".
        if (recycler != null) {
            if (msgCount > 0) {
                recycler.setText(msgCount >= 100 ? "99+" : String.valueOf(msgCount));
                recycler.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Released with the view, so a recreated view builds a new dialog instead of reusing one
        // tied to the old view.
        shareDialog = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTabEvent event) {
        // Only tab index 2 triggers a refresh, and refreshOverview's one-minute throttle still
        // applies.
        switch (event.getIndex()) {
            case 2:
                overviewViewHolder.refreshOverview();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getWhat()) {
            case 3:
                // Uses the coin view's null check to confirm the bound views exist before updating
                // them.
                if (tv_coin_my != null) {
                    tv_coin_my.setText(String.valueOf(messageEvent.getCoins()));
                    toyDeposit = messageEvent.getToyDeposit();
                    tv_dollsum.setText(String.valueOf(messageEvent.getToyDeposit()));
                    tv_ticket_num.setText(String.valueOf(messageEvent.getUserPropNum()));
                    // INVISIBLE keeps the tip's space in the layout, so the row does not shift
                    // when the tip appears or disappears.
                    tv_tip_doll.setVisibility(messageEvent.isHasNewToy() ? View.VISIBLE : View.INVISIBLE);
                    tv_tip_ticket.setVisibility(messageEvent.isHasNewProps() ? View.VISIBLE : View.INVISIBLE);
                    // The join-group row and its divider are shown only when the event carries a
                    // non-empty fans QR code.
                    if (StringUtil.isEmpty(messageEvent.getFansQrCode())) {
                        rl_join_qun.setVisibility(View.GONE);
                        join_qun_view.setVisibility(View.GONE);
                    } else {
                        rl_join_qun.setVisibility(View.VISIBLE);
                        join_qun_view.setVisibility(View.VISIBLE);
                        // The flag defaults to true, so the dot shows until the join-group row is
                        // clicked.
                        if (ShareFirstUtil.getBoolean(UIUtils.getAppContext(), "qunRedPointShow", true)) {
                            if (qun_red_point != null) {
                                qun_red_point.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                break;
            case 37:
                int msgCount = messageEvent.getMsgCount();
                setRedPointCount(red_point_msg, msgCount);
                break;
            case 48:
                // The event's object is unboxed as a Boolean here.
                boolean hasVersion = (boolean) messageEvent.getObject();
                version_red_point.setVisibility(hasVersion ? View.VISIBLE : View.GONE);
                break;
            case 49://游戏注册
                if (red_point_game != null) {
                    red_point_game.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rechecks the game-register dot and tries an overview refresh. The refresh
        // is skipped if the last attempt was less than a minute ago.
        checkGameRegisterChange();
        overviewViewHolder.refreshOverview();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so this fragment only gets events
        // while it is started; events posted while it is stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
