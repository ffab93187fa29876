// Stand-in for the J2W framework (not served by any registry): runtime permission requests.
package j2w.team.common.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import j2w.team.R;

/**
 * {@code PermissionUtil.getInstance().setActivity(a).setShowCustomDialog(b).addWantPermission(p)...
 * .setListener(l).startRequest()}: the listener hears whether every wanted permission is granted. Granted ones
 * answer at once (on the caller's thread); missing ones are asked for and answered on the main thread when the
 * user has chosen. On a FragmentActivity the request goes through a small headless fragment, which gets the
 * result itself; another activity must pass its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult(int, String[], int[])}. With the custom dialog on, a refusal also shows a
 * dialog that leads to the app's system settings.
 */
public class PermissionUtil {

    public interface PermissionListener {
        void onPermissionCallback(int requestCode, boolean hasAllGranted);
    }

    private static final PermissionUtil INSTANCE = new PermissionUtil();
    private static final String FRAGMENT_TAG = "j2w_permission_request_";

    private final SparseArray<Request> mPending = new SparseArray<>();
    private int mLastRequestCode;

    private Activity mActivity;
    private boolean mShowCustomDialog;
    private List<String> mWantPermissions = new ArrayList<>();
    private PermissionListener mListener;

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /** Starts a new request for this activity. */
    public synchronized PermissionUtil setActivity(Activity activity) {
        mActivity = activity;
        mShowCustomDialog = false;
        mWantPermissions = new ArrayList<>();
        mListener = null;
        return this;
    }

    public synchronized PermissionUtil setShowCustomDialog(boolean showCustomDialog) {
        mShowCustomDialog = showCustomDialog;
        return this;
    }

    public synchronized PermissionUtil addWantPermission(String permission) {
        mWantPermissions.add(permission);
        return this;
    }

    public synchronized PermissionUtil setListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public void startRequest() {
        final Request request;
        synchronized (this) {
            mLastRequestCode = mLastRequestCode % 0xff + 1;
            request = new Request(mActivity, mWantPermissions, mShowCustomDialog, mListener, mLastRequestCode);
            setActivity(null);
        }
        if (request.activity == null) {
            request.answer(false);
            return;
        }
        final List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(request.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            request.answer(true);
            return;
        }
        // Posted, so that the request fragment is never added while a fragment transaction is running.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] asked = missing.toArray(new String[missing.size()]);
                if (request.activity instanceof FragmentActivity) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.request = request;
                    ((FragmentActivity) request.activity).getSupportFragmentManager().beginTransaction()
                            .add(fragment, FRAGMENT_TAG + request.requestCode).commitNowAllowingStateLoss();
                    fragment.requestPermissions(asked, request.requestCode);
                } else {
                    mPending.put(request.requestCode, request);
                    ActivityCompat.requestPermissions(request.activity, asked, request.requestCode);
                }
            }
        });
    }

    /** For an activity that is no FragmentActivity: pass its permission results here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Request request = mPending.get(requestCode);
        if (request != null) {
            mPending.remove(requestCode);
            request.onResult(grantResults);
        }
    }

    private static class Request {
        final Activity activity;
        final List<String> permissions;
        final boolean showCustomDialog;
        final PermissionListener listener;
        final int requestCode;

        Request(Activity activity, List<String> permissions, boolean showCustomDialog, PermissionListener listener,
                int requestCode) {
            this.activity = activity;
            this.permissions = permissions;
            this.showCustomDialog = showCustomDialog;
            this.listener = listener;
            this.requestCode = requestCode;
        }

        void onResult(int[] grantResults) {
            // An empty result means the request was cancelled.
            boolean allGranted = grantResults != null && grantResults.length > 0;
            for (int i = 0; allGranted && i < grantResults.length; i++) {
                allGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (!allGranted && showCustomDialog && !activity.isFinishing()) {
                showSettingsDialog();
            }
            answer(allGranted);
        }

        void answer(boolean allGranted) {
            if (listener != null) {
                listener.onPermissionCallback(requestCode, allGranted);
            }
        }

        private void showSettingsDialog() {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.j2w_permission_title)
                    .setMessage(R.string.j2w_permission_denied)
                    .setPositiveButton(R.string.j2w_permission_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.j2w_permission_cancel, null)
                    .show();
        }
    }

    /** Asks for the permissions from inside the activity, so that the result comes back here. */
    public static class RequestFragment extends Fragment {

        Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (request != null && requestCode == request.requestCode) {
                Request answered = request;
                request = null;
                answered.onResult(grantResults);
            }
        }
    }
}
