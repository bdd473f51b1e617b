package session;

import future.FutureAdapter;

/** Waits for the repeating request to start; completer finishes the wait. */
public final class RepeatingRequestWaiter {
    public FutureAdapter.Completer completer;
}
