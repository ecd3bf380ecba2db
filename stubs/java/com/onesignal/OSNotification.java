// Stands in for OneSignal's OSNotification (com.onesignal): not served here; plain stand-in.
// a is the payload.
package com.onesignal;

public class OSNotification {

    public z0 a = new z0();
}
