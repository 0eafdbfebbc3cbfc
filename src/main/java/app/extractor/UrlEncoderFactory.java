package app.extractor;

/**
 * Provider of the shared URL encoder.
 */
public abstract class UrlEncoderFactory implements n8.v_2 {
}
