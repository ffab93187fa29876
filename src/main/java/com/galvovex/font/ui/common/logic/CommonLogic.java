/*
 * Declares CommonLogic, an empty class with no fields or methods.
 */
package com.galvovex.font.ui.common.logic;

public class CommonLogic {

}
