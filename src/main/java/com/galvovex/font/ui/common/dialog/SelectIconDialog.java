/*
 * Offers a choice between photos and the camera, reported as Select_Photos or Select_Camera
 * through PopupMenuSelectInterface. build inflates menu_select_icon and routes the three text
 * views and the view_transparent area to onClick. Every tap then closes the dialog after any
 * listener call.
 */
package com.galvovex.font.ui.common.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvovex.font.ui.R;

import j2w.team.modules.dialog.J2WDialogFragment;

public class SelectIconDialog extends J2WDialogFragment implements View.OnClickListener {

    private PopupMenuSelectInterface mListener;

    /**
     * Codes passed to onIconSelected; listeners compare against these names.
     */
    public static final int Select_Photos = 0;
    public static final int Select_Camera = 1;

    public interface PopupMenuSelectInterface {
        public void onIconSelected(int type);
    }

    public static SelectIconDialog getInstance() {
        return new SelectIconDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded against a missing dialog or window. After super.onStart it clears the background
        // and sizes the window to full width at content height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 设置背景透明
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only photos and camera notify the listener. Cancel and view_transparent have no case,
        // fall to default, and only close the dialog.
        switch (v.getId()) {
            case R.id.photos:
                if (mListener != null) {
                    mListener.onIconSelected(Select_Photos);
                }
                break;


            case R.id.camera:
                if (mListener != null) {
                    mListener.onIconSelected(Select_Camera);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including taps with no listener set, so every tap closes the
        // dialog.
        dismissAllowingStateLoss();
    }

    @Override
    protected Builder build(Builder builder) {

        View rootView = builder.getLayoutInflater().inflate(R.layout.menu_select_icon, null);

        TextView photos = (TextView) rootView.findViewById(R.id.photos);
        TextView camera = (TextView) rootView.findViewById(R.id.camera);
        TextView cancel = (TextView) rootView.findViewById(R.id.cancel);

        photos.setOnClickListener(this);
        camera.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The view_transparent area closes the dialog the same way cancel does.
        rootView.findViewById(R.id.view_transparent).setOnClickListener(this);

        builder.setView(rootView);

        return builder;
    }

    @Override
    public int getJ2WStyle() {
        return R.style.evaluate_dialog_style;
    }

    public void setOnIconSelectedListener(PopupMenuSelectInterface listener) {
        this.mListener = listener;
    }

}
