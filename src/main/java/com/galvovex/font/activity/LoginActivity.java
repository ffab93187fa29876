/*
 * Login screen that checks the username and password fields whenever one loses focus and again
 * when the login button is pressed, showing any error on the field itself. A press that passes
 * both checks shows a spinner progress dialog through the managed dialog id 0. The register link,
 * with its last four characters underlined, finishes this screen and opens RegisterActivity. The
 * back key finishes with RESULT_CANCELED.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.font.R;

public class LoginActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener{

	private EditText usernameInput;
	private EditText passwordInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		usernameInput = (EditText) findViewById(R.id.login_username_edit);
		usernameInput.setOnFocusChangeListener(this);
		usernameInput.requestFocus();
		
		passwordInput = (EditText) findViewById(R.id.login_password_edit);
		passwordInput.setOnFocusChangeListener(this);
		
		Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		
		TextView newRegister = (TextView)findViewById(R.id.qq_register);
		CharSequence text = newRegister.getText();
		SpannableString spanString = new SpannableString(text);
        // Underlines the last four characters; text shorter than four characters gives a negative
        // start and setSpan throws.
        spanString.setSpan(new UnderlineSpan(),  text.length() - 4, text.length(), 0);        
        newRegister.setText(spanString);
        newRegister.setOnClickListener(this);
	}
	
	/**
	 * Accepts 3 to 16 characters inclusive, so "ab" fails and "abc" passes, and clears the error
	 * on success; empty input gets its own prompt.
	 */
	private boolean validateUsername(){
		boolean isOk = false;
		String username = usernameInput.getText().toString();
		if (TextUtils.isEmpty(username)) {
			usernameInput.setError(getString(R.string.login_null_username_prompt));
		} else {
			usernameInput.setError(null);
			int length = username.length();
			if (length >= 3 && length <= 16) {
				usernameInput.setError(null);
				isOk = true;
			} else {
				usernameInput.setError(getString(R.string.login_username_length_prompt));
			}
		}
		return isOk;
	}
	
    /**
     * Accepts any non-empty password of at most 32 characters, so 33 characters fails.
     */
    private boolean validatePassword(EditText passwordInput) {
        boolean isOk = false;
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.regist_password_hint));
        } else {
            passwordInput.setError(null);
            if (!(password.length() <= 32)) {
                passwordInput.setError(getString(R.string.login_2_32_at_least_prompt));
            } else {
                passwordInput.setError(null);
                isOk = true;
            }
        }
        return isOk;
    }
    

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_button:
			// The check stops at the first failure, so when the username fails the password is not
			// checked and shows no error.
			if (!validateUsername() || !validatePassword(passwordInput)) return;
			if (isFinishing()) return;
			showDialog(0);
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			break;
		case R.id.qq_register:
			Intent intent = new Intent(this, RegisterActivity.class);
			// Finishing before starting leaves this screen out of the back stack.
			finish();
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// Returning true consumes the back key, so the default handling does not run a second
		// time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			this.finish();
			returnValue = true;
		}else{
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}


	@Override
	public void onFocusChange(View view, boolean isGetFocus) {
		switch (view.getId()) {
		case R.id.login_username_edit:
			// Checks run only when focus leaves a field, not while typing.
			if(!isGetFocus) validateUsername();
			break;
		case R.id.login_password_edit:
			if(!isGetFocus) validatePassword(passwordInput);
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getString(R.string.login_ing_prompt));
			dialog = progressDialog;
			break;
		default:
			// Ids other than 0 fall through to the framework's default.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Dismisses a dialog that is still showing before it is prepared for reuse.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The fields are cleared after destruction, so no method that reads them should run
		// afterwards.
		usernameInput = null;
		passwordInput = null;
	}

}
