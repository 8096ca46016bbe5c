/*
 * Stand-in for the vendor telephony utils CommandException: a failed radio request and its RIL
 * error number.
 */
package org.codeaurora.telephony.utils;

public class CommandException extends RuntimeException {
    private CommandException(int rilErrno) {
        super("RIL error " + rilErrno);
    }

    public static CommandException fromRilErrno(int rilErrno) {
        return new CommandException(rilErrno);
    }
}
