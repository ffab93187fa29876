// Stand-in for the J2W framework (not served by any registry): presenter base. J2W makes the view's @Presenter class, binds the view and
// hands the view a proxy of it (see J2WPresenterBinder): @Background methods run on a pool, failures come
// back here as errorNetWork / errorHttp / errorUnexpected / methodCodingError. getView() is a proxy that
// runs view methods on the main thread and ignores them once the view is destroyed.
package j2w.team.mvp.presenter;

import android.os.Bundle;

import j2w.team.common.log.L;
import j2w.team.modules.http.J2WError;

public abstract class J2WPresenter<T> implements J2WIPresenter {

    T view;
    volatile boolean alive;

    public T getView() {
        return view;
    }

    /** True while the view is alive: long-running work checks it before calling the view. */
    public boolean isCallBack() {
        return alive;
    }

    @Override
    public void readData(Bundle bundle) {
    }

    /** No connection / IO failure of a REST call. */
    public void errorNetWork() {
        L.e("", "errorNetWork");
    }

    /** A REST call answered with an HTTP error status. */
    public void errorHttp() {
        L.e("", "errorHttp");
    }

    /** A REST call failed otherwise (bad URL, unreadable answer). */
    public void errorUnexpected(J2WError error) {
        L.e("", "errorUnexpected", error);
    }

    /** A presenter method threw something that is not a REST failure. */
    public void methodCodingError(String methodName, Throwable error) {
        L.e("", methodName + " threw", error);
    }

    void dispatchError(String methodName, Throwable error) {
        if (error instanceof J2WError) {
            switch (((J2WError) error).getKind()) {
                case NETWORK:
                    errorNetWork();
                    return;
                case HTTP:
                    errorHttp();
                    return;
                default:
                    errorUnexpected((J2WError) error);
                    return;
            }
        }
        methodCodingError(methodName, error);
    }
}
