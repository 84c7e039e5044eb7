/*
 * Builds the login requests: password login and loginWithWechat, which both post JSON to the same
 * LOGIN url and differ only in their fields, plus fetches for the wechat config, user info and
 * public app config. Every sender used here passes no start hook to the callback.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.ILoginModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

/**登录模块 Model实现类*/
public class LoginModel extends BaseModel implements ILoginModel {
    @Override
    public void loadWechatConfig(final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        // The config request carries a fixed appId value rather than one passed in.
        // loginWithWechat takes appId as an argument instead.
        params.put("appId","YOUR_APP_ID");
        sendStringRequest(DollUrl.wechatConfig,params,callback);
    }
    @Override
    public void loginWithPassword(final String phone, final String code, final SYStringCallback
            callback) {
        Map map = new HashMap<>();
        map.put("username",phone);
        // The code argument is sent as the password field.
        map.put("password",code);
        sendJsonRequest(DollUrl.LOGIN,map,callback);
    }

    @Override
    public void loadUserInfo(final SYStringCallback callback) {
        sendStringRequest(DollUrl.USER_INFO,null,callback);
    }

    @Override
    public void loadPublicConfig(final SYStringCallback callback) {
        sendStringRequest(DollUrl.APP_CONFIG,null,callback);
    }
    @Override
    public void loginWithWechat(String code,String appChannelNo,String appId, final SYStringCallback
            callback) {
        Map map = new HashMap<>();
        map.put("appId",appId);
        map.put("code",code);
        map.put("appChannelNo",appChannelNo);
        sendJsonRequest(DollUrl.LOGIN,map,callback);
    }
}
