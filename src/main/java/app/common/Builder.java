package app.common;

/**
 * Builder used in several roles, picked by kind; target is the object a job's builder describes.
 */
public final class Builder {

    public final int kind;
    public Object target;

    public Builder(int kind) {
        this.kind = kind;
    }
}
