/*
 * Routes intents the same way as the sign-in entry: each one, new or delivered again, goes to the
 * API from registerWxApi with the stored app id, which calls back onReq or onResp. The activity
 * finishes after either call, or at once when the intent is not handled.
 */
package cn.norletor.game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareDataUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers its pay answers here. A paid answer posts MessageEvent 2, which the recharge
 * screens and the live room wait for; a failed or cancelled payment posts nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the intent delivered again.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String appId = (String) ShareDataUtils.get(this, "weixinAppId", "");
        if (!Dollapplication.registerWxApi(this, appId).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        DEBUG.logTagged("WX", "pay onResp errCode=" + resp.errCode);
        // The type check ignores any response that is not a payment, and only an ERR_OK result
        // posts the event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(MessageEvent.createMessage(MessageEvent.GET_WETCHAR_PAY_SUCCESS));
        }
        finish();
    }
}
