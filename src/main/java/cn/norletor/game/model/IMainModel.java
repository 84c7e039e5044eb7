package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;

/**
 * The callback type decides error handling. StringCallback passes every failure to onFailure.
 * SYStringCallback also rejects replies without data, while SYDialogCallback accepts them as
 * success.
 */
public interface IMainModel {

    //加载首页弹窗
    void loadHomePopups(String appChannelNo,SYStringCallback callback);

    // 退出登录
     void logout(SYDialogCallback callback);
    // 进入微游戏
    void loadMicroGame(SYDialogCallback callback);
    /**
     * 进入房间前检查房间
     *
     * @param roomId
     * @param callback
     */
    void checkInRoom(long roomId, StringCallback callback);

    /**
     * 获取所有活动
     *
     * @param callback
     */
    void loadActivities(SYStringCallback callback);


    /**
     * 加载用户概览
     *
     * @param callback
     */
    void loadUserOverview(SYStringCallback callback);


    // 检查宠物活动
    void checkPetActivity(SYDialogCallback callback);

    // 加载PK赛
    void loadPkActivity(String pkActivityId, SYDialogCallback callback);

    /**
     * Checks for an interrupted room through SYStringCallback, so a reply without data is
     * reported as 601.
     */
    void checkRoomInterrupt(SYStringCallback callback);

    // 打开红包
    void openRedPacket(SYDialogCallback callback);

    /**
     * 加载抓中通知
     * @param callback
     */
    void loadCatchMessages(SYStringCallback callback);

    // 加载用户信息
    void loadUserInfo(SYStringCallback callback);

    // 加载游戏记录
    void loadGameRecords(SYStringCallback callback);

    // 加载配置文件
    void loadConfig(SYStringCallback callback);

    /**
     * 加载库存
     * @param callback
     */
    void loadInventory(SYDialogCallback callback);

    /**
     * Checks for a new version.
     */
    void checkUpdate(SYStringCallback callback);

    // 加载首页内容
    void loadHomeContent(SYStringCallback callback);

    // 用户签到查询
    void loadSignReward(SYStringCallback callback);

    //加载人少的房间
    void loadFewPersonRooms(StringCallback callback);

    //加载红包
    void loadRedPacket(SYStringCallback callback);

    //搜索房间
    void searchRooms(String keyWord,SYDialogCallback callback);

    //加载邀请内容
    void loadInviteContent(SYDialogCallback callback);

    //加载路由地址
    void loadRouteUrl(String route, SYDialogCallback callback);

    void receiveSignReward(long lvUserSignId, SYDialogCallback callback);

    void loadRoomList(long lvToyGroupId, SYDialogCallback callback);
}
