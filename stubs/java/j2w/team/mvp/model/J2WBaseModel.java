// Stand-in for the J2W framework (not served by any registry): base of REST responses; code "0" means success to the app.
package j2w.team.mvp.model;

public class J2WBaseModel {
    public String code;
}
