// Stand-in for Firebase A/B Testing (not served here): the registrar whose factory the project's AbtRegistrar$$Lambda$1 calls. There is no A/B testing component here, so it builds nothing.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public AbtRegistrar() {
    }

    static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
