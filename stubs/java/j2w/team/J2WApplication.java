// Stand-in for the J2W framework (not served by any registry): the application base; J2W reads its hooks (request facade, life-cycle
// reports, state layouts, image loader settings) and J2WHelper.getInstance() returns it.
package j2w.team;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.squareup.okhttp.Request;

import j2w.team.modules.http.J2WRequestInterceptor;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.mvp.J2WIView;
import j2w.team.mvp.model.J2WBaseModel;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.InputStream;

public abstract class J2WApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        J2WHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        J2WHelper.init(this);
    }

    /** Called for every REST request: add headers and query parameters. */
    public void setRequestFacade(J2WRequestInterceptor.RequestFacade request) {
    }

    /** Every J2W activity and fragment reports its onResume here. */
    public void onResume(J2WIView baseView) {
    }

    /** Every J2W activity and fragment reports its onPause here. */
    public void onPause(J2WIView baseView) {
    }

    /** A new REST adapter; J2WHelper.initRestAdapter() keeps one. */
    public abstract J2WRestAdapter getRestAdapter();

    public InputStream[] getCertificatesInputStream() {
        return null;
    }

    public boolean isLogOpen() {
        return true;
    }

    public Typeface getTypeface() {
        return null;
    }

    /** Called with every REST answer read into a J2WBaseModel. */
    public void onHttpCallback(J2WBaseModel rs) {
    }

    /** Called for every image request of the image loader. */
    public void onCommonLoadImage(Request.Builder builder) {
    }

    /** Layouts shown by views in their empty / error / loading state (0: none). */
    public int fragmentEmptyLayout() {
        return 0;
    }

    public int fragmentErrorLayout() {
        return 0;
    }

    public int fragmentLoadingLayout() {
        return 0;
    }

    /** Image disk cache size in bytes. */
    public int getImgCacheSize() {
        return 50 * 1024 * 1024;
    }
}
