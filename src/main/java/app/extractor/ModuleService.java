/*
 * Sends requests to the asset-pack service over one connection and returns a task the caller can
 * wait on.
 */
package app.extractor;

/**
 * Client of the asset-pack service: requests go out over {@link #connection}, and each answer
 * comes back to the request's ModuleTask.
 */
public class ModuleService {
  public static final ModuleLogger logger = new ModuleLogger("AssetPackServiceImpl");

  public final ModuleConnection connection;

  public ModuleService(ModuleConnection connection) {
    this.connection = connection;
  }

  /**
   * Tells the service that a module's session completed; on an error the callback asks again
   * while retryCount is above zero.
   */
  public q8.r_2 notifyModuleCompleted(int sessionId, String moduleName, int retryCount) {
    q8.n_2 source = new q8.n_2();
    connection.send("notifyModuleCompleted", new RetryingModuleTask(this, source, sessionId, moduleName, retryCount));
    // Returns at once, before the service answers; the task completes later, when the request's
    // callback receives the answer.
    return source.task;
  }
}
