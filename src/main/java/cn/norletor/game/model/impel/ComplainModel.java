/*
 * Builds the complaint and feedback requests: game records, the complaint list, appeal options, a
 * game video, image upload and complaint submission. submitComplaint places device details read
 * through AppUtils next to the complaint fields, logs the whole map as JSON, then posts it without
 * dialog hooks. Image upload goes through BaseModel.uploadFiles, so the files are keyed by their
 * index.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.IComplainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.DollUrl;
import cn.norletor.game.utils.UIUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**问题反馈模块 Model实现类*/
public class ComplainModel extends BaseModel implements IComplainModel {
    @Override
    public void loadGameRecords(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.comsumptions,null,callback,false);
    }

    @Override
    public void submitComplaint(int lvUserComsumptionId, String problemDesc, String problemDetails, String img, final SYStringCallback callback) {
        Map map = new HashMap();
        // Both version values are prefixed with "Android ". The machine name joins brand and model
        // with a single space, so brand "X" and model "Y" give "X Y".
        map.put("appVersion","Android "+AppUtils.getVersionName(UIUtils.getAppContext()));
        map.put("machineEnv","Android "+AppUtils.getSystemVersion());
        map.put("machineNetwork",AppUtils.getNetworkType(UIUtils.getAppContext()));//手机网络类型
        map.put("machineName",AppUtils.getDeviceBrand()+" "+AppUtils.getDeviceModel());//手机机型
        map.put("lvUserComsumptionId",lvUserComsumptionId);
        map.put("problemDesc",problemDesc);//问题描述
        map.put("problemDetails",problemDetails);//问题详情
        map.put("img", img);//问题配图
        // The full map, problem text and device details included, is written to the debug log
        // under the HAHA tag before it is sent.
        DEBUG.logTagged("HAHA","提交申诉的参数  parma="+new JSONObject(map).toString());
        sendJsonRequest(DollUrl.SUBMIT_COMPLAINT,map,callback);
    }

    @Override
    public void uploadImages(List<File> files, SYStringCallback callback) {
        // Files go under the keys "0", "1" and so on, in list order, as built in uploadFiles.
        uploadFiles(files,DollUrl.UPLOAD_COMPLAINT_IMAGES,callback);
    }

    @Override
    public void loadGameVideo(int lvUserConsultationId,final SYDialogCallback callback) {
        // The id is appended as a path segment; for example, 7 gives videoPlay + "/7".
        sendDialogRequest(DollUrl.videoPlay+"/"+lvUserConsultationId,null,callback,true);
    }

    @Override
    public void loadComplaintList(final SYDialogCallback callback) {
        sendDialogRequest(DollUrl.COMPLAINT_LIST,null,callback,false);
    }

    @Override
    public void loadComplaintOptions(final SYDialogCallback callback) {
        // Appeal options and the video load with a progress dialog. The two lists fire only
        // onStart and onFinish.
        sendDialogRequest(DollUrl.appealsOptions,null,callback,true);
    }

}
