/*
 * Looks up logistics for one waybill id, answered through SYDialogCallback.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

public interface ILogisticModel {

    //根据某个订单号查询物流信息
    void loadLogistics(Long lvExpressWaybillId, SYDialogCallback callback);
}
