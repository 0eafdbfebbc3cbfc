/*
 * Holds the collaborators of one extraction, all final and set in the constructor. The pipeline,
 * looper, track source, writer and state store are held directly, while the loader, seek handler
 * and parser are core.Lazy values reached through get.
 */
package app.extractor;

import android.content.Context;

import core.Lazy;

public final class Extractor {
  public final Context context;
  public final Pipeline pipeline;
  public final ExtractorLooper looper;
  public final Lazy loader;
  public final TrackSource trackSource;
  public final OutputWriter writer;
  public final Lazy seekHandler;
  public final Lazy parser;
  public final StateStore stateStore;

  public Extractor(Context context, Pipeline pipeline, ExtractorLooper looper, Lazy loader, TrackSource trackSource,
      OutputWriter writer, Lazy seekHandler, Lazy parser, StateStore stateStore) {
    this.context = context;
    this.pipeline = pipeline;
    this.looper = looper;
    this.loader = loader;
    this.trackSource = trackSource;
    this.writer = writer;
    this.seekHandler = seekHandler;
    this.parser = parser;
    this.stateStore = stateStore;
  }
}
