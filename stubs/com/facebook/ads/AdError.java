// Stand-in for the Audience Network SDK's AdError: here every load fails as "no fill".
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
