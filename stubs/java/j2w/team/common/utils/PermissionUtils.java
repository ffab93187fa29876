// Stand-in for the J2W framework (not served by any registry): older runtime permission helper.
package j2w.team.common.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import j2w.team.common.utils.permission.PermissionUtil;

/** Asks for the named permissions through {@link PermissionUtil} and reports success or failure. */
public class PermissionUtils {

    public enum PermissionName {
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

        final String permission;

        PermissionName(String permission) {
            this.permission = permission;
        }
    }

    public interface PermissionResultCallback {
        void permissionSuccess();

        void permissionFail();
    }

    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public void checkPermission(Fragment fragment, PermissionName[] permissions, int requestCode,
                                boolean showCustomDialog, PermissionResultCallback callback) {
        checkPermission(fragment.getActivity(), permissions, requestCode, showCustomDialog, callback);
    }

    public void checkPermission(Activity activity, PermissionName[] permissions, int requestCode,
                                boolean showCustomDialog, final PermissionResultCallback callback) {
        PermissionUtil util = PermissionUtil.getInstance().setActivity(activity).setShowCustomDialog(showCustomDialog);
        for (PermissionName name : permissions) {
            util.addWantPermission(name.permission);
        }
        util.setListener(new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionCallback(int code, boolean hasAllGranted) {
                if (callback == null) {
                    return;
                }
                if (hasAllGranted) {
                    callback.permissionSuccess();
                } else {
                    callback.permissionFail();
                }
            }
        }).startRequest();
    }
}
