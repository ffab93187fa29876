// Stand-in for the J2W framework (not served by any registry): view interface of J2W fragments.
package j2w.team.mvp.fragment;

import android.os.Bundle;

import j2w.team.mvp.J2WIView;

public interface J2WIViewFragment extends J2WIView {

    void setActivityTitle(Object title);

    void setActivityTitle(Object title, int tag);

    void intent2Activity(Class<?> clazz);

    void intent2Activity(Class<?> clazz, Bundle bundle);
}
