// Stand-in for the J2W framework (not served by any registry): makes REST interfaces (@GET/@POST paths, @Body as JSON) into blocking
// OkHttp 2 calls whose JSON answer Gson reads into the method's return type. Every request goes through the
// application's setRequestFacade; every parsed J2WBaseModel is handed to its onHttpCallback.
package j2w.team.modules.http;

import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import j2w.team.J2WApplication;
import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;
import j2w.team.mvp.model.J2WBaseModel;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class J2WRestAdapter {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static OkHttpClient sharedClient;

    private final String endpoint;
    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private J2WRestAdapter(String endpoint, OkHttpClient client) {
        this.endpoint = endpoint;
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return call(method, args);
            }
        });
    }

    private Object call(Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        GET get = method.getAnnotation(GET.class);
        if (post == null && get == null) {
            throw new IllegalArgumentException(method + " has neither @GET nor @POST");
        }
        String path = post != null ? post.value() : get.value();
        String base = endpoint == null ? "" : endpoint;
        if (base.endsWith("/") && path.startsWith("/")) base = base.substring(0, base.length() - 1);
        HttpUrl parsed = HttpUrl.parse(base + path);
        if (parsed == null) {
            throw new J2WError(J2WError.Kind.UNEXPECTED, base + path, 0, "bad url " + base + path, null);
        }
        final HttpUrl.Builder url = parsed.newBuilder();
        final Request.Builder request = new Request.Builder();
        J2WApplication app = J2WHelper.getInstance();
        if (app != null) {
            app.setRequestFacade(new J2WRequestInterceptor.RequestFacade() {
                @Override
                public void addHeader(String name, String value) {
                    request.addHeader(name, value == null ? "" : value);
                }

                @Override
                public void addQueryParam(String name, String value) {
                    if (value != null) url.addQueryParameter(name == null ? "" : name, value);
                }
            });
        }
        RequestBody body = null;
        Annotation[][] params = method.getParameterAnnotations();
        for (int i = 0; i < params.length; i++) {
            for (Annotation a : params[i]) {
                if (a instanceof Body) body = RequestBody.create(JSON, gson.toJson(args[i]));
            }
        }
        if (post != null) {
            request.post(body != null ? body : RequestBody.create(JSON, ""));
        } else {
            request.get();
        }
        HttpUrl target = url.build();
        request.url(target);
        String where = target.toString();
        Response response;
        String text;
        try {
            response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new J2WError(J2WError.Kind.HTTP, where, response.code(), "HTTP " + response.code() + " " + where, null);
            }
            text = response.body().string();
        } catch (IOException e) {
            throw new J2WError(J2WError.Kind.NETWORK, where, 0, e.toString(), e);
        }
        Type type = method.getGenericReturnType();
        if (type == void.class) {
            return null;
        }
        Object result;
        try {
            result = gson.fromJson(text, type);
        } catch (RuntimeException e) {
            throw new J2WError(J2WError.Kind.UNEXPECTED, where, response.code(), e.toString(), e);
        }
        if (result instanceof J2WBaseModel && app != null) {
            app.onHttpCallback((J2WBaseModel) result);
        }
        return result;
    }

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
            sharedClient.setConnectTimeout(15, TimeUnit.SECONDS);
            sharedClient.setReadTimeout(30, TimeUnit.SECONDS);
            sharedClient.setWriteTimeout(30, TimeUnit.SECONDS);
        }
        return sharedClient;
    }

    public static class Builder {

        private String endpoint;

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public J2WRestAdapter build() {
            return new J2WRestAdapter(endpoint, client());
        }
    }
}
