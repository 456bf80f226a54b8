// Stand-in for FastBle's OtherException (FastBle is not served by any registry): Bluetooth off, a
// device that is not connected, and the like.
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
