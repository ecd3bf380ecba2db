// Stands in for OneSignal push (com.onesignal): not served here; plain stand-in. init() keeps the
// registered opened-notification handler; handleNotificationOpen is the device's part: it hands
// an opened notification to that handler.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    private static q1.z openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    // Hands an opened notification to the handler registered by init(), if any.
    public static void handleNotificationOpen(y0 result) {
        if (openedHandler != null) {
            openedHandler.a(result);
        }
    }

    public static class Builder {

        private q1.z handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder a(q1.z handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
