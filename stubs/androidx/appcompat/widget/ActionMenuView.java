// Stand-in for the toolbar's action menu view: holds its menu callback and item listener.
package androidx.appcompat.widget;

import support.MenuCallbackAdapter;

import widget.ActionMenuItemListener;

public class ActionMenuView {

    public MenuCallbackAdapter menuBuilderCallback;
    public ActionMenuItemListener onMenuItemClickListener;
}
