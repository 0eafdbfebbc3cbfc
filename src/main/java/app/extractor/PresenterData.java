package app.extractor;

/**
 * Data that the pipeline presents to its sessions.
 */
public interface PresenterData {
}
