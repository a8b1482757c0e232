// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.constant;

public class ComConstants {
    /** On while the host runs its automatic tests, which swap mock ads in. */
    public static boolean AUTOMATIC_TEST_STATUS = false;
}
