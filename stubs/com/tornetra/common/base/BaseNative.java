// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.base;

/** The adapter serves none of this format and answers null for it. */
public abstract class BaseNative {
}
