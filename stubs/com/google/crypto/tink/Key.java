// Stand-in for a crypto key object; getIdRequirementOrNull() is the key id it must be stored
// under, null if any.
package com.google.crypto.tink;

public abstract class Key {
    public abstract Integer getIdRequirementOrNull();
}
