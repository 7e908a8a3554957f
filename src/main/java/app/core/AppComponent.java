/*
 * Builds the application's object graph by hand. The constructor creates one provider per
 * dependency and feeds earlier providers into later factories. buildService and buildHelper then
 * pull instances from those providers to assemble a DefaultService and its ServiceHelper. Four
 * parallel chains of source, loader and reader providers feed two aggregate factories: the primary
 * and secondary chains go to the database provider, and the third and fourth go to the service
 * provider. The only state is the final provider fields plus the context module, all fixed once
 * construction ends.
 */
package app.core;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

import base.BaseProviders;
import config.ConfigFactory;
import execution.WorkExecutorFactory;
import modules.AnalyticsFactory;
import modules.CacheFactory;
import modules.LogFactory;
import modules.NetworkFactory;
import modules.PrimarySourceFactory;
import modules.ServiceBinding;
import modules.SettingsFactory;
import modules.ThirdSourceFactory;
import modules.TokenFactory;
import session.SessionFactory;

/**
 * Fields are public and final, so other code can call get on any provider directly. Each field is
 * assigned once, in the constructor.
 */
public final class AppComponent {
    /**
     * analyticsProvider is read only by the build methods and is never passed to a factory in the
     * constructor. The same holds for settingsProvider, networkProvider, tokenProvider,
     * sessionProvider, logProvider, cacheProvider and dbProvider.
     */
    public final Provider analyticsProvider;
    public final Provider authProvider;
    public final Provider backgroundExecutorProvider;
    public final Provider cacheProvider;
    public final Provider clockProvider;
    public final Provider configProvider;
    public final Provider contextProvider;
    public final Provider dbProvider;
    public final Provider executorProvider;
    public final Provider handlerProvider;
    public final Provider logProvider;
    /**
     * Module whose context field both build methods read and null-check; it is also the input of
     * contextProvider.
     */
    public final ContextModule modulesModule;
    public final Provider networkProvider;
    public final Provider serviceProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    public final Provider storeProvider;
    public final Provider taskProvider;
    public final Provider tokenProvider;

    /**
     * Statement order matters. Each factory receives provider fields by value when it is
     * constructed, so a factory built before the field it needs is assigned would receive null.
     * For example, databaseInput needs contextProvider, executorProvider, clockProvider and
     * storeProvider, and all four are assigned above it.
     */
    public AppComponent(ContextModule modulesModule, PreferencesModule preferencesModule, ExecutorModule executorModule, CoreModule coreModule, LoaderModule loaderModule) {
        this.modulesModule = modulesModule;
        Provider config = new ConfigFactory(coreModule);
        Object unset = SingletonProvider.UNSET;
        // Wrapping pattern used throughout: a factory is wrapped in SingletonProvider unless it
        // already is one, so no provider is wrapped twice.
        this.configProvider = config instanceof SingletonProvider ? config : new SingletonProvider(config);
        Provider workExecutor = new WorkExecutorFactory(coreModule);
        this.executorProvider = workExecutor instanceof SingletonProvider ? workExecutor : new SingletonProvider(workExecutor);
        // contextProvider and handlerProvider are stored unwrapped, unlike most providers here.
        this.contextProvider = new ContextProvider(modulesModule);
        Provider clock = new ClockFactory(coreModule);
        this.clockProvider = clock instanceof SingletonProvider ? clock : new SingletonProvider(clock);
        Provider store = new StoreFactory(coreModule);
        this.storeProvider = store instanceof SingletonProvider ? store : new SingletonProvider(store);
        // Kept as a concrete factory rather than a field, it goes straight into DatabaseFactory
        // below.
        DatabaseInputFactory databaseInput = new DatabaseInputFactory(this.contextProvider, this.executorProvider, this.clockProvider, this.storeProvider);
        Provider primarySource = new PrimarySourceFactory(this.contextProvider, this.clockProvider);
        Provider primarySourceProvider = primarySource instanceof SingletonProvider ? primarySource : new SingletonProvider(primarySource);
        // One task queue provider is shared by every loader, both aggregate factories and both
        // build methods.
        Provider taskQueue = new TaskQueueFactory(coreModule);
        this.taskProvider = taskQueue instanceof SingletonProvider ? taskQueue : new SingletonProvider(taskQueue);
        this.handlerProvider = new HandlerFactory(this.storeProvider);
        // Primary chain: the source feeds the loader and the loader feeds the reader. The
        // secondary, third and fourth chains repeat this shape with their own source factory.
        Provider primaryLoader = new PrimaryLoaderFactory(loaderModule, this.contextProvider, primarySourceProvider, this.taskProvider, this.configProvider, this.handlerProvider, this.clockProvider);
        Provider primaryLoaderProvider = primaryLoader instanceof SingletonProvider ? primaryLoader : new SingletonProvider(primaryLoader);
        Provider backgroundExecutor = new BackgroundExecutorFactory(executorModule);
        this.backgroundExecutorProvider = backgroundExecutor instanceof SingletonProvider ? backgroundExecutor : new SingletonProvider(backgroundExecutor);
        // The reader needs backgroundExecutorProvider, so the background executor has to be
        // created before this line.
        Provider primaryReader = new PrimaryReaderFactory(this.contextProvider, this.executorProvider, primaryLoaderProvider, this.backgroundExecutorProvider, this.storeProvider);
        Provider primaryReaderProvider = primaryReader instanceof SingletonProvider ? primaryReader : new SingletonProvider(primaryReader);
        Provider secondarySource = new SecondarySourceFactory(this.contextProvider, this.clockProvider);
        Provider secondarySourceProvider = secondarySource instanceof SingletonProvider ? secondarySource : new SingletonProvider(secondarySource);
        Provider secondaryLoader = new SecondaryLoaderFactory(loaderModule, this.contextProvider, secondarySourceProvider, this.taskProvider, this.configProvider, this.handlerProvider, this.clockProvider);
        Provider secondaryLoaderProvider = secondaryLoader instanceof SingletonProvider ? secondaryLoader : new SingletonProvider(secondaryLoader);
        Provider secondaryReader = new SecondaryReaderFactory(this.contextProvider, this.executorProvider, secondaryLoaderProvider, this.backgroundExecutorProvider, this.storeProvider);
        Provider secondaryReaderProvider = secondaryReader instanceof SingletonProvider ? secondaryReader : new SingletonProvider(secondaryReader);
        // Gathers the primary and secondary chains plus the shared handler, task, executor and
        // store providers. DatabaseBinding then adapts the result into the provider kept in
        // dbProvider.
        DatabaseFactory database = new DatabaseFactory(this.contextProvider, this.configProvider, databaseInput, primaryReaderProvider, secondaryReaderProvider, primarySourceProvider, secondarySourceProvider, this.handlerProvider, this.taskProvider, this.backgroundExecutorProvider, this.storeProvider);
        Provider databaseBinding = new DatabaseBinding(database);
        this.dbProvider = databaseBinding instanceof SingletonProvider ? databaseBinding : new SingletonProvider(databaseBinding);
        Provider settings = new SettingsFactory(preferencesModule, 3);
        this.settingsProvider = settings instanceof SingletonProvider ? settings : new SingletonProvider(settings);
        Provider network = new NetworkFactory(coreModule);
        this.networkProvider = network instanceof SingletonProvider ? network : new SingletonProvider(network);
        Provider token = new TokenFactory(coreModule, 4);
        this.tokenProvider = token instanceof SingletonProvider ? token : new SingletonProvider(token);
        Provider sessionSource = new SessionSourceFactory(loaderModule, this.contextProvider, this.clockProvider);
        Provider sessionSourceProvider = sessionSource instanceof SingletonProvider ? sessionSource : new SingletonProvider(sessionSource);
        // Defaults come from a shared constant provider in BaseProviders and are wrapped like the
        // others before AuthFactory uses them.
        Provider defaults = BaseProviders.DEFAULT;
        Provider defaultsProvider = defaults instanceof SingletonProvider ? defaults : new SingletonProvider(defaults);
        Provider auth = new AuthFactory(defaultsProvider);
        this.authProvider = auth instanceof SingletonProvider ? auth : new SingletonProvider(auth);
        // Session depends on authProvider, so auth must be built first.
        Provider session = new SessionFactory(sessionSourceProvider, this.authProvider, this.backgroundExecutorProvider);
        this.sessionProvider = session instanceof SingletonProvider ? session : new SingletonProvider(session);
        Provider analytics = new AnalyticsFactory(preferencesModule, 2);
        this.analyticsProvider = analytics instanceof SingletonProvider ? analytics : new SingletonProvider(analytics);
        // The service input also takes authProvider, which is why this chain follows the auth
        // setup.
        ServiceInputFactory serviceInput = new ServiceInputFactory(this.contextProvider, this.authProvider, this.executorProvider, this.clockProvider, this.backgroundExecutorProvider);
        Provider thirdSource = new ThirdSourceFactory(this.contextProvider, this.clockProvider);
        Provider thirdSourceProvider = thirdSource instanceof SingletonProvider ? thirdSource : new SingletonProvider(thirdSource);
        Provider thirdLoader = new ThirdLoaderFactory(loaderModule, this.contextProvider, thirdSourceProvider, this.taskProvider, this.configProvider, this.handlerProvider, this.clockProvider);
        Provider thirdLoaderProvider = thirdLoader instanceof SingletonProvider ? thirdLoader : new SingletonProvider(thirdLoader);
        // Third and fourth readers take authProvider, which the primary and secondary readers do
        // not.
        Provider thirdReader = new ThirdReaderFactory(this.contextProvider, this.authProvider, this.executorProvider, thirdLoaderProvider, this.backgroundExecutorProvider);
        Provider thirdReaderProvider = thirdReader instanceof SingletonProvider ? thirdReader : new SingletonProvider(thirdReader);
        Provider fourthSource = new FourthSourceFactory(this.contextProvider, this.clockProvider);
        Provider fourthSourceProvider = fourthSource instanceof SingletonProvider ? fourthSource : new SingletonProvider(fourthSource);
        Provider fourthLoader = new FourthLoaderFactory(loaderModule, this.contextProvider, fourthSourceProvider, this.taskProvider, this.configProvider, this.handlerProvider, this.clockProvider);
        Provider fourthLoaderProvider = fourthLoader instanceof SingletonProvider ? fourthLoader : new SingletonProvider(fourthLoader);
        Provider fourthReader = new FourthReaderFactory(this.contextProvider, this.authProvider, this.executorProvider, fourthLoaderProvider, this.backgroundExecutorProvider, this.storeProvider);
        Provider fourthReaderProvider = fourthReader instanceof SingletonProvider ? fourthReader : new SingletonProvider(fourthReader);
        // Mirrors DatabaseFactory for the third and fourth chains; ServiceBinding wraps it before
        // it becomes serviceProvider.
        ServiceFactory service = new ServiceFactory(this.configProvider, serviceInput, thirdReaderProvider, fourthReaderProvider, thirdSourceProvider, fourthSourceProvider, this.handlerProvider, this.taskProvider, this.backgroundExecutorProvider, this.storeProvider);
        Provider serviceBinding = new ServiceBinding(service, 7);
        this.serviceProvider = serviceBinding instanceof SingletonProvider ? serviceBinding : new SingletonProvider(serviceBinding);
        // Log and cache come last because no factory in this constructor depends on them; only
        // buildService reads them.
        Provider log = new LogFactory(coreModule, this.contextProvider);
        this.logProvider = log instanceof SingletonProvider ? log : new SingletonProvider(log);
        Provider cache = new CacheFactory(coreModule, 5);
        this.cacheProvider = cache instanceof SingletonProvider ? cache : new SingletonProvider(cache);
    }

    /**
     * Assembles a DefaultService from the providers. It calls buildHelper itself, so every call
     * also builds a new ServiceHelper and RequestHandler.
     */
    public DefaultService buildService() {
        Context context = (Context) this.modulesModule.context;
        // Throws NullPointerException with this message when the module has no context, before any
        // provider is asked for an instance.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        // Each argument is cast from an untyped provider, so a provider that returns the wrong
        // type fails here with ClassCastException.
        return new DefaultService(context, (Config) this.configProvider.get(), (WorkExecutor) this.executorProvider.get(), (Service) this.serviceProvider.get(), buildHelper(), (Auth) this.authProvider.get(), (Supplier) this.logProvider.get(), (Executor) this.backgroundExecutorProvider.get(), (Supplier) this.clockProvider.get(), (TaskQueue) this.taskProvider.get(), (Supplier) this.cacheProvider.get(), (Store) this.storeProvider.get());
    }

    /**
     * Builds the helper around a freshly created RequestHandler. taskProvider and tokenProvider
     * are each read twice, once for the handler and once for the helper.
     */
    public ServiceHelper buildHelper() {
        Context context = (Context) this.modulesModule.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        // The context is null-checked a second time for the RequestHandler, with the same message.
        return new ServiceHelper(context, (WorkExecutor) this.executorProvider.get(), (Database) this.dbProvider.get(), (TaskQueue) this.taskProvider.get(), new RequestHandler(Objects.requireNonNull((Context) this.modulesModule.context, "Cannot return null from a non-@Nullable @Provides method"), (Settings) this.settingsProvider.get(), (TaskQueue) this.taskProvider.get(), (Network) this.networkProvider.get(), (Supplier) this.tokenProvider.get(), (Session) this.sessionProvider.get(), (Executor) this.backgroundExecutorProvider.get(), (Store) this.storeProvider.get()), (Supplier) this.analyticsProvider.get(), (Supplier) this.tokenProvider.get(), (Config) this.configProvider.get(), (Service) this.serviceProvider.get(), (Supplier) this.clockProvider.get(), (Executor) this.backgroundExecutorProvider.get());
    }
}
