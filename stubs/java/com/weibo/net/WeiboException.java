// Stand-in for the Sina Weibo SDK's WeiboException (not served by any registry): a failure with the
// service's status code.
package com.weibo.net;

public class WeiboException extends Exception {

    private final int statusCode;

    public WeiboException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
