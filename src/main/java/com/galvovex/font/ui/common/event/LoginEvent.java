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
            // Creating any onLogin event sets this static flag, whatever the state; nothing here
            // clears it.
            mIsJustLogin = true;
        }
        
		public LoginState mLoginState;

        public int mRequestCode;

    }

}
