/*
 * Builds a new Extractor on every get() call from nine injected providers. Five dependencies are
 * resolved right away, with the context coming from ContextProvider.getContext() rather than
 * get(). The loader, seek and parser providers are not resolved here; they are passed on wrapped
 * by Providers.lazy.
 */
package app.extractor;

import core.Provider;
import core.Providers;

public final class ExtractorFactory implements n8.v_2 {
  public final Provider contextProvider;

  public final Provider pipelineProvider;

  public final Provider looperProvider;

  public final Provider loaderProvider;

  public final Provider writerProvider;

  public final Provider seekProvider;

  public final Provider parserProvider;

  public final Provider trackProvider;

  public final Provider stateProvider;

  /**
   * The parameter order differs from the field order: trackProvider comes fifth, before
   * writerProvider, so positional callers must follow this signature.
   */
  public ExtractorFactory(Provider contextProvider, Provider pipelineProvider, Provider looperProvider, Provider loaderProvider, Provider trackProvider, Provider writerProvider, Provider seekProvider, Provider parserProvider, Provider stateProvider) {
    this.contextProvider = contextProvider;
    this.pipelineProvider = pipelineProvider;
    this.looperProvider = looperProvider;
    this.loaderProvider = loaderProvider;
    this.trackProvider = trackProvider;
    this.writerProvider = writerProvider;
    this.seekProvider = seekProvider;
    this.parserProvider = parserProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Delegates to get(), so both interface entry points yield a fresh Extractor.
   */
  @Override
  public final Object zza() {
    return get();
  }

  @Override
  public final Object get() {
    return new Extractor(((ContextProvider) contextProvider).getContext(), (Pipeline) pipelineProvider.get(), (ExtractorLooper) looperProvider.get(), Providers.lazy(loaderProvider), (TrackSource) trackProvider.get(), (OutputWriter) writerProvider.get(), Providers.lazy(seekProvider), Providers.lazy(parserProvider), (StateStore) stateProvider.get());
  }
}
