/*
 * Declares gift-shop calls: search hot words, home entries, gift groups, paged gift lists,
 * details, exchange, purchase and the user's exchanged gifts. loadHomePageList, loadAddressList
 * and loadGiftGroups use SYStringCallback, so a reply without data becomes error 601, while the
 * rest use SYDialogCallback. Gift ids are a String for exchange and detail but an int for buyGift.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

public interface IGiftModel {
    //房间搜索热词
    void loadRoomSearchHots(SYDialogCallback callback);

    //加载首页入口列表
    void loadHomePageList(int type,SYStringCallback callback);

    //加载礼品列表
    void loadGiftList(long lvGiftGroupId,String sort,int pageIndex,int pageSize,String giftName,SYDialogCallback callback);

    //兑换礼品
    void exchangeGift(String lvGiftId,String lvUserAddressId,long sku,int num,SYDialogCallback callback);



    //加载地址列表
    void loadAddressList(SYStringCallback callback);

    //加载礼品分组
    void loadGiftGroups(SYStringCallback callback);

    //购买礼品
    void buyGift(long lvUserId,String phone,int num,int lvGiftId,SYDialogCallback callback);

    //礼品详情
    void loadGiftDetail(String lvGiftId,SYDialogCallback callback);

    //礼品搜索热词
    void loadGiftSearchHots(SYDialogCallback callback);

    //加载兑换的礼品
    void loadUserGifts(int pageIndex,int pageSize,String status,SYDialogCallback callback);

    //获取礼品订单兑换的娃娃
    void loadGiftToys(String lvUserGiftId,SYDialogCallback callback);
}
