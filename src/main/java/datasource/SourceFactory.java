/*
 * Supplies a Source through createFactory.
 */
package datasource;

public interface SourceFactory {

    Source createFactory();
}
