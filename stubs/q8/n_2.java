// Stands in for the asset-pack library's task completion source (Play Core tasks, not served).
package q8;

public class n_2 {
    public final r_2 task = new r_2();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
