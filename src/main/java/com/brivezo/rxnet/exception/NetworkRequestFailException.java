/*
 * Signals a failed network request that carries a response code. getMessage formats any nonzero
 * code; for example, 404 gives text ending ":404", while code 0 falls back to the null default
 * message.
 */
package com.brivezo.rxnet.exception;

public class NetworkRequestFailException extends RuntimeException {

    private static final long serialVersionUID = -4984698877938877084L;
    private int responseCode;

    public NetworkRequestFailException(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String getMessage() {
        if (responseCode != 0){
            return "Network quest fail # response code :" + String.valueOf(responseCode);
        }
        return super.getMessage();
    }
}
