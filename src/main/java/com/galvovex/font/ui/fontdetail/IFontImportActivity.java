/*
 * View contract for the import screen; it declares no methods of its own.
 */
package com.galvovex.font.ui.fontdetail;

import j2w.team.mvp.J2WIViewABActivity;

public interface IFontImportActivity extends J2WIViewABActivity {

}
