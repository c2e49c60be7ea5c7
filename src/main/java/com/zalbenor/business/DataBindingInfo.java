/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zalbenor.business;

public class DataBindingInfo {

}
