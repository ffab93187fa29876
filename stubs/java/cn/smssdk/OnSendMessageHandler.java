// Stand-in for Mob's SMSSDK OnSendMessageHandler (SMS verification service, not served by any
// registry): asked before a code is sent; true stops the sending.
package cn.smssdk;

public interface OnSendMessageHandler {

    boolean onSendMessage(String country, String phone);
}
