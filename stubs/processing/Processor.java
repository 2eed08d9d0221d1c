// Stand-in for the media player's audio processor.
package processing;

public interface Processor {
}
