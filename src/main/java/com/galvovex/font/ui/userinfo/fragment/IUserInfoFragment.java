/*
 * Declares the callbacks the user info presenter uses to launch the camera and refresh the profile
 * views.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.content.Intent;
import android.net.Uri;

import j2w.team.mvp.fragment.J2WIViewFragment;

import java.io.File;

public interface IUserInfoFragment extends J2WIViewFragment {

    void openCamera(Intent intent, File imagePath, Uri cameraUri);

    void updateView();
}
