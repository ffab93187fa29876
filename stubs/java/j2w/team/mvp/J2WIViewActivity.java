// Stand-in for the J2W framework (not served by any registry): view interface of J2W activities.
package j2w.team.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface J2WIViewActivity extends J2WIView {

    void commitFragment(Fragment fragment);

    void commitFragment(Fragment fragment, String tag);

    void intent2Activity(Class<?> clazz);

    void intent2Activity(Class<?> clazz, Bundle bundle);
}
