package app.extractor;

/**
 * Single instance of an {@link ErrorCodeMapper} that simply returns the passed in error code as is.
 */
public final class PassThroughMapper implements ErrorCodeMapper {
  public static final PassThroughMapper INSTANCE = new PassThroughMapper();

  @Override
  public final int mapCode(int code, String errorMessage) {
    // errorMessage is ignored, so the result depends on code alone.
    return code;
  }
}
