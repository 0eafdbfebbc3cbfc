/*
 * Wires a graph of providers in one constructor, and each factory is built from providers created
 * before it and passed in as constructor arguments. Any provider that is not already an n8.u_2 is
 * wrapped in one before use. Two n8.t_2 placeholders, deferredProvider and extractorLazy, are
 * created empty and handed to factories ahead of their targets. They are filled later through
 * their field b, once the extractor provider and the extractor link provider exist, which lets
 * earlier factories take providers built after them. Statement order is a dependency order: each
 * factory must come after every provider it takes.
 */
package app.extractor;

public final class AppComponent {

  public final n8.v_2 contextProvider;
  public final n8.v_2 configProvider;
  public final n8.v_2 dataProvider;
  public final n8.v_2 storageProvider;
  /**
   * Set from UrlEncoder.INSTANCE, a shared static, and passed to eight of the factories below.
   */
  public final n8.v_2 sharedDataSource;
  public final n8.v_2 sessionProvider;
  public final n8.v_2 adLoaderProvider;
  public final n8.v_2 nullableProvider;
  /**
   * Starts as an empty n8.t_2; its b is set to the extractor link provider near the end, after
   * PresenterProvider, TrackReaderFactory, ParserFactory, TaskProvider, OutputBufferFactory,
   * StreamProxyFactory, ExtractorLooperFactory and ExtractorFactory have already received it.
   */
  public final n8.v_2 deferredProvider;
  public final n8.v_2 presenterExecutorProvider;
  public final n8.v_2 presenterProvider;
  /**
   * Empty n8.t_2 until its b is set to the extractor provider; TrackReaderFactory receives it
   * before that point, ExtractorSourceFactory and ExtractorServiceFactory after.
   */
  public final n8.v_2 extractorLazy;

  /**
   * Assigned last, from SdkComponentProvider over the context, data, extractor service and event
   * source providers.
   */
  public final n8.v_2 appComponentProvider;

  public AppComponent(AppModule appModule) {

    // Built first and without the n8.u_2 wrap test, since the config and data factories and many
    // later ones take it.
    this.contextProvider = new ContextProvider(appModule);

    // each factory is wrapped in n8.u_2 unless it already is one
    h8.k_2 configFactory = new h8.k_2(contextProvider, 1);
    this.configProvider = (Object) configFactory instanceof n8.u_2 ? configFactory : new n8.u_2(configFactory);

    p3.k_2 dataFactory = new p3.k_2(contextProvider, configProvider);
    this.dataProvider = (Object) dataFactory instanceof n8.u_2 ? dataFactory : new n8.u_2(dataFactory);

    // Shared static instances, here and for the other static sources below, go through the same
    // wrap test as newly built factories.
    UrlEncoderFactory urlEncoderFactory = UrlEncoder.INSTANCE;
    this.sharedDataSource = (Object) urlEncoderFactory instanceof n8.u_2 ? urlEncoderFactory : new n8.u_2(urlEncoderFactory);

   f3.c_2 storageFactory = r5.a_2.c;
   this.storageProvider = (Object) storageFactory instanceof n8.u_2 ? storageFactory : new n8.u_2(storageFactory);

   SessionFactory sessionFactory = new SessionFactory(dataProvider,configProvider,storageProvider);
   this.sessionProvider = (Object) sessionFactory instanceof n8.u_2 ? sessionFactory : new n8.u_2(sessionFactory);

   n8.v_2 adLoaderFactory = new AdLoaderFactory(contextProvider,sharedDataSource,sessionProvider);
   this.adLoaderProvider = !(adLoaderFactory instanceof n8.u_2) ? new n8.u_2(adLoaderFactory) : adLoaderFactory;

   NullableValueProvider nullableFactory = new NullableValueProvider(contextProvider);
   this.nullableProvider = (Object) nullableFactory instanceof n8.u_2 ? nullableFactory : new n8.u_2(nullableFactory);

   this.deferredProvider = new n8.t_2();

   q4.a_2 executorFactory = p5.d.a;
   this.presenterExecutorProvider = (Object) executorFactory instanceof n8.u_2 ? executorFactory : new n8.u_2(executorFactory);

   PresenterProvider presenterFactory = new PresenterProvider(dataProvider,deferredProvider,sharedDataSource,presenterExecutorProvider);
   this.presenterProvider = (Object) presenterFactory instanceof n8.u_2 ? presenterFactory : new n8.u_2(presenterFactory);

   this.extractorLazy = new n8.t_2();

   TrackReaderFactory trackReaderFactory = new TrackReaderFactory(dataProvider,deferredProvider,extractorLazy,sharedDataSource,sessionProvider);
   n8.v_2 trackReaderProvider = (Object) trackReaderFactory instanceof n8.u_2 ? trackReaderFactory : new n8.u_2(trackReaderFactory);

   SampleWriterFactory sampleWriterFactory = new SampleWriterFactory(dataProvider);
   n8.v_2 sampleWriterProvider = (Object) sampleWriterFactory instanceof n8.u_2 ? sampleWriterFactory : new n8.u_2(sampleWriterFactory);

   SeekHandlerFactory seekHandlerFactory = new SeekHandlerFactory(dataProvider);
   n8.v_2 seekHandlerProvider = (Object) seekHandlerFactory instanceof n8.u_2 ? seekHandlerFactory : new n8.u_2(seekHandlerFactory);

   // ParserFactory and OutputBufferFactory take both deferredProvider and presenterProvider, and
   // presenterProvider itself already holds deferredProvider.
   ParserFactory parserFactory = new ParserFactory(dataProvider,deferredProvider,presenterProvider,presenterExecutorProvider,sharedDataSource,storageProvider,sessionProvider);
   n8.v_2 parserProvider = (Object) parserFactory instanceof n8.u_2 ? parserFactory : new n8.u_2(parserFactory);

   TaskProvider playerStateFactory = new TaskProvider(dataProvider,deferredProvider);
   n8.v_2 playerStateProvider = (Object) playerStateFactory instanceof n8.u_2 ? playerStateFactory : new n8.u_2(playerStateFactory);

   OutputBufferFactory outputBufferFactory = new OutputBufferFactory(dataProvider,deferredProvider,presenterProvider,presenterExecutorProvider,sharedDataSource);
   n8.v_2 outputBufferProvider = (Object) outputBufferFactory instanceof n8.u_2 ? outputBufferFactory : new n8.u_2(outputBufferFactory);

   n8.v_2 streamProxyFactory = new StreamProxyFactory(deferredProvider);
   n8.v_2 proxyProvider = !(streamProxyFactory instanceof n8.u_2) ? new n8.u_2(streamProxyFactory) : streamProxyFactory;

   EventSinkFactory eventSinkFactory = new EventSinkFactory(presenterProvider,dataProvider,proxyProvider,storageProvider);
   n8.v_2 eventSinkProvider = (Object) eventSinkFactory instanceof n8.u_2 ? eventSinkFactory : new n8.u_2(eventSinkFactory);

   // Takes the seven providers built just above, plus presenterProvider and deferredProvider, so
   // all of them must be built before this line.
   ExtractorLooperFactory looperFactory = new ExtractorLooperFactory(presenterProvider,deferredProvider, trackReaderProvider, sampleWriterProvider, seekHandlerProvider, parserProvider,
   playerStateProvider, outputBufferProvider, eventSinkProvider);
   n8.v_2 looperProvider = (Object) looperFactory instanceof n8.u_2 ? looperFactory : new n8.u_2(looperFactory);

   j5.n_2 writerFactory = UrlConfigReader.writerProvider;
   n8.v_2 writerProvider = (Object) writerFactory instanceof n8.u_2 ? writerFactory : new n8.u_2(writerFactory);

   ExecutorProvider workerExecutorFactory = LazyFactory.EXECUTOR_PROVIDER;
   n8.v_2 workerExecutorProvider = (Object) workerExecutorFactory instanceof n8.u_2 ? workerExecutorFactory : new n8.u_2(workerExecutorFactory);

  ExtractorFactory extractorFactory = new ExtractorFactory(contextProvider, presenterProvider, looperProvider, deferredProvider,
           sharedDataSource, writerProvider, presenterExecutorProvider, workerExecutorProvider,
           sessionProvider);
  n8.v_2 extractorProvider = (Object) extractorFactory instanceof n8.u_2 ? extractorFactory : new n8.u_2(extractorFactory);

   // A non-null b raises IllegalStateException, so extractorLazy can receive only one target; the
   // same guard protects deferredProvider below.
   final n8.t_2 extractorLazyInstance = (n8.t_2)extractorLazy;
   if (extractorLazyInstance.b != null) {
     throw new IllegalStateException();
   }
   extractorLazyInstance.b = extractorProvider;

   // Built after extractorLazy was filled, so it receives a placeholder that already has its
   // target.
   n8.v_2 extractorSourceFactory = new ExtractorSourceFactory(nullableProvider,extractorLazy,sharedDataSource,contextProvider,configProvider,presenterExecutorProvider,sessionProvider);
   n8.v_2 extractorSourceProvider = !(extractorSourceFactory instanceof n8.u_2) ? new n8.u_2(extractorSourceFactory) : extractorSourceFactory;

   n8.v_2 extractorLinkProvider = new ExtractorLinkFactory(contextProvider,adLoaderProvider,extractorSourceProvider);
   if (!(extractorLinkProvider instanceof n8.u_2)) {
     extractorLinkProvider = new n8.u_2(extractorLinkProvider);
   }


   final n8.t_2 deferredInstance = (n8.t_2)deferredProvider;

   if (deferredInstance.b != null) {
     throw new IllegalStateException();
   }
   // Fills deferredProvider once the ad loader and extractor source it is built from exist;
   // ExtractorServiceFactory below is the only factory that takes it after this point.
   deferredInstance.b = extractorLinkProvider;

   // Used only by ExtractorServiceFactory.
   n8.v_2 errorDialogFactory = new p8.b_2(contextProvider);
   n8.v_2 errorDialogProvider = !(errorDialogFactory instanceof n8.u_2) ? new n8.u_2(errorDialogFactory) : errorDialogFactory;

   n8.v_2 extractorServiceProvider = new ExtractorServiceFactory(dataProvider,deferredProvider,extractorLazy,errorDialogProvider,presenterProvider,sharedDataSource,
     writerProvider,presenterExecutorProvider,storageProvider, sessionProvider);
   if (!(extractorServiceProvider instanceof n8.u_2)) {
     extractorServiceProvider = new n8.u_2(extractorServiceProvider);
   }

   // the instance is not kept
   new ExtractorHandleFactory(extractorServiceProvider,contextProvider);

   // Built from contextProvider alone and consumed only by SdkComponentProvider.
   n8.v_2 eventSourceFactory = new EventSourceProvider(contextProvider);
   n8.v_2 eventSourceProvider = !(eventSourceFactory instanceof n8.u_2) ? new n8.u_2(eventSourceFactory) : eventSourceFactory;

   n8.v_2 sdkComponentFactory = new SdkComponentProvider(contextProvider,dataProvider,extractorServiceProvider,eventSourceProvider);
   // Only the fields leave the constructor; locals such as looperProvider are reachable
   // only through the factories that hold them.
   this.appComponentProvider = !(sdkComponentFactory instanceof n8.u_2) ? new n8.u_2(sdkComponentFactory) : sdkComponentFactory;

  }
}
