/*
 * Collects a username, email and two password entries for registration, checking each field when
 * it loses focus and all of them again when the register button is tapped. The focus listener and
 * the click handler call the same validate methods. Each validate method sets or clears that
 * field's inline error and returns whether the value passed. Only when every field passes and both
 * passwords are equal does the activity show the spinner dialog with id 0, which onCreateDialog
 * builds. Tapping the login label finishes this activity and opens LoginActivity.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.font.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener {

	private EditText usernameInput;

	private EditText emailInput;

	private EditText passwordInput;

	private EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		usernameInput = (EditText) findViewById(R.id.username_input);
		usernameInput.setOnFocusChangeListener(this);
		// The username field starts focused, so the first validation runs when the user moves off
		// it.
		usernameInput.requestFocus();

		emailInput = (EditText) findViewById(R.id.email_input);
		emailInput.setOnFocusChangeListener(this);

		passwordInput = (EditText) findViewById(R.id.password_input);
		passwordInput.setOnFocusChangeListener(this);

		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
		confirmPasswordInput.setOnFocusChangeListener(this);

		((Button) findViewById(R.id.register_button)).setOnClickListener(this);

		TextView goLoginView = (TextView) findViewById(R.id.go_login_view);
		// 加下划线
		CharSequence text = goLoginView.getText();
		SpannableString string = new SpannableString(text);
		// Underlines the last four characters of the label; the label text needs at least four
		// characters, or the start index is negative and setSpan throws.
		string.setSpan(new UnderlineSpan(), text.length() - 4, text.length(), 0);
		goLoginView.setText(string);
		goLoginView.setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Validation runs only when a field loses focus, so errors appear after the user leaves a
		// field, not while typing.
		switch (view.getId()) {
		case R.id.username_input:
			if (!hasFocus) {
				validateUsername();
			}
			break;
		case R.id.password_input:
			if (!hasFocus) {
				validatePassword(passwordInput);
			}
			break;
		case R.id.confirm_password_input:
			if (!hasFocus) {
				validatePassword(confirmPasswordInput);
			}
			break;
		case R.id.email_input:
			if (!hasFocus) {
				validateEmail();
			}
			break;
		}
	}

	/**
	 * Passes only a length of 3 to 16 characters; for example "ab" (length 2) gets the too-short
	 * error and false, while "alice" passes and clears any earlier error.
	 */
	private boolean validateUsername() {
		boolean validate = false;
		String username = usernameInput.getText().toString();
		if (TextUtils.isEmpty(username)) {
			usernameInput.setError(getString(R.string.username_empty));
		} else {
			usernameInput.setError(null);
			int length = username.length();
			if (length < 3 || length > 16) {
				usernameInput.setError(getString(R.string.username_too_short));
			} else {
				usernameInput.setError(null);
				validate = true;
			}
		}
		return validate;
	}

	/**
	 * Shared by both password fields: any non-empty value of up to 32 characters passes; a
	 * 33-character value fails.
	 */
	private boolean validatePassword(EditText passwordInput) {
		boolean validate = false;
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			passwordInput.setError(getString(R.string.password_empty));
		} else {
			passwordInput.setError(null);

			if (password.length() > 32) {
				passwordInput.setError(getString(R.string.password_short));
			} else {
				passwordInput.setError(null);
				validate = true;
			}
		}
		return validate;
	}

	private boolean validateEmail() {
		boolean validate = false;
		String email = emailInput.getText().toString();
		if (TextUtils.isEmpty(email)) {
			emailInput.setError(getString(R.string.email_empty));
		} else {
			emailInput.setError(null);
			int emailLength = email.length();
			if (emailLength < 6 || emailLength > 40) {
				emailInput.setError(getString(R.string.email_error));
			} else {
				emailInput.setError(null);
				// 检查电子邮件格式是否有效.
				Matcher matcher = emailPattern.matcher(email);
				if (!matcher.find()) {
					emailInput.setError(getString(R.string.email_invalid));
				} else {
					emailInput.setError(null);
					validate = true;
				}
			}
		}
		return validate;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_button:
			onRegisterClick();
			break;

		case R.id.go_login_view:
			Intent intentLogin = new Intent(getApplicationContext(),
					LoginActivity.class);
			// Finishing here means pressing back from the login screen does not return to
			// registration.
			finish();
			startActivity(intentLogin);
			break;
		default:
			break;
		}
	}

	private void onRegisterClick() {
		// The && chain stops at the first failing field, in the order username, email, password,
		// confirm, so later fields keep whatever error they had before.
		boolean validate = validateUsername() && validateEmail()
				&& validatePassword(passwordInput)
				&& validatePassword(confirmPasswordInput);
		if (validate) {
			boolean passwordMatch = true;
			String password = passwordInput.getText().toString();
			// Equality is compared only after both passwords pass on their own, and a mismatch is
			// reported on the confirm field.
			if (!password.equals(confirmPasswordInput.getText().toString())) {
				passwordMatch = false;
				confirmPasswordInput
						.setError(getString(R.string.password_not_match));
			} else {
				confirmPasswordInput.setError(null);
			}
			if (passwordMatch) {
				usernameInput.getText().toString();
				passwordInput.getText().toString();
				emailInput.getText().toString();

				// Skips the dialog if the activity is already closing.
				if (!isFinishing()) {
					showDialog(0);
				}
			}
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 0 matches the showDialog(0) call in onRegisterClick; any other id goes to the
		// superclass, which returns null by default.
		case 0:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getString(R.string.register_progress));
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放资源
		usernameInput = null;
		emailInput = null;
		passwordInput = null;
		confirmPasswordInput = null;
	}

	public static final Pattern emailPattern = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
}
