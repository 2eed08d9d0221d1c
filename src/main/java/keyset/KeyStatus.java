/*
 * The three states a keyset key can be in.
 */
package keyset;

public enum KeyStatus { ENABLED, DISABLED, DESTROYED }
