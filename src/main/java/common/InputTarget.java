/*
 * Names the text input receiver by a type code and an id; for type 2 the id is the client's id.
 */
package common;

/**
 * Who receives text input: type 0 nobody, 2 a client by id, 3 a platform view.
 */
public final class InputTarget {

    public final int type;
    public final int id;

    public InputTarget(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
