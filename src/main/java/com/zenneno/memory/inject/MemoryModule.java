/*
 * Abstract class with no fields, methods or annotations; it declares nothing.
 */
package com.zenneno.memory.inject;

public abstract class MemoryModule {
}
