// Stand-in for InMobi's ad SDK, which is not served here: the status of a failed ad request.
package com.inmobi.ads;

/**
 * Has no status code or message, unlike InMobi's class.
 */
public class InMobiAdRequestStatus {
}
