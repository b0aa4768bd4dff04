/*
 * Marker interface with no members, for presenter types to implement.
 */
package com.zenneno.memory.ui;

public interface BasePresenter {
}
