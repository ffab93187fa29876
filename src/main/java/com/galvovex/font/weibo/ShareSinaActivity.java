/*
 * Builds a Weibo post screen from the launching intent: it reads the text, picture path and token,
 * puts the token on the shared Weibo instance, and trims the text to 140 characters. onStart
 * starts authorization when no token was passed, checks the follow box and shows the picture,
 * falling back to a default file under the SD-card root. Sending hides the keyboard, shows a
 * progress dialog and, on a background thread, posts either a picture upload or a text-only
 * update, optionally followed by a follow request. The activity is the listener for the post
 * request. Its three callbacks move to the UI thread, dismiss the dialog, show a toast and close
 * the screen, using the ActivityManager stack to tell whether the screen is still alive.
 */
package com.galvovex.font.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolConstant;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Composes a Sina Weibo post with an optional picture and a follow option, and closes itself after
 * the post reply.
 */
public class ShareSinaActivity extends Activity implements View.OnClickListener,
        AsyncWeiboRunner.RequestListener {

    private ImageButton mbackButton = null;
    private ImageButton mSendButton = null;
    private EditText mWeiboEdit = null;
    private TextView mTextNum = null;
    private CheckBox mAttentionBox = null;
    private FrameLayout mPiclayout = null;
    private ImageView mPicView = null;
    private ImageView mPicMarkView = null;
    /**
     * Starts true, so a picture is attached by default. Tapping the picture area flips it and
     * hides or shows the mark view to match.
     */
    private boolean mPicMarkFlag = true;
    /**
     * Becomes null in onCreate when the intent lacks the extra, which is why onStart tests for
     * null before the length check.
     */
    private String mPicPath = "";
    /**
     * Filled from the intent first, then overwritten on the send thread with whatever the edit box
     * holds at send time.
     */
    private String mContent = "";
    private String mAccessToken = "";
    private String mTokenSecret = "";
    /**
     * One limit serves both the trim in onCreate and the counter in the text watcher.
     */
    public static final int WEIBO_MAX_LENGTH = 140;
    /**
     * Stays 0 when the launching intent has no "fontID" extra.
     */
    private int nFontID = 0;
    /**
     * Built from the SD-card root, so the file may be absent. Both onStart and the send thread
     * call exists() before using this path.
     */
    private final String mDefaultPicPath = FontCoolConstant.getFileRootInSdcard()
            + "image_share/share_default_pic.png";
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.share_sina_weibo_main);
        // This is pushed here and popped in the request callbacks, which also check
        // isActivityRunning before acting, or when the screen is left.
        ActivityManager.push(this);
        Intent intent = getIntent();
        mPicPath = intent.getStringExtra("com.weibo.android.pic.uri");
        mContent = intent.getStringExtra("com.weibo.android.content");
        mAccessToken = intent.getStringExtra("com.weibo.android.accesstoken");
        mTokenSecret = intent.getStringExtra("com.weibo.android.token.secret");
        nFontID = intent.getIntExtra("fontID", nFontID);
        // The token goes onto the process-wide Weibo instance. The send handler later reads it
        // back from there to choose between posting and authorizing.
        AccessToken accessToken = new AccessToken(mAccessToken, mTokenSecret);
        Weibo weibo = Weibo.getInstance();
        weibo.setAccessToken(accessToken);
        mbackButton = (ImageButton) findViewById(R.id.share_sina_back_button);
        mbackButton.setOnClickListener(this);
        mSendButton = (ImageButton) findViewById(R.id.share_sina_send_button);
        mSendButton.setOnClickListener(this);
        mTextNum = (TextView) findViewById(R.id.share_sina_text_limit);
        mAttentionBox = (CheckBox) findViewById(R.id.share_sina_attention);
        mWeiboEdit = (EditText) findViewById(R.id.share_sina_weibo_edit);
        // The watcher is registered before setText, so the counter and the send-button state are
        // computed for the initial text as well.
        mWeiboEdit.addTextChangedListener(new WeiboEditTextWatcher());
        // For example, 150 characters are cut to the first 140, while exactly 140 stays unchanged.
        // The initial text therefore never exceeds the limit, and the send button starts enabled.
        if (mContent.length() >= WEIBO_MAX_LENGTH) {
            mContent = mContent.substring(0, WEIBO_MAX_LENGTH);
        }
        mWeiboEdit.setText(mContent);
        // Puts the cursor after the prefilled text.
        mWeiboEdit.setSelection(mContent.length());
        mPiclayout = (FrameLayout) findViewById(R.id.share_sina_pic_layout);
        mPicView = (ImageView) findViewById(R.id.share_sina_pic_view);
        mPicMarkView = (ImageView) findViewById(R.id.share_sina_pic_mark);
        mPiclayout.setOnClickListener(this);
    }

    @Override
    public void onStart(){
        super.onStart();

        // The check is against the token read from the intent, not against the shared Weibo
        // instance, and it runs on every start.
        if (TextUtils.isEmpty(mAccessToken)) {
            new AuthorizeSina(this).authorize(null);
        }
        // The box is re-checked on every start, overriding any unchecking done before the activity
        // was stopped.
        mAttentionBox.setChecked(true);

        // Fall back to the bundled default picture when none was passed in
        if (mPicPath == null || mPicPath.length() <= 0) {
            File f = new File(mDefaultPicPath);
            if (f.exists()) {
                mPicPath = mDefaultPicPath;
            }
        }

        // The picture view is made visible whenever a path is set, even if the file is missing. In
        // that case it keeps the image the layout gave it.
        if (!TextUtils.isEmpty(mPicPath)) {
            mPicView.setVisibility(View.VISIBLE);
            File file = new File(mPicPath);
            if (file.exists()) {
                Bitmap bitMap = BitmapFactory.decodeFile(mPicPath);
                mPicView.setImageBitmap(bitMap);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate, so the ActivityManager stack no longer reports this
        // screen once it is destroyed.
        ActivityManager.pop(this);
    }

    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.share_sina_back_button) {
            final InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before finish so it does not stay over the previous screen.
            imm.hideSoftInputFromWindow(mWeiboEdit.getWindowToken(), 0);
            finish();
        } else if (viewId == R.id.share_sina_send_button) {
            final InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mWeiboEdit.getWindowToken(), 0);
            final Weibo weibo = Weibo.getInstance();
            // This checks the token on the shared Weibo instance rather than mAccessToken, so a
            // token placed there by another path still counts.
            if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
                CustomProgressDialog.getInstance(this)
                        .showProgressDialog(
                                getString(R.string.str_share_loading_powerfull),
                                true, true, null, null, null);
                // The requests are started off the UI thread. The post result comes back through
                // this activity's callbacks, which move to the UI thread themselves.
                new Thread() {
                    public void run() {
                        try {
                            mContent = mWeiboEdit.getText().toString();
                            // mPicMarkFlag is switched by tapping the picture area. Without a
                            // picture file the text-only update is sent.
                            if (mPicMarkFlag
                                    && !TextUtils.isEmpty(mPicPath)) {
                                upload(weibo, Weibo.getAppKey(), mPicPath,
                                        mContent,  "", "");
                            } else if(mPicMarkFlag && new File(mDefaultPicPath).exists()){
                                upload(weibo, Weibo.getAppKey(), mDefaultPicPath,
                                        mContent,  "", "");
                            }else {
                                update(weibo, Weibo.getAppKey(), mContent,
                                        "", "");
                            }
                            // When the follow box is checked, a second request is sent whose
                            // reply does not close the screen. Every post callback checks
                            // isActivityRunning before it pops and finishes the screen.
                            if (mAttentionBox.isChecked()) {
                                String strUid = "1000000001";
                                // The screen name comes from a string resource and is sent along
                                // with the fixed uid.
                                String strScreen_name = getString(R.string.str_weibo_about_me);
                                addAttention(weibo, Weibo.getAppKey(), strUid,strScreen_name);
                            }
                        } catch (Exception e) {
                            // Exceptions here are only printed. The progress dialog is dismissed
                            // only by the post callbacks.
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                Toast.makeText(this, R.string.error_weibo_unauthoriaztion,
                        Toast.LENGTH_LONG).show();
                AuthorizeSina authSina = new AuthorizeSina(this);
                authSina.authorize(null);                
            }
        } else if (viewId == R.id.share_sina_pic_layout) {
            // Toggles whether send attaches the picture; the mark view's visibility mirrors the
            // flag.
            if (mPicMarkFlag) {
                mPicMarkView.setVisibility(View.GONE);
                mPicMarkFlag = false;
            } else {
                mPicMarkView.setVisibility(View.VISIBLE);
                mPicMarkFlag = true;
            }
        }else if (viewId == R.id.ll_text_limit_unit) {
            Dialog dialog = new AlertDialog.Builder(ShareSinaActivity.this).setTitle(R.string.attention).setMessage(R.string.delete_all)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the text fires the watcher, which resets the counter to 140 and
                    // enables sending.
                    mWeiboEdit.setText("");
                }
            })
            .setNegativeButton(R.string.cancel, null).create();
            dialog.show();
            }else if (viewId == R.id.ivDelPic) {
                Dialog dialog = new AlertDialog.Builder(ShareSinaActivity.this).setTitle(R.string.attention).setMessage(R.string.del_pic)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hiding the layout leaves mPicPath and mPicMarkFlag unchanged, and only
                        // those two decide whether send attaches the picture.
                        mPiclayout.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(R.string.cancel, null).create();
                dialog.show();
                }
    }

    private String upload(Weibo weibo, String source, String file,
            String status, String lon, String lat) throws WeiboException {
        // Sends the app key as source, the local picture path as pic and the text as status. lon
        // and lat are added only when non-empty, and the send handler passes empty strings for
        // both.
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", source);
        bundle.add("pic", file);
        bundle.add("status", status);
        if (!TextUtils.isEmpty(lon)) {
            bundle.add("lon", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            bundle.add("lat", lat);
        }
        String rlt = "";
        String url = Weibo.SERVER + "statuses/upload.json";
        AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
        // This activity is both the context and the listener, so the reply arrives in onComplete,
        // onIOException or onError.
        weiboRunner.request(this, url, bundle, "POST", this);
        // Always returns the empty string, because the actual reply is delivered through the
        // listener.
        return rlt;
    }

    private String update(Weibo weibo, String source, String status,
            String lon, String lat) throws MalformedURLException, IOException,
            WeiboException {
        // Same parameters as upload but without pic, sent to the text-only update endpoint.
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", source);
        bundle.add("status", status);
        if (!TextUtils.isEmpty(lon)) {
            bundle.add("lon", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            bundle.add("lat", lat);
        }
        String rlt = "";
        String url = Weibo.SERVER + "statuses/update.json";
        AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
        weiboRunner.request(this, url, bundle, "POST", this);
        return rlt;
    }

    /**
     * Follow request sent alongside the post when the follow box is checked. Its reply is not
     * reported to the post callbacks.
     */
    private void addAttention(Weibo weibo, String source, String strUid,String strScreen_name) {
        WeiboParameters bundle = new WeiboParameters();
        bundle.add("source", source);
        bundle.add("uid", strUid);
        bundle.add("screen_name", strScreen_name);

        String strUrl = Weibo.SERVER + "friendships/create.json";
        AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
        // The empty listener keeps the follow reply from dismissing the dialog, showing a toast or
        // closing the screen.
        weiboRunner.request(this, strUrl, bundle, "POST", new AsyncWeiboRunner.RequestListener() {
            public void onComplete(String response) {
            }

            public void onIOException(IOException e) {
            }

            public void onError(WeiboException e) {
            }
        });
    }

    public void onComplete(final String response) {
        // Called for the post request only. The body runs on the UI thread because it touches the
        // dialog and shows a toast.
        Debug.e("", "onComplete");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The check uses the class's full name as a string, so moving or renaming the
                // class means updating this literal in all three callbacks.
                if( ActivityManager.isActivityRunning("com.galvovex.font.weibo.ShareSinaActivity") ){
                    CustomProgressDialog.getInstance(ShareSinaActivity.this).dismiss();
                    Toast.makeText(ShareSinaActivity.this, R.string.send_sucess, Toast.LENGTH_SHORT).show();
                    Debug.e("", "  pop activity");
                    // Popped here before finish, and onDestroy pops again once the activity is
                    // destroyed.
                    ActivityManager.pop(ShareSinaActivity.this);
                finish();
                }
            }
        });
    }

    public void onIOException(IOException e) {
        Debug.e("", "onIOException");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Same shape as onComplete, but with the error toast.
                if( ActivityManager.isActivityRunning("com.galvovex.font.weibo.ShareSinaActivity") ){
                    Debug.e("", "is running");
                CustomProgressDialog.getInstance(ShareSinaActivity.this).dismiss();
                Toast.makeText(ShareSinaActivity.this, R.string.error_weibo_share, Toast.LENGTH_SHORT).show();

                Debug.e("", "  pop activity");
                ActivityManager.pop(ShareSinaActivity.this);
                finish();
            }
            }
        });
    }

    public void onError(final WeiboException e) {
        Debug.e("", "onError");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if( ActivityManager.isActivityRunning("com.galvovex.font.weibo.ShareSinaActivity") ){
                    Debug.e("", "is running");
                CustomProgressDialog.getInstance(ShareSinaActivity.this).dismiss();
                // For status code 20506 the error toast is skipped, but the dialog is still
                // dismissed and the screen still closes.
                if(e.getStatusCode() != 20506){
                Toast.makeText(ShareSinaActivity.this, R.string.error_weibo_share, Toast.LENGTH_SHORT).show();
                }                
                Debug.e("", "  pop activity");
                ActivityManager.pop(ShareSinaActivity.this);
                finish();
            }
            }
        });
    }
    
    /**
     * Keeps the remaining-character counter and the send button's enabled state in step with the
     * edit box.
     */
    private class WeiboEditTextWatcher implements TextWatcher {

        public void afterTextChanged(Editable e) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Reads the full text from the edit box rather than from s; both hold the same content
            // once the change is applied.
            final String mText = mWeiboEdit.getText().toString();
            int len = mText.length();

            // Show remaining characters, or the overflow in red with sending disabled
            if (len <= WEIBO_MAX_LENGTH) {
                // For example, 120 characters show 20 in black with sending enabled, 140 shows 0
                // and is still allowed, and 150 shows 10 in red with sending disabled.
                len = WEIBO_MAX_LENGTH - len;
                mTextNum.setTextColor(Color.BLACK);
                // setEnabled is only called when the state actually changes.
                if (!mSendButton.isEnabled()) {
                    mSendButton.setEnabled(true);
                }
            } else {
                len = len - WEIBO_MAX_LENGTH;
                mTextNum.setTextColor(Color.RED);
                if (mSendButton.isEnabled()) {
                    mSendButton.setEnabled(false);
                }
            }
            mTextNum.setText(String.valueOf(len));
        }
    }
}
