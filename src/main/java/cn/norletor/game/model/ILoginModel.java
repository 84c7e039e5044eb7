package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYStringCallback;

/**
 * Every method reports through SYStringCallback, so a reply without a data field comes back as
 * error 601.
 */
public interface ILoginModel {

    //密码登录
    void loginWithPassword(String account, String password, SYStringCallback callback);



    //验证码登录
    void loginByCode(SYStringCallback callback);


    //登出
    void logout(SYStringCallback callback);


    //加载获取登入验证码
    void loadLoginCaptcha(SYStringCallback syStringCallback);



    //验证码注册账号
    void registerAccount(String vCode,String nickname, String password, SYStringCallback callback);
}
