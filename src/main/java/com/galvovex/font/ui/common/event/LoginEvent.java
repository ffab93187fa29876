package com.galvovex.font.ui.common.event;

/**
 * Login events and a static flag marking a recent login.
 */
public class LoginEvent {
    public static boolean mIsJustLogin = false;

    public enum LoginState {
        STATE_SUCCESS, STATE_FAIL, STATE_LOGOUT
    }

	public static class onLogin {
        
		public onLogin(LoginState loginState, int requestCode) {
            
            mLoginState = loginState;
            mRequestCode = requestCode;
            // Only a successful login sets this static flag; the history list clears it.
            if (loginState == LoginState.STATE_SUCCESS) {
                mIsJustLogin = true;
            }
        }
        
		public LoginState mLoginState;

        public int mRequestCode;

    }

}
