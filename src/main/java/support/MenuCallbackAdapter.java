/*
 * Only forwards calls; updateMenuItems casts target to MenuCallback, so any other target makes it
 * throw ClassCastException.
 */
package support;

import menu.MenuCallback;
import menu.MenuModel;

import widget.ActionMenuItemListener;

/**
 * Passes menu events on to target: the toolbar for item clicks, a MenuCallback for updates.
 */
public final class MenuCallbackAdapter implements ActionMenuItemListener {

    public final Object target;

    public MenuCallbackAdapter(Object target) {
        this.target = target;
    }

    public void updateMenuItems(MenuModel menu) {
        ((MenuCallback) target).updateMenuItems(menu);
    }
}
