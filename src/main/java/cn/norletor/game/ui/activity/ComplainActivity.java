/*
 * Lets a user file a complaint about an order: pick a problem type, describe it in at least 10
 * characters, attach up to four screenshots and confirm the content is true. Problem options come
 * from the launching intent or, if it brought none, from the server. Submitting runs a fixed
 * chain: compressAndUpload turns the chosen URIs into compressed files, uploadImages sends them
 * and joins the returned URLs with commas, and submitComplaint posts the complaint and then opens
 * the records screen. The volatile uploading and submitting flags stop a second tap from starting
 * a parallel chain, and one progress dialog stays open from compression until the chain ends or
 * fails.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.app.SystemInfo;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.ComplainImgBean;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.model.IComplainModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.ComplainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.AddImageAdapter;
import cn.norletor.game.ui.adapter.ComplainAdapter;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.GlideImageLoader;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.toast.CustomToast;

import com.blankj.utilcode.util.UriUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 描述:发起申诉
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left_button)
    TextView mTitle;
    @BindView(R.id.rv_question)
    RecyclerView rv_question;   //申诉问题
    /**
     * Problem options, shared by reference with complainAdapter, so anything added here appears
     * after a notify call.
     */
    List<RoomComplainListBean.OptionsBean> options = new ArrayList<>();
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;

    ComplainAdapter complainAdapter = null;
    private AddImageAdapter imageAdapter = null;
    private ImagePicker imagePicker;
    private IComplainModel complainModel;
    @BindView(R.id.et_complain)
    EditText et_complain;
    @BindView(R.id.cb_sure)
    CheckBox cb_sure;
    private int maxImageCount = 4;  //最多上传 【4】 张照片
    /**
     * Shared by reference with imageAdapter; picking, deleting and upload all read or change this
     * same list.
     */
    private ArrayList<Uri> selectedImageUris = new ArrayList<>();

    private int lvUserConsumptionId = 0;  //订单ID
    private String questionType = "";   //问题类型
    private String complainContent = "";   //提交的内容
    private String imageUrls = "";   //图片  集合
    /**
     * Set before compression starts and cleared on compression error, upload error or upload
     * success, so a tap while it is set only shows a wait toast.
     */
    private volatile boolean uploading = false;  // 防止上传图片失败，资源还未释放，重复上传
    private volatile boolean submitting = false;

    /**
     * Joins with a comma between items but none after the last, e.g. ["a","b","c"] gives "a,b,c";
     * an empty list gives "".
     */
    private String joinWithComma(List<String> imgs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++) {
            sb.append(imgs.get(i));
            if (i == imgs.size()-1) {
                break;
            }
            sb.append(",");
        }
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this reads the order id and any options passed by the
        // caller, and creates the model used by every request here.
        lvUserConsumptionId = getIntent().getIntExtra("lvUserComsumptionId", 0);
        RoomComplainListBean roomComplainListBean = (RoomComplainListBean) getIntent().getSerializableExtra("roomComplainListBean");
        if (roomComplainListBean != null && roomComplainListBean.getOptions() != null) {
            options.addAll(roomComplainListBean.getOptions());
        }


        complainModel = new ComplainModel();
        return R.layout.activity_complain;
    }


    @Override
    protected void initView() {
        mTitle.setText(getString(R.string.start_complain));

        initImagePicker();
        //初始化adapter
        initAdapters();
        // Options the intent did not bring are loaded from the server.
        if (options.isEmpty()) {
            loadOptions();
        }


        et_complain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters left out of 150, e.g. 20 typed characters show 130;
                // empty text shows 150.
                if (tv_text_num != null) {
                    if (StringUtil.isEmpty(s.toString())) {
                        tv_text_num.setText(String.valueOf(150));

                    }else {
                        tv_text_num.setText(String.valueOf(150 - s.toString().length()));
                    }
                }
            }
        });
    }


    /**
     * Appends options only when the response parses to a non-empty list; otherwise the list stays
     * empty and submitting keeps asking for a problem choice.
     */
    private void loadOptions() {
        complainModel.loadComplaintOptions(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String result) {
                RoomComplainListBean roomComplainListBean = JsonUtils.parseJson(result, RoomComplainListBean.class);
                if (roomComplainListBean == null || roomComplainListBean.getOptions() == null || roomComplainListBean.getOptions().isEmpty()) {
                    return;
                }
                options.addAll(roomComplainListBean.getOptions());
                complainAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapters() {
        if (complainAdapter == null) {
            // Created only once, and always over the same options list, so options added later
            // show after a notify call.
            complainAdapter = new ComplainAdapter(context, options);
        }
        rv_question.setAdapter(complainAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_question.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        imageAdapter = new AddImageAdapter(context, selectedImageUris);
        // Action 0 opens the picker and action 1 removes the URI at that position from the shared
        // list.
        imageAdapter.setOnItemClickListener((position, action) -> {
            switch (action) {
                case 0: // add image
                    // Narrows the picker limit by the adapter's item count, e.g. with
                    // maxImageCount 4 and an item count of 3 the limit becomes 2.
                    imagePicker.setSelectLimit(maxImageCount - imageAdapter.getItemCount() + 1);
                    startActivityForResult(new Intent(context, ImageGridActivity.class), 100);
                    break;
                case 1: // delete
                    selectedImageUris.remove(position);
                    imageAdapter.notifyItemRemoved(position);
                    break;
            }
        });
        rv_img.setAdapter(imageAdapter);
        LinearLayoutManager rec = new LinearLayoutManager(context);
        rv_img.setLayoutManager(rec);
        rec.setOrientation(RecyclerView.HORIZONTAL);
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings stay in force for any later picker
        // use.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            // Request code 100 is the one used when the picker grid was launched.
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                int pickedImageCount = images.size() + selectedImageUris.size();
                int maxImages = maxImageCount;
                // Keeps the total at or below maxImageCount: with 1 image already chosen and 5
                // picked, the total 6 is not below 4, so remaining is 3 and only the first 3 picks
                // are added.
                if (pickedImageCount < maxImages) {
                    for (int i=0; i<images.size(); i++) {
                        selectedImageUris.add(images.get(i).uri);
                    }
                } else {
                    int remaining = maxImages - selectedImageUris.size();
                    for (int i=0; i < remaining; i++) {
                        selectedImageUris.add(images.get(i).uri);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastMessage("没有数据");
            }
        }

    }
    @OnClick({R.id.left_button, R.id.tv_start_complain, R.id.rl_sure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_start_complain:
                // Checks run in this order (problem chosen, at least 10 characters, at least one
                // image, box ticked), and the first failing one shows its toast and stops.
                if (options.isEmpty() || complainAdapter.getSelectedPosition() == -1) {
                    DEBUG.logTagged("HAHA", "pos=" + complainAdapter.getSelectedPosition());
                    CustomToast.show("请选择游戏问题");
                    return;
                }
                complainContent = et_complain.getText().toString();
                if (complainContent.length() < 10) {
                    CustomToast.show("请输入不少于10个字的描述");
                    return;
                }
                if (selectedImageUris.isEmpty()) {
                    CustomToast.show("请上传截图凭证");
                    return;
                }
                if (!cb_sure.isChecked()) {
                    CustomToast.show("请确认反馈内容属实");
                    return;
                }
                // The chosen option's name is stored for both the submit request and the success
                // tracking event.
                questionType = options.get(complainAdapter.getSelectedPosition()).getName();

                compressAndUpload(selectedImageUris);

                break;
            case R.id.rl_sure:
                cb_sure.setChecked(!cb_sure.isChecked());
                break;
        }
    }

    /**
     * 提交申诉
     */
    private void submitComplaint() {
        // Guards against a second submit while one is in flight; onFinish clears the flag.
        if (submitting) {
            return;
        }
        submitting = true;
        complainModel.submitComplaint(lvUserConsumptionId, questionType, complainContent, imageUrls, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                submitting = false;
            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // Result code 81 is left for the activity that launched this one before it is
                // closed.
                setResult(81);
                trackSubmitSuccess();
                startActivity(new Intent(context, ComplainRegisterActivity.class));
                finish();
            }
        });

    }


    /**
     * 图片压缩并上传
     */
    private void compressAndUpload(final List<Uri> uris) {
        // Only one compress-and-upload chain may run at a time; the flag is reset on each failure
        // path and on upload success.
        if (uploading) {
            CustomToast.show("请等待图片上传完毕");
            return;
        }
        uploading = true;
        showLoadingDialog();
        // Below API 26 the URIs are turned into files directly; java.nio.file.Files, used in the
        // other branch, exists only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            List<File> fileList = new ArrayList<>();
            for (Uri uri : uris) {
                fileList.add(UriUtils.uri2File(uri));
            }
            uploadImages(fileList);
        } else {
            Observable.fromIterable(uris)
                    .map(imageUri -> {
                        // Each content URI is copied into the cache directory under a
                        // timestamp-based name, and the copy is then compressed by Luban.
                        String imageName = System.currentTimeMillis() + ".png";
                        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                            Files.copy(in, Paths.get(SystemInfo.cacheDir, imageName));
                        }
                        String filePath = SystemInfo.cacheDir + "/" + imageName;
                        return Luban.with(Dollapplication.getInstance()).get(filePath);
                    })


                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(files -> {
                        uploadImages(files);
                    }, throwable -> {
                        // On any copy or compression error the toast shows the message plus the
                        // stack trace, the guard is reset and the dialog closed.
                        String string = Arrays.toString(throwable.getStackTrace());
                        throwable.printStackTrace();
                        uploading = false;
                        ToastUtils.showToast(context, throwable.getMessage() + string);
                        dismissProgressDialog();
                    });
        }
    }


    /**
     * 上传图片
     */
    private void uploadImages(List<File> files) {
        complainModel.uploadImages(files, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onResultError(int code, String message) {
                super.onResultError(code, message);
                uploading = false;
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                ComplainImgBean complainImgBean = JsonUtils.parseJson(result, ComplainImgBean.class);
                uploading = false;
                // An empty or unparsable URL list counts as failure: the dialog is closed and the
                // complaint is not submitted.
                if (complainImgBean == null || complainImgBean.getImgs() == null || complainImgBean.getImgs().isEmpty()) {
                    ToastUtils.showToast(context, "图片上传失败");
                    dismissProgressDialog();
                    return;
                }
                // The dialog stays open here because submitComplaint continues the same chain.
                imageUrls = joinWithComma(complainImgBean.getImgs());

                submitComplaint();
            }
        });
    }

    protected void trackSubmitSuccess() {
        // Sends a success event tagged with the chosen problem type.
        Map<String, String> map = new HashMap<>();
        map.put("问题类型", questionType);
        AppUtils.trackEvent("提交申诉成功", map);
    }
}
