package widget;

/**
 * Callback handed to a toolbar widget.
 */
public interface WidgetCallback {
}
