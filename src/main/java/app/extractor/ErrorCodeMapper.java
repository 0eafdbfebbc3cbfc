/*
 * A single abstract method, so Java callers can supply a lambda.
 */
package app.extractor;

/**
 * Maps an error code and its message to the code to report.
 */
public interface ErrorCodeMapper {
  int mapCode(int code, String errorMessage);
}
