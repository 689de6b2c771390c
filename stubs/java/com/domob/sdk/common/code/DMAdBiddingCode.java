// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// bidding loss reasons passed to biddingFailed.
package com.domob.sdk.common.code;

public class DMAdBiddingCode {
    /** Lost: the impression was bought through another channel. */
    public static final int BUY_THROUGH_OTHER_CHANNEL = 1;
}
