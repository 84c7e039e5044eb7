package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;

/**
 * loadLiveStream and loadLiveUsers take a StringCallback, whose onFailure must be implemented.
 * Failures there reach the caller directly instead of only showing a toast. The other methods use
 * SYStringCallback or SYDialogCallback, which show the server description as a toast themselves.
 */
public interface ILiveModel {
    /**
     * 加载直播间
     * @param callback
     */
    void loadLiveRooms(SYStringCallback callback);

    /**
     * 根据房间码加载直播间
     * @param code
     * @param callback
     */
    void loadLiveRoomByCode(String code,SYStringCallback callback);

    /**
     * 进入直播房间
     * @param id
     * @param password
     * @param callback
     */
    void enterLiveRoom(long id, String password, SYDialogCallback callback);

    /**
     * 发送直播消息
     * @param id
     * @param message
     * @param callback
     */
    void sendLiveMessage(long id, String message,SYDialogCallback callback);

    /**
     * 离开直播房间
     * @param id
     * @param callback
     */
    void leaveLiveRoom(long id,SYDialogCallback callback);

    /**
     * 获取直播标签列表
     * @param callback
     */
    void loadLiveTags(SYStringCallback callback);

    /**
     * 获取直播间流地址
     * @param id
     * @param callback
     */
    void loadLiveStream(long id, StringCallback callback);


    /**
     * 加载用户
     * @param id
     * @param page
     * @param callback
     */
    void loadLiveUsers(long id, long page, StringCallback callback);

    /**
     * 加载分类
     * @param callback
     */
    void loadLiveCategories(SYStringCallback callback);

    /**
     * 加载信息
     * @param roomId
     * @param callback
     */
    void loadLiveInfo(long roomId, SYStringCallback callback);

    /**
     * 加载回看
     * @param roomId
     * @param recordId
     * @param callback
     */
    void loadLiveRecord(long roomId,long recordId, SYStringCallback callback);

    /**
     * 加载历史直播内容
     * @param roomId
     * @param startTime
     * @param endTime
     * @param callback
     */
    void loadLiveHistory(long roomId,long startTime,long endTime,SYStringCallback callback);

}
