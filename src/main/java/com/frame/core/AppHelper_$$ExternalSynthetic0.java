/*
 * Declares an empty public class with no fields or methods.
 */
package com.frame.core;

public class AppHelper_$$ExternalSynthetic0 {
}
