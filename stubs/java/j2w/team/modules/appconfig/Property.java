// Stand-in for the J2W framework (not served by any registry): marks a J2WProperties field that is loaded and persisted.
package j2w.team.modules.appconfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
}
