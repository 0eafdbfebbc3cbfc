package app.extractor;

/**
 * State of the extraction player.
 */
public interface PlayerState {
}
