/*
 * ModuleTask subclass that adds nothing; it only passes service and taskSource up.
 */
package app.extractor;

public final class ModuleCancelTask extends ModuleTask {
  public ModuleCancelTask(ModuleService service, q8.n_2 taskSource) {
    super(service,taskSource);
  }
}
