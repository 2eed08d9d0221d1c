/*
 * The output prefix kinds a key may carry; UNKNOWN_PREFIX is KeysetKey's unset default.
 */
package proto;

public enum OutputPrefixType { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }
