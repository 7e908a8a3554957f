/*
 * Component factory that passes the given container to TransportRegistrar.a and returns its
 * result; the single stateless INSTANCE can be shared wherever such a factory is needed.
 */
package app.keyboard.ui;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

public final class FirebaseTransportRegistrar implements ComponentFactory {
    public static final FirebaseTransportRegistrar INSTANCE = new FirebaseTransportRegistrar();

    @Override
    public Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
