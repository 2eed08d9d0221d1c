// Stand-in for a registry index: equal when class and id are equal.
package com.google.crypto.tink.internal;

public record RegistryIndex(Class<?> cls, Object id) {
}
