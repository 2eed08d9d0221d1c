/*
 * Wraps an attribute map with value equality, so two sets compare and hash by their maps.
 */
package player;

import java.util.HashMap;
import java.util.Map;

/** Named attribute values; two sets are equal when their values are. */
public final class AttributeSet {

    public static final AttributeSet EMPTY = new AttributeSet(new HashMap<>());

    public final Map values;

    public AttributeSet(Map values) {
        // The map is held, not copied, so changing it later changes equals and hashCode.
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttributeSet && values.equals(((AttributeSet) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
