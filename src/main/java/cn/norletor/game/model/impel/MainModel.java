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
    public void loadHomeData(final SYDialogCallback callback) {
        // A null map is passed to the JSON post path, so no body fields come from here.
        sendJsonDialogRequest(DollUrl.HOME_DATA,null,callback,true);
    }
    @Override
    public void loadBannerList(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.BANNER_LIST,null,callback,true);
    }
    @Override
    public void loadRoomDetail(long roomId,final StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("roomId",roomId);
        // The raw StringCallback path is used, so no start or finish hooks are forwarded.
        sendRawRequest(DollUrl.ROOM_DETAIL,params,callback);
    }
    @Override
    public void loadCategories(final SYStringCallback callback) {
        sendStringRequest(DollUrl.TOY_CATEGORIES,null,callback);
    }
    @Override
    public void loadHotRooms(final SYStringCallback callback) {
        sendStringRequest(DollUrl.HOT_ROOMS,null,callback);
    }
    @Override
    public void loadNotices(final SYDialogCallback callback) {
        // This requests TOY_CATEGORIES with a dialog, while loadCategories uses the string path.
        sendDialogRequest(DollUrl.TOY_CATEGORIES,null,callback,true);
    }
    @Override
    public void searchRooms(String lvRoomCode,final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // lvRoomCode is sent under the key "pkActivityId" to PK_ACTIVITY.
        params.put("pkActivityId",lvRoomCode);
        sendDialogRequest(DollUrl.PK_ACTIVITY,params,callback,true);
    }
    @Override
    public void loadRecommendRooms(final SYStringCallback callback) {
        sendStringRequest(DollUrl.RECOMMEND_ROOMS,null,callback);
    }
    @Override
    public void loadVersionInfo(final SYDialogCallback callback) {
        sendJsonDialogRequest(DollUrl.VERSION_INFO,null,callback,true);
    }

    @Override
    public void loadToyGroups(final SYStringCallback callback) {
        sendStringRequest(DollUrl.TOY_GROUPS,null,callback);
    }

    @Override
    public void loadHomePages(final SYStringCallback callback) {
        sendStringRequest(DollUrl.USER_INFO,null,callback);
    }
    @Override
    public void loadUserInfo(final SYStringCallback callback) {
        // This requests COMPLAINT_TYPES over the string path.
        sendStringRequest(DollUrl.COMPLAINT_TYPES,null,callback);
    }
    @Override
    public void loadConfig(final SYStringCallback callback) {
        sendStringRequest(DollUrl.APP_CONFIG,null,callback);
    }
    @Override
    public void loadPopups(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.POPUPS,null,callback,true);
    }
    @Override
    public void loadAnnouncements(final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        // Announcements are queried with the app's version name and a fixed os value of "1".
        params.put("versionNo",AppUtils.getVersionName(UIUtils.getAppContext()));
        params.put("os","1");
        sendStringRequest(DollUrl.ANNOUNCEMENTS,params,callback);
    }
    @Override
    public void updateNickname(String nickname,final SYDialogCallback callback){
        HttpParams params = new HttpParams();
        // The nickname goes under "keyWord" to TOY_LIST, without a dialog.
        params.put("keyWord",nickname);
        sendDialogRequest(DollUrl.TOY_LIST,params,callback,false);
    }
    @Override
    public void loadUserProfile(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.USER_PROFILE,null,callback,true);
    }

    @Override
    public void loadOnlineCount(final SYStringCallback callback) {
        sendStringRequest(DollUrl.ONLINE_COUNT,null,callback);
    }

    @Override
    public void loadRankTop(final SYStringCallback callback) {
        sendStringRequest(DollUrl.RANK_TOP,null,callback);
    }

    @Override
    public void loadBanners(final StringCallback callback) {
        sendRawRequest(DollUrl.BANNERS,null,callback);
    }

    @Override
    public void loadFollowList(final SYStringCallback callback) {
        sendStringRequest(DollUrl.FOLLOW_LIST,null,callback);
    }

    @Override
    public void loadRoomByCode(String appChannelNo, final SYStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("appChannelNo",appChannelNo);
        sendStringRequest(DollUrl.ROOM_BY_CODE,params,callback);
    }
    @Override
    public void loadMessages(String params, final SYDialogCallback callback) {
        // params is concatenated onto the URL as is, so the caller must supply any separator and
        // encoding.
        sendDialogRequest(DollUrl.MESSAGES+params,null,callback,true);
    }

    @Override
    public void loadToyDetail(long lvUserSignId,final SYDialogCallback callback) {
        Map map = new HashMap<>();
        // lvUserSignId is posted in a JSON body to USER_SIGN with a dialog.
        map.put("lvUserSignId", lvUserSignId);
        sendJsonDialogRequest(DollUrl.USER_SIGN,map,callback,true);
    }
    @Override
    public void loadToyList(long lvToyGroupId, final SYDialogCallback callback) {
        HttpParams params = new HttpParams();
        // Zero means no group filter, and the lvToyGroupId key is omitted entirely.
        if(lvToyGroupId != 0) {
            params.put("lvToyGroupId", lvToyGroupId);//娃娃分类ID
        }
        sendDialogRequest(DollUrl.TOY_LIST,params,callback,false);
    }
}
