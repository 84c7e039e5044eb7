/*
 * Builds the coin and payment requests: paged point and consumption records, the coin package
 * lists, the payment record tied to one room, and buying a package. The reads all go through
 * sendDialogRequest. The purchase is posted as JSON with a progress dialog.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

/**金币模块 Model实现类*/
public class CoinModel extends BaseModel implements ICoinModel {
    @Override
    public void loadIntegralRecords(int pageIndex,int pageSize,final SYDialogCallback callback) {
        // Paging values pass through unchecked. loadConsumeRecords uses the same keys.
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        sendDialogRequest(DollUrl.integralList,params,callback,false);
    }

    @Override
    public void loadConsumeRecords(int pageIndex,int pageSize,final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        sendDialogRequest(DollUrl.CONSUME_RECORDS,params,callback,false);
    }

    @Override
    public void loadCoinPackagesWithNotice(final SYDialogCallback callback) {
        // The notice variant shows a progress dialog. loadCoinPackages fires only onStart and
        // onFinish.
        sendDialogRequest(DollUrl.paymentRuleListHasNotice,null,callback,true);
    }

    @Override
    public void loadCoinRecord(long lvRoomId,final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // The room id is sent as a decimal string; for example, 1001 becomes "1001".
        params.put("lvRoomId", lvRoomId+"");
        sendDialogRequest(DollUrl.playingToPayPre,params,callback,true);
    }

    @Override
    public void buyProduct(int lvUserPaymentRuleId, String payType, final SYDialogCallback callback) {
        HashMap map = new HashMap<>();
        // The rule id is turned into a string before posting, so 5 becomes "5". payType is passed
        // through unchanged.
        map.put("lvUserPaymentRuleId", String.valueOf(lvUserPaymentRuleId));
        map.put("payType",payType);
        sendJsonDialogRequest(DollUrl.BUY_PRODUCT,map,callback,true);
    }

    @Override
    public void loadCoinPackages(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.COIN_PACKAGES,null,callback,false);
    }
}
