/*
 * Builds the home screen requests: home content, activities, popups, sign rewards, red packets,
 * inventory, room lists and search, update checks, room check-in and logout. Each method packs its
 * arguments and picks a BaseModel sender, and that choice decides which callback hooks fire. The
 * dialog senders drive the progress or start and finish hooks, the string sender adds only finish,
 * and the raw sender passes only the response. Some urls are fetched by more than one method
 * through different senders, such as activities and toyRoomList.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

/**首页模块 Model实现类*/
public class MainModel extends BaseModel implements IMainModel {
    @Override
    public void logout(final SYDialogCallback callback) {
        sendJsonDialogRequest(DollUrl.logout,null,callback,true);
    }
    @Override
    public void loadMicroGame(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.luckyDrawMicroGame,null,callback,true);
    }
    @Override
    public void checkInRoom(long roomId,final StringCallback callback) {
        HttpParams params = new HttpParams();
        // The id goes under roomId, not lvRoomId as in LiveModel, and the result reaches a plain
        // StringCallback.
        params.put("roomId",roomId);
        sendRawRequest(DollUrl.roomCheckIn,params,callback);
    }
    @Override
    public void loadActivities(final SYStringCallback callback) {
        sendStringRequest(DollUrl.activities,null,callback);
    }
    @Override
    public void loadUserOverview(final SYStringCallback callback) {
        sendStringRequest(DollUrl.userOverview,null,callback);
    }
    @Override
    public void checkPetActivity(final SYDialogCallback callback) {
        // This requests activities with a dialog, while loadActivities uses the string path.
        sendDialogRequest(DollUrl.activities,null,callback,true);
    }
    @Override
    public void loadPkActivity(String pkActivityId,final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pkActivityId",pkActivityId);
        // The activity id string is sent as given under pkActivityId.
        sendDialogRequest(DollUrl.PK_ACTIVITY,params,callback,true);
    }
    @Override
    public void checkRoomInterrupt(final SYStringCallback callback) {
        sendStringRequest(DollUrl.roomInterrupt,null,callback);
    }
    @Override
    public void openRedPacket(final SYDialogCallback callback) {
        sendJsonDialogRequest(DollUrl.redPacketOpen,null,callback,true);
    }

    @Override
    public void loadCatchMessages(final SYStringCallback callback) {
        sendStringRequest(DollUrl.catchMessage,null,callback);
    }

    @Override
    public void loadUserInfo(final SYStringCallback callback) {
        sendStringRequest(DollUrl.USER_INFO,null,callback);
    }
    @Override
    public void loadGameRecords(final SYStringCallback callback) {
        // This uses the same comsumptions url as ComplainModel.loadGameRecords, but without the
        // start hook.
        sendStringRequest(DollUrl.comsumptions,null,callback);
    }
    @Override
    public void loadConfig(final SYStringCallback callback) {
        // This uses the same APP_CONFIG url as LoginModel.loadPublicConfig.
        sendStringRequest(DollUrl.APP_CONFIG,null,callback);
    }
    @Override
    public void loadInventory(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.inventory,null,callback,true);
    }
    @Override
    public void checkUpdate(final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        // The update check is queried with the app's version name and a fixed os value of "1".
        params.put("versionNo",AppUtils.getVersionName(UIUtils.getAppContext()));
        params.put("os","1");
        sendStringRequest(DollUrl.updateCheck,params,callback);
    }
    @Override
    public void searchRooms(String keyWord,final SYDialogCallback callback){
        HttpParams params = new HttpParams();
        // The word goes under "keyWord" to toyRoomList, without a dialog.
        params.put("keyWord",keyWord);
        sendDialogRequest(DollUrl.toyRoomList,params,callback,false);
    }
    @Override
    public void loadInviteContent(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.userInviteUser,null,callback,true);
    }

    @Override
    public void loadHomeContent(final SYStringCallback callback) {
        sendStringRequest(DollUrl.homeContent,null,callback);
    }

    @Override
    public void loadSignReward(final SYStringCallback callback) {
        sendStringRequest(DollUrl.userSignQuery,null,callback);
    }

    @Override
    public void loadFewPersonRooms(final StringCallback callback) {
        sendRawRequest(DollUrl.roomFewPerson,null,callback);
    }

    @Override
    public void loadRedPacket(final SYStringCallback callback) {
        sendStringRequest(DollUrl.redPacketGet,null,callback);
    }

    @Override
    public void loadHomePopups(String appChannelNo, final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("appChannelNo",appChannelNo);
        // Popups are requested for the channel number passed in.
        sendStringRequest(DollUrl.homePopupList,params,callback);
    }
    @Override
    public void loadRouteUrl(String params, final SYDialogCallback callback) {
        // params is appended straight to activeToy with no separator added, so it brings its own
        // leading characters. For example, "?id=3" gives activeToy + "?id=3".
        sendDialogRequest(DollUrl.activeToy+params,null,callback,true);
    }

    @Override
    public void receiveSignReward(long lvUserSignId,final SYDialogCallback callback) {
        Map map = new HashMap<>();
        // The sign id is posted as a number in the JSON map, with a progress dialog.
        map.put("lvUserSignId", lvUserSignId);
        sendJsonDialogRequest(DollUrl.USER_SIGN,map,callback,true);
    }
    @Override
    public void loadRoomList(long lvToyGroupId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // A group id of 0 leaves the filter out, so toyRoomList gets no lvToyGroupId. Any other
        // value, negatives included, is sent.
        if(lvToyGroupId != 0) {
            params.put("lvToyGroupId", lvToyGroupId);//娃娃分类ID
        }
        sendDialogRequest(DollUrl.toyRoomList,params,callback,false);
    }
}
