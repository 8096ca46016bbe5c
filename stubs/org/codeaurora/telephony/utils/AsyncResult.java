/*
 * Stand-in for the vendor telephony utils AsyncResult: the outcome of one request, handed to a
 * Handler as a Message's obj.
 */
package org.codeaurora.telephony.utils;

public class AsyncResult {
    public Object userObj;
    public Object result;
    public Throwable exception;

    public AsyncResult(Object userObj, Object result, Throwable exception) {
        this.userObj = userObj;
        this.result = result;
        this.exception = exception;
    }
}
