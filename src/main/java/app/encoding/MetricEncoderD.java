package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton encoder for SessionMetricD; tags 1 and 2 are built, both with the default integer
 * encoding.
 */
public final class MetricEncoderD implements ValueEncoder {
    public static final MetricEncoderD INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new MetricEncoderD();
        // Field descriptors for each protobuf tag
        Annotation annotation1 = new ProtoTag(1, intEncoding);
        Map map1 = new HashMap<>();
        // Keyed by annotation type, so this map holds a single ProtoTag.
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        ProtoTag lastTag = new ProtoTag(2, intEncoding);
        HashMap lastMap = new HashMap<>();
        // Tag 2 and its map fill both argument pairs of register.
        FieldDescriptors.register(lastTag, lastMap, lastTag, lastMap);
    }

    @Override // BaseEncoder
    public final void encode(Object obj, Object obj2) {
        SessionMetricD sessionMetricD = (SessionMetricD) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
