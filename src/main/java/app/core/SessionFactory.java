/*
 * Builds a DefaultStore from a StoreConfig. It picks a parser registry, either a shared one loaded
 * on first use or an empty one when the config does not ask for the generated registry, pairs it
 * with the config's schema in a MessageSerializer, and passes the config's location as an already
 * completed result.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SessionFactory extends StoreFactory {
    public static final StoreFactory INSTANCE = new SessionFactory();

    @Override
    public final Store create(StoreConfig config, String userId, Executor httpClient, StorageBackend endpoint, int apiKey) {
        ParserRegistry securityManager;
        if (config.useGeneratedRegistry()) {
            Class<ParserRegistry> clazz = ParserRegistry.class;
            securityManager = ParserRegistry.cachedInstance;
            if (securityManager == null) {
                // Lazily load the shared registry once, guarded by the class lock.
                synchronized (clazz) {
                    // Re-read under the lock so that only the first thread loads the registry and
                    // the others reuse its instance.
                    securityManager = ParserRegistry.cachedInstance;
                    if (securityManager == null) {
                        securityManager = RegistryLoader.load(ParserRegistry.class);
                        ParserRegistry.cachedInstance = securityManager;
                    }
                }
            }
        } else {
            securityManager = ParserRegistry.emptyRegistry();
        }
        MessageSchema schema = config.schema();
        MessageSerializer serializer = new MessageSerializer(schema, securityManager);
        return new DefaultStore(userId, FutureUtils.immediate(config.location()), serializer, httpClient, endpoint, config.handlers(), new KeyItem());
    }
}
