/*
 * Declares coin calls: package lists with or without a notice, room coin records, paged consume
 * and integral records, and buying a product. Each result arrives through SYDialogCallback rather
 * than a return value.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

public interface ICoinModel {

    //获取套餐信息
    void loadCoinPackages(SYDialogCallback callback);



    //加载币单详情记录
    void loadCoinRecord(long lvRoomId, SYDialogCallback callback);



    //获取套餐信息和公告
    void loadCoinPackagesWithNotice(SYDialogCallback callback);


    //消费记录
    void loadConsumeRecords(int pageIndex,int pageSize,SYDialogCallback callback);


    //购买商品
    void buyProduct(int lvUserPaymentRuleId,String payType,SYDialogCallback callback);

    //积分记录
    void loadIntegralRecords(int pageIndex ,int pageSize, SYDialogCallback callback);
}
