/*
 * Builds the live room requests: room info, catch records, toy detail, staff calls and leaving,
 * fault reports, call info and the web socket address. Seven reads go through sendStringRequest.
 * Staff call and leave use sendDialogRequest without a dialog. Call info and the web socket url
 * use sendRawRequest with a plain StringCallback. The fault report is posted as JSON with a
 * progress dialog, along with device details from AppUtils.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

/**直播间模块 Model实现类*/
public class LiveModel extends BaseModel implements ILiveModel {
    @Override
    public void reportRoomFault(long lvRoomId,String roomIP, final SYDialogCallback callback) {
        Map map = new HashMap<>();
        map.put("lvRoomId",lvRoomId);//直播间ID
        // The description field carries the roomIP argument exactly as given.
        map.put("description",roomIP);
        map.put("appVersion","Android "+ AppUtils.getVersionName(UIUtils.getAppContext()));
        map.put("machineEnv","Android "+AppUtils.getSystemVersion());
        map.put("machineNetwork",AppUtils.getNetworkType(UIUtils.getAppContext()));//手机网络类型
        map.put("machineName",AppUtils.getDeviceBrand()+" "+AppUtils.getDeviceModel());//手机的机型
        sendJsonDialogRequest(DollUrl.roomSaveMalfunctions,map,callback,true);
    }
    @Override
    public void loadRoomFaultOptions(final SYStringCallback callback) {
        // The fault options come through the string sender, so the callback sees onFinish but no
        // start hook.
        sendStringRequest(DollUrl.roomMalfunctionsOptions,null,callback);
    }
    @Override
    public void loadToyDetail(String toyId, SYStringCallback callback) {
        HttpParams params = new HttpParams();
        // toyId is a string here and is sent as is under lvToyId.
        params.put("lvToyId",toyId);
        sendStringRequest(DollUrl.toyDetail,params,callback);
    }

    @Override
    public void loadRoomCatchRecords(long lvRoomId, SYStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvRoomId",lvRoomId);
        sendStringRequest(DollUrl.roomCaughtRecord,params,callback);
    }
    @Override
    public void loadLiveRecord(long lvUserCatchedToyId, long lvUserId,SYStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvUserCatchedToyId",lvUserCatchedToyId);
        params.put("lvUserId",lvUserId);
        sendStringRequest(DollUrl.coinRecordCatchToyAndShare,params,callback);
    }
    @Override
    public void loadRoomInfo(long lvRoomId,long lvToyId,long lvTypeId, SYStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvRoomId",lvRoomId);
        // A toy id of 0 or below is left out, while the room and type ids are always sent. For
        // example, (5, 0, 2) sends only lvRoomId=5 and lvTypeId=2.
        if(lvToyId > 0){
            params.put("lvToyId",lvToyId);
        }
        params.put("lvTypeId",lvTypeId);
        sendStringRequest(DollUrl.lvRoomInfo,params,callback);
    }
    @Override
    public void requestStaffCall(long lvRoomId, String callOption, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvRoomId",lvRoomId);
        params.put("callOption",callOption);
        // This is a GET without a dialog, so the callback receives onStart at start and
        // onFinish at end.
        sendDialogRequest(DollUrl.callRoom,params,callback,false);
    }
    @Override
    public void leaveLiveRoom(long lvRoomId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvRoomId",lvRoomId);
        sendDialogRequest(DollUrl.callCancel,params,callback,false);
    }
    @Override
    public void loadLiveTags(SYStringCallback callback) {
        // This fetches USER_INFO, the same url that LoginModel.loadUserInfo and
        // MainModel.loadUserInfo use.
        sendStringRequest(DollUrl.USER_INFO,null,callback);
    }
    @Override
    public void loadCallInfo(long lvRoomId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("lvRoomId",lvRoomId);
        sendRawRequest(DollUrl.callInfo,params,callback);
    }
    @Override
    public void loadWebSocketUrl(long roomId,long offset, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("roomId",roomId); //房间号
        // The offset argument is sent under the inRoomTime key.
        params.put("inRoomTime",offset);
        sendRawRequest(DollUrl.websocketUrl,params,callback);
    }

    @Override
    public void loadLiveCategories(SYStringCallback callback) {
        sendStringRequest(DollUrl.userShowTutorial,null,callback);
    }
}
