// Stand-in for the J2W framework (not served by any registry): told on the UI thread once J2WProperties.commit has written the fields.
package j2w.team.modules.appconfig;

public interface PropertyCallback {
    void onSuccess();
}
