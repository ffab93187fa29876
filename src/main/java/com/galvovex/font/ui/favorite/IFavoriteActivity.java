/*
 * View contract for the favorites activity; it adds nothing to its parent.
 */
package com.galvovex.font.ui.favorite;

import j2w.team.mvp.J2WIViewABActivity;

public interface IFavoriteActivity extends J2WIViewABActivity {

}
