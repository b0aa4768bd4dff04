/*
 * Declares an empty class with no fields or methods.
 */
package com.zenneno.memory;

public class DataBindingInfo {
}
