package app.encoding;

import inject.ValueProvider;
import transport.PayloadFormat;
import transport.TransportRegistry;

/**
 * Supplies the protobuf-format transport for the logger.
 */
public final class ProtoTransportProvider implements ValueProvider {
    public final TransportRegistry transport;

    public ProtoTransportProvider(TransportRegistry transportRegistry) {
        this.transport = transportRegistry;
    }

    @Override // ValueProvider
    public final Object get() {
        // Registers the FIREBASE_ML_SDK transport, which carries byte arrays in proto format
        // through ProtoTransformer.
        return this.transport.create("FIREBASE_ML_SDK", byte[].class, new PayloadFormat("proto"), ProtoTransformer.INSTANCE);
    }
}
