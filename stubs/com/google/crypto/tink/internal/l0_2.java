// Stand-in for a registry index: equal when class and id are equal.
package com.google.crypto.tink.internal;

public record l0_2(Class<?> cls, Object id) {
}
