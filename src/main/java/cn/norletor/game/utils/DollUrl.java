/*
 * Builds the app's table of server request addresses as static strings. Every field above the
 * uppercase aliases, except the two agreement addresses, passes its path to DollUrlHost.resolve,
 * which prefixes the current DollUrlHost.baseUrl, so all of them share one host chosen by the
 * dollurl.baseUrl system property. The values are fixed when DollUrl is first initialized, in
 * declaration order, and the uppercase constants at the end copy selected fields into the names
 * the models read. Changing DollUrlHost.baseUrl after that point leaves every string here
 * unchanged; only a new process, or reassigning fields one by one, picks up a different host.
 */
package cn.norletor.game.utils;

/**
 * Holds no instance state; callers read the public static fields directly. The path fields are not
 * final, so any caller may reassign one at runtime, and later readers of that field then see the
 * new value. Because resolve is plain concatenation with no slash handling, a base URL given with
 * a trailing slash yields a double slash before every path.
 */
public class DollUrl {
    /**
     * 用户协议URL
     */
    public static String agreementA = "https://h.service.example/user_agreement_a.html";
    /**
     * 用户协议url
     */
    public static String agreementUser = "https://h.service.example/user_agreement_user.html";

//    首页展示接口
    public static String homeContent = DollUrlHost.resolve("/v2/home/public/content");
   //获取抓中通知接口
    public static String catchMessage = DollUrlHost.resolve("/v2/user/custom/catchMessage");

    /**
     * 微信config
     */
    public static String wechatConfig = DollUrlHost.resolve("/rest/wechat/config");
    /**
     * 微信登录
     */
    public static String wechatLogin = DollUrlHost.resolve("/rest/login/login/wechat");

    /**
     * 退出
     */
    public static String logout = DollUrlHost.resolve("/rest/login/logout");

    /**
     * 房间列表
     */
    public static String toyRoomList = DollUrlHost.resolve("/rest/toyroom/list");

    /**
     * 房间信息
     */
    public static String lvRoomInfo = DollUrlHost.resolve("/rest/lvRoom/infor");

    /**
     *  火爆玩法
     */
    public static String playingHots = DollUrlHost.resolve("/rest/playing/hots");

    /**
     *  用户信息
     */
    public static String userInfo = DollUrlHost.resolve("/rest/user/infor");

    /**
     *  房间观看人列表
     */
    public static String toyRoomStudentList = DollUrlHost.resolve("/rest/toyroom/studentList");

    /**
     *  填写邀请码
     */
    public static String invitationConfirm = DollUrlHost.resolve("/rest/invitation/confirm");

    /**
     *  跳过邀请码
     */
    public static String invitationSkip = DollUrlHost.resolve("/rest/invitation/skip");

    /**
     *  支付-统一下单
     */
    public static String rechargeUnifiedOrder = DollUrlHost.resolve("/rest/recharge/unifiedorder");

    /**
     *  支付-支付宝
     */
    public static String rechargeAli = DollUrlHost.resolve("/rest/recharge/ali");

    /**
     *  微信支付回调URL
     */
    public static String rechargeWechatNotify = DollUrlHost.resolve("/rest/recharge/wechat/notify");

    /**
     *  充值列表&更多充值
     */
    public static String paymentRuleList = DollUrlHost.resolve("/rest/payment_rule/list");
    /**
     *  玩具房间开始和支付
     */
    public static String playingToPayPre = DollUrlHost.resolve("/rest/playing/toPayPre");

    /**
     * 充值列表&更多充值 包含通知
     */
    public static String paymentRuleListHasNotice = DollUrlHost.resolve("/rest/payment_rule/listHasNotice");

    /**
     * 用户抓到的娃娃列表
     */
    public static String userCaughtToyList = DollUrlHost.resolve("/rest/lvUserCatchedToy/list");

    /**
     * 物流信息
     */
    public static String logisticTrade = DollUrlHost.resolve("/rest/logistic/trade");

    /**
     * 游戏记录列表
     */
    public static String playRecordList = DollUrlHost.resolve("/rest/lvPlayRecord/list");

    /**
     * 获取省市县数据
     */
    public static String addressArea = DollUrlHost.resolve("/rest/lvAddress/area");

    /**
     * 保存地址
     */
    public static String addressSave = DollUrlHost.resolve("/rest/lvAddress/save");


    /**
     * 地址列表
     */
    public static String addressList = DollUrlHost.resolve("/rest/lvAddress/list");
    /**
     * 地址列表（含通知）
     */
    public static String addressListHasNotice = DollUrlHost.resolve("/rest/lvAddress/listHasNotice");

    /**
     * 生成抓中记录
     */
    public static String userCaughtToyCreate = DollUrlHost.resolve("/rest/lvUserCatchedToy/create");

    /**
     * 玩具申请
     */
    public static String playToyApply = DollUrlHost.resolve("/rest/lvPlayToy/apply2");

    /**
     * 地址详情
     */
    public static String addressDetail = DollUrlHost.resolve("/rest/lvAddress/detail");

    /**
     * 查询邀请关系
     */
    public static String invitationState = DollUrlHost.resolve("/rest/invitation/state");

    /**
     * 新版本检查
     */
    public static String updateCheck = DollUrlHost.resolve("/rest/update/check");

    /**
     * 正常分享
     */
    public static String coinRecordNormalShare = DollUrlHost.resolve("/rest/lvCoinRecord/normalShare");
    /**
     * 抓中娃娃分享
     */
    public static String coinRecordCatchToyAndShare = DollUrlHost.resolve("/rest/lvCoinRecord/catchToyAndShare");
    /**
     * 分享到动态
     */
    public static String shareTypeDynamic = DollUrlHost.resolve("/rest/lvShareType/shareDynamic");
    /**
     * 签到记录列表
     */
    public static String signinRecordList = DollUrlHost.resolve("/rest/lvSigninRecord/signinRecordlist");
    /**
     * 当日是否签到
     */
    public static String signinRecordIsSigninToday = DollUrlHost.resolve("/rest/lvSigninRecord/isSigninToday");
    /**
     * 点击签到
     */
    public static String signinRecordSignin = DollUrlHost.resolve("/rest/lvSigninRecord/signin");
    /**
     * 点击花币购买
     */
    public static String cashBuyCoin = DollUrlHost.resolve("/rest/cash/buyCoin");

    /**
     * 提现记录
     */
    public static String cashRecordList = DollUrlHost.resolve("/rest/lvCashRecord/list");

    /**
     * 删除地址
     */
    public static String addressDelete = DollUrlHost.resolve("/rest/lvAddress/delete");
    /**
     * 花币记录 奖励地址
     */
    public static String coinRecordReward = DollUrlHost.resolve("/rest/lvCoinRecord/reward");

    /**
     * 获取积分等奖阶梯
     */
    public static String ladder = DollUrlHost.resolve("/rest/ladder");

    /**
     * 每周抓中排行
     */
    public static String userCaughtToyWeekRank = DollUrlHost.resolve("/rest/lvUserCatchedToy/week/rank");

    /**
     * 积分排行
     */
    public static String integralRanks = DollUrlHost.resolve("/rank/integralRanks");

    /**
     * 精选列表
     */
    public static String chosenGoodsListForApp = DollUrlHost.resolve("/rest/lvChosenGoods/listForApp");

    /**
     * 娃娃分类列表
     */
    public static String toyGroupList = DollUrlHost.resolve("/rest/lvToyGroup/list");

    /**
     * 礼物分组列表
     */
    public static String giftGroupList = DollUrlHost.resolve("/rest/lvGift/grouplist");

    /**
     * 分享列表
     */
    public static String shareTypeList = DollUrlHost.resolve("/rest/lvShareType/list");

    /**
     * 首页banner列表
     */
    public static String bannerList = DollUrlHost.resolve("/rest/banner/list");

    /**
     * 邀请奖励阶梯
     */
    public static String inviteLadder = DollUrlHost.resolve("/rest/invite/ladder");

    /**
     * 充值记录列表
     */
    public static String paymentList = DollUrlHost.resolve("/rest/lvPayment/list");
    /**
     * 积分记录
     */
    public static String integralList = DollUrlHost.resolve("/rest/integral/list");
    /**
     * 娃娃详情
     */
    public static String toyDetail = DollUrlHost.resolve("/rest/toy/detail");
    /**
     *  房间抓取记录
     */
    public static String roomCaughtRecord = DollUrlHost.resolve("/rest/room/catched/record");
    /**
     *  花币详情记录
     */
    public static String coinRecordList = DollUrlHost.resolve("/rest/coinRecord/list");
    /**
     *  公共配置列表
     */
    public static String publicConfigV2List = DollUrlHost.resolve("/rest/lvPublicconfig/v2/list");
    /**
     *  礼物列表
     */
    public static String giftListNew = DollUrlHost.resolve("/rest/lvGift/listNew");
    /**
     *  礼品搜索热词
     */
    public static String giftSearchHots = DollUrlHost.resolve("/rest/lvGift/searchHots");
    /**
     *  房间搜索热词
     */
    public static String toyRoomSearchHots = DollUrlHost.resolve("/rest/toyroom/searchHots");
    /**
     *  礼品详情
     */
    public static String giftDetail = DollUrlHost.resolve("/rest/lvGift/detail");
    /**
     *  兑换礼物
     */
    public static String giftExchange = DollUrlHost.resolve("/rest/lvGift/exchange");
    /**
     *  用户礼物列表
     */
    public static String userGiftList = DollUrlHost.resolve("/rest/lvUserGift/list");
    /**
     *  获取娃娃礼物
     */
    public static String userGiftToys = DollUrlHost.resolve("/rest/lvUserGift/toys");

    /**
     *  单次抓中排行榜
     */
    public static String onceCatchRanks = DollUrlHost.resolve("/rank/once_catch_ranks");
    /**
     *  分享显示内容
     */
    public static String rankShareContent = DollUrlHost.resolve("/rank/shareContent");

    /**
     *  赠送娃娃
     */
    public static String presentationSendToy = DollUrlHost.resolve("/presentation/sendToy");
    /**
     *  接受娃娃
     */
    public static String presentationReceiveToys = DollUrlHost.resolve("/presentation/receive_toys");
    /**
     *  赠送列表
     */
    public static String presentationSendRecords = DollUrlHost.resolve("/presentation/send_records");

    /**
     * 获取websocketurl
     */
    public static String websocketUrl = DollUrlHost.resolve("/websocket_url");
    /**
     * Like the documented fields, this is resolved once at class initialization: with
     * dollurl.baseUrl set to a value B, this field reads B followed by /rest/redPacket/get.
     */
    public static String redPacketGet = DollUrlHost.resolve("/rest/redPacket/get");
    /**
     * Shares the /rest/redPacket prefix with redPacketGet; the two differ only in the last path
     * segment, so a change to that prefix must be made in both.
     */
    public static String redPacketOpen = DollUrlHost.resolve("/rest/redPacket/open");
    /**
     * The path uses the underscore spelling few_person, unlike camel-case segments such as checkIn
     * beside it; the string is sent exactly as written, so the server route must match it
     * character for character.
     */
    public static String roomFewPerson = DollUrlHost.resolve("/rest/lvRoom/few_person");
    /**
     * Resolves under the same /rest/lvRoom prefix as lvRoomInfo, roomInterrupt and roomFewPerson.
     */
    public static String roomCheckIn = DollUrlHost.resolve("/rest/lvRoom/checkIn");
    /**
     * Lives under /rest/lvRecharge, a different prefix from the /rest/recharge paths used by
     * rechargeUnifiedOrder and rechargeAli, so the two groups cannot be moved together by editing
     * one segment.
     */
    public static String rechargeDailyFirstPay = DollUrlHost.resolve("/rest/lvRecharge/daily/firstPay");
    /**
     * Sits under /rest/user, the same prefix as userInfo; like the rest it is built once and is
     * not final.
     */
    public static String userShowTutorial = DollUrlHost.resolve("/rest/user/showTutorial");


    /**
     * 兑换花币
     */
    public static String toyExchangeCoin = DollUrlHost.resolve("/toy/exchangecoin");
    /**
     * 花币兑换记录
     */
    public static String toyExchangeCoinsRecords = DollUrlHost.resolve("/toy/exchangecoins_records");
    /**
     * 申诉选项
     */
    public static String appealsOptions = DollUrlHost.resolve("/appeals/options");
    /**
     * 图片上传
     */
    public static String pictureUpload = DollUrlHost.resolve("/picture/upload");
    /**
     * 申诉保存
     */
    public static String appealSave = DollUrlHost.resolve("/appeals/save_appeal");
    /**
     * 房间故障选项
     */
    public static String roomMalfunctionsOptions = DollUrlHost.resolve("/rooms/malfunctions/options");
    /**
     * 保存房间故障
     */
    public static String roomSaveMalfunctions = DollUrlHost.resolve("/rooms/save_malfunctions");
    /**
     * 消费记录
     */
    public static String comsumptions = DollUrlHost.resolve("/comsumptions");
    /**
     * 申诉列表
     */
    public static String appeals = DollUrlHost.resolve("/appeals");
    /**
     * 用户签到查询
     */
    public static String userSignQuery = DollUrlHost.resolve("/rest/user_sign/query");
    /**
     * 用户签到
     */
    public static String userSignSign = DollUrlHost.resolve("/rest/user_sign/sign");
    /**
     * 娃娃库存检查
     */
    public static String toyStockCheck = DollUrlHost.resolve("/rest/toy/stock/check");
    /**
     * 释放娃娃库存
     */
    public static String toyStockRelease = DollUrlHost.resolve("/rest/toy/stock/release");
    /**
     * 根据用户娃娃id返回娃娃skuid
     */
    public static String userCaughtToySKU = DollUrlHost.resolve("/rest/lvUserCatchedToy/getToySKU");
    /**
     * 获取道具卡
     */
    public static String propsGet = DollUrlHost.resolve("/rest/lvProps/getProps");
    /**
     * 道具卡数量
     */
    public static String propsNum = DollUrlHost.resolve("/rest/lvProps/getPropsNum");
    /**
     * 领取道具卡
     */
    public static String propsReceive = DollUrlHost.resolve("/rest/lvProps/receiveProps");
    /**
     * 抽奖首页
     */
    public static String luckyDrawIndex = DollUrlHost.resolve("/rest/lvLuckyDraw/toLuckyDrawIndex");

    /**
     * 进入微游戏
     */
    public static String luckyDrawMicroGame = DollUrlHost.resolve("/rest/lvLuckyDraw/toMicroGame");
    /**
     * 获取所有活动
     */
    public static String activities = DollUrlHost.resolve("/rest/lvActivity/getActivities");
    /**
     * 库存
     */
    public static String inventory = DollUrlHost.resolve("/rest/lvInventory/inventory");

    /**
     * PK赛
     */
    public static String pkToPk = DollUrlHost.resolve("/rest/pk/toPk");

    /**
     * 支付统一下单
     */
    public static String paymentUnifiedOrder = DollUrlHost.resolve("/rest/payment/unifiedorder");

    /**
     * 领取抽奖奖励
     */
    public static String luckyDrawReward= DollUrlHost.resolve("/rest/lvLuckyDraw/getReward");


    /**
     * 活动娃娃是否为新
     */
    public static String activeToyIsNew= DollUrlHost.resolve("/rest/activeToy/isNew");

    /**
     * 活动娃娃
     */
    public static String activeToy= DollUrlHost.resolve("/rest/activeToy");

    /**
     * 活动娃娃任务分享
     */
    public static String activeToyTaskShare= DollUrlHost.resolve("/rest/activeToy/taskShare");

    /**
     * 活动娃娃分享成功
     */
    public static String activeToyShareSuccess= DollUrlHost.resolve("/rest/activeToy/shareSuccess");

    /**
     * 地址
     */
    public static String addressProvince= DollUrlHost.resolve("/rest/lvAddress/getProvince");
    /**
     * Together with addressProvince above and the two fields below, this forms the four-level
     * region lookup, each level a separate path under /rest/lvAddress; these four, not
     * addressArea, are the ones copied into PROVINCE_LIST through TOWN_LIST.
     */
    public static String addressCity= DollUrlHost.resolve("/rest/lvAddress/getCity");
    /**
     * Copied into DISTRICT_LIST at class initialization.
     */
    public static String addressDistrict= DollUrlHost.resolve("/rest/lvAddress/getDistrict");
    /**
     * Copied into TOWN_LIST; reassigning addressTown later does not update that constant, which
     * keeps the string taken at initialization.
     */
    public static String addressTown= DollUrlHost.resolve("/rest/lvAddress/getTown");

    /**
     * 通话
     */
    public static String callInfo= DollUrlHost.resolve("/rest/call/getCallInfo");

    /**
     * 通话
     */
    public static String callRoom= DollUrlHost.resolve("/rest/call/callRoom");

    /**
     * 通话
     */
    public static String callCancel= DollUrlHost.resolve("/rest/call/cancelCall");

    /**
     * 房间中断
     */
    public static String roomInterrupt= DollUrlHost.resolve("/rest/lvRoom/interrupt");

    /**
     * 娃娃视频播放
     */
    public static String videoPlay= DollUrlHost.resolve("/rest/video/play");


    /**
     * 新消息
     */
    public static String messageNew= DollUrlHost.resolve("/rest/message/newMes");

    /**
     * 消息列表
     */
    public static String messageList= DollUrlHost.resolve("/rest/message/messageList");

    /**
     * 消息清空
     */
    public static String messageClean= DollUrlHost.resolve("/rest/message/cleanMes");

    /**
     * 消息接收礼品
     */
    public static String messageReceiveAttachment= DollUrlHost.resolve("/rest/message/receiveAttachment");

    /**
     * 检查是否可赠送
     */
    public static String presentationCheckSend= DollUrlHost.resolve("/presentation/checkSend");

    /**
     * 检查是否可兑换
     */
    public static String toyCheckExchange= DollUrlHost.resolve("/rest/toy/checkExchange");


    /**
     * 首页列表
     */
    public static String homePageList= DollUrlHost.resolve("/rest/homePage/list");

    /**
     * 首页弹窗
     */
    public static String homePopupList= DollUrlHost.resolve("/v2/homePopup/custom/getPopupList");
    /**
     * 用户概览
     */
    public static String userOverview= DollUrlHost.resolve("/v2/user/custom/overview");
    /**
     * 邀请用户
     */
    public static String userInviteUser= DollUrlHost.resolve("/v2/user/custom/inviteUser");

    // The names the models read, each joined to the path above whose comment, parameters and reply fit.
    public static final String LOGIN = wechatLogin, USER_INFO = userInfo, APP_CONFIG = publicConfigV2List;
    /**
     * These aliases must stay below the fields they copy: Java rejects a simple-name read of a
     * static field declared later in the class. The values copied are whatever the fields hold
     * when this line runs during initialization.
     */
    public static final String PROVINCE_LIST = addressProvince, CITY_LIST = addressCity, DISTRICT_LIST = addressDistrict, TOWN_LIST = addressTown;
    /**
     * ADDRESS_LIST points at the listHasNotice variant, not at addressList, so screens reading
     * ADDRESS_LIST request /rest/lvAddress/listHasNotice.
     */
    public static final String ADDRESS_LIST = addressListHasNotice, SAVE_ADDRESS = addressSave, LOGISTICS = logisticTrade;
    /**
     * BUY_PRODUCT resolves to /rest/payment/unifiedorder, a different path from
     * rechargeUnifiedOrder under /rest/recharge. COIN_PACKAGES uses the plain payment_rule list
     * rather than paymentRuleListHasNotice. These finals are initialized from non-constant
     * expressions, so none is a compile-time constant, and reading one from another class triggers
     * DollUrl's initialization instead of inlining a string.
     */
    public static final String COIN_PACKAGES = paymentRuleList, BUY_PRODUCT = paymentUnifiedOrder;
    /**
     * Reads /rest/coinRecord/list; the separate comsumptions field is not used for this name.
     */
    public static final String CONSUME_RECORDS = coinRecordList;
    /**
     * The image upload, save and list names map to /picture/upload, /appeals/save_appeal and
     * /appeals, three paths outside the /rest prefix.
     */
    public static final String UPLOAD_COMPLAINT_IMAGES = pictureUpload, SUBMIT_COMPLAINT = appealSave, COMPLAINT_LIST = appeals;
    /**
     * Holds the full resolved address of pkToPk, not the bare path.
     */
    public static final String PK_ACTIVITY = pkToPk;
    /**
     * USER_SIGN is the /rest/user_sign/sign path, not signinRecordSignin under
     * /rest/lvSigninRecord; the two sign-in groups are separate paths.
     */
    public static final String USER_SIGN = userSignSign;
    /**
     * UNREAD_COUNT is taken from messageNew, whose path ends in newMes, and CLEAR_MESSAGES is the
     * cleanMes path.
     */
    public static final String MESSAGE_LIST = messageList, CLEAR_MESSAGES = messageClean, UNREAD_COUNT = messageNew;
    /**
     * DOLL_LIST is the lvUserCatchedToy list path, the same prefix used by userCaughtToyCreate and
     * userCaughtToySKU.
     */
    public static final String DOLL_LIST = userCaughtToyList;
    /**
     * DELIVER_DOLLS copies playToyApply, whose path ends in apply2; CHECK_STOCK is the stock check
     * under /rest/toy/stock.
     */
    public static final String CHECK_STOCK = toyStockCheck, DELIVER_DOLLS = playToyApply;
    /**
     * These three copy absolute addresses that never went through resolve, so they stay the same
     * whatever dollurl.baseUrl is set to. PRIVACY_URL and privacyAgreement both hold agreementA,
     * while AGREEMENT_URL holds agreementUser.
     */
    public static final String AGREEMENT_URL = agreementUser, PRIVACY_URL = agreementA, privacyAgreement = agreementA;
}
