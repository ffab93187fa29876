/*
 * Account events: a back-press signal with no data, and a phone-binding change that carries the
 * new phone number.
 */
package com.galvovex.font.ui.common.event;

public class UserAccountEvent {

    public static class OnBackPress {
    }

    public static class OnPhoneBindChangeEvent {
        public OnPhoneBindChangeEvent(String newPhoneNum) {
            this.newPhoneNum = newPhoneNum;
        }

        public String newPhoneNum;
    }

}
