// Stand-in for the J2W framework (not served by any registry): base interface of presenters (T: the view interface).
package j2w.team.mvp.presenter;

import android.os.Bundle;

public interface J2WIPresenter<T> {

    /** Reads the view's start data; J2W never calls it itself, views call it from initData. */
    void readData(Bundle bundle);
}
