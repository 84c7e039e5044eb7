/*
 * Requests the tracking data for one waybill. The id goes under lvExpressWaybillId through
 * sendDialogRequest without a progress dialog, so the callback gets onStart and onFinish.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.ILogisticModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

/**物流模块 Model实现类*/
public class LogisticModel extends BaseModel implements ILogisticModel {
    @Override
    public void loadLogistics(Long lvExpressWaybillId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvExpressWaybillId",lvExpressWaybillId);
        sendDialogRequest(DollUrl.LOGISTICS,params,callback,false);
    }
}
