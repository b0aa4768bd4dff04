/*
 * Declares a javax.inject scope annotation with no members, retained at runtime.
 */
package com.zenneno.memory.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {}
