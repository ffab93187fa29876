/*
 * View contract the presenter uses to drive the recovery screen's countdown and its numbered
 * states.
 */
package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface IGetBackPasswordFragment extends J2WIViewFragment {
  void updateCountDown(int seconds);
  void exchangeViewState(int state);
}
