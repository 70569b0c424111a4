// Stand-in for the mobile ads SDK (no registry serves it): an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
