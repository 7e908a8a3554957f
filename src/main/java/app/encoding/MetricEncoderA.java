package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.util.HashMap;

/**
 * Singleton encoder for SessionMetricA; its static block builds one field descriptor, tag 1, using
 * the default integer encoding.
 */
public final class MetricEncoderA implements ValueEncoder {
    public static final MetricEncoderA INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new MetricEncoderA();
        // Field descriptors for each protobuf tag
        ProtoTag lastTag = new ProtoTag(1, intEncoding);
        HashMap lastMap = new HashMap<>();
        // The tag and its map are passed twice, filling both argument pairs.
        FieldDescriptors.register(lastTag, lastMap, lastTag, lastMap);
    }

    @Override // BaseEncoder
    public final void encode(Object obj, Object obj2) {
        SessionMetricA sessionMetricA = (SessionMetricA) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
