/*
 * Event carrying a message, posted sticky on the default EventBus so a subscriber registering
 * later still receives the last one.
 */
package com.ixnonia.pfizer.ui.appointment;

import de.greenrobot.event.EventBus;

public class MessageShowRemind {
    public final String message;

    public MessageShowRemind(String message) {
        this.message = message;
    }

    public static void post(String message) {
        EventBus.getDefault().postSticky(new MessageShowRemind(message));
    }
}
