// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.bean;

/** The host's configuration of an ad source; the adapter's init reads none of it. */
public class AdSourceConfig {
}
