package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton encoder for SessionMetricM, the widest here; tags 1 to 8 are built, all with the
 * default integer encoding.
 */
public final class MetricEncoderM implements ValueEncoder {
    public static final MetricEncoderM INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new MetricEncoderM();
        // Field descriptors for each protobuf tag
        Annotation annotation1 = new ProtoTag(1, intEncoding);
        Map map1 = new HashMap<>();
        // Each per-tag map is keyed by the annotation's own type, so it holds exactly one
        // ProtoTag. The same pattern repeats for each tag from 2 through 7.
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        Annotation annotation2 = new ProtoTag(2, intEncoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new ProtoTag(3, intEncoding);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        Annotation annotation4 = new ProtoTag(4, intEncoding);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation5 = new ProtoTag(5, intEncoding);
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        Annotation annotation6 = new ProtoTag(6, intEncoding);
        Map map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap<>(map6));
        Annotation annotation7 = new ProtoTag(7, intEncoding);
        Map map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        Collections.unmodifiableMap(new HashMap<>(map7));
        ProtoTag lastTag = new ProtoTag(8, intEncoding);
        HashMap lastMap = new HashMap<>();
        // The last tag, 8, and its map fill both argument pairs of register. Adding a field means
        // shifting this last tag up by one.
        FieldDescriptors.register(lastTag, lastMap, lastTag, lastMap);
    }

    @Override // BaseEncoder
    public final void encode(Object obj, Object obj2) {
        SessionMetricM sessionMetricM = (SessionMetricM) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
