/*
 * Factory whose zza returns a new EventSource on every call, keeping the context value in a field.
 */
package app.extractor;

public final class EventSourceProvider implements n8.v_2 {
  public final n8.v_2 contextProvider;

  public EventSourceProvider(n8.v_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object zza() {
    return new EventSource();
  }
}
