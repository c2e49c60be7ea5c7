/*
 * Exposes one permission name string through a nested permission class, so code can refer to it as
 * a constant.
 */
package com.zalbenor.business;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.zalbenor.business.permission.JPUSH_MESSAGE";
    }
}
