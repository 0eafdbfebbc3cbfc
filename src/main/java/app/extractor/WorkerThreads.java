/*
 * One shared Executors default factory: non-daemon threads at normal priority.
 */
package app.extractor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class WorkerThreads {

  public static final ThreadFactory factory = Executors.defaultThreadFactory();
}
