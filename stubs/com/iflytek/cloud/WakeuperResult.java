package com.iflytek.cloud;

/** Stand-in for iFlytek MSC's WakeuperResult (not served by any registry): the result JSON text. */
public class WakeuperResult {
    private final String result;

    public WakeuperResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
