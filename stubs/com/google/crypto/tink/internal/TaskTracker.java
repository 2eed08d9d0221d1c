// Stand-in for the host app's merged class in its task-tracker role: pending holds the tasks not yet complete.
package com.google.crypto.tink.internal;

import java.util.HashSet;
import java.util.Set;

public final class TaskTracker {

    public final Set pending = new HashSet();
}
