package cn.norletor.game.model;

import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

/**
 * Every result arrives through the callback, not a return value. searchLocation alone uses
 * SYStringCallback, which reports 601 when the reply has no data.
 */
public interface IAddressModel {

    //地址列表
    void loadAddressList(SYDialogCallback callback);



    //删除地址
    void deleteAddress(long addressId, SYDialogCallback callback);



    //搜索位置
    void searchLocation(String keyword,SYStringCallback callback);


    //设置为默认地址
    void setDefaultAddress(long addressId, SYDialogCallback callback);


    //地址查询
    void queryAddress(long addressId, SYDialogCallback callback);

    //加载默认地址
    void loadDefaultAddress(SYDialogCallback callback);

    //提交地址信息
    void submitAddress(GetLocationInfo.DataBean address, SYDialogCallback callback);
}
