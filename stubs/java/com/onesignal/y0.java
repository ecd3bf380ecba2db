// Stands in for OneSignal's OSNotificationOpenResult (com.onesignal) under its shrunk name y0:
// not served here; plain stand-in. a is the opened notification.
package com.onesignal;

public class y0 {

    public OSNotification a = new OSNotification();
}
