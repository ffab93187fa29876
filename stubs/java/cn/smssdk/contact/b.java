// Stand-in for SMSSDK's contact reader (not served by any registry), as the project's own
// cn/smssdk/a/b.java calls it: reads no contacts, so it has no numbers.
package cn.smssdk.contact;

import android.content.Context;

public class b {

    private static final b instance = new b();

    public static b a(Context context) {
        return instance;
    }

    public String[] b() {
        return new String[0];
    }
}
