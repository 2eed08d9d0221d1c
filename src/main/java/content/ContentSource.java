/*
 * Provides named content; getContent takes a continuation because loading it may suspend.
 */
package content;

import continuation.Resumable;

/** Named content whose bytes may have to be loaded first. */
public interface ContentSource {

    Object getContent(Resumable continuation);

    String getString();
}
