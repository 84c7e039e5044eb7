package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;

/**
 * loadCallInfo and loadWebSocketUrl take a StringCallback, whose onFailure must be implemented.
 * Failures there reach the caller directly instead of only showing a toast. The other methods use
 * SYStringCallback or SYDialogCallback, which show the server description as a toast themselves.
 */
public interface ILiveModel {
    /**
     * 加载房间故障选项
     * @param callback
     */
    void loadRoomFaultOptions(SYStringCallback callback);

    /**
     * 加载娃娃详情
     * @param toyId
     * @param callback
     */
    void loadToyDetail(String toyId,SYStringCallback callback);

    /**
     * 上报房间故障
     * @param lvRoomId
     * @param roomIP
     * @param callback
     */
    void reportRoomFault(long lvRoomId, String roomIP, SYDialogCallback callback);

    /**
     * 呼叫客服
     * @param lvRoomId
     * @param callOption
     * @param callback
     */
    void requestStaffCall(long lvRoomId, String callOption,SYDialogCallback callback);

    /**
     * 离开直播房间
     * @param lvRoomId
     * @param callback
     */
    void leaveLiveRoom(long lvRoomId,SYDialogCallback callback);

    /**
     * 获取直播标签列表
     * @param callback
     */
    void loadLiveTags(SYStringCallback callback);

    /**
     * 获取呼叫信息
     * @param lvRoomId
     * @param callback
     */
    void loadCallInfo(long lvRoomId, StringCallback callback);


    /**
     * 获取websocket地址
     * @param roomId
     * @param offset
     * @param callback
     */
    void loadWebSocketUrl(long roomId, long offset, StringCallback callback);

    /**
     * 加载分类
     * @param callback
     */
    void loadLiveCategories(SYStringCallback callback);

    /**
     * 加载房间抓中记录
     * @param lvRoomId
     * @param callback
     */
    void loadRoomCatchRecords(long lvRoomId, SYStringCallback callback);

    /**
     * 加载回看
     * @param lvUserCatchedToyId
     * @param lvUserId
     * @param callback
     */
    void loadLiveRecord(long lvUserCatchedToyId,long lvUserId, SYStringCallback callback);

    /**
     * 加载房间信息
     * @param lvRoomId
     * @param lvToyId
     * @param lvTypeId
     * @param callback
     */
    void loadRoomInfo(long lvRoomId,long lvToyId,long lvTypeId,SYStringCallback callback);

}
