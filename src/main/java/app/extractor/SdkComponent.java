/*
 * Immutable holder of the context, its data source, the extraction service and the event source;
 * it makes no calls, so each field is exactly the reference the constructor received.
 */
package app.extractor;

import android.content.Context;

/**
 * What the asset-pack graph hands out: the context with its data source, extraction service and
 * event source.
 */
public final class SdkComponent {
  public final Context context;
  public final DataSource dataSource;
  public final ExtractorService extractorService;
  public final EventSource eventSource;

  public SdkComponent(Context context, DataSource dataSource, ExtractorService extractorService, EventSource eventSource) {
    this.context = context;
    this.dataSource = dataSource;
    this.extractorService = extractorService;
    this.eventSource = eventSource;
  }
}
