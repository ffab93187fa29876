// Stand-in for the J2W framework (not served by any registry): failure of a REST call: no connection, an HTTP error status, or anything else.
package j2w.team.modules.http;

public class J2WError extends RuntimeException {

    public enum Kind {
        NETWORK, HTTP, UNEXPECTED
    }

    private final Kind kind;
    private final String url;
    private final int status;

    public J2WError(Kind kind, String url, int status, String message, Throwable cause) {
        super(message, cause);
        this.kind = kind;
        this.url = url;
        this.status = status;
    }

    public Kind getKind() {
        return kind;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }
}
