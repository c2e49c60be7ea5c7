// Stand-in for the request-signing module (com.google.secret; not Google's): a signature and the
// body text it was made over.
package com.google.secret;

public class SignResult {

    /** Lower-case hex HMAC-SHA256. */
    public final String sign;
    /** The body as signed, to send in place of the original; null when the body was not read. */
    public final String cachedBodyStr;

    public SignResult(String sign, String cachedBodyStr) {
        this.sign = sign;
        this.cachedBodyStr = cachedBodyStr;
    }
}
