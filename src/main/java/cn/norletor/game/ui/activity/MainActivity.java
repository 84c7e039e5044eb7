/*
 * Runs the app's main screen: three tab fragments in one container, plus the startup network
 * checks and the dialogs they can trigger. initView adds all three fragments at once and hides
 * two, so later tab changes in switchTab only hide and show them. Startup requests go through the
 * model. Their callbacks chain into each other: the update check leads either to the update prompt
 * or to the newcomer red-packet check, and that leads either to the red-packet dialog or to the
 * weekly reward dialog. Most dialogs share the single dialog field and are built and shown through
 * showDialog. EventBus messages from other screens drive logout, manual update checks, customer
 * service and tab selection.
 */
package cn.norletor.game.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.HomePopup;
import cn.norletor.game.bean.HomePopupList;
import cn.norletor.game.bean.NewComerBean;
import cn.norletor.game.bean.NewPublicBean;
import cn.norletor.game.bean.PetBean;
import cn.norletor.game.bean.ReceiveBean;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.RoomIdBean;
import cn.norletor.game.bean.UpdateInfoBean;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.event.HomeTabEvent;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.event.ToTopEvent;
import cn.norletor.game.bean.event.ToppingEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.fragment.FragmentFactory;
import cn.norletor.game.ui.fragment.GiftChangeFragment;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.ui.fragment.MyFragment;
import cn.norletor.game.ui.viewholder.HomePopupDialog;
import cn.norletor.game.ui.viewholder.HomePopupMessageDialog;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.ChannelUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.OkgoDownManager;
import cn.norletor.game.utils.PermissionManager;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.SystemTools;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.jpush.TagAliasOperatorHelper;
import cn.norletor.game.utils.statusbar.Eyes;
import cn.norletor.game.view.dialog.ApkWithTitleDialog;
import cn.norletor.game.view.dialog.NewComerGraduateDialog;
import cn.norletor.game.view.dialog.ToyRoomsDialog;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.SettingService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the three tab buttons, bound through the OnClick annotation,
 * all go through the single onClick switch.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created inside getLayoutId rather than at declaration; every request in this class goes
     * through it, and each callback hands its Disposable to addDisposable.
     */
    private IMainModel model;
    /**
     * The one dialog slot shared by showDialog and the helpers it calls; each helper overwrites
     * it, and showDialog's final step shows whatever it then refers to.
     */
    private Dialog dialog;

    private IndexFragment indexFragment;
    private GiftChangeFragment giftChangeFragment;
    private MyFragment myFragment;
    /**
     * Indexed 0 to 2 in the same order as tabButtons, so currentTab and targetTab index both
     * arrays directly.
     */
    private Fragment[] fragments;
    private TextView[] tabButtons;

    /**
     * Written by the click and select methods just before switchTab, which reads it and then
     * copies it into currentTab.
     */
    private volatile int targetTab;
    protected volatile int currentTab = 0;
    /**
     * True only after selectGiftTab; switching to the index or my tab sets it back to false.
     */
    protected volatile boolean giftTabSelected = false;

    private HomePopupDialog homePopupDialog;
    private HomePopupMessageDialog homePopupMessageDialog;
    private NewComerGraduateDialog graduateDialog;
    private List<HomePopup> popupList;
    /**
     * Static, so it outlives this activity instance; once a popup request succeeds, later
     * instances in the same process skip fetchHomePopups entirely.
     */
    private static boolean popupFetched;
    /**
     * Filled from the comma-separated list returned by requestJoinRoom; enterRoom walks it from
     * roomIndex onward.
     */
    protected String[] roomIds;
    protected volatile int roomIndex = 0;
    private String channelName;
    /**
     * Set by the first back press and cleared by exitRunnable 3000 ms later; only a press while it
     * is true reaches super.onBackPressed.
     */
    protected boolean exitPending = false;

    UserInfo.DataBean userInfo = null;
    /**
     * Set as soon as the non-forced update dialog is built, before any button is pressed; onResume
     * and onDestroy read it to restart or cancel the download.
     */
    private volatile boolean downloading = false;
    /**
     * Filled from the update dialog's confirm or download button; onResume passes it to
     * OkgoDownManager when downloading is set.
     */
    private String downloadUrl = "";
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable exitRunnable = () -> MainActivity.this.resetExitPending();
    /**
     * Set to the current time when the gift tab is entered and reset to 0 when the index or my tab
     * is chosen; nothing in this class reads it.
     */
    private volatile long giftTabStartTime = 0;
    /**
     * Last ToTopEvent received; its isTop decides whether the index tab button shows its
     * back-to-top form when the index tab is shown or tapped again.
     */
    private ToTopEvent toTopEvent;
    /**
     * Seeded from the stored "coins" value in initView and replaced by applyUserInfo on every
     * successful user-info refresh.
     */
    private String coinsText = "0";
    private boolean newUser = false;
    /**
     * Filled by applyUserInfo; message 34 shows the QR dialog only when this is non-empty, so it
     * stays unused until user info has loaded.
     */
    private String fansQrCode;
    private ToyRoomsDialog toyRoomsDialog;

    /**
     * Kept as a field so that onStart and onStop pass the same instance when they register and
     * unregister it.
     */
    private UnreadCountChangeListener unreadListener = (int unreadCount) -> {
        postUnreadCount(unreadCount);
    };

    @Override
    protected int getLayoutId() {
        // The model is built here, next to the layout id, instead of in initView.
        model = new MainModel();
        return R.layout.activity_new_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Dispatches on the event code. Codes not listed here are ignored by this activity.
        switch (event.getWhat()) {
            case 34:
                // Without storage permission this asks for it instead; showDialog(4, null) leaves
                // type2 at 0, so the permission dialog stays cancelable and does not close the
                // activity.
                if(!AndPermission.hasPermission(context, Permission.STORAGE)) {
                    showDialog(4, (Object) null);
                } else {
                    if(!StringUtil.isEmpty(fansQrCode)) {
                        showDialog(10, fansQrCode);
                    }
                }
                break;
            case 36:
                selectGiftTab();
                break;
            case 32:
                fetchUpdateInfo();
                break;
            case 33:
                if(!AndPermission.hasPermission(context, Permission.STORAGE)) {
                    showDialog(4, (Object) null);
                } else {
                    fetchUserInfo();
                }
                break;
            // Logout path: clears the customer-service cache and session and the stored
            // preferences, resets both JPush alias and tags, then replaces this screen with the
            // login screen.
            case 4:
                Unicorn.clearCache();
                Unicorn.logout();
                ShareDataUtils.clear(MainActivity.this);
                updateJPushTags(true);
                updateJPushTags(false);
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // Must run before fetchHomePopups, which sends channelName with its request.
        channelName = ChannelUtils.getChannel(this);
        newUser = ShareDataUtils.getBoolean(UIUtils.getAppContext(), "isNewUser", false);
        coinsText = String.valueOf(ShareDataUtils.getInt(UIUtils.getAppContext(), "coins", 0));

        // These four requests start together; their callbacks may finish in any order and each one
        // handles only its own result.
        fetchTutorialFlag();
        checkUpdate();
        fetchHomePopups();
        fetchPublicInfo();
        JPushInterface.requestPermission(this);

        // Runtime permissions exist only from Android 6.0, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
        indexFragment = (IndexFragment) FragmentFactory.getFragment(0);
        giftChangeFragment = (GiftChangeFragment) FragmentFactory.getFragment(1);
        myFragment = (MyFragment) FragmentFactory.getFragment(2);
        fragments = new Fragment[3];
        fragments[0] = indexFragment;
        fragments[1] = giftChangeFragment;
        fragments[2] = myFragment;

        // Adding all three fragments now and hiding two means switchTab normally only toggles
        // visibility; the first tab is visible to match currentTab starting at 0.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, indexFragment)
                .add(R.id.fragment_container, giftChangeFragment)
                .add(R.id.fragment_container, myFragment)
                .hide(giftChangeFragment)
                .hide(myFragment)
                .show(indexFragment)
                .commit();

        tabButtons = new TextView[3];
        tabButtons[0] = findViewById(R.id.btn_index);
        tabButtons[1] = findViewById(R.id.btn_gift_exchange);
        tabButtons[2] = findViewById(R.id.btn_my);
        // Marks the first button selected to match the initial currentTab of 0; switchTab takes
        // over the selection and bold state from here on.
        tabButtons[0].setSelected(true);

        Eyes.setStatusBarColor(activity, getResources().getColor(R.color.theme));
    }

    /**
     * Reached only from checkUpdate when no update prompt is shown. A user whose data flags a new
     * red packet gets the red-packet flow. Otherwise the weekly reward is fetched, but only if the
     * index tab is still current when the response arrives.
     */
    protected void checkNewRedPacket() {
        model.loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                UserInfo.DataBean bean = JsonUtils.parseObject(s, UserInfo.DataBean.class);
                if (bean != null && bean.isShowNewRedPacket()) {
                    showNewComerRedPacket();
                } else {
                    if (currentTab == 0) {
                        fetchWeekBonus();
                    }
                }
            }
        });
    }

    /**
     * Runs once at startup. For a non-forced update the version number is part of the preference
     * key: with version 3, the first launch stores dialog_download_tip_3 = 1 and shows the prompt;
     * the next launch reads 1, skips the prompt and goes on to checkNewRedPacket. When force is
     * not 0, no key is written, so the prompt appears on every launch.
     */
    protected void checkUpdate() {
        model.checkUpdate(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "每日更新data=" + s);
                UpdateInfoBean.DataBean bean = JsonUtils.parseObject(s, UpdateInfoBean.DataBean.class);
                //非强制更新每个版本只提示一次，没有更新时检查新人红包
                if(bean != null && bean.getUpdate().equals("1")) {
                    if(bean.getForce() == 0) {
                        long id = ShareDataUtils.getLong(context, "dialog_download_tip_" + bean.getVersion(), 0L);
                        if (id > 0) {
                            checkNewRedPacket();
                            return;
                        }
                        ShareDataUtils.putLong(context, "dialog_download_tip_" + bean.getVersion(), 1L);
                    }
                    // When the update prompt shows, checkNewRedPacket is not called, so the newcomer
                    // red packet and week bonus checks are skipped for this launch only.
                    handleUpdate(bean);
                } else {
                    checkNewRedPacket();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A first press only shows a toast and arms the 3000 ms window; a second press inside the
        // window exits through the normal back handling.
        if(!exitPending) {
            ToastUtils.showToast(UIUtils.getAppContext(), String.format("再按一次返回键退出%s",getString(R.string.new_app_name)));
            exitPending = true;
            handler.postDelayed(exitRunnable, 3000);
            return;
        }
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.btn_index, R.id.btn_gift_exchange, R.id.btn_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_index:
                // Tapping the current index tab never switches. When the last ToTopEvent reported
                // top, it restores the normal button, collapses the index header and posts a
                // ToppingEvent; otherwise the tap does nothing.
                if (currentTab == 0) {
                    if (toTopEvent != null && toTopEvent.isTop()) {
                        toTopEvent.setTop(false);
                        setToTopButton(false);
                        if (indexFragment != null) {
                            indexFragment.collapseHeader();
                            EventBus.getDefault().post(new ToppingEvent());
                        }
                    }
                    return;
                }
                // Each return to the index tab asks for the weekly reward again, so a pending
                // reward dialog can reappear on every switch back.
                fetchWeekBonus();
                Eyes.setStatusBarColor(activity, getResources().getColor(R.color.theme));
                targetTab = 0;
                switchTab();
                giftTabSelected = false;
                giftTabStartTime = 0;
                break;
            case R.id.btn_gift_exchange:

                // Tapping the gift tab while it is already shown keeps giftTabStartTime unchanged,
                // because of the early return.
                if (currentTab == 1) {
                    return;
                }
                giftTabStartTime = System.currentTimeMillis();
                Eyes.setStatusBarLightMode(activity, getResources().getColor(R.color.white));
                selectGiftTab();
                break;
            case R.id.btn_my:
                if(currentTab != 2) {
                    Eyes.setStatusBarColor(activity, getResources().getColor(R.color.my_color));
                    selectMyTab();
                    giftTabStartTime = 0;
                }
                break;
        }
    }

    /**
     * Creates the rooms dialog once, on first use, and reuses it for every later call with a new
     * RoomBean.
     */
    public void showToyRooms(RoomBean bean) {
        if(toyRoomsDialog == null) {
            toyRoomsDialog = new ToyRoomsDialog(this);
        }
        toyRoomsDialog.showRooms(bean);
    }

    /**
     * Posts message 48 with object true before showing the type 3 dialog. Both the startup and the
     * manual update check come through here, so the forced-update dialog (type 2) is not reached
     * from this path.
     */
    protected void handleUpdate(UpdateInfoBean.DataBean bean) {
        if (bean != null) {
            MessageEvent messageEvent = MessageEvent.createMessage(48);
            messageEvent.setObject(true);
            EventBus.getDefault().post(messageEvent);
            showDialog(3, bean);
        }
    }

    protected void showDialog(int type, Object objParam) {
        // Nothing is built when isActivityOrDialogInvalid(dialog) is true, so a request made at
        // that moment is dropped, not queued.
        if (isActivityOrDialogInvalid(dialog)) {
            return;
        }
        switch (type) {
            case 1:
                dialog = AlertDialogUtil.createWeekCardDialog(activity, (ReceiveBean) objParam, new AlertDialogUtil.DialogReceiveListener() {
                    @Override
                    public void onReceive(long id) {
                        receiveReward(id);
                    }
                });
                break;
            case 2:
                // Cases 2, 3 and 4 assign the dialog field inside their helpers, and the shared
                // show at the end of this method displays it.
                showForcedUpdateDialog((UpdateInfoBean.DataBean) objParam);
                break;
            case 3:
                showUpdateDialog((UpdateInfoBean.DataBean) objParam);
                break;
            case 4:
                int type2 = 0;
                if (objParam != null) {
                    type2 = 4;
                }
                showPermissionDialog(type2);
                break;
            case 5:
                // Cleared first because the settings helper shows its own dialog directly;
                // otherwise the trailing show would redisplay whatever dialog was stored before.
                dialog = null;
                showPermissionSettingDialog();
                break;
            case 6:
                dialog = AlertDialogUtil.createNoUpdateDialog(context, null);
                break;
            case 7:
                dialog = AlertDialogUtil.createServiceQrDialog(context, (String) objParam);
                break;
            case 8:
                dialog = AlertDialogUtil.createDailyChargeDialog(context, (ReceiveBean) objParam, new AlertDialogUtil.DialogReceiveListener() {
                    @Override
                    public void onReceive(long id) {
                        if (activity != null) {
                            Intent intent = new Intent(context, ChargeActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Records when the daily charge dialog was last shown.
                ShareFirstUtil.putLong(UIUtils.getAppContext(), "showDailyTime", System.currentTimeMillis());
                break;
            case 9:
                // Receives the raw red-packet JSON from showNewComerRedPacket rather than parsed
                // beans.
                dialog = AlertDialogUtil.createNewComerDialog(context, (String) objParam, new AlertDialogUtil.DialogOneListener() {
                    @Override
                    public void onConfirm() {
                        receiveNewComerGift();
                    }
                });
                break;
            case 10:
                dialog = AlertDialogUtil.createFansQrDialog(context, (String) objParam);
                break;
        }
        // The shared display step for every case that left a non-null dialog, skipped while the
        // activity is finishing.
        if(dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Can also be reached from message 36, so the gift tab can be opened from other screens
     * without a button tap.
     */
    public void selectGiftTab() {
        targetTab = 1;
        switchTab();
        giftTabSelected = true;
    }

    public void selectMyTab() {
        targetTab = 2;
        switchTab();
        giftTabSelected = false;
    }

    /**
     * Synchronized with the other synchronized methods on this activity. When the tab really
     * changes, the transaction hides the current fragment and shows the target one; a target that
     * is not added is removed and added again first. commitAllowingStateLoss lets the commit go
     * through even after the activity's state has been saved. Example: moving from 0 to 2 hides
     * fragments[0], shows fragments[2], sets button 0 normal and button 2 bold, sets currentTab to
     * 2 and posts HomeTabEvent(2).
     */
    private synchronized void switchTab() {
        if (currentTab != targetTab) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments[currentTab]);
            if (!fragments[targetTab].isAdded()) {
                transaction.remove(fragments[targetTab]);
                transaction.add(R.id.fragment_container, fragments[targetTab]);
            }
            transaction.show(fragments[targetTab]).commitAllowingStateLoss();

            // Showing the index tab reloads its data and restores the back-to-top button from the
            // last event; any other tab puts the button back to normal.
            if (targetTab == 0) {
                if (indexFragment != null) {
                    indexFragment.loadData();
                    if (toTopEvent != null) {
                        setToTopButton(toTopEvent.isTop());
                    }
                } else {
                    setToTopButton(false);
                }
            } else {
                setToTopButton(false);
            }
        }
        // Runs even when the tab did not change; with currentTab equal to targetTab the second
        // call reselects the same button, so the button stays selected and bold.
        tabButtons[currentTab].setSelected(false);
        tabButtons[targetTab].setSelected(true);
        tabButtons[currentTab].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabButtons[targetTab].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        currentTab = targetTab;
        EventBus.getDefault().post(new HomeTabEvent(currentTab));
    }

    private void setToTopButton(boolean isToppingData) {
        DEBUG.logTagged("toTop", "" + isToppingData);
        // tabButtons is null until initView builds it, so a ToTopEvent or switch before that
        // leaves the button alone.
        if(tabButtons == null) return;
        TextView btnIndex = tabButtons[0];
        if(isToppingData) {
            btnIndex.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_index_to_top_bg, 0, 0);
            btnIndex.setText("回到顶部");
        } else {
            btnIndex.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tab_index_bg, 0, 0);
            btnIndex.setText("首页");
        }
    }

    /**
     * Called from onResume, from the popup message dialog's receive callback and after a reward is
     * claimed. A successful parse is pushed out through applyUserInfo and then kept in userInfo.
     */
    protected void refreshUserInfo() {
        model.loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "更新用户信息   data=" + s);
                UserInfo.DataBean bean = JsonUtils.parseObject(s, UserInfo.DataBean.class);
                if (bean != null) {
                    applyUserInfo(bean);
                    userInfo = bean;
                }
            }
        });
    }

    /**
     * Sends a what=3 MessageEvent carrying balances, flags and the QR code to the subscribed
     * screens. It also writes the same numbers to preferences, including the "coins" key that
     * initView reads on the next start.
     */
    private void applyUserInfo(UserInfo.DataBean bean) {
        coinsText = String.valueOf(bean.getCoins());
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setWhat(3);
        messageEvent.setIntegral(bean.getIntegral());
        messageEvent.setCoins(bean.getCoins());
        messageEvent.setToyDeposit(bean.getToyDeposit());
        messageEvent.setHasNewProps(bean.isHasNewProps());
        messageEvent.setHasNewToy(bean.isHasNewToy());
        messageEvent.setUserPropNum(bean.getUserPropNum());
        messageEvent.setNewUser(bean.isNewUser());
        // Assigns newUser and tests it in one step; only users who are not new go on to the
        // graduation check.
        if(!(newUser = bean.isNewUser())) {
            checkGraduate();
        }
        fansQrCode = StringUtil.orDefault(bean.getFansQrCode(), "");
        messageEvent.setFansQrCode(fansQrCode);
        EventBus.getDefault().post(messageEvent);

        ShareDataUtils.putInt(this, "coins", bean.getCoins());
        ShareDataUtils.putInt(this, "toyDeposit", bean.getToyDeposit());
        ShareDataUtils.putInt(this, "integral", bean.getIntegral());
        ShareDataUtils.putInt(this, "userPropNum", bean.getUserPropNum());
        ShareDataUtils.putBoolean(UIUtils.getAppContext(), "isNewUser", bean.isNewUser());
    }

    /**
     * Only stores the tutorial flag under "showNewTuitor"; nothing in this class reads it back.
     */
    protected void fetchTutorialFlag() {
        model.loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                UserInfo.DataBean dataBean = JsonUtils.parseObject(s, UserInfo.DataBean.class);
                if(dataBean != null) {
                    ShareFirstUtil.putBoolean(UIUtils.getAppContext(), "showNewTuitor", dataBean.isShowTutorial());
                }
            }
        });
    }

    /**
     * Parses the list only to check that it is non-empty, then passes the original JSON string on
     * to the type 9 dialog.
     */
    protected void showNewComerRedPacket() {
        model.loadRedPacket(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "新人红包   data=" + s);
                List<NewComerBean> newComerBeans = JsonUtils.parseList(s, NewComerBean.class);
                if (newComerBeans != null && !newComerBeans.isEmpty()) {
                    showDialog(9, s);
                }
            }
        });
    }

    protected void fetchPublicInfo() {
        model.loadConfig(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "getPublicInfo  data==========" + s);
                final NewPublicBean newPublicBean = JsonUtils.parseObject(s, NewPublicBean.class);
                if (newPublicBean != null) {
                    // Preference writes run on a fresh background thread; savePostageConfig is
                    // synchronized, so overlapping saves run one after the other.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            savePostageConfig(newPublicBean);
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Increments the shared sequence before use, so each call sends its own number with the
     * request. true sends action 3 with isAliasAction set, and false sends action 4 without it;
     * logout calls both.
     */
    public void updateJPushTags(boolean aliasAction) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        TagAliasOperatorHelper.sequence++;
        if (aliasAction) {
            bean.action = 3;
        } else {
            bean.action = 4;
        }

        bean.isAliasAction = aliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(UIUtils.getAppContext(), TagAliasOperatorHelper.sequence, bean);
    }

    /**
     * Synchronized on the activity. Example: roomIds "12,15,20" splits into three entries; the
     * index resets to 0 and enterRoom(12) starts the attempt chain. An empty or missing list stops
     * here without entering a room.
     */
    protected synchronized void requestJoinRoom() {
        model.loadFewPersonRooms(new StringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFailure(int code, String msg) {
                DEBUG.logTagged("XIN", "  joinRoom  result" + code + " msg=" + msg);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("XIN", " joinroom   data=" + s);
                RoomIdBean roomIdBean = JsonUtils.parseObject(s, RoomIdBean.class);
                if (roomIdBean != null) {
                    if (!StringUtil.isEmpty(roomIdBean.getRoomIds())) {
                        String[] rooms = roomIdBean.getRoomIds().split(",");
                        if (rooms.length > 0) {
                            roomIds = rooms;
                            roomIndex = 0;
                            enterRoom(Long.parseLong(StringUtil.orDefault(roomIds[roomIndex], "0")));
                        }
                    }
                }
            }
        });
    }

    /**
     * Tries rooms one by one. A failure moves roomIndex forward and calls itself with the next id.
     * With ["12","15"], a failure on 12 tries 15; a failure on 15 raises the index to 2, which
     * ends the chain with nothing shown. The first success opens the live room screen with that
     * id.
     */
    private synchronized void enterRoom(final long roomId) {
        if (roomIds == null || roomIds.length < 1) {
            return;
        }
        model.checkInRoom(roomId, new StringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFailure(int code, String msg) {
                roomIndex++;
                if (roomIndex < roomIds.length) {
                    // This local roomId shadows the method parameter; it holds the next id to try,
                    // while the success branch still uses the parameter.
                    long roomId = Long.parseLong(StringUtil.orDefault(roomIds[roomIndex], "0"));
                    enterRoom(roomId);
                }
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("XIN", " checkIsFull   data=" + s);
                Intent intent = new Intent(activity, NewLiveModeActivity.class);
                intent.putExtra("lvRoomId", roomId);
                intent.putExtra("lvTypeName", "全部");
                intent.putExtra("lvTypeId", 0L);
                startActivity(intent);
            }
        });
    }

    /**
     * The stored download id defaults to -1. When no downloaded file is found for it, the APK is
     * downloaded. A file that is found is installed only when SystemTools judges its package to be
     * an update; otherwise it is downloaded again.
     */
    protected void installApk(String downloadUrl) {
        long apkId = ShareDataUtils.getLong(context, "update_apk_download_id", -1L);
        if (SystemTools.getDownloadedFilePath(apkId, context) == null) {
            SystemTools.downloadApk(context, downloadUrl);
        } else {
            String apkUrl = SystemTools.getDownloadedFilePath(apkId, context);
            boolean apkValid = SystemTools.isUpdateAvailable(SystemTools.getApkPackageInfo(context, apkUrl), context);
            if (!apkValid) {
                SystemTools.downloadApk(context, downloadUrl);
            } else {
                SystemTools.installApk(context, apkUrl);
            }
        }
    }

    private void fetchHomePopups() {
        // Set only inside onSuccess, so a failed request leaves it false and a later instance of
        // this activity asks again; an empty list still marks it fetched.
        if (popupFetched) return;
        model.loadHomePopups(channelName, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                popupFetched = true;
                HomePopupList popup = JsonUtils.parseObject(s, HomePopupList.class);
                if (popup != null && popup.getPopupList() != null && popup.getPopupList().size() > 0) {
                    popupList = popup.getPopupList();
                    showNextPopup();
                }
            }
        });
    }

    /**
     * Works through popupList as a queue from the front. Each popup dialog's dismiss listener
     * calls this method again, so popups appear one at a time. Example: [type 1, type 3, type 2]
     * shows the image dialog; on dismiss, the type 3 entry is removed and skipped, the type 2
     * entry opens the message dialog, and dismissing that finds the list empty and stops.
     */
    private void showNextPopup() {
        if (popupList == null || popupList.isEmpty()) {
            return;
        }
        HomePopup popup = popupList.remove(0);
        if (popup.getPopupType() == 1) {
            // Listeners are attached only when each dialog is first created; the same instances
            // are reused for later popups.
            if (homePopupDialog == null) {
                homePopupDialog = new HomePopupDialog(context);
                homePopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        showNextPopup();
                    }
                });
            }
            homePopupDialog.show(popup);
        } else if (popup.getPopupType() == 2) {
            if (homePopupMessageDialog == null) {
                homePopupMessageDialog = new HomePopupMessageDialog(this);
                homePopupMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        showNextPopup();
                    }
                });
                // Claiming from a message popup changes balances, so the user info is reloaded.
                homePopupMessageDialog.setReceiveCallback(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserInfo();
                    }
                });
            }
            homePopupMessageDialog.show(popup);
        } else {
            showNextPopup();
        }
    }

    protected void fetchWeekBonus() {
        model.loadSignReward(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "周卡福利+++++=data=" + s);
                List<ReceiveBean> rankBean = JsonUtils.parseList(s, ReceiveBean.class);
                // Only the first entry of the returned list is shown; later entries can appear
                // after claiming, because receiveReward fetches again.
                if (rankBean != null && !rankBean.isEmpty() && rankBean.get(0) != null) {
                    showDialog(1, rankBean.get(0));
                }
            }
        });
    }

    // 转义后再拼入客服资料的 JSON 字符串
    private static String escapeJson(Object value) {
        // JSONObject.quote escapes the text and wraps it in quotes, and substring strips those
        // outer quotes. Example: a"b becomes "a\"b" and then a\"b; a null value becomes the text
        // null through String.valueOf.
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    private void openCustomerService(UserInfo.DataBean bean) {
        YSFUserInfo userInfo = new YSFUserInfo();
        // The stored user id defaults to 0, giving "0" when none was saved.
        userInfo.userId = String.valueOf(ShareDataUtils.getLong(UIUtils.getAppContext(), "user_id", 0L));
        userInfo.authToken = (String) ShareDataUtils.get(UIUtils.getAppContext(),"usrToken","");
        if(bean != null) {
            // Built only when the bean is non-null; each value goes through escapeJson so quotes
            // in names or links keep the array valid. The phone entry's hidden flag is the
            // unquoted result of isEmpty, so an empty phone gives hidden true; entries with an
            // index carry a label and some carry an href.
            userInfo.data = "[" +
                    "{\"key\":\"real_name\", \"value\":\""+escapeJson(bean.getName())+"\"}," +
                    "{\"key\":\"mobile_phone\",\"value\":\""+escapeJson(bean.getPhone()) + "\", \"hidden\":"+ StringUtil.isEmpty(bean.getPhone()) + "}, " +          // 隐藏字段
                    "{\"key\":\"email\", \"hidden\":true}, " +                                                                  // 隐藏字段

                    "{\"key\":\"avatar\", \"value\":\""+escapeJson(bean.getHeadImg())+"\"}," +
                    "{\"index\":0, \"key\":\"user_id\", \"label\":\"用户ID\", \"value\":\""+escapeJson(userInfo.userId)+"\" , \"href\":\""+escapeJson(bean.getUserUrl())+"\"}," +
                    "{\"index\":1, \"key\":\"nick_name\", \"label\":\"游戏昵称\", \"value\":\""+escapeJson(bean.getName())+"\"}," +
                    "{\"index\":2, \"key\":\"owned_merchant\", \"label\":\"所属商户\", \"value\":\""+escapeJson(bean.getAppName())+"\" }," +
                    "{\"index\":3, \"key\":\"accumulative_recharge\", \"label\":\"累计充值金额\", \"value\":\""+escapeJson(bean.getPaymentAmount())+"\"}," +
                    "{\"index\":4, \"key\":\"register_time\", \"label\":\"注册时间\", \"value\":\""+escapeJson(bean.getCreated())+"\" }," +
                    "{\"index\":5, \"key\":\"game_register\", \"label\":\"游戏记录\",  \"value\":\"游戏记录\" , \"href\":\""+escapeJson(bean.getGameUrl())+"\"}," +
                    "{\"index\":6, \"key\":\"transaction_record\", \"label\":\"交易记录\", \"value\":\"交易记录\" ,\"href\":\""+escapeJson(bean.getPaymentUrl())+"\"}, " +
                    "{\"index\":7, \"key\":\"delivery_order\", \"label\":\"发货订单\", \"value\":\"发货订单\" ,\"href\":\""+escapeJson(bean.getBillUrl())+"\"}" +
                    "]";
        }
        Unicorn.setUserInfo(userInfo);
        ConsultSource source = new ConsultSource(null, "首页", null);
        SessionLifeCycleOptions lifeCycleOptions = new SessionLifeCycleOptions();
        // Lets the user close the session and leave the queue, with a confirmation prompt on
        // leaving.
        lifeCycleOptions.setCanCloseSession(true).setCanQuitQueue(true).setQuitQueuePrompt("确认退出么");
        source.sessionLifeCycleOptions = lifeCycleOptions;
        Unicorn.openServiceActivity(context, "抓娃娃在线客服", source);
    }

    private void checkGraduate() {
        // Once the flag is stored, the activities request is never made again.
        if(ShareDataUtils.getBoolean(UIUtils.getAppContext(),"isShowGraduate",false)){
            return;
        }
        model.loadActivities(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "检验弹出毕业弹框  data=" + s);
                PetBean petBean = JsonUtils.parseObject(s, PetBean.class);
                if (petBean != null) {
                    if ("Y".equals(petBean.getShowGraduate())) {
                        showGraduateDialog();
                    }
                    // Stored whenever the response parses, whether or not the dialog was shown, so
                    // the graduation check runs at most once per stored preference set.
                    ShareDataUtils.putBoolean(UIUtils.getAppContext(), "isShowGraduate", true);
                }
            }
        });
    }

    private void showGraduateDialog() {
        if(isActivityOrDialogInvalid(graduateDialog)) {
            return;
        }
        // Built once and reused; confirming asks the index fragment to run its pet activity check.
        if(graduateDialog == null) {
            graduateDialog = AlertDialogUtil.createGraduateDialog(context, new AlertDialogUtil.DialogOneListener() {
                @Override
                public void onConfirm() {
                    if(indexFragment != null) {
                        indexFragment.checkPetActivity();
                    }
                }
            });
        }
        if(!activity.isFinishing()) {
            graduateDialog.show();
        }
    }

    private void showPermissionSettingDialog() {
        // No dialog appears when the manager returns no SettingService. The left button cancels;
        // the right button opens settings and finishes this activity.
        final SettingService settingService = PermissionManager.getInstance().requestSetting201(activity);
        if(settingService == null) {
            return;
        }
        AlertDialogUtil.showGoSettingDialog(context, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {
                settingService.cancel();
            }

            @Override
            public void onClickRight() {
                settingService.execute();
                finish();
            }
        }).show();
    }

    /**
     * With type 4 the dialog cannot be cancelled and its left button finishes the activity, so the
     * user has only the two choices. The dialog is stored in the shared field, and showDialog
     * displays it afterwards.
     */
    private void showPermissionDialog(final int type) {
        final SettingService settingService = PermissionManager.getInstance().requestSetting501(activity);

        if(settingService == null) {
            return;
        }
        dialog = AlertDialogUtil.createPermissionDialog(context, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {
                settingService.cancel();
                if(type == 4) {
                    activity.finish();
                }
            }

            @Override
            public void onClickRight() {
                settingService.execute();
            }
        });
        if(type == 4) {
            dialog.setCancelable(false);
        }
    }

    /**
     * The dialog cannot be cancelled and its left button does nothing, so it stays open until the
     * right button is used. From Android 6.0 a granted permission leads to installApk, or to a
     * toast when there is no address; a denial with storage still missing opens the permission
     * dialog. Older versions call installApk directly.
     */
    private void showForcedUpdateDialog(final UpdateInfoBean.DataBean bean) {
        dialog = AlertDialogUtil.createUpdateDialog(context, bean.getTitle(), bean.getTips(), new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.getInstance().requestPermission(activity, new PermissionManager.Callback() {
                        @Override
                        public void onGranted() {
                            if(StringUtil.isEmpty(bean.getDownloadaddress())) {
                                ToastUtils.showToast(UIUtils.getAppContext(), "下载地址不存在");
                            } else {
                                installApk(bean.getDownloadaddress());
                            }
                        }

                        @Override
                        public void onDenied() {
                            if(!AndPermission.hasPermission(context, Permission.STORAGE)) {
                                showDialog(4, (Object) null);
                            }
                        }
                    });
                } else {
                    installApk(bean.getDownloadaddress());
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Both buttons copy the address into downloadUrl before acting, so onResume can restart the
     * download. Confirm hands the address to an ACTION_VIEW intent; download goes through
     * installApk. Cancel does nothing, and the dialog cannot be cancelled by the back key or by
     * touching outside it.
     */
    private void showUpdateDialog(final UpdateInfoBean.DataBean bean) {
        downloading = true;
        dialog = AlertDialogUtil.showApkDialog(context, bean.getTitle(), bean.getTips(), bean.getForce(), new ApkWithTitleDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                downloadUrl = bean.getDownloadaddress();
                if(StringUtil.isEmpty(downloadUrl)) {
                    ToastUtils.showToast(UIUtils.getAppContext(), "下载地址不存在");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(downloadUrl);
                    intent.setData(contentUrl);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownload() {
                downloadUrl = bean.getDownloadaddress();
                if(StringUtil.isEmpty(downloadUrl)) {
                    ToastUtils.showToast(UIUtils.getAppContext(), "下载地址不存在");
                } else {
                    installApk(downloadUrl);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void resetExitPending() {
        exitPending = false;
    }

    /**
     * Static and tied to no instance; it posts code 37 with the unread count for whichever screens
     * are subscribed.
     */
    private static void postUnreadCount(int unreadCount) {
        MessageEvent event = MessageEvent.createMessage(37);
        event.setMsgCount(unreadCount);
        EventBus.getDefault().post(event);
    }

    /**
     * Passes the flag straight to Unicorn with the same listener instance; onStart passes true and
     * onStop passes false.
     */
    private void registerUnreadListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(unreadListener, add);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download only when the update dialog was shown during this instance's life;
        // the popup dialog references are then dropped.
        if (downloading) {
            OkgoDownManager.getInstance().cancel();
        }
        homePopupDialog = null;
        homePopupMessageDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToTopEvent event) {
        // Cached so that switchTab and a repeat tap on the index tab can read the latest top
        // state.
        toTopEvent = event;
        setToTopButton(event.isTop());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the download for the address chosen in the update dialog each time the screen
        // comes back; user info is reloaded on every resume.
        if (downloading) {
            if (!StringUtil.isEmpty(downloadUrl)) {
                OkgoDownManager.getInstance().startDownload(downloadUrl);
            }
        }

        refreshUserInfo();
    }

    private void requestPermissions() {
        // Request code 200 must match the PermissionYes and PermissionNo annotations below;
        // callback(this) routes the results to those methods.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.PHONE[0],Permission.STORAGE[0],Permission.STORAGE[1],
                        Permission.LOCATION[0],Permission.LOCATION[1])
                .rationale(null)
                .callback(this)
                .start();
    }

    @PermissionYes(200)
    private void getPermissionYes(List<String> grantedPermissions) {
    }

    /**
     * Only permissions denied for good lead to the settings prompt (type 5); ordinary denials are
     * ignored.
     */
    @PermissionNo(200)
    private void getPermissionNo(List<String> deniedPermissions) {
        if(AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            showDialog(5, (Object) null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, hence the check. It stays
        // registered while stopped under another screen, until BaseActivity's onDestroy. The
        // unread listener is paired with onStop.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerUnreadListener(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        registerUnreadListener(false);
    }

    /**
     * Skips empty values, so a blank server field leaves the value already stored under that key
     * unchanged.
     */
    private synchronized void saveIfNotEmpty(String key, String val) {
        if(StringUtil.isEmpty(val)) return;
        ShareDataUtils.putString(UIUtils.getAppContext(), key, val);
    }

    /**
     * Saves each postage value under "dollPostage" plus its alias and counts the non-zero ones.
     * Example: values "0", "10" and "" store the first two keys and give dollPostageNum 1, because
     * "0" parses to zero and "" is skipped. A missing or empty list stores 0; the share URL is
     * saved either way.
     */
    private synchronized void savePostageConfig(NewPublicBean newPublicBean) {
        int count = 0;
        if (newPublicBean.getPostageConfig() != null && !newPublicBean.getPostageConfig().isEmpty()) {
            for (NewPublicBean.PostageConfigBean config : newPublicBean.getPostageConfig()) {
                saveIfNotEmpty("dollPostage" + config.getAlia(), config.getValue());
                if(!StringUtil.isEmpty(config.getValue()) && Float.parseFloat(config.getValue()) != 0) {
                    count++;
                }
            }
            ShareDataUtils.putInt(UIUtils.getAppContext(), "dollPostageNum", count);
        } else {
            ShareDataUtils.putInt(UIUtils.getAppContext(), "dollPostageNum", 0);
        }
        saveIfNotEmpty("shareUrl", newPublicBean.getShareUrl());

    }

    /**
     * Opening the red packet succeeds first, and only then does the room-join chain start.
     */
    private void receiveNewComerGift() {
        model.openRedPacket(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                requestJoinRoom();
            }
        });
    }

    /**
     * The manual check from message 32. Unlike checkUpdate, there is no per-version record, so an
     * available update is prompted every time. When there is no update, the type 6 dialog says so.
     */
    private void fetchUpdateInfo() {
        model.checkUpdate(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "每日更新data=" + s);
                UpdateInfoBean.DataBean bean = JsonUtils.parseObject(s, UpdateInfoBean.DataBean.class);
                if(bean != null) {
                    if(bean.getUpdate().equals("1")) {
                        handleUpdate(bean);
                    }else {
                        showDialog(6, (Object) null);
                    }
                }
            }
        });
    }

    /**
     * Reached from message 33 once storage permission is granted. It shows the service QR dialog
     * when the user data asks for it, and otherwise opens the customer-service session filled with
     * this user's data.
     */
    private void fetchUserInfo() {
        model.loadUserInfo(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                DEBUG.logTagged("HAHA", "更新用户信息   data=" + s);
                UserInfo.DataBean bean = JsonUtils.parseObject(s, UserInfo.DataBean.class);
                if (bean != null) {
                    if(bean.isShowServiceQr()) {
                        showDialog(7, bean.getServiceQrcodeUrl());
                    }else {
                        openCustomerService(bean);
                    }
                }
            }
        });
    }

    /**
     * After a successful claim, the balances are reloaded and the weekly reward list is fetched
     * again, so any remaining reward can appear next.
     */
    private void receiveReward(long id) {
        model.receiveSignReward(id, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {
                refreshUserInfo();
                fetchWeekBonus();
            }
        });
    }
}
