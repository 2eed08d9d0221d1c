/*
 * Lets a menu report an item selection, with a boolean result, and ask for its items to be
 * refreshed.
 */
package menu;

import android.view.MenuItem;

/**
 * Told when a menu's items change and when one is selected.
 */
public interface MenuCallback {

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void updateMenuItems(MenuModel menu);
}
