package viewdata;

/**
 * The data a view is bound to.
 */
public class ViewData {
}
