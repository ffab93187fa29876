// Stand-in for the J2W framework (not served by any registry): base of request bodies and data items (plain Gson fields).
package j2w.team.mvp.model;

public class J2WModel {
}
