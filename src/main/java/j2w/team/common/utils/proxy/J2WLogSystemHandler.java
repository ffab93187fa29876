/*
 * Logs timing around calls forwarded to a wrapped target, acting as a reflection invocation
 * handler: it logs the method name under one tag, invokes the method, then logs the elapsed
 * milliseconds under a second tag.
 */
package j2w.team.common.utils.proxy;

import j2w.team.common.log.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class J2WLogSystemHandler<T> extends BaseHandler<T> {

    public J2WLogSystemHandler(T target) {
        super(target);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        StringBuffer startLog = new StringBuffer()
                .append(method.getName())
                .append("方法-开始执行:");
        // Wall-clock start in milliseconds; for example, a start of 1000 and an end of 1042 logs
        // 42.
        long startTime = System.currentTimeMillis();
        // The tag is set before each log line, so the start and end lines carry different tags.
        L.tag("J2W-Method-1");
        L.i(startLog.toString());

        // If the target throws, its original exception is rethrown unwrapped,
        // and no end line is logged.
        Object mObj;
        try {
            mObj = method.invoke(t, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        StringBuffer endLog = new StringBuffer()
                .append(method.getName())
                .append("方法-结束执行!")
                .append("执行时间:")
                .append(System.currentTimeMillis() - startTime)
                .append("毫秒");
        L.tag("J2W-Method-2");
        L.i(endLog.toString());

        return mObj;
    }

}
