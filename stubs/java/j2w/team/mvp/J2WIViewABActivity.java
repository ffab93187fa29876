// Stand-in for the J2W framework (not served by any registry): view interface of J2W activities with an action bar.
package j2w.team.mvp;

public interface J2WIViewABActivity extends J2WIViewActivity {

    void setActionbarTitle(Object title, int tag);
}
