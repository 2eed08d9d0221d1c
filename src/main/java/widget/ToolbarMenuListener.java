package widget;

/**
 * Listens for menu item clicks on a toolbar.
 */
public interface ToolbarMenuListener {
}
