// Stand-in for an SMSSDK listener type (not served by any registry), as the project's own
// cn/smssdk/a/b.java calls it: turns the service's answer for new contact numbers into new friends.
package cn.smssdk.a;

import java.util.ArrayList;
import java.util.HashMap;

public interface a {

    ArrayList<HashMap<String, Object>> a(ArrayList<HashMap<String, Object>> list);
}
