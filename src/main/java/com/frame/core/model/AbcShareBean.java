/*
 * Empty abstract base type with no members; subclasses share only the type.
 */
package com.frame.core.model;

public abstract class AbcShareBean {
}
