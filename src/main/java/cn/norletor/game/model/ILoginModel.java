/*
 * Declares password and WeChat login plus config and user-info loading. Each uses
 * SYStringCallback, so a reply lacking data reaches onResultError as 601 rather than onSuccess.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYStringCallback;

public interface ILoginModel {

    //密码登录
    void loginWithPassword(String account, String password, SYStringCallback callback);



    //获取公共配置
    void loadPublicConfig(SYStringCallback callback);


    //加载用户信息
    void loadUserInfo(SYStringCallback callback);


    //获取微信配置
    void loadWechatConfig(SYStringCallback callback);



    //微信登录
    void loginWithWechat(String code,String appChannelNo, String appId, SYStringCallback callback);
}
