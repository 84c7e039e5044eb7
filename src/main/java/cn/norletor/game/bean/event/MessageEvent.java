/*
 * Bundles an int message code, taken from the constants below, with optional payload fields that a
 * sender fills and a reader picks out according to that code. createMessage builds an event with
 * only the code set, and setters then add whatever payload that code needs. Nothing in the class
 * ties a code to the fields it uses, so writer and reader must agree on that.
 */
package cn.norletor.game.bean.event;

/**
 * Unlike RoomBean and UserInfo, this class does not implement Serializable.
 */
public class MessageEvent {

    /**
     * Codes come in runs, for example 64 to 68 for DOLL_REFRESH_ and 128 to 132 for the LIPSTICK_
     * group, but nothing enforces ranges. Every constant has a distinct value, and a new one must
     * keep it so, because two equal codes cannot be told apart through getWhat.
     */
    public static final int INDEX_DAILY_CHARGE = 39;
    public static final int INDEX_SWITCH_TO_GIFT = 40;

    public static final int START_SERVICE_INSTALL = 18;
    public static final int STOP_SERVICE_INSTALL = 19;
    public static final int START_SERVICE_DOWN = 20;
    public static final int STOP_SERVICE_DOWN = 21;
    public static final int START_SERVICE_PROCESS = 22;
    public static final int START_SERVICE_DERECT = 23;
    public static final int START_APP_GET_COIN = 24;

    public static final int DONATE_REGISTER = 25;

    // 刷新寄存娃娃的数量
    public static final int REFRESH_DOLL_DEPOSIT_NUM = 17;
    // 刷新娃娃的数量
    public static final int REFRESH_DOLL_NUM = 16;

    // 微信支付成功
    public static final int GET_WETCHAR_PAY_SUCCESS = 2;

    // 分享成功
    public static final int SHARE_SUCCESS = 6;

    // 刷新娃娃
    public static final int REFRESH_DOLL = 5;
    // 连接socket
    public static final int CONNECT_WEBSOCKET = 7;
    // 结束刷新
    public static final int FINISH_REFRESH = 9;
    // 列表刷新
    public static final int REFRESH_LIST = 8;

    public static final int LIPSTICK_SHARE_IMG = 128;
    public static final int LIPSTICK_GO_CHARGE = 129;
    // 切换娃娃页面
    public static final int SWITCH_DOLL_PAGE = 131;
    public static final int LIPSTICK_GO_CHARGE_PAY = 132;
    // 支付宝支付成功
    public static final int ALIPAY_SUCCESS = 130;

    public static final int POINT_REFRESH_LIST = 112;
    public static final int POINT_FINISH_REFRESH = 113;
    // 我的界面 -> 版本更新小红点
    public static final int MY_VERSION_RED_POINT = 48;
    // 我的界面 -> 注册小红点
    public static final int MY_REGISTER_RED_POINT = 49;

    public static final int GROUP_TASK = 99;
    public static final int SHARE_TASK = 98;

    public static final int DOLL_SHARE_INVETORY = 81;
    public static final int UP_INVETORY = 82;
    public static final int DOLL_REFRESH_DEPOSIT = 64;
    public static final int DOLL_REFRESH_UNSEND = 65;
    public static final int DOLL_REFRESH_SEND = 66;
    public static final int DOLL_REFRESH_EXCHANGE = 67;
    public static final int DOLL_REFRESH_DONATE = 68;

    public static final int LOGIN_TOKEN_EXPIRE = 4;
    // 更新用户信息
    public static final int UPDATE_USER_INFO = 3;
    // 获取微信code成功
    public static final int GET_WEICHAT_CODE_SUCCESS = 1;

    // 打开积分
    public static final int MAIN_OPEN_JIFEN = 36;
    public static final int MAIN_OPEN_PET_TAST = 35;

    // 加群二维码
    public static final int MAIN_JOIN_QUN_QR = 34;

    public static final int MAIN_SHOW_SERVICE_QR = 33;

    public static final int MAIN_CHECK_UPDATE = 32;

    public static final int MAIN_MSG_COUNT_CHANGE = 37;

    /**
     * coins, fansQrCode, hasNewProps, hasNewToy, integral, newUser, toyDeposit and userPropNum
     * share names and types with fields of UserInfo.DataBean.
     */
    private int coins;

    private String fansQrCode;

    private boolean hasNewProps;

    private boolean hasNewToy;

    private int intParam;

    private int integral;

    /**
     * Boxed, so it stays null when unset, while intParam defaults to 0; unboxing a null longParam
     * throws NullPointerException.
     */
    private Long longParam;

    /**
     * Untyped payload: a reader must cast it to whatever the sender stored for that code, and a
     * wrong cast fails with ClassCastException.
     */
    private Object mObject;

    /**
     * Starts at 0, a value that no constant uses, so an event made with new MessageEvent() and
     * never given a code matches none of them.
     */
    private int mWhat = 0;

    private String mMsg = null;

    private String mParam1;

    private String mParam2;

    private int msgCount;

    private boolean newUser;

    private int toyDeposit;

    private int userPropNum;

    /**
     * Sets only the code; every payload field keeps its default, so
     * createMessage(UPDATE_USER_INFO) yields what 3, coins 0, msg null and object null until
     * setters run.
     */
    public static MessageEvent createMessage(int what) {
        MessageEvent event = new MessageEvent();
        event.setWhat(what);
        return event;
    }

    public int getCoins() {
        return this.coins;
    }

    public String getFansQrCode() {
        return this.fansQrCode;
    }

    public int getIntParam() {
        return this.intParam;
    }

    public int getIntegral() {
        return this.integral;
    }

    public Long getLongParam() {
        return this.longParam;
    }

    /**
     * Accessors drop the m prefix of mMsg, mObject, mParam1, mParam2 and mWhat, so their bean
     * property names are msg, object, param1, param2 and what.
     */
    public String getMsg() {
        return this.mMsg;
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public Object getObject() {
        return this.mObject;
    }

    public String getParam1() {
        return this.mParam1;
    }

    public String getParam2() {
        return this.mParam2;
    }

    public int getToyDeposit() {
        return this.toyDeposit;
    }

    public int getUserPropNum() {
        return this.userPropNum;
    }

    public int getWhat() {
        return this.mWhat;
    }

    public boolean isHasNewProps() {
        return this.hasNewProps;
    }

    public boolean isHasNewToy() {
        return this.hasNewToy;
    }

    public boolean isNewUser() {
        return this.newUser;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setFansQrCode(String fansQrCode) {
        this.fansQrCode = fansQrCode;
    }

    public void setHasNewProps(boolean hasNewProps) {
        this.hasNewProps = hasNewProps;
    }

    public void setHasNewToy(boolean hasNewToy) {
        this.hasNewToy = hasNewToy;
    }

    public void setIntParam(int intParam) {
        this.intParam = intParam;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLongParam(Long longParam) {
        this.longParam = longParam;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    public void setParam1(String param1) {
        this.mParam1 = param1;
    }

    public void setParam2(String param2) {
        this.mParam2 = param2;
    }

    public void setToyDeposit(int toyDeposit) {
        this.toyDeposit = toyDeposit;
    }

    public void setUserPropNum(int userPropNum) {
        this.userPropNum = userPropNum;
    }

    public void setWhat(int what) {
        this.mWhat = what;
    }

}
