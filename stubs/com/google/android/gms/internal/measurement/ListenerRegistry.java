// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

import tasks.TaskListener;

/**
 * Stand-in for the Tasks API's listener registry: the registered listeners, each with what it
 * listens to.
 */
public final class ListenerRegistry {
    public final Map<TaskListener, Object> listeners = new HashMap<>();
}
