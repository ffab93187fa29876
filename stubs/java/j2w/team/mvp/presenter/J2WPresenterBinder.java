// Stand-in for the J2W framework (not served by any registry): makes a view's @Presenter class, binds the view to it, and builds the two
// proxies: the presenter proxy the view gets (@Background methods on a pool, @J2WStack on a thread of their
// own, failures to the presenter's error methods) and the view proxy the presenter gets (main thread only).
package j2w.team.mvp.presenter;

import android.os.Looper;

import j2w.team.J2WApplication;
import j2w.team.common.log.L;
import j2w.team.common.utils.proxy.J2WLogSystemHandler;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.threadpool.J2WStack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class J2WPresenterBinder {

    private final J2WPresenter<Object> presenter;
    private final Object proxy;

    private J2WPresenterBinder(J2WPresenter<Object> presenter, Object proxy) {
        this.presenter = presenter;
        this.proxy = proxy;
    }

    /** The binder of the view's @Presenter, or null when the view has none. */
    @SuppressWarnings("unchecked")
    public static J2WPresenterBinder bind(final Object view) {
        Presenter annotation = null;
        for (Class<?> c = view.getClass(); c != null && annotation == null; c = c.getSuperclass()) {
            annotation = c.getAnnotation(Presenter.class);
        }
        if (annotation == null || annotation.value().length == 0) {
            return null;
        }
        final J2WPresenter<Object> impl;
        try {
            java.lang.reflect.Constructor<?> ctor = annotation.value()[0].getDeclaredConstructor();
            ctor.setAccessible(true);
            impl = (J2WPresenter<Object>) ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make presenter " + annotation.value()[0], e);
        }
        impl.view = Proxy.newProxyInstance(view.getClass().getClassLoader(), interfaces(view.getClass()),
                new ViewHandler(view, impl));
        impl.alive = true;
        Object proxy = Proxy.newProxyInstance(impl.getClass().getClassLoader(), interfaces(impl.getClass()),
                new PresenterHandler(impl));
        return new J2WPresenterBinder(impl, proxy);
    }

    public Object presenter() {
        return proxy;
    }

    /** The view is gone: the presenter's calls to it are dropped from now on. */
    public void destroy() {
        presenter.alive = false;
    }

    private static Class<?>[] interfaces(Class<?> type) {
        Set<Class<?>> all = new LinkedHashSet<Class<?>>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            collect(c, all);
        }
        return all.toArray(new Class<?>[0]);
    }

    private static void collect(Class<?> c, Set<Class<?>> all) {
        for (Class<?> i : c.getInterfaces()) {
            if (Modifier.isPublic(i.getModifiers())) all.add(i);
            collect(i, all);
        }
    }

    private static Object invoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return 0d;
    }

    private static final class PresenterHandler implements InvocationHandler {

        private final J2WPresenter<Object> impl;

        PresenterHandler(J2WPresenter<Object> impl) {
            this.impl = impl;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return invoke(impl, method, args);
            }
            Method implMethod = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
            Background background = implMethod.getAnnotation(Background.class);
            if (background == null) background = method.getAnnotation(Background.class);
            if (background == null) {
                return call(method, args);
            }
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    call(method, args);
                }
            };
            if (implMethod.isAnnotationPresent(J2WStack.class) || method.isAnnotationPresent(J2WStack.class)) {
                Thread t = new Thread(task, "J2W-stack-" + method.getName());
                t.setDaemon(true);
                t.start();
            } else if (background.value() == BackgroundType.WORK) {
                J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(task);
            } else {
                J2WHelper.getThreadPoolHelper().getHttpExecutorService().execute(task);
            }
            return defaultValue(method.getReturnType());
        }

        private Object call(Method method, Object[] args) {
            try {
                J2WApplication app = J2WHelper.getInstance();
                if (app != null && app.isLogOpen()) {
                    return new J2WLogSystemHandler<Object>(impl).invoke(impl, method, args);
                }
                return J2WPresenterBinder.invoke(impl, method, args);
            } catch (Throwable error) {
                if (error instanceof InvocationTargetException && error.getCause() != null) {
                    error = error.getCause();
                }
                try {
                    impl.dispatchError(method.getName(), error);
                } catch (Throwable again) {
                    L.e("", "error handler of " + method.getName() + " threw", again);
                }
                return defaultValue(method.getReturnType());
            }
        }
    }

    private static final class ViewHandler implements InvocationHandler {

        private final Object view;
        private final J2WPresenter<Object> presenter;

        ViewHandler(Object view, J2WPresenter<Object> presenter) {
            this.view = view;
            this.presenter = presenter;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return J2WPresenterBinder.invoke(view, method, args);
            }
            if (!presenter.alive) {
                return defaultValue(method.getReturnType());
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return J2WPresenterBinder.invoke(view, method, args);
            }
            if (method.getReturnType() == void.class) {
                J2WHelper.getMainLooper().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!presenter.alive) return;
                        try {
                            J2WPresenterBinder.invoke(view, method, args);
                        } catch (RuntimeException | Error e) {
                            throw e;
                        } catch (Throwable t) {
                            throw new RuntimeException(t);
                        }
                    }
                });
                return null;
            }
            FutureTask<Object> task = new FutureTask<Object>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (!presenter.alive) return defaultValue(method.getReturnType());
                    try {
                        return J2WPresenterBinder.invoke(view, method, args);
                    } catch (Exception | Error e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
            });
            J2WHelper.getMainLooper().execute(task);
            try {
                return task.get();
            } catch (ExecutionException e) {
                throw e.getCause();
            }
        }
    }
}
