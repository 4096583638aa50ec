/*
 * Stand-in for the ad SDK's request (the ad service is not rebuilt here): it carries nothing.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
