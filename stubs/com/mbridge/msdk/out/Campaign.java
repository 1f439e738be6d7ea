// Stand-in for the Mintegral SDK (not served here): one Mintegral ad offer. Callers only test for it with
// instanceof and hand it to MBAdChoice; no Mintegral ad is ever loaded here.
package com.mbridge.msdk.out;

public class Campaign {
}
