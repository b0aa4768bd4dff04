/*
 * Empty interface carrying the javax.inject Singleton scope annotation.
 */
package com.zenneno.memory.inject;

import javax.inject.Singleton;

@Singleton
public interface MemoryComponent {
}
