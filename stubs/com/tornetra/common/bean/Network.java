// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.bean;

/** One ad source as the host configures it: the app's id there and the ad's seat id. */
public class Network {
    private final String applicationId;
    private final String codeSeatId;

    public Network(String applicationId, String codeSeatId) {
        this.applicationId = applicationId;
        this.codeSeatId = codeSeatId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }
}
