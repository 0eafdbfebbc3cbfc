/*
 * Registry of sessions keyed by id, plus a way to run tasks on an executor. The HashMap is not
 * thread-safe and the class takes no lock itself, so every read or write of sessions, getSession
 * included, must run between lock.lock() and lock.unlock(), as HandleErrorTask does.
 */
package app.extractor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import core.Lazy;

/**
 * The asset-pack sessions by id, and the executor their tasks run on.
 */
public final class Pipeline {
  public final Lock lock = new ReentrantLock();
  public final Map<Integer, Session> sessions = new HashMap<>();
  public final DataSource dataSource;
  public final Lazy linkProvider;
  public final PresenterData presenterData;
  public final Lazy executorProvider;

  public Pipeline(DataSource dataSource, Lazy linkProvider, PresenterData presenterData, Lazy executorProvider) {
    this.dataSource = dataSource;
    this.linkProvider = linkProvider;
    this.presenterData = presenterData;
    this.executorProvider = executorProvider;
  }

  /**
   * The session of the given id, created on first use; call it under lock.
   */
  public Session getSession(int id) {
    // A missing id gets a new Session with status 0 that stays in the map, so repeat calls return
    // that same object.
    Session session = sessions.get(id);
    if (session == null) {
      session = new Session(id);
      sessions.put(id, session);
    }
    return session;
  }

  public void submit(Runnable task) throws PipelineException {
    try {
      ((Executor) executorProvider.get()).execute(task);
    } catch (RejectedExecutionException e) {
      // Rejection becomes a checked PipelineException that carries the cause.
      throw new PipelineException("Task was rejected", e);
    }
  }

  public static final class Session {
    public final int id;
    public final SessionState state = new SessionState();

    public Session(int id) {
      this.id = id;
    }
  }

  public static final class SessionState {
    public int status;
  }
}
