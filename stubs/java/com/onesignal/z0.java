// Stands in for OneSignal's OSNotificationPayload (com.onesignal) under its shrunk name z0: not
// served here; plain stand-in. f is the launch URL, e the extra data.
package com.onesignal;

import org.json.JSONObject;

public class z0 {

    public JSONObject e;

    public String f;
}
