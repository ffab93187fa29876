// Stand-in for the J2W framework (not served by any registry): the request facade handed to the application's setRequestFacade.
package j2w.team.modules.http;

public interface J2WRequestInterceptor {

    interface RequestFacade {
        void addHeader(String name, String value);

        void addQueryParam(String name, String value);
    }
}
