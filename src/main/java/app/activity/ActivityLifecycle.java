/*
 * Keeps an activity's lifecycle state and passes each event to observers in the order they were
 * added. handle sets the state before dispatching, and addObserver wraps any observer type and
 * replays the upward events it missed.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lifecycle of an activity: observers get each event in turn; one added late first gets the events
 * up to the current state.
 */
public final class ActivityLifecycle extends Lifecycle {
    public final LifecycleOwner owner;
    public State state = State.INITIALIZED;
    final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

    public ActivityLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver target = Lifecycling.lifecycleEventObserver(observer);
        // Adding the same observer a second time is ignored, and it gets no replay.
        if (observers.putIfAbsent(observer, target) != null) {
            return;
        }
        // With state RESUMED this sends ON_CREATE, ON_START and ON_RESUME. With INITIALIZED, or
        // DESTROYED (which sorts before it), it sends nothing.
        for (State at = State.INITIALIZED; at.compareTo(state) < 0; ) {
            Event event = Event.upFrom(at);
            target.onStateChanged(owner, event);
            at = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handle(Event event) {
        state = event.getTargetState();
        // Iterating a copy lets observers add or remove observers during dispatch. One added
        // mid-dispatch is caught up by addObserver instead of getting this event.
        for (LifecycleEventObserver target : new ArrayList<>(observers.values())) {
            target.onStateChanged(owner, event);
        }
    }
}
