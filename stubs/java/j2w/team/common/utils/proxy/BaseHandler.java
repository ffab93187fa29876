// Stand-in for the J2W framework (not served by any registry): base of the invocation handlers that wrap a target object.
package j2w.team.common.utils.proxy;

import java.lang.reflect.InvocationHandler;

public abstract class BaseHandler<T> implements InvocationHandler {

    protected T t;

    public BaseHandler(T target) {
        this.t = target;
    }
}
