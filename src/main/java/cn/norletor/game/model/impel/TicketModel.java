package cn.norletor.game.model.impel;

import cn.norletor.game.model.ITicketModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

/**道具卡模块 Model实现类*/
public class TicketModel extends BaseModel implements ITicketModel {
    @Override
    public void useTicket(String status, SYDialogCallback callback) {
        // The user's cards with the given status: "PR" unused, "USED" or "EP" expired.
        HttpParams params = new HttpParams();
        params.put("status", status);
        sendDialogRequest(DollUrl.propsGet, params, callback, false);
    }
}
