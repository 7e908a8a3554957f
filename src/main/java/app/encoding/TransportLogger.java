package app.encoding;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.encoders.EncodingException;

import destination.LogDestination;
import encoders.BaseEncoder;
import encoders.ValueEncoder;
import events.EventHolder;
import inject.ValueProvider;
import json.JsonEncoderConfig;
import json.JsonWriterContext;
import lazy.LazyProvider;
import runtime.TransportEngine;
import transport.EventSender;
import transport.LogPayload;
import transport.PayloadFormat;
import transport.TransportRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Sends log events as JSON or protobuf, chosen by the priority from the settings.
 */
public final class TransportLogger implements EventLogger {
    public final SettingsProvider settings;
    @Nullable
    public ValueProvider jsonTransport;
    public final ValueProvider protoTransport;

    public TransportLogger(Context context, SettingsProvider settingsProvider) {
        this.settings = settingsProvider;
        LogDestination destination = LogDestination.INSTANCE;
        // The engine is initialized with the context before getInstance is asked for a registry.
        TransportEngine.initialize(context);
        TransportRegistry transportFactory = TransportEngine.getInstance().newRegistry(destination);
        // The JSON transport is created only when the destination supports json; otherwise
        // jsonTransport stays null.
        if (LogDestination.SUPPORTED_FORMATS.contains(new PayloadFormat("json"))) {
            this.jsonTransport = new LazyProvider<>(new JsonTransportProvider(transportFactory));
        }
        // The providers are only wrapped here, and their get() runs from log.
        this.protoTransport = new LazyProvider<>(new ProtoTransportProvider(transportFactory));
    }

    @VisibleForTesting
    public static LogPayload encodeToBytes(SettingsProvider settingsProvider, EventHolder request) {
        // isDebuggable below is true only for priority 0, since 0^1 is 1, while 1^1 is 0 and 2^1
        // is 3. request.first must be a LogEventBuilder and request.second a ClientInfo.
        int priority = settingsProvider.getPriority();
        ((ClientInfo) request.second).isDebuggable = 1 == (priority ^ 1);
        ((ClientInfo) request.second).isRooted = Boolean.FALSE;
        ((LogEventBuilder) request.first).clientInfo = new ClientInfoSnapshot((ClientInfo) request.second);
        try {
            byte[] bArr;
            LogPreconditions.check();
            // JSON for priority 0, protobuf otherwise
            if (priority == 0) {
                LogEvent logEvent = new LogEvent((LogEventBuilder) request.first);
                JsonEncoderConfig jsonConfig = new JsonEncoderConfig();
                ((EncoderConfig) EncoderConfig.ENCODER).configure(jsonConfig);
                // Null fields are left out of the JSON output instead of being written as null.
                jsonConfig.ignoreNullValues = true;
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonWriterContext jsonContext = new JsonWriterContext(stringWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
                    jsonContext.add(logEvent, false);
                    jsonContext.finish();
                    jsonContext.writer.flush();
                } catch (IOException unused) {
                }
                // The UnsupportedEncodingException from this call is rethrown below as
                // UnsupportedOperationException.
                bArr = stringWriter.toString().getBytes("utf-8");
            } else {
                LogEvent logEvent = new LogEvent((LogEventBuilder) request.first);
                ProtoEncoderConfig protoConfig = new ProtoEncoderConfig();
                ((EncoderConfig) EncoderConfig.ENCODER).configure(protoConfig);
                // The encoder maps are copied so the writer context holds its own maps, separate
                // from protoConfig's.
                HashMap hashMap = new HashMap(protoConfig.objectEncoders);
                HashMap hashMap2 = new HashMap(protoConfig.valueEncoders);
                ValueEncoder fallbackEncoder = protoConfig.fallbackEncoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ProtoWriterContext protoContext = new ProtoWriterContext(byteArrayOutputStream, hashMap, hashMap2, fallbackEncoder);
                    BaseEncoder encoder = (ValueEncoder) hashMap.get(LogEvent.class);
                    // LogEvent must have a registered object encoder; without one, encoding stops
                    // with EncodingException.
                    if (encoder == null) {
                        throw new EncodingException("No encoder for ".concat(String.valueOf(LogEvent.class)));
                    }
                    encoder.encode(logEvent, protoContext);
                } catch (IOException unused2) {
                }
                bArr = byteArrayOutputStream.toByteArray();
            }
            return LogPayload.of(bArr);
        } catch (UnsupportedEncodingException e2) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e2);
        }
    }

    @Override
    public final void log(EventHolder request) {
        // Priority 0 picks JSON here and also inside encodeToBytes, so the payload format and the
        // transport match.
        if (this.settings.getPriority() == 0) {
            ValueProvider provider = this.jsonTransport;
            // With no JSON transport, priority-0 events are not sent at all.
            if (provider != null) {
                ((EventSender) provider.get()).send(encodeToBytes(this.settings, request));
                return;
            }
            return;
        }
        ((EventSender) this.protoTransport.get()).send(encodeToBytes(this.settings, request));
    }
}
