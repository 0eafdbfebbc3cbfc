// Stands in for the binding to the Play Store's asset-pack service (not on this machine): it keeps
// the requests sent, so a caller can answer them through their callbacks.
package app.extractor;

import java.util.ArrayList;
import java.util.List;

public class ModuleConnection {
  public final List<String> methods = new ArrayList<>();
  public final List<ModuleTask> pending = new ArrayList<>();

  public void send(String method, ModuleTask callback) {
    methods.add(method);
    pending.add(callback);
  }

  /**
   * The request of this task is done with the service.
   */
  public void c(q8.n_2 task) {
    pending.removeIf(callback -> callback.task == task);
  }
}
