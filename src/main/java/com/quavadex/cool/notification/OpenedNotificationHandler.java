/*
 * Turns the result passed to a(...) into an activity launch. If result.a.a has a non-null f, that
 * string is parsed as a URI and opened with an ACTION_VIEW intent. Otherwise HowtoActivity starts
 * as the root of a new task, with extras that say whether JSON data was present and, if so, carry
 * its data string.
 */
package com.quavadex.cool.notification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.q1;
import com.onesignal.y0;
import com.onesignal.z0;
import com.quavadex.cool.HowtoActivity;
import com.quavadex.cool.creckom.AppConstants;

import org.json.JSONObject;

public class OpenedNotificationHandler implements q1.z {

    Context context;

    public OpenedNotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void a(y0 result) {
        z0 notification = result.a.a;
        String url = null;
        if (notification.f != null) {
            url = result.a.a.f;
        }
        JSONObject data = notification.e;
        if (url != null) {
            try {
                Intent intent;
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // NEW_TASK is needed because the stored context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            String data_1;
            Intent intent1;
            intent1 = new Intent(context, HowtoActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (data == null) {
                // Without JSON data the flag extra is false and no data extra is added.
                intent1.putExtra(AppConstants.dataFlagKey, false);
            } else {
                // The value under "data", so {"data":"abc"} becomes abc.
                data_1 = data.optString("data");
                // optString gives an empty string when the key is missing, yet the flag is still
                // set to true.
                intent1.putExtra(AppConstants.dataFlagKey, true);
                intent1.putExtra(AppConstants.notiDataKey, data_1);
            }
            context.startActivity(intent1);
        }
    }
}
