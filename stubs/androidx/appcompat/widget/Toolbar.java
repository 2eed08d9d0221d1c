// Stand-in for the toolbar widget: holds its menu item listener (b0).
package androidx.appcompat.widget;

import widget.ToolbarMenuListener;

public class Toolbar {

    public ToolbarMenuListener b0;
}
