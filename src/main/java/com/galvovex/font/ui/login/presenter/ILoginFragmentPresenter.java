/*
 * Declares the login screen's presenter calls: starting QQ or WeChat authorization, sending a
 * third-party account to the server, and a font request. Each call takes a requestCode, which the
 * login calls echo back in the events they post.
 */
package com.galvovex.font.ui.login.presenter;

import android.content.Context;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.login.model.ModelUserLogin;

public interface ILoginFragmentPresenter extends ITypefacePresenter {

    void thirdAccountLogin(String type, String unionCode, String openidCode, String nick, String showPicUrl, int requestCode);

    void getFonts(String appModelId, String appModelVersionValue, String fontIds, String templateid,String moppVersionValue, int requestCode, ModelUserLogin modelUserLogin);
    void startQQOauth(Context context,int requestCode);
    void startWeChatOauth( Context context,int requestCode);

}
