/*
 * Responds to a press on a push-message dialog by recording the action on the message, opening the
 * chosen button's link with the message and action attached, and dismissing the dialog; context
 * and msg must be set before a click arrives.
 */
package ly.count.android.sdk.messaging;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class CountlyPushClickListener implements android.content.DialogInterface.OnClickListener {
    Context context;
    CountlyPush$Message msg;
    @Override public void onClick(DialogInterface dialog, int which) {
        msg.recordAction(context, (which == DialogInterface.BUTTON_POSITIVE) ? 2 : 1);
        // A positive press opens buttons index 1 with action 2; any other press opens index 0 with
        // action 1.
        Intent intent = new Intent(Intent.ACTION_VIEW, msg.buttons().get((which == DialogInterface.BUTTON_POSITIVE) ? 1 : 0).link());
        Bundle extras = new Bundle();
        extras.putParcelable("ly.count.android.sdk.CountlyPush.message", msg);
        intent.putExtra("ly.count.android.sdk.CountlyPush.message", extras);
        intent.putExtra("ly.count.android.sdk.CountlyPush.Action", (which == DialogInterface.BUTTON_POSITIVE) ? 2 : 1);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
