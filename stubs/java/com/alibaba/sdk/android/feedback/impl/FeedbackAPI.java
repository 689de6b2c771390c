// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), not
// served by Maven Central: its feedback page and server can't be had here. The app never calls an
// init, so there is no context to open a page with; a call is counted and logged.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {
    /** How many times the feedback page was asked for. */
    public static int openCount = 0;

    public static void openFeedbackActivity() {
        openCount++;
        Log.d("FeedbackAPI", "openFeedbackActivity (" + openCount + ")");
    }
}
