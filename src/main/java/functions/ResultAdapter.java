/*
 * Forwards a call's outcome to function.invoke, where a non-null error is logged.
 */
package functions;

/**
 * Hands a call's outcome (null or the error) to function.
 */
public final class ResultAdapter {

    public final int kind;
    public final FunctionAdapter function;

    public ResultAdapter(int kind, FunctionAdapter function) {
        this.kind = kind;
        this.function = function;
    }

    public void accept(Object error) {
        function.invoke(error);
    }
}
