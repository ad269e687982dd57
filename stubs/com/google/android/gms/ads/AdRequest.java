/*
 * Stand-in for Google Mobile Ads' AdRequest (not served by any registry here): what an ad is
 * asked for with.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private final boolean childDirected;

    private AdRequest(final boolean childDirected) {
        this.childDirected = childDirected;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public static class Builder {

        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(final boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
