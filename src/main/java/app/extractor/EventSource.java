package app.extractor;

/**
 * Source of the asset-pack state updates sent to listeners.
 */
public class EventSource {
}
