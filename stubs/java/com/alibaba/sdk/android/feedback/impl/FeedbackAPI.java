// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), not
// served by Maven Central: its feedback page and server can't be had here. The app never calls an
// init, so there is no context to open a page with; the call is logged.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.d("FeedbackAPI", "openFeedbackActivity");
    }
}
