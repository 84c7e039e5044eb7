/*
 * Builds the requests for shipping addresses: the province, city, district and town lookups, which
 * each take the parent region's id, plus listing, deleting and saving addresses. Each method packs
 * its arguments and passes them to a BaseModel sender. Responses and hooks go straight to the
 * caller's callback.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.model.IAddressModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.StringUtil;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

/**收货地址模块 Model实现类*/
public class AddressModel extends BaseModel implements IAddressModel {
    @Override
    public void loadTownList(long lvDistrictId,final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvDistrictId",lvDistrictId);
        sendDialogRequest(DollUrl.TOWN_LIST,params,callback,false);
    }

    @Override
    public void loadDistrictList(long lvCityId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvCityId",lvCityId);
        sendDialogRequest(DollUrl.DISTRICT_LIST,params,callback,false);
    }

    @Override
    public void loadAddressList(final SYDialogCallback callback) {
        // This is the only GET request here that shows a progress dialog. The others fire
        // onStart and onFinish instead.
        sendDialogRequest(DollUrl.ADDRESS_LIST,null,callback,true);
    }

    @Override
    public void loadCityList(long lvProvinceId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvProvinceId",lvProvinceId);
        sendDialogRequest(DollUrl.CITY_LIST,params,callback,false);
    }

    @Override
    public void deleteAddress(String  lvUserAddressId, final SYStringCallback callback) {
        // The id is posted as a string in a JSON map through sendJsonRequest. That sender's
        // handler passes on only the response and the subscription, so this callback gets no start
        // or finish hook.
        HashMap map = new HashMap<>();
        map.put("lvUserAddressId", lvUserAddressId);
        sendJsonRequest(DollUrl.addressDelete,map,callback);
    }

    @Override
    public void loadProvinceList(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.PROVINCE_LIST,null,callback,false);
    }

    @Override
    public void submitAddress(GetLocationInfo.DataBean data, final SYDialogCallback callback) {
        HashMap map = new HashMap<>();
        // An address id of 0 is left out, so no lvUserAddressId field is sent. A nonzero id is
        // sent as a string; for example, 42 becomes "42".
        if(!StringUtil.isEmpty(String.valueOf(data.getLvAddressId())) && 0 != data.getLvAddressId()){
            map.put("lvUserAddressId",String.valueOf(data.getLvAddressId()));
        }
        map.put("receiver",data.getReceiver());//收件人
        map.put("phone",data.getPhone());//电话
        // The region ids and the default flag are put in with their getter types, unlike the
        // address id, which is turned into a string first.
        map.put("lvProvinceId",data.getLvProvinceId());//省ID
        map.put("lvCityId",data.getLvCityId());//市ID
        map.put("lvDistrictId",data.getLvDistrictId());//区ID
        map.put("lvTownId",data.getLvTownId());//乡镇ID
        map.put("address",data.getAddress());//地址详情
        map.put("isdefault",data.getIsdefault());//是否默认地址
        // The save runs with a progress dialog, so the callback gets showProgress and
        // dismissProgress instead of onStart and onFinish.
        sendJsonDialogRequest(DollUrl.SAVE_ADDRESS,map,callback,true);
    }
}
