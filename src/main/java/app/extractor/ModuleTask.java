/*
 * Base callback for one service request: both outcomes first call the connection's c with the
 * task, then complete the task with setResult or setException.
 */
package app.extractor;

import android.os.Bundle;

/**
 * Callback of one asset-pack service request; the service's answer completes {@link #task}.
 */
public abstract class ModuleTask {
  public final ModuleService service;
  public final q8.n_2 task;

  public ModuleTask(ModuleService service, q8.n_2 task) {
    this.service = service;
    this.task = task;
  }

  /**
   * Success: the request is done with the service and the task gets the answer.
   */
  public void zzb(Bundle bundle) {
    service.connection.c(task);
    task.setResult(bundle);
  }

  /**
   * Error: the request is done with the service and the task fails with the error code.
   */
  public void zzd(Bundle bundle) {
    service.connection.c(task);
    // getInt yields 0 when error_code is missing, so the task then fails with code 0; code 3 logs
    // onError(3).
    int errorCode = bundle.getInt("error_code");
    ModuleService.logger.info("onError(%d)", errorCode);
    task.setException(new ModuleException(errorCode));
  }
}
