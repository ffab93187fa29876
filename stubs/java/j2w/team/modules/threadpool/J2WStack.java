// Stand-in for the J2W framework (not served by any registry): a @Background method marked with it runs on a thread of its own, never queued behind other calls.
package j2w.team.modules.threadpool;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface J2WStack {
}
