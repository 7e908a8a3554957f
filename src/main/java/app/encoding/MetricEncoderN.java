package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton encoder whose tags run 1 to 4, all with the default integer encoding.
 */
public final class MetricEncoderN implements ValueEncoder {
    public static final MetricEncoderN INSTANCE;

    static {
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        INSTANCE = new MetricEncoderN();
        // Field descriptors for each protobuf tag
        Annotation annotation1 = new ProtoTag(1, intEncoding);
        Map map1 = new HashMap<>();
        // Each per-tag map is keyed by the annotation's own type, so it holds exactly one
        // ProtoTag.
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
        ProtoTag lastTag = new ProtoTag(4, intEncoding);
        HashMap lastMap = new HashMap<>();
        // The last tag, 4, and its map fill both argument pairs of register.
        FieldDescriptors.register(lastTag, lastMap, lastTag, lastMap);
    }

    @Override // BaseEncoder
    public final void encode(Object obj, Object obj2) {
        // encode expects an EmojiManagerFragment; any other type throws ClassCastException here.
        EmojiManagerFragment emojiManagerFragment = (EmojiManagerFragment) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
