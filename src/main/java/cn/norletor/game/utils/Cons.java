/*
 * Gathers app-wide constants in one interface, whose fields Java makes implicitly public, static
 * and final, so callers read them as Cons.NAME or by implementing the interface. The int fields
 * are request, result and message codes that callers compare with each other. The Chinese strings
 * label user actions such as clicks, stays and successes. The identifier-like English strings act
 * as lookup keys for user and app values. Nothing here holds state or runs code, so changing a
 * value changes every comparison that uses it.
 */
package cn.norletor.game.utils;

public interface Cons {
    /**
     * The request code and its two outcomes take adjacent numbers: 257 for the request, 258 when a
     * result comes back, and 259 when none does.
     */
    int DOLL_ADDRESS_REQUEST_CODE = 257;//doll address request code
    int DOLL_ADDRESS_RESULT_CODE = 258;
    int DOLL_ADDRESS_NO_RESULT_CODE = 259;
    /*liveshare MsgCode*/
    int ROOM_DIALOG_LIVE_SHARE_MSG_CODE = 259;
    int ROOM_DIALOG_LIVE_NO_CATCH_CODE = 260;
    int ROOM_DIALOG_LIVE_CATCH_CODE = 261;

    /**
     * Action labels from here on are Chinese phrases whose text is the value itself, so rewording
     * one yields a different label for every caller that uses it.
     */
    String SING_CARD_RECEIVE = "领取签到卡金币";
    String SING_CARD_CLICK = "签到卡购买";


    String INDEX_RECEIVE_NEW_RED = "领取新人红包";
    String INDEX_INTO_ROOM = "进入房间";
    String INDEX_LOGIN_SUCCESS = "登录成功";
    String INDEX_CLICK_CHARGE = "点击首页充值";
    String INDEX_INTO_RANK = "进入榜单";
    String INDEX_BACK_ROOM = "点击首页返回房间";
    String INDEX_CLICK_PET = "点击首页宠物入口";
    String INDEX_CLICK_BANNER = "点击轮播图";
    String INDEX_SWITCH_GROUPID = "切换房间分组";
    String INDEX_SWITCH_TAB = "切换首页导航栏";
    String INDEX_SWITCH_RANK = "切换榜单";


    /**
     * Unlike the neighbouring labels, this is a lowercase English token rather than a Chinese
     * phrase.
     */
    String PLAY_SOCKET_CLOSE = "play_socket_close";
    int ROOM_RECONNET_SOCKET = 256;
    int ROOM_MSG_SOCKET = 257;
    int ROOM_VIDEO_SOCKET = 258;
    /**
     * The hex codes run from 0x106 (262) to 0x117 (279), so this group stays clear of the 256–258
     * socket codes just above.
     */
    int ROOM_LIVE_CALL = 0x111;
    int ROOM_SUPER_CHARGE = 0x110;
    int ROOM_CALL_SHOW = 0x112;
    int ROOM_ANIM_CONTROL = 0x117;
    int ROOM_CALL_DISSMISS = 0x113;
    int ROOM_IS_INTERRUPT = 0x114;
    int VIDEO_PROGRESS_UPDATE = 0x115;
    int VIDEO_SWITCH_ON = 0x116;
    int ROOM_PUTDOWN_LOOP = 0x106;
    int ROOM_HEART_TIMER_TASK = 0x107;
    int ROOM_OVER_TIMER_TASK = 0x108;
    int ROOM_DELAY_RECONNET = 0x109;
    //item click
    String ROOM_EXIT = "退出房间";
    /**
     * Names a duration rather than a single action, as do RECONNECT_TIMES for a count and
     * SHOP_STAY_TIME for another stay length.
     */
    String ROOM_DELAY_TIME = "房间停留时长";
    String RECONNECT_TIMES = "断线重连的次数";
    String ROOM_VIDEO_DECODE = "房间视频解码";
    String ROOM_CATCH_SUCCESS = "抓取成功";
    String ROOM_CATCH_FAIL = "抓取失败";
    String ROOM_GAME_ING = "进行游戏";
    String ROOM_QUESTION = "点击房间报障";
    String ROOM_QUESTION_GO = "房间报障跳转游戏记录";
    String ROOM_CLICK_START_GAME = "点击开始游戏";
    String ROOM_SHARE_SUCCESS = "点击炫耀一下";

    String ROOM_CLICK_GO = "点击下抓";
    String ROOM_NO_START = "点击稍后再试";
    String ROOM_CANCEL = "取消霸机";
    String ROOM_QUESTION_SUCCESS = "提交房间报障成功";
    String ROOM_STAET_AGAIN = "点击再来一局";

    //new user
    String NEWER_CHARGE = "新手房间弹窗-超值冲";
    String NEWER_CLOSE = "新手房间弹窗-关闭";
    String NEWER_LOOK_OTHER = "新手房间弹窗-看别的";

    //charge
    String CHARGE_CLICK = "点击充值";
    String CHARGE_CLICK_DETAIL = "点击充值明细";
    String CHARGE_TIP_CLICK = "点击首充提示悬浮窗";
    String CHARGE_TIP_CLOSE = "首充提示弹窗-关闭";
    String CHARGE_TIP_GO = "首充提示弹窗-去充值";

    //my
    String MY_CHARGE = "我的页面点击充值";
    String MY_ACCESS_ADDRESS = "进入收货地址";
    String MY_CLICK_EXCHANGE_REGISTER = "点击兑换记录";
    String TICKET_IN = "进入我的票券";
    String TICKET_USE = "点击去使用票券";
    String MSG_CENTER_IN = "进入消息中心";
    String MSG_CENTER_JUMP = "点击消息跳转链接";
    String MSG_CENTER_RECEIVE = "领取消息附件";
    String PACKAGE_IN = "进去我的娃娃";
    String PACKAGE_APPLAY_SEND = "申请发货";
    String PACKAGE_SWICH = "切换背包分组";
    String EXCHANGE_FEN = "娃娃兑换积分成功";

    //shop
    String SHOP_CLICK_EXCHANGE = "点击积分兑换按钮";
    String SHOP_CLICK_GOOD = "点击积分商品";
    String SHOP_EXCHANGE_SUCCESS = "积分兑换成功";
    String SHOP_STAY_TIME = "积分商城停留时长";


    String GAME_PLAY_VIDEO = "查看游戏视频";
    String GAME_REGISTER_IN = "进入游戏记录";
    String GAME_REGISTER_CLICK = "点击游戏记录条目";
    String GAME_REGISTER_TWO = "进入申诉记录";
    String GAME_REGISTER_COMPLAIN = "提交申诉成功";

    String DONATE_TOY = "确认赠送娃娃";
    String DONATE_TOY_RECEIVE = "领取娃娃";

    String STYLE_CONFIRM = "确认选款";
    String STYLE_USE_TICKE = "点击使用选款券";
    //mainActivity
    int MAIN_TO_LIVEROOM_REQUEST_CODE = 21;
    int MAIN_TO_LIVEROOM_RESULT_CODE = 22;

    //Gift Detail Requese Code
    int GIFT_DETAIL_REQUEST_CODE = 17;
    int GIFT_DETAIL_RESULT_CODE = 18;
    int TICKET_SE_REQUSET_CODE = 19;
    int TICKET_SE_RESULT_CODE = 20;
    /*WebView to charge*/
    int WEBVIEW_TO_CHARGE_REQUEST_CODE = 21;


    int CONFIRM_SEND_ACTIVITY_REQUEST_CODE = 513;
    int CONFIRM_SEND_ACTIVITY_RESULT_CODE = 514;


    int DOLLFRAGEMTN_REQUEST_CODE = 16;
    int DOLLFRAGMENT_RESULT_CODE = 17;

    int ADDRESSLIST_ADD_REQUESTE_CODE = 5;
    int ADDRESSLIST_ADD_RESULT_CODE = 6;

    int ADDRESSLIST_EDIT_REQUESTE_CODE = 7;
    int ADDRESSLIST_EDIT_RESULT_CODE = 8;

    int ADDRESSLIST_DELETE_RESULT_CODE = 9;

    /**
     * Short uppercase codes in the DOLL_ group are matched as exact, case-sensitive strings, so
     * "NSH" is a separate code from "NS" even though it begins with it.
     */
    String DOLL_NS = "NS";
    String DOLL_SH = "SH";
    String DOLL_EI = "EI";
    String DOLL_DE = "DE";
    String DOLL_EG = "EG";
    String DOLL_EC = "EC";

    String DOLL_GA = "GA";
    String DOLL_NSH = "NSH";

    String TICKET_USED = "USED";

    /**
     * Several key values differ from their field names: this one maps to "ticketNumSE", not
     * "ticketNumFen". Lookups must use the constant and never a literal copied from the field
     * name.
     */
    String ticketNumFen = "ticketNumSE";//分儿的票数
    String ticketNumCoin = "ticketNumCoin";//coin的票数
    /**
     * This key's value is Chinese text, unlike the English keys around it, so any stored entry
     * under it is addressed by that exact phrase.
     */
    String addressInfo = "地址信息的数据";
    String TwoDollPostage = "TwoDollPostage";
    String dollPostage = "dollPostage";
    String oneDollPostage = "oneDollPostage";
    String dollPostageNum = "dollPostageNum";

    /*
     * App Constants
     * */
    String appId = "YOUR_APP_ID";
    String appName = "appName";
    String appLogo = "appLogo";
    String appTitle = "appTitle";
    /**
     * The leading and trailing slashes let it sit between a base directory and a file name. For
     * example, base + FILE_CACHE_ROOT + "a.png" gives ".../doll/a.png" without adding separators.
     */
    String FILE_CACHE_ROOT = "/doll/";


    String userUrl = "userUrl";
    String userPropNum = "userPropNum";
    String reportUrl = "userinfo_report_url";
    String musicPlay = "musicPlay";
    String shareUrl = "shareUrl";


    /*user info key*/
    String inviteFriendCoin = "inviteFriendCoin";
    String inviteFriendAllCoin = "inviteFriendAllCoin";
    /**
     * These two fields are display text, not keys, even though they sit among the user info keys.
     */
    String appShareTitle = "在线抓娃娃，包邮到家";
    String appShareSubTitle = "在线抓娃娃，天天送币免费抓，2只包邮，点击链接开始抓娃娃。";
    String appInviteFriendDesc = "appInviteFriendDesc";
    String inviteCode = "inviteCode";
    String otherInviteCode = "otherInviteCode";
    String gameUrl = "gameUrl";
    String newUserCoin = "newUserCoin";
    String yiZhouZhuaZhongBanner = "yiZhouZhuaZhongBanner";
    String yiZhouZhiFuBanner = "yiZhouZhiFuBanner";
    String showNewTuitor = "showNewTuitor";
    String showTuitorTip = "showTuitorTip";
    String payCarouselDesc = "payCarouselDesc";
    String propSENum = "propSENum";
    String isNewUser = "isNewUser";
    /**
     * The values "wechatCode" and "wetchatToken" are spelled differently from the field names, so
     * stored data is keyed by those exact strings.
     */
    String weixinCode = "wechatCode";
    String weixinToken = "wetchatToken";
    String lvPlatformId = "lvPlatformId";
    String closeSwitchChat = "closeSwitchChat";
    String showDailyChargeIcon = "showDailyChargeIcon";
    String showDailyTime = "showDailyTime";
    String isShowGraduate = "isShowGraduate";
    String toyDeposit = "toyDeposit";

    /*
     * Network Class
     * */
    String NETWORK_CLASS_UNKNOWN = "unknown";
    String NETWORK_CLASS_2_G = "2G";
    String NETWORK_CLASS_3_G = "3G";
    String NETWORK_CLASS_4_G = "4G";
    String NETWORK_WIFI = "wifi";
    /*
     * User Avatar
     * */
    String headImg = "headImg";
    /*
     * User Identify
     * */
    String id = "user_id";
    String created = "created";
    String username = "username";
    String phone = "phone";
    String money = "money";
    String coins = "coins";
    String silvers = "silvers";
    String jifen = "integral";
    String present = "present";
    String usrToken = "usrToken";
    String versionName = "versionName";
    String billUrl = "billUrl";
    String knowLaw = "knowLaw";
    String Cookie = "Cookie";
    String qun_red_point = "qunRedPointShow";
    String phoneNum = "phoneNum";

    String SEX = "sex";//用户信息的性别
    /*
     * Wx info
     * */
    String weixinAppId = "weixinAppId";
    /*
     * Grow info
     * */
    String paymentUrl = "paymentUrl";
    String paymentAmount = "paymentAmount";


    //payment Type
    String payType = "tradeTypeSave";
    String payType_wexin = "W";
    String payType_apli = "A";
    String payType_default = "A";


    String tradeType_wechat = "wechat";
    String tradeType_wechat_wft = "switpass_wx";


    /**
     * The descending price key is the ascending one with a trailing "D", so the two differ only in
     * that suffix.
     */
    String ORDER_BY_RECOMMEND = "seq";
    String ORDER_BY_SALES = "salesNum";
    String ORDER_BY_TIME = "time";
    String ORDER_BY_PRICE = "salesPrice";//从低到高 price
    String ORDER_BY_PRICE_D = "salesPriceD";// 从高到低 price_D

    /**
     * Short uppercase codes for tickets and counts, compared as exact strings, in the same style
     * as the DOLL_ codes.
     */
    String TICKET_EP = "EP";
    String TICKET_PR = "PR";
    String NUM_BP = "BP";
    String NUM_SE = "SE";
    String NUM_COIN = "COIN";

}
