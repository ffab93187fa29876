// Stand-in for SMSSDK's service client (not served by any registry), as the project's own
// cn/smssdk/a/b.java calls it: there is no service, so no number is known as an app user.
package cn.smssdk.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class f {

    private static final f instance = new f();

    public static f a(Context context) {
        return instance;
    }

    public ArrayList<HashMap<String, Object>> a(String[] phones) {
        return new ArrayList<HashMap<String, Object>>();
    }
}
