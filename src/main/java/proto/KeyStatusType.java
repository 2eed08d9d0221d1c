package proto;

// Order matters: AppHelper.isValidStatus takes ordinals 1 to 3 as valid.
public enum KeyStatusType { UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED }
