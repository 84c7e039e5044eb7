package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

import java.io.File;
import java.util.List;

/**
 * submitComplaint and uploadImages use SYStringCallback, which treats a reply without data as
 * error 601. The rest use SYDialogCallback, which accepts such replies.
 */
public interface IComplainModel {
    //获取投诉类型
    void loadComplaintTypes(SYDialogCallback callback);

    //提交投诉
    void submitComplaint(int type,String contact, String content,String imageUrls,SYStringCallback syStringCallback);

    //上传图片
    void uploadImages(List<File> fileList, SYStringCallback syStringCallback);

    //投诉详情
    void loadComplaintDetail(int complaintId, SYDialogCallback callback);

    //投诉列表
    public void loadComplaintList(SYDialogCallback callback);

    //取消本次投诉
    public void cancelComplaint(SYDialogCallback callback);
}
