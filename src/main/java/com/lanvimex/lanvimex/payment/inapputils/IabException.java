/*
 * Wraps an IabResult in a checked exception. Every constructor funnels into the last one, which
 * uses the result's message as the exception message and keeps the result for getResult.
 */
package com.lanvimex.lanvimex.payment.inapputils;

@SuppressWarnings("unused")
public class IabException extends Exception {
    IabResult mResult;

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabResult getResult() {
        return mResult;
    }
}
