/*
 * Holds the audio processors in the order they are applied; the array is held as given, not
 * copied.
 */
package chain;

import processing.Processor;

/** The audio processors applied in order. */
public final class ProcessorChain {

    public final Processor[] processors;

    public ProcessorChain(Processor[] processors) {
        this.processors = processors;
    }
}
