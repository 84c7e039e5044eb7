package cn.norletor.game.model.impel;

import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

/**积分商城模块 Model实现类*/
public class MyGiftModel extends BaseModel implements IGiftModel {
    @Override
    public void loadRoomSearchHots(SYDialogCallback callback) {
        // The room search hot words.
        sendDialogRequest(DollUrl.toyRoomSearchHots, null, callback, false);
    }

    @Override
    public void loadHomePageList(int type, SYStringCallback callback) {
        // The shop's top tiles.
        HttpParams params = new HttpParams();
        params.put("type", type);
        sendStringRequest(DollUrl.homePageList, params, callback);
    }

    @Override
    public void loadGiftList(long lvGiftGroupId, String sort, int pageIndex, int pageSize, String giftName, SYDialogCallback callback) {
        // One page of gifts matching the name, in the given order.
        HttpParams params = new HttpParams();
        params.put("lvGiftGroupId", lvGiftGroupId);
        params.put("sort", sort);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("giftName", giftName);
        sendDialogRequest(DollUrl.giftListNew, params, callback, false);
    }

    @Override
    public void exchangeGift(String lvGiftId, String lvUserAddressId, long sku, int num, SYDialogCallback callback) {
        Map map = new HashMap();
        map.put("lvGiftId", lvGiftId);
        map.put("lvUserAddressId", lvUserAddressId);
        map.put("sku", sku);
        map.put("num", num);
        sendJsonDialogRequest(DollUrl.giftExchange, map, callback, true);
    }

    @Override
    public void loadAddressList(SYStringCallback callback) {
        // The user's addresses, for the exchange's delivery.
        sendStringRequest(DollUrl.addressList, null, callback);
    }

    @Override
    public void loadGiftGroups(SYStringCallback callback) {
        // The gift groups, one tab each.
        sendStringRequest(DollUrl.giftGroupList, null, callback);
    }

    @Override
    public void buyGift(long lvUserId, String phone, int num, int lvGiftId, SYDialogCallback callback) {
        Map map = new HashMap();
        map.put("lvUserId", lvUserId);
        map.put("phone", phone);
        map.put("num", num);
        map.put("lvGiftId", lvGiftId);
        sendJsonDialogRequest(DollUrl.giftExchange, map, callback, true);
    }

    @Override
    public void loadGiftDetail(String lvGiftId, SYDialogCallback callback) {
        // One gift's detail, with its banner, description images and styles.
        HttpParams params = new HttpParams();
        params.put("lvGiftId", lvGiftId);
        sendDialogRequest(DollUrl.giftDetail, params, callback, true);
    }

    @Override
    public void loadGiftSearchHots(SYDialogCallback callback) {
        // The gift search hot words.
        sendDialogRequest(DollUrl.giftSearchHots, null, callback, false);
    }

    @Override
    public void loadUserGifts(int pageIndex, int pageSize, String status, SYDialogCallback callback) {
        // One page of the user's exchanged gifts with the given status ("NS" or "SH").
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", status);
        sendDialogRequest(DollUrl.userGiftList, params, callback, false);
    }

    @Override
    public void loadGiftToys(String lvUserGiftId, SYDialogCallback callback) {
        // The dolls one gift order was exchanged for.
        HttpParams params = new HttpParams();
        params.put("lvUserGiftId", lvUserGiftId);
        sendDialogRequest(DollUrl.userGiftToys, params, callback, true);
    }
}
