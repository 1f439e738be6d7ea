// Stand-in for Firebase Remote Config (not served here): the registrar whose factory the project's RemoteConfigRegistrar$$Lambda$1 calls; it gives the Remote Config instance.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {
    public RemoteConfigRegistrar() {
    }

    static FirebaseRemoteConfig _lambda$getComponents$0(ComponentContainer container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
