// Stand-in for Google Play services' ApiException (sign-in service, not rebuilt).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * Carries only a message; the library's ApiException carries a Status with its code.
     */
    public ApiException(String message) {
        super(message);
    }
}
