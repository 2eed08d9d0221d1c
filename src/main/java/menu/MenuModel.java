package menu;

/**
 * A menu whose items the callbacks update.
 */
public class MenuModel {
}
