/*
 * Declares complaint calls: game records and videos, complaint options and lists, image upload and
 * submission. uploadImages and submitComplaint use SYStringCallback, which reports 601 when a
 * reply lacks a data field, while the loaders use SYDialogCallback.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

import java.io.File;
import java.util.List;

public interface IComplainModel {
    //游戏记录
    void loadGameRecords(SYDialogCallback callback);

    //提交投诉
    void submitComplaint(int lvUserComsumptionId,String problemDesc, String problemDetails,String img,SYStringCallback callback);

    //上传图片
    void uploadImages(List<File> fileList, SYStringCallback syStringCallback);

    //游戏视频
    void loadGameVideo(int lvUserConsultationId, SYDialogCallback callback);

    //投诉列表
    public void loadComplaintList(SYDialogCallback callback);

    //投诉选项
    public void loadComplaintOptions(SYDialogCallback callback);
}
