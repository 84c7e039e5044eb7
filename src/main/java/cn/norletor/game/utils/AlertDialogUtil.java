/*
 * Gathers static factory methods that each build one dialog or loading view and return it to the
 * caller, plus the callback interfaces those dialogs report clicks, selections, inputs and
 * payments through. Most factories hand their arguments straight to a dialog constructor. A few
 * fill in fixed Chinese titles and button labels, read a stored count, or pick the text by a flag.
 * contactCustomerService uses isQqInstalled to choose between starting a chat intent and showing a
 * toast. The class keeps no static state, so its methods can be called in any order.
 */
package cn.norletor.game.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.norletor.game.bean.CallBean;
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.bean.DollBean;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.bean.GiftBeanDetail;
import cn.norletor.game.bean.ReceiveBean;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.view.dialog.ApkWithTitleDialog;
import cn.norletor.game.view.dialog.CheckDonateDollDialog;
import cn.norletor.game.view.dialog.CheckJiFenDialog;
import cn.norletor.game.view.dialog.CheckStockDialog;
import cn.norletor.game.view.dialog.CheckToyDialog;
import cn.norletor.game.view.dialog.CheckToyDonateDialog;
import cn.norletor.game.view.dialog.ChooseGoodsStyleDialog;
import cn.norletor.game.view.dialog.DollSelectDialog;
import cn.norletor.game.view.dialog.DollShowDialog;
import cn.norletor.game.view.dialog.ExchangeDollDialog;
import cn.norletor.game.view.dialog.IndexCommonDialog;
import cn.norletor.game.view.dialog.JoinQunQRDialog;
import cn.norletor.game.view.dialog.LiveAddressDialog;
import cn.norletor.game.view.dialog.LiveCallDialog;
import cn.norletor.game.view.dialog.LiveChargeDialog;
import cn.norletor.game.view.dialog.LiveConnectDialog;
import cn.norletor.game.view.dialog.LiveErrorDialog;
import cn.norletor.game.view.dialog.LiveInputDialog;
import cn.norletor.game.view.dialog.LiveNewShareDialog;
import cn.norletor.game.view.dialog.LiveNewTuitorTipDialog;
import cn.norletor.game.view.dialog.LiveNoCatchDialog;
import cn.norletor.game.view.dialog.LiveQuestionDialog;
import cn.norletor.game.view.dialog.LiveShareCatchToyDialog;
import cn.norletor.game.view.dialog.NewComerDialog;
import cn.norletor.game.view.dialog.NewComerGraduateDialog;
import cn.norletor.game.view.dialog.OneWithTitleDialog;
import cn.norletor.game.view.dialog.QRCodeDialog;
import cn.norletor.game.view.dialog.SendTipDialog;
import cn.norletor.game.view.dialog.ShareLive;
import cn.norletor.game.view.dialog.SimpleDialog;
import cn.norletor.game.view.dialog.SureCatchTipDialog;
import cn.norletor.game.view.dialog.ToyDonateDialog;
import cn.norletor.game.view.dialog.ToyGroupTaskDialog;
import cn.norletor.game.view.dialog.ToyLawDialog;
import cn.norletor.game.view.dialog.ToyShareTaskDialog;
import cn.norletor.game.view.dialog.TwoNoTitleDialog;
import cn.norletor.game.view.dialog.TwoNoTitleMsgDialog;
import cn.norletor.game.view.dialog.TwoWithTitleDialog;
import cn.norletor.game.view.dialog.WebCheckShareDialog;
import cn.norletor.game.view.loading.LyyLoadingView;
import cn.norletor.game.view.loading.LyyLoginView;
import cn.norletor.game.view.toast.CustomToast;

import java.util.List;

/**
 * 自定义dialog弹框 工具类
 */

public class AlertDialogUtil {

    /**
     * Declares no methods, so an implementer has nothing to supply and a dialog cannot call back
     * through it.
     */
    public interface OnChargePayListener {
    }

    /**
     * Splits a payment result into a success path with an int count and a failure path with a
     * message string.
     */
    public interface OnSuperChargePayListener {
        void onPaySuccess(int superNum);

        void onPayFailed(String msg);
    }

    /**
     * Receives the text the user entered and confirmed in the dialog built by showLiveInputDialog.
     */
    public interface OnInputListener {
        void onInputConfirmed(String content);
    }

    /**
     * The chosen SKU and style come together in one call; isLongClick tells a long press apart
     * from a normal tap, and onCancel is the path taken when nothing is chosen.
     */
    public interface DialogChooseStyleListener {
        void onStyleChosen(GiftBeanDetail.SkuListBean sku, int style, boolean isLongClick);

        void onCancel();
    }

    public interface OnSureExchangeListener {
        void onExchangeConfirmed(String addressId);
    }

    /**
     * Reports a position, presumably an index into the list given to showStyleSelectDialog; the
     * range is set by that dialog.
     */
    public interface DialogPositonListener {
        void onPositionSelected(int position);

    }

    /**
     * Carries a long id back to the caller, as used by the IndexCommonDialog factories below.
     */
    public interface DialogReceiveListener {
        void onReceive(long id);
    }

    public interface DialogOneListener {
        void onConfirm();
    }

    /**
     * Three buttons map to three calls; only the middle one passes an int type, so one button can
     * stand for several actions.
     */
    public interface DialogThreeListener {
        void onClickLeft2();

        void onClickMiddle(int type);

        void onClickRight();
    }

    /**
     * Implementers must also supply onClickRight and onSelected, inherited from
     * DialogHasTwoListener.
     */
    public interface DialogHasPayListener extends DialogHasTwoListener {
        void onPayRule(CommonSocketInfo.Rule id);
    }

    /**
     * The two-button contract shared by most prompts here; in the TwoWithTitleDialog calls, "取消"
     * is always the first button label passed.
     */
    public interface DialogTwoListener {
        void onClickLeft();

        void onClickRight();
    }

    /**
     * Right-button click plus an int selection, with no left-button callback; DialogHasPayListener
     * builds on it.
     */
    public interface DialogHasTwoListener {

        void onClickRight();

        void onSelected(int type);
    }

    /**
     * Either the user cancels, or one complaint option object is passed back from the list given
     * to showLiveQuestionDialog.
     */
    public interface DialogTextListener {
        void onTextCancel();

        void onOptionSelected(RoomComplainListBean.OptionsBean id);
    }

    /**
     * Gives a connect and a cancel path for the room connection prompt built by
     * showLiveConnectDialog.
     */
    public interface OnLiveConnnectListener {
        void onConnect();

        void onCancelConnect();
    }


    public interface OnShareItemClickListener {
        void onShareItemClick(ShareLive shareLive);
    }

    public interface OnShareItemTwoClickListener {
        void onShareItemTwoClick();
    }

    /**
     * An instance field, while every factory in this class is static; it is set only through the
     * setter below.
     */
    private OnShareItemClickListener onShareItemClickListener;

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }


    //输入弹框
    public static LiveInputDialog showLiveInputDialog(Context context, OnInputListener listener) {
        return new LiveInputDialog(context, listener);
    }


    //分享弹框
    public static LiveNewShareDialog showLiveNewShareDialog(Context context, CommonSocketInfo.DataBean dataBean, DialogOneListener listener) {
        return new LiveNewShareDialog(context, dataBean, listener);
    }

    //新版本关注老师立即领取弹框
    public static LiveNewTuitorTipDialog showLiveNewTuitorTipDialog(Context context, boolean isTopPopLayout, DialogOneListener listener, int itemHeightHalf) {
        // itemHeightHalf and isTopPopLayout are passed on unchanged; how they place the tip is
        // decided inside LiveNewTuitorTipDialog.
        return new LiveNewTuitorTipDialog(context, isTopPopLayout, listener, itemHeightHalf);
    }

    //游戏失败弹框
    public static LiveNoCatchDialog showLiveNoCatchDialog(Context context, DialogHasPayListener listener, boolean isTopPopLayout, int time) {
        // Takes the pay-capable listener, so the failure dialog can report a right click, a
        // selection and a chosen pay rule; time is passed on unread.
        return new LiveNoCatchDialog(context, listener, isTopPopLayout, time);
    }

    //游戏问题选择框
    public static LiveQuestionDialog showLiveQuestionDialog(Context context, List<RoomComplainListBean.OptionsBean> isTopPopLayout, DialogTextListener listener) {
        // The list passed as isTopPopLayout holds the complaint options shown to the user; the
        // selected entry comes back through DialogTextListener.
        return new LiveQuestionDialog(context, isTopPopLayout, listener);
    }

    //游戏抓中选择框
    public static LiveShareCatchToyDialog showLiveShareCatchToyDialog(Context context, CommonSocketInfo.DataBean isTopPopLayout, DialogThreeListener listener) {
        return new LiveShareCatchToyDialog(context, isTopPopLayout, listener);
    }

    //新手弹框
    public static NewComerDialog createNewComerDialog(Context context, String isTopPopLayout, DialogOneListener listener) {
        return new NewComerDialog(context, isTopPopLayout, listener);
    }

    //毕业新手弹框
    public static NewComerGraduateDialog createGraduateDialog(Context context, DialogOneListener listener) {
        return new NewComerGraduateDialog(context, listener);
    }

    //两个按钮的提示Dialog(启动失败，游戏币不足)
    public static Dialog showInsufficientCoinsDialog(Context context, DialogTwoListener listener) {
        // Fixed texts: the title, the message, then the cancel and recharge labels; only the
        // listener varies per call.
        return new TwoWithTitleDialog(context, "启动失败", "游戏币不足请充值", "取消", "充值"
                , listener);
    }

    /**
     * 联系客服
     */
    public static void contactCustomerService(Context context) {
        // Each call rescans the installed packages, so the result follows any install or uninstall
        // done since the last call.
        if (isQqInstalled(context)) {
            // The chat target and parameters are fixed in the URI string; the intent is only built
            // when the check above passed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http:://wpa.b.qq.com"));
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);

        } else {
            // The fallback when neither package name is found: a toast asks the user to install
            // the client, and no activity is started.
            CustomToast.show("您还没有安装QQ，请先安装QQ客户端");
        }
    }

    public static Dialog showGoSettingDialog(Context context, DialogTwoListener listener) {
        // Same two-button layout as the coin prompt, with a settings label on the right; the
        // caller's onClickRight decides what that button does.
        return new TwoWithTitleDialog(context, "权限申请失败", "您拒绝了我们必要的一些权限，" +
                "可能会影响您的使用，请在设置中授权！", "取消", "设置"
                , listener);
    }

    public static Dialog showPhonePermissionDialog(Context context, DialogTwoListener listener) {
        // Differs from showGoSettingDialog only in its message, which names the phone permission.
        return new TwoWithTitleDialog(context, "权限申请失败", "您拒绝了获取手机电话的权限，" +
                "无法继续使用，请在设置中授权！", "取消", "设置"
                , listener);
    }

    //展示二维码弹框
    public static QRCodeDialog createServiceQrDialog(Context context, String url) {
        return new QRCodeDialog(context, url);
    }

    //存储权限申请失败弹框
    public static Dialog createPermissionDialog(Context context, DialogTwoListener listener) {
        // Message names the storage permission that downloading an update file needs.
        return new TwoWithTitleDialog(context, "权限申请失败", "未获取手机存储权限，" +
                "无法下载更新文件，请在设置中授权！", "取消", "设置"
                , listener);
    }

    public static SureCatchTipDialog showSureCatchTipDialog(int type, Context context) {
        return new SureCatchTipDialog(type, context);
    }

    /**
     * Despite the method name, this returns a ToyGroupTaskDialog; isGroup is passed through
     * unchanged.
     */
    public static ToyGroupTaskDialog showMessageDialog(Context context, String url, boolean isGroup, DialogTwoListener dialogListener) {
        return new ToyGroupTaskDialog(context, url, isGroup, dialogListener);
    }

    /**
     * 娃娃法则
     */
    public static ToyLawDialog showToyLawDialog(Context context, String url) {
        return new ToyLawDialog(context, url);
    }

    public static ToyShareTaskDialog showShareImageDialog(Context context, String url, DialogTwoListener dialogListener) {
        return new ToyShareTaskDialog(context, url, dialogListener);
    }

    public static TwoNoTitleMsgDialog showTwoNoTitleMsgDialog(Context context, DialogTwoListener listener) {
        return new TwoNoTitleMsgDialog(context, listener);
    }

    //更新弹框
    public static Dialog createUpdateDialog(Context context, String title, String msg, DialogTwoListener listener) {
        // Title and message come from the caller, and only the button labels are fixed, so any
        // update text can reuse this layout.
        return new TwoWithTitleDialog(context, title, msg, "取消", "更新"
                , listener);
    }


    //更新弹框
    public static ApkWithTitleDialog showApkDialog(Context context, String title, String msg, int type, ApkWithTitleDialog.OnClickListener listener) {
        // type and the dialog's own OnClickListener are forwarded unchanged; this dialog does not
        // use the shared DialogTwoListener.
        return new ApkWithTitleDialog(context, title, msg, type, listener);
    }

    //webcheck分享弹框
    public static WebCheckShareDialog showImageDialog(Context context, String url) {
        // Overloaded: with only (Context, String) this name returns a WebCheckShareDialog, while
        // the three-argument form further down returns a ToyDonateDialog.
        return new WebCheckShareDialog(context, url);
    }


    //领取奖励弹框
    public static IndexCommonDialog createWeekCardDialog(Context context, ReceiveBean data, DialogReceiveListener listener) {
        // data is dereferenced here, so a null ReceiveBean throws before the dialog is built; the
        // title goes through StringUtil.getOrDefault with an empty-string fallback.
        return new IndexCommonDialog(context, StringUtil.getOrDefault(data.getTitle(), ""), "立即领取", data, listener);
    }

    //删除地址弹框
    public static Dialog createTwoButtonDialog(Context context, DialogTwoListener listener) {
        // Fixed question, then the cancel and delete labels; deleting happens only in the caller's
        // onClickRight.
        return new TwoNoTitleDialog(context, "是否删除该地址", "取消", "删除地址", listener);
    }

    //加载框
    public static LyyLoadingView createLoadingView(Context context, String content) {
        return new LyyLoadingView(context, content);
    }

    //加载框
    public static LyyLoginView createLoginView(Context context) {
        return new LyyLoginView(context);
    }


    public static boolean isQqInstalled(Context context) {
        // Flags of 0 ask for basic package info only, and only packageName is read below.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        // A null list is treated the same as no match and falls through to false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Case-insensitive match against two package names; the first hit returns true and
                // ends the scan.
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 兑换或发货
     */
    public static Dialog showExchangeOrDeliverDialog(Context context, boolean isExchange, DialogTwoListener listener) {
        TwoWithTitleDialog dialog;
        String content1, content2;
        // Picks the title and message by the flag, e.g. isExchange = true gives "确定兑换吗？" and the
        // backpack note, while false gives "确定发货吗？" and the 7-day note.
        if (isExchange) {
            content1 = "确定兑换吗？";
            content2 = "兑换后商品将寄存在背包，请及时申请发货";
        } else {
            content1 = "确定发货吗？";
            content2 = "您的礼品将在7天内发货";
        }
        // Both branches share the same cancel and confirm labels; only the two texts chosen above
        // differ.
        dialog = new TwoWithTitleDialog(context, content1, content2, "取消", "确定"
                , listener);
        return dialog;
    }

    /**
     * 发货提示弹框
     */
    public static Dialog showSendTipDialog(Context context, DialogTwoListener dialogListener) {
        SendTipDialog dialog;
        // Same text layout as the delivery branch above, but with a 5-day message and a
        // SendTipDialog.
        dialog = new SendTipDialog(context, "确定发货吗？", "您的娃娃将在5天内发货", "取消", "确定"
                , dialogListener);
        return dialog;
    }

    //捐赠娃娃
    public static CheckDonateDollDialog showDonateTipDialog(Context context, String data, boolean hasTwoButton, DialogTwoListener listener) {
        return new CheckDonateDollDialog(context, data, hasTwoButton, listener);
    }

    //记分娃娃
    public static CheckJiFenDialog showExchangeCheckDialog(Context context, DollBean data, boolean hasTwoButton, DialogTwoListener listener) {
        return new CheckJiFenDialog(context, data, hasTwoButton, listener);
    }

    //兑回库存娃娃
    public static CheckStockDialog showStockLackDialog(Context context, DollBean data, boolean hasTwoButton, DialogTwoListener listener) {
        return new CheckStockDialog(context, data, hasTwoButton, listener);
    }

    //兑换、发货娃娃
    public static CheckToyDialog showStockCheckDialog(Context context, DollBean data, boolean hasTwoButton, boolean isJiFen, DialogTwoListener listener) {
        // isJiFen is passed on next to hasTwoButton; how each flag changes the layout is decided
        // in CheckToyDialog.
        return new CheckToyDialog(context, data, hasTwoButton, isJiFen, listener);
    }

    //转捐
    public static CheckToyDonateDialog showDonateCheckDialog(Context context, DollBean data, boolean hasTwoButton, boolean isJiFen, DialogTwoListener listener) {
        return new CheckToyDonateDialog(context, data, hasTwoButton, isJiFen, listener);
    }

    //我要捐赠
    public static ToyDonateDialog showImageDialog(Context context, String data, DialogTwoListener listener) {
        // The three-argument overload of showImageDialog; it has the same name as the
        // WebCheckShareDialog factory, but the extra listener parameter selects this one.
        return new ToyDonateDialog(context, data, listener);

    }

    //选择商品款式
    public static ChooseGoodsStyleDialog showChooseGoodsStyleDialog(Context context, GiftBeanDetail data, int defaultChooseStyle, int num, DialogChooseStyleListener listener) {
        // defaultChooseStyle and num set the starting choice; the final pick comes back through
        // DialogChooseStyleListener.onStyleChosen, or onCancel.
        return new ChooseGoodsStyleDialog(context, data, defaultChooseStyle, num, listener);

    }


    public static Dialog showDonateConfirmDialog(Context ctx, DialogTwoListener listener) {
        // Uses the title-less two-button layout, with a fixed gift-confirm question and labels.
        return new TwoNoTitleDialog(ctx, "确定赠送吗？", "取消", "确定"
                , listener);
    }

    //每日特惠弹框
    public static IndexCommonDialog createDailyChargeDialog(Context context, ReceiveBean data, DialogReceiveListener listener) {
        // Same dialog type as createWeekCardDialog, but with a fixed title and button text. data is
        // passed on unread, so a null is not caught at this point.
        return new IndexCommonDialog(context, "每日特惠", "去充值", data, listener);
    }

    /**
     * 展示选择弹窗
     */
    public static DollSelectDialog showStyleSelectDialog(Context ctx, int selectType, List<DollStyleBean.ToyBean> data,
                                                        DialogPositonListener linstener) {
        // selectType and the toy list go to DollSelectDialog; the chosen index is reported through
        // DialogPositonListener.
        return new DollSelectDialog(ctx, selectType, data, linstener);
    }

    //娃娃展示弹框
    public static DollShowDialog showSkuListDialog(Context context, List<DollStyleBean.ToyBean> data) {
        return new DollShowDialog(context, data);
    }

    //运费提示对话框
    public static Dialog showPostageDialog(Context context, int selectNum, String price, DialogTwoListener listener) {
        // Reads the stored count from the app context, not from the context passed in, with 0 as
        // the default when nothing is saved.
        int time = ShareDataUtils.getInt(UIUtils.getAppContext(), "dollPostageNum", 0);

        // The message shows one more than the stored count, e.g. stored 2, selectNum 3, price "10"
        // gives "3件商品包邮，3件需补运费10元"; with nothing stored it starts at 1. price is inserted as
        // given, without formatting.
        String content = (time + 1) + "件商品包邮，" + selectNum + "件需补运费" + price + "元";
        return new TwoWithTitleDialog(context,
                "温馨提示", content, "取消发货"
                , "立即支付", listener);
    }

    //兑换娃娃
    public static ExchangeDollDialog showExchangeDollDialog(Context ctx) {
        return new ExchangeDollDialog(ctx);
    }

    /**
     * 展示最新版本弹窗
     */
    public static Dialog createNoUpdateDialog(Context ctx, DialogOneListener listener) {
        // The version name comes from the app context and fills the %s, so the title shows
        // whatever name the app reports.
        String title = String.format("版本为%s", UIUtils.getVersionName(UIUtils.getAppContext()));
        String content = "已经是最新版本啦~";
        return new OneWithTitleDialog(ctx, title, content, "我知道啦", listener);
    }

    //简单Dialog
    public static SimpleDialog showExchangeConfirmDialog(Context ctx, DialogTwoListener listener) {
        return new SimpleDialog(ctx, listener);
    }

    //展示加群的二维码
    public static JoinQunQRDialog createFansQrDialog(Context context, String url) {
        return new JoinQunQRDialog(context, url);
    }

    /**
     * Three paths: pick an address, add one, or edit one, where isUpdate tells the edit handler
     * which case applies.
     */
    public interface OnAddressShowListener {
        void onAddressSelected(GetLocationInfo.DataBean bean);

        void onAddAddress();

        void onEditAddress(GetLocationInfo.DataBean bean, boolean isUpdate);
    }

    //地址选择 两个
    public static LiveAddressDialog showLiveAddressDialog(Context context, OnAddressShowListener listener) {
        return new LiveAddressDialog(context, listener);
    }

    //管理员来电
    public static LiveCallDialog showLiveCallDialog(Context context, CallBean bean, long ownerTime, DialogOneListener listener) {
        // ownerTime is a long passed next to the CallBean; its use is decided inside
        // LiveCallDialog.
        return new LiveCallDialog(context, bean, ownerTime, listener);
    }

    /**
     * Reports the chosen pay id and a payment-way string together from the room charge dialog.
     */
    public interface OnRoomPayListener {
        void onPay(int payId, String way);
    }

    public interface OnChargeListener {
        void onChargeConfirm();

        void onChargeCancel();
    }

    //房间充值弹框
    public static LiveChargeDialog showLiveChargeDialog(Context context, String rule, OnRoomPayListener listener) {
        // rule is a plain String here, unlike the Rule object that DialogHasPayListener.onPayRule
        // receives.
        return new LiveChargeDialog(context, rule, listener);
    }

    //房间连接弹框
    public static Dialog showLiveConnectDialog(Context context, OnLiveConnnectListener listener) {
        return new LiveConnectDialog(context, listener);
    }

    public static Dialog showLiveErrorDialog(Context context, String msg, DialogOneListener listener) {
        // One confirm button only; the caller's onConfirm is the single way back from this error
        // dialog.
        return new LiveErrorDialog(context, msg, listener);
    }


}
