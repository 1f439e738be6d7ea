/*
 * Provides one shared ComponentFactory whose create method forwards the ComponentContainer to
 * RemoteConfigRegistrar._lambda$getComponents$0 and returns that method's result unchanged.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class RemoteConfigRegistrar$$Lambda$1 implements ComponentFactory {
    public static final RemoteConfigRegistrar$$Lambda$1 a = new RemoteConfigRegistrar$$Lambda$1();

    public RemoteConfigRegistrar$$Lambda$1() {
    }

    /**
     * Hands out the single instance stored in a rather than creating a new factory on each call.
     */
    public static ComponentFactory lambdaFactory$() {
        return a;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return RemoteConfigRegistrar._lambda$getComponents$0(componentContainer);
    }
}
