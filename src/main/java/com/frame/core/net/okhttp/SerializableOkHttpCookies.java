/*
 * Lets an OkHttp Cookie pass through Java serialization. Both cookie fields are transient.
 * writeObject streams the cookie's name, value, expiry, domain, path and four flags. readObject
 * reads them back in the same order and rebuilds a Cookie into clientCookies, and getCookies
 * prefers that rebuilt cookie over the one given to the constructor.
 */
package com.frame.core.net.okhttp;

import com.frame.core.util.utils.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * After deserialization the final cookies field is null, so this returns clientCookies. On an
     * instance made by the constructor it returns the wrapped cookie.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * Must read values in exactly the order writeObject wrote them, or each later field would be
     * misread.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        //反序列化
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        LogUtils.i("persistent====>"+persistent);
        //builder
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // Host-only cookies are rebuilt with hostOnlyDomain so they keep matching that host alone,
        // not its subdomains.
        builder = hostOnly? builder.hostOnlyDomain(domain): builder.domain(domain);
        builder = builder.path(path);
        builder = secure? builder.secure():builder;
        builder = httpOnly?builder.httpOnly():builder;
        clientCookies = builder.build();
    }

}
