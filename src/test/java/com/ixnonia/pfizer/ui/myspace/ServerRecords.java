/*
 * Reads, by reflection, the list field named by kind from the server's private state object. It
 * copies that list while holding the state object's lock, so later writes cannot change what the
 * test reads.
 */
package com.ixnonia.pfizer.ui.myspace;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Reads what the server stand-in has kept of a kind that no endpoint gives back (feedback, invitations). */
final class ServerRecords {

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> of(StubServer server, String kind) {
        try {
            Field field = StubServer.class.getDeclaredField("state");
            field.setAccessible(true);
            Object state = field.get(server);
            // kind must match a field name exactly; an unknown name raises NoSuchFieldException,
            // which surfaces as an AssertionError.
            Field records = state.getClass().getDeclaredField(kind);
            records.setAccessible(true);
            // The copy is taken while the state object's monitor is held, so it cannot interleave
            // with any code that holds the same monitor.
            synchronized (state) {
                return new ArrayList<>((List<Map<String, Object>>) records.get(state));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
