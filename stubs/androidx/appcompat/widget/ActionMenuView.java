// Stand-in for the toolbar's action menu view: holds its menu callback (N) and item listener (S).
package androidx.appcompat.widget;

import support.MenuCallbackAdapter;

import widget.ActionMenuItemListener;

public class ActionMenuView {

    public MenuCallbackAdapter N;
    public ActionMenuItemListener S;
}
