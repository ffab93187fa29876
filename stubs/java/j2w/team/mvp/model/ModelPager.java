// Stand-in for the J2W framework (not served by any registry): one page of a J2W view pager: its tab title/icons and fragment.
package j2w.team.mvp.model;

import android.support.v4.app.Fragment;

public class ModelPager {
    public int position;
    public String title;
    public int icon;
    public int iconDefault;
    public Fragment fragment;
}
