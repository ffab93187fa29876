package com.galvovex.font.ui.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.settings.SettingMainActivity;
import com.galvovex.font.ui.settings.model.ModelHttpResultCheckUpdate;

import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * Acts on the answer of the version check (called on a worker thread by the recommend tab and
 * the settings screen).
 */
public class AppUpdateUtil {

    /**
     * A newer version: marks it for the settings screen, posts HasNewVersion and offers the
     * download (without "later" when the update is forced). No newer version: a user-started
     * check (isAuto false) says the app is up to date; the automatic one stays silent.
     */
    public static void checkUpdateResult(final ModelHttpResultCheckUpdate model, boolean isAuto) {
        // Set before the early return, so an earlier true is cleared when nothing newer is found.
        SettingMainActivity.mHasNewVersion = model.hasNewVersion();
        if (!model.hasNewVersion()) {
            if (!isAuto) {
                J2WToast.show(J2WHelper.getInstance().getString(R.string.update_latest));
            }
            return;
        }
        // Posted only for a newer version and after mHasNewVersion is set, so listeners can read
        // it.
        J2WHelper.eventPost(new AppEvent.HasNewVersion());
        SimpleDialogFragment.SimpleDialogClickListener listener = new SimpleDialogFragment.SimpleDialogClickListener() {
            @Override
            public void onPositiveButtonClick(int requestCode) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.downloadurl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                J2WHelper.getInstance().startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick(int requestCode) {
            }

            @Override
            public void onNeutralButtonClick(int requestCode) {
            }
        };
        if (model.mustUpdateToNewVersion()) {
            // Forced update: no negative button and not cancelable, leaving "update now" as the
            // only choice.
            SimpleDialogFragment.createBuilder().setTitle(R.string.update_title).setMessage(R.string.update_content)
                    .setPositiveButtonText(R.string.update_now).setCancelable(false)
                    .setOnDialogClickListener(listener).showAllowingStateLoss();
        } else {
            SimpleDialogFragment.createBuilder().setTitle(R.string.update_title).setMessage(R.string.update_content)
                    .setPositiveButtonText(R.string.update_now).setNegativeButtonText(R.string.update_later)
                    .setOnDialogClickListener(listener).showAllowingStateLoss();
        }
    }
}
