package cn.norletor.game.model.impel;

import cn.norletor.game.model.ITicketModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

/**道具卡模块 Model实现类*/
public class TicketModel extends BaseModel implements ITicketModel {
    @Override
    public void useTicket(String couponCode, SYDialogCallback callback) {
        // Redeems one card by its code, posted as JSON, with a dialog.
        Map map = new HashMap();
        map.put("couponCode", couponCode);
        sendJsonDialogRequest(DollUrl.propsReceive, map, callback, true);
    }

    /** The user's cards with the given status: "PR" unused, "USED" or "EP" expired. */
    public void loadTickets(String status, SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("status", status);
        sendDialogRequest(DollUrl.propsGet, params, callback, false);
    }
}
