/*
 * Builds a test dialog that switches the network host the app uses and toggles the notCheckVerify
 * flag, both stored in AppConfig. showChangeChannelDialog inflates the layout, and initTestChannel
 * wires it up: four preset host radio buttons, a custom radio button with a text field, and a
 * switch. The pending host is kept in tempHost, which both the radio group listener and the text
 * watcher overwrite. Only the OK button reads it, through saveCustomHttp, which validates it,
 * commits it and resets the REST adapter. The switch, by contrast, is committed the moment it
 * changes.
 */
package com.galvovex.font.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.utils.UrlUtils;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class OfflineExchangeNetwork {

    /**
     * Held in a field so the button listeners can call dismiss on it.
     */
    private AlertDialog alertDialog;
    private Context mContext;
    /**
     * The host chosen but not yet saved. It starts as the current URL in initTestChannel, then
     * follows the radio group and the text field until OK passes it to saveCustomHttp.
     */
    private String tempHost;


    public OfflineExchangeNetwork(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call inflates a fresh layout and fills it from the current AppConfig and UrlUtils state
     * before showing it.
     */
    public void showChangeChannelDialog() {
        View view = View.inflate(mContext, R.layout.dialog_test_channel, null);

        initTestChannel(view);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(view);
        // OK runs saveCustomHttp and then dismisses. An empty or invalid host only shows a toast,
        // and the dismiss still follows.
        alert.setPositiveButton(J2WHelper.getInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveCustomHttp();
                alertDialog.dismiss();
            }
        });
        alertDialog = alert.create();
        // Cancel writes nothing to the host setting. A switch change made while the dialog was
        // open has already been committed.
        alert.setNegativeButton(J2WHelper.getInstance().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Two checks run in order: an empty tempHost is rejected first, then one whose parsed Uri
     * lacks a host or a scheme. For example, a bare name typed with no scheme parses with neither
     * and fails the second check. Only a value that passes both checks reaches
     * AppConfig.currentNetworkHost.
     */
    private void saveCustomHttp() {

        if (TextUtils.isEmpty(tempHost)) {
            J2WToast.show("主机不能为空");
            return;
        } else {
            Uri uri = Uri.parse(tempHost);
            if (TextUtils.isEmpty(uri.getHost()) || TextUtils.isEmpty(uri.getScheme())) {
                J2WToast.show("非法主机地址");
                return;
            }
        }

        // The host is stored and committed before the REST adapter is reset, and the success toast
        // comes last.
        AppConfig.getInstance().currentNetworkHost = tempHost;
        AppConfig.getInstance().commit();
        J2WHelper.resetRestAdapter();
        J2WToast.show("设置成功");

    }

    /**
     * Setup order matters here. The text watcher is attached before the field is filled in, and
     * the radio group is checked before its listener is attached. As a result, the initial check
     * does not run the listener, and tempHost stays at the current URL.
     */
    private void initTestChannel(final View view) {
        //RadioGroup
        RadioGroup rg_group = (RadioGroup) view.findViewById(R.id.rg_channel);

        final Switch sw_check_verify = (Switch) view.findViewById(R.id.sw_check_verify);
        RadioButton rb_one = (RadioButton) view.findViewById(R.id.rb_one);
        RadioButton rb_two = (RadioButton) view.findViewById(R.id.rb_two);
        RadioButton rb_three = (RadioButton) view.findViewById(R.id.rb_three);
        RadioButton rb_four = (RadioButton) view.findViewById(R.id.rb_four);
        RadioButton rb_custom = (RadioButton) view.findViewById(R.id.rb_custom);

        EditText et_input = (EditText) view.findViewById(R.id.et_input);
        // Every edit copies the untrimmed text into tempHost, whichever radio button is checked.
        // Only the custom branch of the radio listener trims the text.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tempHost = s.toString();
            }
        });

        // setChecked runs before the change listener exists, so exchangeSwitch is called directly
        // here to set the initial label and colour.
        sw_check_verify.setChecked(AppConfig.getInstance().notCheckVerify);
        exchangeSwitch(sw_check_verify, AppConfig.getInstance().notCheckVerify);
        // Each toggle updates the label and commits AppConfig at once, independent of OK or
        // Cancel.
        sw_check_verify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                exchangeSwitch(sw_check_verify, isChecked);
                AppConfig.getInstance().notCheckVerify = isChecked;
                AppConfig.getInstance().commit();
            }
        });

        // These preset labels must stay identical to the strings in setCheckListener and
        // initRadioGroup, which assign and compare them separately.
        rb_one.setText("http://api.fontapp.example/");
        rb_two.setText("http://192.168.248.150:9550/");
        rb_three.setText("http://test.api.fontapp.example/");
        rb_four.setText("http://192.168.248.121:9550/");

        // The current URL from UrlUtils seeds the checked radio button, the text field and
        // tempHost.
        String networkHost = UrlUtils.getCurrentUrl();
        initRadioGroup(networkHost, rg_group);
        // setText also fires the watcher above, which sets tempHost to this same value before the
        // next line does.
        et_input.setText(networkHost);
        tempHost = networkHost;

        setCheckListener(rg_group, rb_custom, et_input);

    }

    /**
     * A preset button sets tempHost to its fixed string, while custom takes the field's trimmed
     * text. The field is visible only while custom is checked, with the cursor moved to the end of
     * its text.
     */
    private void setCheckListener(RadioGroup rg_group, final RadioButton rb_custom, final EditText et_input) {
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        tempHost = "http://api.fontapp.example/";
                        break;
                    case R.id.rb_two:
                        tempHost = "http://192.168.248.150:9550/";
                        break;
                    case R.id.rb_three:
                        tempHost = "http://test.api.fontapp.example/";
                        break;
                    case R.id.rb_four:
                        tempHost = "http://192.168.248.121:9550/";
                        break;
                    case R.id.rb_custom:
                        tempHost = et_input.getText().toString().trim();
                        break;
                }

                if (rb_custom.isChecked()) {
                    et_input.setVisibility(View.VISIBLE);
                    et_input.setSelection(et_input.getText().length());
                } else {
                    et_input.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * networkHost must match a preset exactly, so a preset written without its trailing slash, or
     * any other value, gets position -1 and checks custom. networkHost must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    private void initRadioGroup(String networkHost, final RadioGroup rg_group) {
        int position = -1;
        switch (networkHost) {
            case "http://api.fontapp.example/":
                position = 0;
                break;
            case "http://192.168.248.150:9550/":
                position = 1;
                break;
            case "http://test.api.fontapp.example/":
                position = 2;
                break;
            case "http://192.168.248.121:9550/":
                position = 3;
                break;
            default:
                position = -1;
                break;
        }

        if (position == 0) {
            rg_group.check(R.id.rb_one);
        } else if (position == 1) {
            rg_group.check(R.id.rb_two);
        } else if (position == 2) {
            rg_group.check(R.id.rb_three);
        } else if (position == 3) {
            rg_group.check(R.id.rb_four);
        } else {
            rg_group.check(R.id.rb_custom);
        }
    }

    /**
     * Checked means verification is skipped: the label reads no SMS verification in light red.
     * Unchecked reads SMS verification required in light green.
     */
    private void exchangeSwitch(Switch sw_check_verify, boolean isChecked) {
        if (isChecked) {
            sw_check_verify.setText("无短信验证：");
            sw_check_verify.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
        } else {
            sw_check_verify.setText("需短信验证：");
            sw_check_verify.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_green));
        }
    }

}
