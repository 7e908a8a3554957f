package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton encoder for SessionMetricI; its tags start at 3 and run to 5, not from 1.
 */
public final class MetricEncoderI implements ValueEncoder {
    public static final MetricEncoderI INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new MetricEncoderI();
        // Field descriptors for each protobuf tag
        Annotation annotation1 = new ProtoTag(3, intEncoding);
        Map map1 = new HashMap<>();
        // Each per-tag map is keyed by the annotation's own type, so it holds exactly one
        // ProtoTag.
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new ProtoTag(4, intEncoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        ProtoTag lastTag = new ProtoTag(5, intEncoding);
        HashMap lastMap = new HashMap<>();
        // The last tag, 5, and its map fill both argument pairs of register.
        FieldDescriptors.register(lastTag, lastMap, lastTag, lastMap);
    }

    @Override // BaseEncoder
    public final void encode(Object obj, Object obj2) {
        SessionMetricI sessionMetricI = (SessionMetricI) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
