package app.sdk;

import com.onesignal.OneSignal;

/**
 * Declares no members of its own; App passes an instance to OneSignal.T.
 */
public class NoOpListener implements OneSignal.u { }
