package widget;

/**
 * Listens for item clicks in an action menu view.
 */
public interface ActionMenuItemListener {
}
