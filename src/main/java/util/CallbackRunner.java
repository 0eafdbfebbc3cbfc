/*
 * Adds no members: Task and ResultTask only rename ClientConnector's handler types, with Task
 * fixed to Object clients.
 */
package util;

/**
 * Callback work under the names the callback tasks implement.
 */
public class CallbackRunner {
    public interface Task extends ClientConnector.Handler<Object> {
    }

    public interface ResultTask<N> extends ClientConnector.ResultHandler<N> {
    }
}
