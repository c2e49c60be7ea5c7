/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.zalbenor.business.basic.model;

public abstract class AbcShareBean {
}
