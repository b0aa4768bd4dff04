/*
 * Empty marker interface for views, typed by a parameter T that no member uses.
 */
package com.zenneno.memory.ui;

public interface BaseView<T> {
}
