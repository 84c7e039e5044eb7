/*
 * Wraps AndPermission behind a lazily created singleton. requestPermission asks for the storage
 * permission group under request code 300 and reports the outcome through Callback. The
 * requestSetting methods build a settings dialog service for a given request code, with 201, 301
 * and 501 in the fixed variants.
 */
package cn.norletor.game.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.SettingService;

import java.lang.ref.WeakReference;
import java.util.List;

public class PermissionManager {

    public static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance==null){
            instance = new PermissionManager();
        }
        return instance;
    }


    public interface Callback{
        void onGranted();
        void onDenied();

    }

    private void runPermissionRequest(
            Activity weakReference,
            final Callback callback,
            final int requestCode,
            String... permissions
    ) {
        AndPermission.with(new WeakReference<>(weakReference).get()).requestCode(requestCode).permission(permissions).rationale(null).callback(new PermissionListener() {
            @Override
            public void onSucceed(int code, @NonNull List<String> grantPermissions) {

                // Callbacks fire only when the returned code equals the requested one, so results
                // for other request codes are ignored; callback must not be null, since it is
                // called without a check.
                if (requestCode == code) {
                    callback.onGranted();
                }
            }

            @Override
            public void onFailed(int code, @NonNull List<String> deniedPermissions) {
                if (requestCode == code) {
                    callback.onDenied();
                }
            }
        }).start();
    }

    /**
     * Fixed-code shortcut equal to requestSetting(activity, 201); the 501 and 301 variants follow
     * the same pattern.
     */
    public SettingService requestSetting201(Activity weakReference) {
        return requestSetting(weakReference, 201);
    }

    public SettingService requestSetting501(Activity weakReference) {
        return requestSetting(weakReference, 501);
    }


    public SettingService requestSetting(
            Activity weakReference,
            final int requestCode
    ) {
        return AndPermission.defineSettingDialog(new WeakReference<>(weakReference).get(), requestCode);
    }

    public SettingService requestSetting301(Activity weakReference) {
        return requestSetting(weakReference, 301);
    }

    public void requestPermission(
            Activity weakReference,
            final Callback callback

    ) {
        runPermissionRequest(weakReference, callback, 300, Permission.STORAGE);
    }

}
