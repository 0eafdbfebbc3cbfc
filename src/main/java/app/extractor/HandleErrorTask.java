/*
 * Runnable that checks and removes one session under the pipeline's lock, so the check and the
 * removal act as one step.
 */
package app.extractor;

/**
 * Drops a failed session (status 5) from the pipeline.
 */
public final class HandleErrorTask implements Runnable {
  public final Pipeline pipeline;
  public final int sessionId;

  public HandleErrorTask(Pipeline pipeline, int sessionId) {
    this.pipeline = pipeline;
    this.sessionId = sessionId;
  }

  @Override
  public void run() {
    pipeline.lock.lock();
    try {
      // An unknown id is created here by getSession with status 0 and stays.
      if (pipeline.getSession(sessionId).state.status == 5) {
        pipeline.sessions.remove(sessionId);
      }
    } finally {
      pipeline.lock.unlock();
    }
  }
}
