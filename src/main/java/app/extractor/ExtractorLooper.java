/*
 * Holds the extraction collaborators and reports module failures back into the pipeline. onError
 * first marks that module's session state under the pipeline lock, then queues a HandleErrorTask
 * for the same module. The loader arrives as a Lazy, so it is not resolved at construction.
 */
package app.extractor;

import java.util.concurrent.atomic.AtomicBoolean;

import core.Lazy;
import core.Logger;

public final class ExtractorLooper {
  public static final Logger LOG = new Logger("ExtractorLooper");

  public final AtomicBoolean stopped = new AtomicBoolean(false);
  public final Pipeline pipeline;
  public final PlayerState playerState;
  public final TrackReader trackReader;
  public final SampleWriter sampleWriter;
  public final SeekHandler seekHandler;
  public final Parser parser;
  public final EventSink eventSink;
  public final OutputBuffer outputBuffer;
  public final Lazy loader;

  public ExtractorLooper(Pipeline pipeline, Lazy loader, TrackReader trackReader, SampleWriter sampleWriter, SeekHandler seekHandler, Parser parser, PlayerState playerState, OutputBuffer outputBuffer, EventSink eventSink) {
    this.pipeline = pipeline;
    this.loader = loader;
    this.trackReader = trackReader;
    this.sampleWriter = sampleWriter;
    this.seekHandler = seekHandler;
    this.parser = parser;
    this.playerState = playerState;
    this.outputBuffer = outputBuffer;
    this.eventSink = eventSink;
  }

  /**
   * Sets the status of the session for the given module to 5 under the pipeline lock and submits
   * a task that handles the error.
   */
  public final void onError(int module, Exception e) {
    try {
      try {
        // The status write happens under pipeline.lock, and the finally block releases the lock
        // before submit, so the task is queued outside the locked region.
        pipeline.lock.lock();
        pipeline.getSession(module).state.status = 5;
      } finally {
        pipeline.lock.unlock();
      }
      pipeline.submit(new HandleErrorTask(pipeline, module));
    } catch (PipelineException ex) {
      LOG.error("Error during error handling: %s", e.getMessage());
    }
  }
}
