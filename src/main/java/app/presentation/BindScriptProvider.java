/*
 * Declares a single accessor for a view model's bind-script string.
 */
package app.presentation;

public interface BindScriptProvider {
    String getBindScript();
}
