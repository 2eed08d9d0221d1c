// Stand-in for the toolbar widget: holds its menu item listener.
package androidx.appcompat.widget;

import widget.ToolbarMenuListener;

public class Toolbar {

    public ToolbarMenuListener onMenuItemClickListener;
}
