/*
 * Maps the feature codes 1 and 2 to names in two styles. Code 0 throws NullPointerException. For
 * any other code, describeFeature returns "Unknown" and describeMtmlFeature returns null.
 * featureValues returns whatever Ordinals.values gives for 8.
 */
package event.misc;

import util.Ordinals;

public final class ResultCodes {
  public static String describeFeature(int code) {
    if (code == 0) {
      throw new NullPointerException();
    }
    switch (code) {
      case FEATURE_INTEGRITY_DETECT:
        return "integrity_detect";
      case FEATURE_APP_EVENT_PRED:
        return "app_event_pred";
    }
      return "Unknown";
  }

  public static String describeMtmlFeature(int code) {
    if (code == 0) {
      throw new NullPointerException();
    }
    switch (code) {
      case FEATURE_INTEGRITY_DETECT:
        return "MTML_INTEGRITY_DETECT";
      case FEATURE_APP_EVENT_PRED:
        return "MTML_APP_EVENT_PRED";
    }
      return null;
  }
  public static final int FEATURE_INTEGRITY_DETECT = 1;
  public static final int FEATURE_APP_EVENT_PRED = 1 << 1;
  public static int[] featureValues() {
    return Ordinals.values(8);
  }
}
