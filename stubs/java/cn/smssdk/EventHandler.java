// Stand-in for Mob's SMSSDK EventHandler (SMS verification service, not served by any registry):
// receives the result of each SMSSDK request.
package cn.smssdk;

public abstract class EventHandler {

    public abstract void afterEvent(int event, int result, Object data);
}
