/*
 * A single callback method whose empty body makes calls have no effect.
 */
package com.galvovex.font.ui.fontcool.changefont;

public class FontLogicInterface {
	
	public void getFileOperaFinished(boolean success){
		
	}

}
