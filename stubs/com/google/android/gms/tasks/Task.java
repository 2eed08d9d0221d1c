// Stand-in for Play services' Task, an operation that completes later.
package com.google.android.gms.tasks;

public class Task {
}
