/*
 * Presents a dialog that saves an image from a URL to the device. The constructor inflates the
 * layout into a DownMatchDialog and binds clicks. showWithUrl records the URL and shows the
 * dialog. A save click downloads the file through Glide on an IO thread. It then copies the file
 * into Downloads on the main thread, shows a toast and dismisses the dialog. A failure only shows
 * a toast, and the dialog stays open.
 */
package cn.norletor.game.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.file.ExternalFileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ShareAndSaveDialog {
    private Context context;
    private DownMatchDialog dialog;
    private View view;
    private String imageUrl;

    public ShareAndSaveDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.share_and_save2, null);
        dialog = new DownMatchDialog(this.context, view);
        ButterKnife.bind(this, view);
    }

    /**
     * The Integer argument is ignored; it exists only to fit the map step. submit().get() blocks,
     * so this must run off the main thread, which subscribeOn(io) ensures.
     */
    private File downloadImage(Integer integer) throws Exception{
        return Glide.with(context).downloadOnly().apply(RequestOptions.priorityOf(Priority.HIGH).skipMemoryCache(true)).load(imageUrl).submit().get();
    }

    private void saveToAlbum(File resource) throws Exception {
        // A millisecond timestamp gives each save its own name, unless two saves fall in the same
        // millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        boolean isSuccess = ExternalFileUtils.saveImageToDownloads(context, resource.getAbsolutePath(), fileName);
        ToastUtils.showToast(context, isSuccess ? "已保存到相册": "保存失败");
        dialog.dismissDialog();
    }

    /**
     * On error the dialog is not dismissed, so the user can try again.
     */
    private void onSaveError(Throwable throwable) throws Exception {
        ToastUtils.showToast(context,"保存失败");
    }

    public void showWithUrl(String imageUrl) {
        // Save reads this field when it is clicked, so showWithUrl must come before any save
        // click.
        this.imageUrl = imageUrl;
        dialog.showDialog();
    }

    @OnClick({R.id.cancel, R.id.save})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dialog.dismissDialog();
                break;
            case R.id.save:
                // just(1) only triggers one download; the value 1 is discarded by downloadImage.
                Observable.just(1).map(this::downloadImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::saveToAlbum, this::onSaveError);
                break;
        }
    }
}
