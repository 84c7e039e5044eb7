package cn.norletor.game.model;

import cn.norletor.game.bean.CatchIdBean;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

import java.util.List;

/**
 * Ids are long for loadDollSkus and applyDollDelivery but String elsewhere, so callers convert
 * them to match each method. donateDolls takes its callback first and all the dolls' ids as a
 * single string.
 */
public interface IMyDollModel {
    /**
     * 加载我的公仔列表
     *
     * @param status
     * @param pageSize
     * @param pageIndex
     * @param callback
     */
    void loadDollList(String status, int pageSize, int pageIndex, SYDialogCallback callback);

    //加载公仔款式
    void loadDollSkus(long lvUserCaughtToyId,SYDialogCallback callback);


    //检查公仔兑换
    void checkDollExchange(String lvUserCatchedToyIds, SYDialogCallback callback);

    //按状态加载公仔
    void loadDollsByStatus(String toyIds, SYDialogCallback callback);


    //赠送公仔
    void donateDolls(SYDialogCallback callback, String lvUserCatchedToyIds);

    //检查库存
    void checkDollStock(String remark, List<CatchIdBean> idBeen, SYDialogCallback callback);

    //申请发货
    void applyDollDelivery(boolean check, long lvUserAddressId, String lvUserCatchedToyIds, SYDialogCallback callback);

    /**
     * 释放库存
     * @param callback
     */
    public void releaseDollStock(String lvUserCatchedToyIds,SYStringCallback callback);

    //加载地址列表
    void loadAddressList( SYStringCallback callback);


    //加载公仔数量
    void loadDollCount(SYStringCallback callback);


    //检查赠送
    void checkDollDonate(String lvUserCatchedToyIds,SYDialogCallback callback);

    /**
     * 加载道具数量
     */
    public void loadPropCount(String lvExpressId,SYStringCallback callback);


    /**
     * 兑换公仔
     */
    public void exchangeDolls(String lvUserCatchedToyIds,SYDialogCallback callback);


}
