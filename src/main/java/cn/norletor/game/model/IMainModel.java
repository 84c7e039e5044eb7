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

    //通过房间码加载房间信息
    void loadRoomByCode(String roomCode,SYStringCallback callback);

    // 加载首页信息
     void loadHomeData(SYDialogCallback callback);
    // 重载轮播图
    void loadBannerList(SYDialogCallback callback);
    /**
     * 获取房间详情
     *
     * @param toyRoomId
     * @param callback
     */
    void loadRoomDetail(long toyRoomId, StringCallback callback);

    /**
     * 加载分类
     *
     * @param callback
     */
    void loadCategories(SYStringCallback callback);


    /**
     * 加载热门房间信息
     *
     * @param callback
     */
    void loadHotRooms(SYStringCallback callback);


    // 加载公告
    void loadNotices(SYDialogCallback callback);

    // 搜索公仔
    void searchRooms(String keyWords, SYDialogCallback callback);

    /**
     * Loads recommended rooms through SYStringCallback, so a reply without data is reported as
     * 601.
     */
    void loadRecommendRooms(SYStringCallback callback);

    // 加载版本信息
    void loadVersionInfo(SYDialogCallback callback);

    /**
     * 加载分组信息
     * @param callback
     */
    void loadToyGroups(SYStringCallback callback);

    // 加载首页活动
    void loadHomePages(SYStringCallback callback);

    // 加载用户信息
    void loadUserInfo(SYStringCallback callback);

    // 加载配置文件
    void loadConfig(SYStringCallback callback);

    /**
     * 加载弹窗
     * @param callback
     */
    void loadPopups(SYDialogCallback callback);

    /**
     * Loads announcements, separate from loadNotices, which reports through SYDialogCallback
     * instead.
     */
    void loadAnnouncements(SYStringCallback callback);

    // 加载在线人数
    void loadOnlineCount(SYStringCallback callback);

    // 加载排行榜
    void loadRankTop(SYStringCallback callback);

    //轮播
    void loadBanners(StringCallback callback);

    //加载关注列表
    void loadFollowList(SYStringCallback callback);

    //更新昵称
    void updateNickname(String nickname,SYDialogCallback callback);

    //加载用户身份信息
    void loadUserProfile(SYDialogCallback callback);

    //加载兑换消息
    void loadMessages(String codes, SYDialogCallback callback);

    void loadToyDetail(long toyId, SYDialogCallback callback);

    void loadToyList(long groupId, SYDialogCallback callback);
}
