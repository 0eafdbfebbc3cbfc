/*
 * ModuleTask that, on error, calls owner.connection.c with its task, logs the bundle's error code
 * and, while retries remain, asks the owner to notify completion again with one retry fewer.
 */
package app.extractor;

import android.os.Bundle;

public final class RetryingModuleTask extends ModuleTask {
  public final ModuleService owner;
  public final int moduleId;
  public final String moduleName;
  public final int retryCount;

  public RetryingModuleTask(ModuleService service, q8.n_2 taskSource, int moduleId, String moduleName, int retryCount) {
    super(service, taskSource);
    this.owner = service;
    this.moduleId = moduleId;
    this.moduleName = moduleName;
    this.retryCount = retryCount;
  }

  @Override
  public final void zzd(Bundle bundle) {
    owner.connection.c(this.task);

    // getInt yields 0 when the key is absent.
    int errorCode = bundle.getInt("error_code");
    ModuleService.logger.info("onError(%d), retrying notifyModuleCompleted...", errorCode);
    // Example: retryCount 2 calls notifyModuleCompleted with 1, and a count of 0 or less stops
    // retrying.
    if (retryCount > 0){
      owner.notifyModuleCompleted(moduleId, moduleName, retryCount - 1);
    }
  }
}
