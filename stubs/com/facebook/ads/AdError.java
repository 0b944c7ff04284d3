// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
