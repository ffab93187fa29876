/*
 * Defines three int state constants and two events. Each event carries one public int, which the
 * constructor sets and receivers read directly.
 */
package com.galvovex.font.ui.common.event;

public class FavoriteEvent {
    
	public static final int STATE_DISABLE = 1;
	public static final int STATE_EDIT = 2;
	public static final int STATE_CANCEL = 3;
    
	public static class OnSynchronizedState {

		public int mTextShowMode;

		public OnSynchronizedState(int textShowMode) {
            
			mTextShowMode = textShowMode;
        }
	}
    
	public static class OnEditClick {

		public int mCurrentTextState;

		public OnEditClick(int currentTextState) {

			mCurrentTextState = currentTextState;
        }
        
	}
    
}
