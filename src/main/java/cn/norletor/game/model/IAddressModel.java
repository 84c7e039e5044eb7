package cn.norletor.game.model;

import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

/**
 * Every result arrives through the callback, not a return value. deleteAddress alone uses
 * SYStringCallback, which reports 601 when the reply has no data.
 */
public interface IAddressModel {

    //地址列表
    void loadAddressList(SYDialogCallback callback);



    //加载城市列表
    void loadCityList(long lvProvinceId, SYDialogCallback callback);



    //删除地址
    void deleteAddress(String lvUserAddressId,SYStringCallback callback);


    //加载区县列表
    void loadDistrictList(long lvCityId, SYDialogCallback callback);


    //加载乡镇列表
    void loadTownList(long lvDistrictId, SYDialogCallback callback);

    //加载省份列表
    void loadProvinceList(SYDialogCallback callback);

    //提交地址信息
    void submitAddress(GetLocationInfo.DataBean address, SYDialogCallback callback);
}
