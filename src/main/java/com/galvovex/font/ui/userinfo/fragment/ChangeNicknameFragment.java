/*
 * Lets the user edit the stored nickname. initData fills the field from UserConfig and wires a
 * watcher that shows the clear button and enables submit only while the text is non-empty.
 * onItemViewClick either empties the field, or trims the text and hands it to the presenter's
 * requestChangeNick, refusing blank input with a toast. The presenter can call requestBackPress to
 * leave the screen.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.EditTextUtil;
import com.galvovex.font.ui.userinfo.presenter.ChangeNicknamePresenter;
import com.galvovex.font.ui.userinfo.presenter.IChangeNicknamePresenter;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

/**
 * 昵称修改
 *
 */

@Presenter(ChangeNicknamePresenter.class)
public class ChangeNicknameFragment extends J2WFragment<IChangeNicknamePresenter> implements IChangeNicknameFragment {

    EditText    edit_nick;
    Button      text_submit;
    LinearLayout layout_clear;

    private String oldNickname;

    public static Fragment getInstance() {
        return new ChangeNicknameFragment();
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        // Asks for the soft keyboard on the nickname field after a delay rather than at once.
        KeyboardUtils.showSoftInputDelay(getActivity(), edit_nick);
        setActivityTitle(getString(R.string.change_nick));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        oldNickname = UserConfig.getInstance().userName;
        edit_nick.setText(oldNickname);
        // userName must be non-null here because its length is read; the cursor goes after the
        // last character, for example at position 5 for a five-character name.
        edit_nick.setSelection(oldNickname.length());
        // The limit of 20 and the too-long message are handed to EditTextUtil, and its
        // afterChanged callback toggles the clear button and the submit button.
        new EditTextUtil().setTextCNLimit(getActivity(), edit_nick, getString(R.string.nick_too_long), 20, null, new EditTextUtil.EditTextWatcher
                () {
            @Override
            public void afterChanged() {
                if (!TextUtils.isEmpty(edit_nick.getText())) {
                    layout_clear.setVisibility(View.VISIBLE);
                    text_submit.setEnabled(true);
                } else {
                    layout_clear.setVisibility(View.GONE);
                    text_submit.setEnabled(false);
                }
            }
        });
        showContent();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_nick;
    }

    public void onItemViewClick(View view) {
        switch (view.getId()) {
        case R.id.layout_clear:
            edit_nick.setText("");
            break;
        case R.id.text_submit:
            // Because of the trim, input of only spaces counts as empty and shows nick_not_null,
            // even though the watcher enabled submit for it.
            String nickName = edit_nick.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                J2WToast.show(getString(R.string.nick_not_null));
            } else {
                //请求
                getPresenter().requestChangeNick(nickName);
            }
            break;
        }
    }


    @Override
    public void requestBackPress() {
        getActivity().onBackPressed();
    }

}
