// Stand-in of the host ad-mediation SDK, which can't be had here: only what the adapter, the
// example and the tests call.
package com.tornetra.common.bean;

public class TAdErrorCode {
    public static final TAdErrorCode ERROR_AD_REQUEST_FAILED = new TAdErrorCode(2000, "ad request failed");
    public static final TAdErrorCode ERROR_AD_REQUEST_TIME_OUT = new TAdErrorCode(2001, "ad request time out");
    public static final TAdErrorCode ERROR_SHOW_EXCEPTION = new TAdErrorCode(2002, "show exception");
    public static final TAdErrorCode ERROR_AD_SOURCE_INIT_FAILED = new TAdErrorCode(2003, "ad source init failed");

    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
