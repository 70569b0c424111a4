// Stand-in for the mobile ads SDK's error when a full-screen ad fails to show.
package com.google.android.gms.ads;

public class AdError {
}
