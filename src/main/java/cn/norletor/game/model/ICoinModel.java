package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

/**
 * Coin operations all report through SYDialogCallback, which can show a loading dialog when built
 * with an Activity.
 */
public interface ICoinModel {

    //获取套餐信息
    void loadCoinPackages(SYDialogCallback callback);



    //加载币单详情记录
    void loadCoinRecord(long recordId, SYDialogCallback callback);



    //玩家账户余额
    void loadCoinBalance(SYDialogCallback callback);


    //兑换币
    void consumeCoins(int type,int amount,SYDialogCallback callback);


    //购买商品
    void buyProduct(int productId,String payWay,SYDialogCallback callback);

    //充值金币
    void rechargeCoins(int amount ,int payType, SYDialogCallback callback);
}
