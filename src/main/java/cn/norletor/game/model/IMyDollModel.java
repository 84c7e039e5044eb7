package cn.norletor.game.model;

import cn.norletor.game.bean.CatchIdBean;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

import java.util.List;

/**
 * Doll ids are long for deleteDoll and toggleDollShare but String elsewhere, so callers convert
 * them to match each method. convertDoll takes its callback first and all convertible ids as a
 * single string.
 */
public interface IMyDollModel {
    /**
     * 加载我的公仔列表
     *
     * @param loadingDialogCallback
     * @param date
     * @param type
     */
    void loadDollList(String date, int type, int mode, SYDialogCallback loadingDialogCallback);

    //删除公仔
    void deleteDoll(long dollId,SYDialogCallback callback);


    //加载公仔状态
    void loadDollStatus(String dollId, SYDialogCallback loadingDialogCallback);

    //分享公仔
    void shareDoll(String dollId, SYDialogCallback loadingDialogCallback);


    //批量转化公仔
    void convertDoll(SYDialogCallback loadingDialogCallback, String convertibleDollIds);

    //退回玩偶
    void returnDolls(String date, List<CatchIdBean> toyIds, SYDialogCallback loadingDialogCallback);

    //toggle公仔共享
    void toggleDollShare(boolean isShare, long dollId, String date, SYDialogCallback loadingDialogCallback);

    /**
     * 加载公仔图片
     * @param callback
     */
    public void loadDollPhotos(String dollId,SYStringCallback callback);

    //加载公仔收获记录
    void loadDollRecords( SYStringCallback syStringCallback);


    //加载公仔数量
    void loadDollCount(SYStringCallback callback);


    //退回记录
    void loadDollOrders(String status,SYDialogCallback callback);

    /**
     * 加载公仔详情
     */
    public void loadDollDetail(String dollId,SYStringCallback syStringCallback);


    /**
     * 根据不同状态加载界面信息
     */
    public void loadDollsByType(String status,SYDialogCallback syDialogCallback);


}
