/*
 * Receives WeChat callbacks. Each intent, whether it arrives at launch or through onNewIntent, is
 * passed to the API object from Dollapplication.registerWxApi, built with the app id stored under
 * weixinAppId, and that object calls onReq or onResp. No view is set, and the activity finishes
 * after any request or response, or at once when the API does not handle the intent.
 */
package cn.norletor.game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareDataUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers its sign-in and share answers here. A sign-in answer posts MessageEvent 1 with
 * the auth code (no code when it failed or was cancelled), which LoginActivity waits for; a
 * successful share posts MessageEvent 6.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the one that first started the
        // activity.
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
        DEBUG.logTagged("WX", "onResp type=" + resp.getType() + ", errCode=" + resp.errCode);
        // A sign-in answer is posted whatever its error code, so the waiting screen also hears of
        // failures; only a successful answer carries the code.
        if (resp instanceof SendAuth.Resp) {
            MessageEvent event = MessageEvent.createMessage(MessageEvent.GET_WEICHAT_CODE_SUCCESS);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.setMsg(((SendAuth.Resp) resp).code);
            }
            EventBus.getDefault().post(event);
        } else if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(MessageEvent.createMessage(MessageEvent.SHARE_SUCCESS));
        }
        finish();
    }
}
