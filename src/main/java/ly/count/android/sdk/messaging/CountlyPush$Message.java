package ly.count.android.sdk.messaging;

import android.content.Context;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable so it can travel inside an intent's extras Bundle.
 */
public interface CountlyPush$Message extends Parcelable {
    List<CountlyPush$Button> buttons();

    /**
     * Records the action the user took on this message.
     */
    void recordAction(Context context, int action);

}
