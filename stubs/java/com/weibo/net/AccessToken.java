// Stand-in for the Sina Weibo SDK's AccessToken (not served by any registry): the token (the
// secret is not kept).
package com.weibo.net;

public class AccessToken {

    private final String token;

    public AccessToken(String token, String secret) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
