package aes;

// How a key's output is prefixed: with its key id (TINK, CRUNCHY) or not at all.
public enum Variant { TINK, CRUNCHY, NO_PREFIX }
