// Stand-in for Reactive-Billing's com.github.lukaspili.reactivebilling.response.Response (not served):
// a Play billing response code, 0 meaning success.
package com.github.lukaspili.reactivebilling.response;

public class Response {

    private final int responseCode;

    public Response(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }
}
