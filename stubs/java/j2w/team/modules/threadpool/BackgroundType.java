// Stand-in for the J2W framework (not served by any registry): which pool a @Background method runs on.
package j2w.team.modules.threadpool;

public enum BackgroundType {
    HTTP, WORK
}
