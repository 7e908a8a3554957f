/*
 * Encoder for NetworkRecord, registered by EncoderSetup.configure through INSTANCE. Loading the
 * class builds field tags 1 and 2 with the default number encoding.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetworkEncoder implements app.serialization.RecordEncoder {
    public static final NetworkEncoder INSTANCE = new NetworkEncoder();

    // Builds the annotation maps of the field tags.
    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        Annotation annotation = new FieldTag(1, encoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        FieldTag field = new FieldTag(2, encoding);
        HashMap map2 = new HashMap<>();
        // Tag 2 is the one passed to AnnotationMaps.register, with a single new empty map filling
        // both map parameters.
        AnnotationMaps.register(field, map2, field, map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts run before the throw, so a non-NetworkRecord record or non-FieldWriter writer
        // raises ClassCastException first.
        NetworkRecord record = (NetworkRecord) obj;
        app.serialization.FieldWriter writer = (app.serialization.FieldWriter) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
