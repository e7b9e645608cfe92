// Stand-in for the Google Mobile Ads SDK's AdRequest; the stand-in ads never send it anywhere.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /**
         * Ignored; the real builder keeps the agent on the request.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
