/*
 * A scope annotation: a binding marked with it keeps one instance per component carrying the same
 * annotation.
 */
package com.nortalia.vrp.printservice.di;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
