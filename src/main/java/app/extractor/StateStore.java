package app.extractor;

/**
 * Keeps the state of the asset-pack sessions.
 */
public class StateStore {
}
