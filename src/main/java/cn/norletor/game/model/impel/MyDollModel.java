/*
 * Builds the requests for the user's caught dolls: listing by status, checking stock, exchange and
 * donation, applying for delivery, exchanging for coins, donating, releasing stock, and loading
 * SKUs, prop counts, dolls count and addresses. The checks and lists use sendDialogRequest or
 * sendStringRequest. Delivery, exchange, donation and release post JSON maps. checkDollStock alone
 * serializes a CheckStockParm with Gson and hands it to sendTaggedDialogRequest. Toy ids travel as
 * one string under lvUserCatchedToyIds, except in releaseDollStock, which uses lvUserCatchedIds.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.bean.CatchIdBean;
import cn.norletor.game.bean.CheckStockParm;
import cn.norletor.game.model.IMyDollModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.net.OkGoUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**我的娃娃模块 Model实现类*/
public class MyDollModel extends BaseModel implements IMyDollModel {
    @Override
    public void checkDollStock(String remark, List<CatchIdBean> idBeen, final SYDialogCallback callback) {
        // The ids and remark are wrapped in CheckStockParm and serialized with Gson. The resulting
        // JSON string is passed as the tag, not as url params.
        CheckStockParm checkStockParm = new CheckStockParm(idBeen, remark);
        Gson gson = new Gson();
        final String requestParams = gson.toJson(checkStockParm);
        sendTaggedDialogRequest(DollUrl.CHECK_STOCK,callback,true,requestParams);
    }
    @Override
    public void applyDollDelivery(boolean check, long lvUserAddressId, String lvUserCatchedToyIds, final SYDialogCallback callback) {
        Map map = new HashMap();
        map.put("checkStock", check);
        map.put("lvUserAddressId", lvUserAddressId);
        map.put("lvUserCatchedToyIds", lvUserCatchedToyIds);
        // payType is not passed in. It is read through ShareFirstUtil under the key
        // "tradeTypeSave", with "A" as the fallback argument. swiftpass is sent as true on every
        // call.
        map.put("payType", ShareFirstUtil.getString(UIUtils.getAppContext(),"tradeTypeSave","A"));
        map.put("swiftpass", true);
        sendJsonDialogRequest(DollUrl.DELIVER_DOLLS,map,callback,true);
    }

    @Override
    public void loadPropCount(String lvExpressId, final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        // The argument named lvExpressId is sent under functionCode.
        params.put("functionCode",lvExpressId);
        sendStringRequest(DollUrl.propsNum,params,callback);
    }
    @Override
    public void loadDollList(String status,int pageSize,int pageIndex, final SYDialogCallback
            callback) {
        HttpParams params = new HttpParams();
        params.put("status",status);
        params.put("pageSize",pageSize);
        params.put("pageIndex",pageIndex);
        sendDialogRequest(DollUrl.DOLL_LIST,params,callback,false);
    }
    @Override
    public void loadDollCount(final SYStringCallback callback) {
        // This calls OkGoUtils.get directly on USER_INFO, with the same handler shape as
        // sendRawRequest. Only the response and the subscription reach the callback, with no
        // finish hook.
        OkGoUtils.get(DollUrl.USER_INFO, null, new OkGoUtils.DataImpl() {
            @Override
            public void onResponse(Response<String> response) {
                callback.handleResponse(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }
        });
    }

    @Override
    public void loadAddressList(final SYStringCallback callback) {
        sendStringRequest(DollUrl.addressList,null,callback);
    }

    @Override
    public void loadDollSkus(long lvUserCaughtToyId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // The caught toy id is sent under lvUserCatchedToyId.
        params.put("lvUserCatchedToyId",lvUserCaughtToyId);
        sendDialogRequest(DollUrl.userCaughtToySKU,params,callback,true);
    }
    @Override
    public void exchangeDolls(String lvUserCatchedToyIds, final SYDialogCallback callback) {
        Map map = new HashMap();
        map.put("lvUserCatchedToyIds",lvUserCatchedToyIds);
        sendJsonDialogRequest(DollUrl.toyExchangeCoin,map,callback,true);
    }
    @Override
    public void checkDollDonate(String lvUserCatchedToyIds, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvUserCatchedToyIds",lvUserCatchedToyIds);
        sendDialogRequest(DollUrl.presentationCheckSend,params,callback,true);
    }
    @Override
    public void loadDollsByStatus(String toyIds, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // The toyIds argument is sent as the status filter, to the same DOLL_LIST url as
        // loadDollList but with no paging fields.
        params.put("status",toyIds);
        sendDialogRequest(DollUrl.DOLL_LIST,params,callback,false);
    }
    @Override
    public void releaseDollStock(String lvUserCatchedToyIds, final SYStringCallback callback) {
        Map map = new HashMap();
        // The ids go under lvUserCatchedIds here, not lvUserCatchedToyIds, and the post carries no
        // dialog hooks.
        map.put("lvUserCatchedIds",lvUserCatchedToyIds);
        sendJsonRequest(DollUrl.toyStockRelease,map,callback);
    }
    @Override
    public void donateDolls(final SYDialogCallback callback, String lvUserCatchedToyIds) {
        Map map = new HashMap<>();
        map.put("lvUserCatchedToyIds",lvUserCatchedToyIds);
        sendJsonDialogRequest(DollUrl.presentationSendToy,map,callback,true);
    }
    @Override
    public void checkDollExchange(String lvUserCatchedToyIds, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvUserCatchedToyIds",lvUserCatchedToyIds);
        // The exchange check sends the same id string that exchangeDolls later posts, here as a
        // query parameter with a progress dialog.
        sendDialogRequest(DollUrl.toyCheckExchange,params,callback,true);
    }
}
