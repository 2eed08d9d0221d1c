/*
 * A continuation callback: resumeWith receives either the result or the Throwable the call failed
 * with.
 */
package continuation;

/** Resumes a suspended call with its result, or with the Throwable it failed with. */
public interface Resumable {

    void resumeWith(Object result);
}
