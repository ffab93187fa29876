// Stand-in for a ShareSDK statistics record class (not served by any registry), the base of the
// project's own cn/sharesdk/framework/statistics/b/f.java: the fields it reads.
package cn.sharesdk.framework.statistics.b;

public class c {
    /** Record key; f uses its first 16 characters as the AES key. */
    public String f;
    public String m;
}
