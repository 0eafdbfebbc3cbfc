package app.extractor;

/**
 * Receives the extraction's progress events.
 */
public class EventSink {
}
