/*
 * Receives debug log messages as plain strings.
 */
package common;

public interface LogSink {

    void logDebug(String message);
}
