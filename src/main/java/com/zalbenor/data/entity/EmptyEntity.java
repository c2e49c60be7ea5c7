/*
 * Empty Serializable type, used as the data type argument of ResponseNoDataObserver.
 */
package com.zalbenor.data.entity;

import java.io.Serializable;

public final class EmptyEntity implements Serializable {
}
