// Stand-in for the J2W framework (not served by any registry): runs a presenter method on a pool and returns at once.
package j2w.team.modules.threadpool;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Background {
    BackgroundType value() default BackgroundType.HTTP;
}
