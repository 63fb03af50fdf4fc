package ly.count.android.sdk.messaging;

import android.net.Uri;

/**
 * A push message button; pressing it opens the URI from link().
 */
public interface CountlyPush$Button {
    /**
     * URI to launch as a result of this button being pressed
     */
    Uri link();

}
