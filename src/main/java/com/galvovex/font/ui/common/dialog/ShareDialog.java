/*
 * Presents share targets and reports the chosen one as a Share_Type code through
 * PopupMenuShareInterfaceNew. build inflates menu_share_fontdetail and registers the seven target
 * layouts, the cancel button and the transparent area with onClick. onClick maps the tapped view
 * id to its code, calls the listener if one is set, and then always dismisses.
 */
package com.galvovex.font.ui.common.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvovex.font.ui.R;

import j2w.team.modules.dialog.J2WDialogFragment;

public class ShareDialog extends J2WDialogFragment implements View.OnClickListener {

    /**
     * Optional. With no listener set, every tap just closes the dialog.
     */
    private PopupMenuShareInterfaceNew mListener;

    public interface PopupMenuShareInterfaceNew {
        public void onShareTypeSelected(int type);
    }

    public static ShareDialog getInstance() {
        return new ShareDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded against a missing dialog or window. It makes the background transparent and
        // sizes the window to full width at content height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 设置背景透明
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Codes 0 to 6, one per target layout. In onClick: sina sends 0, qqzone 1, qqfriend 2, wechat
     * 3, circle 4, email 5 and more 6. Listeners should match these names rather than rely on the
     * numbers.
     */
    public static final int Share_Type_Sina = 0;
    public static final int Share_Type_QQzone = 1;
    public static final int Share_Type_QQfriend = 2;
    public static final int Share_Type_WeChatFriend = 3;
    public static final int Share_Type_WeChatCircle = 4;
    public static final int Share_Type_Email = 5;
    public static final int Share_Type_More = 6;

    @Override
    public void onClick(View v) {
        // The wechat layout sends WeChatFriend and the circle layout sends WeChatCircle. Cancel
        // and view_transparent have no case here and only close the dialog.
        switch (v.getId()) {
            case R.id.layout_popmenus_share_sina:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_Sina);
                }
                break;

            case R.id.layout_popmenus_share_qqzone:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_QQzone);
                }
                break;

            case R.id.layout_popmenus_share_qqfriend:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_QQfriend);
                }
                break;

            case R.id.layout_popmenus_share_wechat:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_WeChatFriend);
                }
                break;

            case R.id.layout_popmenus_share_circle:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_WeChatCircle);
                }
                break;

            case R.id.layout_popmenus_share_email:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_Email);
                }
                break;

            case R.id.layout_popmenus_share_more:
                if (mListener != null) {
                    mListener.onShareTypeSelected(Share_Type_More);
                }
                break;
            default:
                break;
        }

        // Reached after every branch, so a target tap both notifies the listener and closes the
        // dialog.
        dismissAllowingStateLoss();
    }

    @Override
    protected Builder build(Builder builder) {

        // Inflated through the builder's LayoutInflater with a null parent, then handed to the
        // builder with setView.
        View rootView = builder.getLayoutInflater().inflate(R.layout.menu_share_fontdetail, null);

        Button cancel = (Button) rootView.findViewById(R.id.text_menu_share_cancel);

        LinearLayout wechat_friends_area = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_wechat);
        LinearLayout friends_area = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_circle);
        LinearLayout qq_area = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_qqfriend);
        LinearLayout qq_zone_area = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_qqzone);
        LinearLayout sina_area = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_sina);
        LinearLayout email_share = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_email);
        LinearLayout system_share = (LinearLayout) rootView.findViewById(R.id.layout_popmenus_share_more);

        // Every clickable view shares this dialog as its listener, and onClick tells them apart by
        // id. Adding a target needs a listener here, a case in onClick and a new Share_Type code.
        system_share.setOnClickListener(this);
        email_share.setOnClickListener(this);
        cancel.setOnClickListener(this);

        wechat_friends_area.setOnClickListener(this);
        friends_area.setOnClickListener(this);
        qq_area.setOnClickListener(this);
        qq_zone_area.setOnClickListener(this);
        sina_area.setOnClickListener(this);

        // The transparent area is registered too, so tapping it closes the dialog without a share
        // type.
        rootView.findViewById(R.id.view_transparent).setOnClickListener(this);

        builder.setView(rootView);

        return builder;
    }

    @Override
    public int getJ2WStyle() {
        return R.style.evaluate_dialog_style;
    }

    public void setOnShareTypeSelectedListener(PopupMenuShareInterfaceNew listener) {
        this.mListener = listener;
    }
}
