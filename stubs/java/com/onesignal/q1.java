// Stands in for OneSignal (com.onesignal), the class that holds the opened-notification handler
// interface, under its shrunk name q1: not served here; plain stand-in.
package com.onesignal;

public class q1 {

    // The notification-opened handler.
    public interface z {
        void a(y0 result);
    }
}
