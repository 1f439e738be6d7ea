/*
 * Supplies one shared ComponentFactory whose create call passes the ComponentContainer to
 * AbtRegistrar._lambda$getComponents$0 and returns whatever object that method builds.
 */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class AbtRegistrar$$Lambda$1 implements ComponentFactory {
    public static final AbtRegistrar$$Lambda$1 a = new AbtRegistrar$$Lambda$1();

    public AbtRegistrar$$Lambda$1() {
    }

    /**
     * Always returns the same preallocated instance held in a, so callers share one factory.
     */
    public static ComponentFactory lambdaFactory$() {
        return a;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return AbtRegistrar._lambda$getComponents$0(componentContainer);
    }
}
