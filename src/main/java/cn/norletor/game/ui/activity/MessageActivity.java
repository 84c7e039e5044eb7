/*
 * Runs the message center screen: initView creates the two models, builds the list once and
 * fetches the messages. Every server reply passes through loadMessages, which refills the shared
 * messageList and shows either the empty view or the list with its clear button. Item taps either
 * claim an attachment through receiveReward or route by the item's forward key to another screen,
 * to a fetched web page, or to ToWebViewUtils.routeTo. Two volatile flags block a second
 * invitation, PK or micro-game fetch while one is pending. Clearing and claiming both end by
 * reloading the whole list rather than editing it locally.
 */
package cn.norletor.game.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.InvitoryBean;
import cn.norletor.game.bean.MessageCenterBean;
import cn.norletor.game.bean.MessageCenterBeanContainer;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.IMsgCenterModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MsgCenterModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.MessageCenterAdapter;
import cn.norletor.game.ui.fragment.NoticeBoardFragment;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToWebViewUtils;
import cn.norletor.game.view.toast.CustomToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *消息中心
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible when the server returns no messages; loadMessages checks this field for null
     * before touching any bound view.
     */
    @BindView(R.id.empty_view)
    View empty_view;

    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;

    /**
     * Clear-all button, hidden whenever the list is empty so there is nothing to clear.
     */
    @BindView(R.id.right_button)
    TextView right_button;

    /**
     * Both models are created in initView only when still null, so a value already assigned here
     * is kept.
     */
    IMsgCenterModel msgCenterModel = null;
    IMainModel mainModel = null;
    private NoticeBoardFragment noticeBoardFragment;

    /**
     * The adapter is built from this list; refreshes clear and refill this same instance and then
     * call notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<MessageCenterBean> messageList = new ArrayList<>();

    private MessageCenterAdapter messageAdapter;
    private Dialog dialog;

    /**
     * Set by openInvitationPage and jumpToPkActivity, cleared in each callback's dismissProgress
     * and onSuccess; the "inventory" route tests it before starting a request.
     */
    private volatile boolean isInvitoryLoading = false; //默认false 意为: 允许交互
    /**
     * Same lock for the "micro_game" route, set and cleared only by openMicroGame.
     */
    private volatile boolean isMicroGameLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        if (msgCenterModel == null) msgCenterModel = new MsgCenterModel();
        if (mainModel == null) mainModel = new MainModel();
        // The adapter is created first with the still-empty list, so the reply from loadMessages
        // only needs to refill it and notify.
        setupMessageList();
        loadMessages();
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                showClearDialog();
                break;
        }
    }

    private void clearMessages() {
        // On success the list is fetched again instead of cleared locally, so the empty view and
        // clear button follow what the server now holds.
        msgCenterModel.clearMessages(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                // Each request hands its subscription to addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                loadMessages();
            }
        });
    }

    /**
     *  跳转到PK活动页面
     */
    private void jumpToPkActivity(String activityID) {
        // This shares the invitation flag, so a pending PK lookup also blocks "inventory" taps.
        isInvitoryLoading = true; //锁起来防止重复交互
        mainModel.loadPkActivity(activityID, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void dismissProgress() {
                super.dismissProgress();
                // Releasing the lock here as well as in onSuccess means it does not depend on a
                // successful reply alone.
                isInvitoryLoading = false;
            }

            @Override
            public void onSuccess(String data) {
                isInvitoryLoading = false;
                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);
                // Nothing opens unless the reply parses and carries a non-empty pkPath.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getPkPath())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", invitoryBean.getPkPath()));
                }
            }
        });
    }

    /**
     *  跳转到邀请页
     */
    private void openInvitationPage() {
        isInvitoryLoading = true; //锁起来防止重复交互
        mainModel.loadInventory(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void dismissProgress() {
                super.dismissProgress();
                isInvitoryLoading = false;
            }

            @Override
            public void onSuccess(String data) {
                isInvitoryLoading = false;
                DEBUG.logTagged("HAHA", "getInvitory  data=" + data);
                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);
                // Both the end picture and the start URL must be present; if either is empty the
                // tap does nothing visible.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getEndPicture()) && !StringUtil.isEmpty(invitoryBean.getBeginURL())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("endPicture", invitoryBean.getEndPicture())
                            .putExtra("url", invitoryBean.getBeginURL()));
                }
            }
        });
    }

    private void openMicroGame() {
        isMicroGameLoading = true;
        mainModel.loadMicroGame(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void dismissProgress() {
                super.dismissProgress();
                isMicroGameLoading = false;
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "getMicroGame  data=" + data);
                isMicroGameLoading = false;
                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);
                // Only redirect_url is used from the reply; an empty value opens nothing.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getRedirect_url())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", invitoryBean.getRedirect_url()));
                }
            }
        });
    }

    private void loadMessages() {
        msgCenterModel.loadMessageList(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // A null bound view means the screen can no longer be updated, so the reply is
                // dropped.
                if (empty_view == null) return;
                List<MessageCenterBean> list = null;
                // An unparsable reply leaves list null and skips the notice board update, which
                // lands in the empty branch below.
                MessageCenterBeanContainer container = JsonUtils.fromJson(data, MessageCenterBeanContainer.class);
                if (container != null) {
                    list = container.getList();
                    updateNoticeBoard(container.getNotice());
                }
                // Null and empty lists are treated alike: the old items are dropped and the empty
                // view replaces the clear button.
                if (list == null || list.isEmpty()) {
                    messageList.clear();
                    empty_view.setVisibility(View.VISIBLE);
                    right_button.setVisibility(View.GONE);
                    setupMessageList();
                } else {
                    messageList.clear();
                    empty_view.setVisibility(View.GONE);
                    right_button.setVisibility(View.VISIBLE);
                    messageList.addAll(list);
                    setupMessageList();
                }
            }
        });
    }

    private void setupMessageList() {
        // Only the first call builds the layout manager, adapter and click listener; later calls
        // just notify the existing adapter.
        if (messageAdapter == null) {
            rv_msg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            messageAdapter = new MessageCenterAdapter(context, messageList);
            messageAdapter.setOnItemClickListener(new MessageCenterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index, MessageCenterBean data){
                    // 1: 领取奖励, 2: 按路由跳转
                    if (index == 1) {
                        // A null item is ignored instead of sending a claim with no id.
                        if (data != null) {
                            receiveReward(data.getLvUserMessageId(), data.getMessageType());
                        }
                    } else if (index == 2
                            && data != null && !StringUtil.isEmpty(data.getAppForwardUrl())) {

                        // Each known key opens a fixed screen; any other key falls to default,
                        // which handles PK links or hands the key to ToWebViewUtils.
                        switch (data.getAppForwardUrl()) {
                            case "pay":
                                startActivity(new Intent(context, ChargeActivity.class));
                                break;
                            case "comsuption":
                                startActivity(new Intent(context, PayListActivity.class));
                                break;
                            case "rank":
                                startActivity(new Intent(context, RankActivity.class));
                                break;
                            case "inventory":
                                if (!isInvitoryLoading) {
                                    openInvitationPage();
                                }
                                break;
                            case "toy":
                                startActivity(new Intent(context, MyDollActivity.class));
                                break;
                            case "gift":
                                // Posts event code 36 on EventBus instead of opening a screen
                                // here.
                                EventBus.getDefault().post(MessageEvent.createMessage(36));
                                break;
                            // "none" marks an item with no target, so the tap does nothing.
                            case "none":
                                break;
                            case "micro_game":
                                if (!isMicroGameLoading) openMicroGame();
                                break;
                            default:
                                //拦截处理PK跳转路由
                                if (!StringUtil.isEmpty(data.getAppForwardUrl()) && data.getAppForwardUrl().contains("pkActivityId=")) {
                                    // Everything after "pkActivityId=" is taken as the activity
                                    // id. For example, "pk.html?pkActivityId=42" gives "42".
                                    jumpToPkActivity(data.getAppForwardUrl().substring(data.getAppForwardUrl().indexOf("pkActivityId=") + "pkActivityId=".length()));
                                    return;
                                }
                                // Any key that is neither listed above nor holds a PK id is routed
                                // with the main model.
                                ToWebViewUtils.routeTo(activity, mainModel, data.getAppForwardUrl());
                                break;
                        }
                    }
                }
            });
            rv_msg.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 领取消息奖励
     */
    private void receiveReward(long lvUserMessageId, String messageType) {
        // After a successful claim the list is reloaded so the item shows its new state.
        msgCenterModel.receiveAttachment(lvUserMessageId, messageType, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                CustomToast.show("领取成功");
                DEBUG.logTagged("HAHA", "领取消息奖励   data=" + data);
                loadMessages();
            }
        });
    }

    private void showClearDialog() {
        // An existing dialog is reused: if it is already on screen nothing happens, otherwise the
        // same instance is shown again.
        if (activity == null) return;
        if (dialog != null && dialog.isShowing()) return;
        if (dialog != null) {
            dialog.show();
            return;
        }
        // Built only once; the right button starts clearMessages and the left button only closes
        // the dialog.
        dialog = AlertDialogUtil.showTwoNoTitleMsgDialog(context, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickRight() {
                clearMessages();
            }

            @Override
            public void onClickLeft() {
            }
        });
        dialog.show();
    }

    private void updateNoticeBoard(List<NoticeBoard> data) {
        // A null or empty notice list removes any board already shown and clears the field, so a
        // later non-empty list adds a fresh one.
        if (data == null || data.isEmpty()) {
            if (noticeBoardFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(noticeBoardFragment).commitAllowingStateLoss();
                noticeBoardFragment = null;
            }
            return;
        }
        // An existing board is kept as it is; the new list is not passed to it.
        if (noticeBoardFragment != null) return;
        noticeBoardFragment = NoticeBoardFragment.newInstance(data);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.notice_board_container, noticeBoardFragment, "通告栏").commitAllowingStateLoss();
    }
}
