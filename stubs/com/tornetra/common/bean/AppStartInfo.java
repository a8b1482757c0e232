// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.bean;

/** The privacy flags that the app gives the host at start. */
public class AppStartInfo {
    public static boolean userConsent;
    public static boolean ageRestrictedUser;
}
