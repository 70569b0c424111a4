package app.sdk;

import c.d.o3;

/**
 * Declares no members of its own; App passes an instance to o3.T.
 */
public class NoOpListener implements o3.u { }
