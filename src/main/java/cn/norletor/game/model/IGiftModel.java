package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

/**
 * Methods here are split between SYStringCallback and SYDialogCallback. Only the first reports
 * error 601 when a reply has no data field, so swapping the callback type changes how empty
 * replies are handled.
 */
public interface IGiftModel {
    //加载礼品列表信息
    void loadGiftList(SYDialogCallback callback);

    //加载特定礼品信息
    void loadGiftDetail(int giftId,SYStringCallback callback);

    //发送礼品
    void sendGift(long userId,String contactWay,int answerType,int questionId,String answer,SYDialogCallback callback);

    //兑换礼品
    void exchangeGift(String exchangeType,String content,long userId,int questionId,SYDialogCallback callback);



    //加载礼品分类
    void loadGiftCategories(SYStringCallback callback);

    //获取礼物兑换历史
    void loadGiftRecords(SYStringCallback callback);

    //购买礼品
    void buyGift(long userId,String phone,int num,int giftId,SYDialogCallback callback);

    //礼品搜索
    void searchGift(String keyword,SYDialogCallback callback);

    //礼品banner查询
    void loadGiftBanners(SYDialogCallback callback);

    //分页加载礼品
    void loadGiftsByPage(int page,int pageSize,String keyword,SYDialogCallback callback);

    //获取礼品订单兑换的娃娃
    void loadGiftToys(String lvUserGiftId,SYDialogCallback callback);
}
