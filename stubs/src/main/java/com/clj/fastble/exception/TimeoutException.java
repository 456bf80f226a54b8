// Stand-in for FastBle's TimeoutException (FastBle is not served by any registry): a connect that
// found no band within the connect timeout.
package com.clj.fastble.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
    }
}
