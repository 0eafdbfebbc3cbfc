/*
 * Adds no state or behaviour to ModuleTask beyond forwarding both constructor arguments.
 */
package app.extractor;

public final class ModuleLoadTask extends ModuleTask {
  public ModuleLoadTask(ModuleService service, q8.n_2 taskSource) {
    super(service, taskSource);
  }
}
