/*
 * Lets a method handler answer a call as success with a value, as an error with a code, or as not
 * implemented.
 */
package channel;

/** Answers one method call, once. */
public interface MethodResult {

    void success(Object result);

    void error(String code);

    void notImplemented();
}
