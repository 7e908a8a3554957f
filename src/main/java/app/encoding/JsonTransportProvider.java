package app.encoding;

import inject.ValueProvider;
import transport.PayloadFormat;
import transport.TransportRegistry;

/**
 * Supplies the JSON-format transport for the logger.
 */
public final class JsonTransportProvider implements ValueProvider {
    public final TransportRegistry transport;

    public JsonTransportProvider(TransportRegistry transportRegistry) {
        this.transport = transportRegistry;
    }

    @Override // ValueProvider
    public final Object get() {
        // Registers the FIREBASE_ML_SDK transport, which carries byte arrays in JSON format
        // through JsonTransformer.
        return this.transport.create("FIREBASE_ML_SDK", byte[].class, new PayloadFormat("json"), JsonTransformer.INSTANCE);
    }
}
