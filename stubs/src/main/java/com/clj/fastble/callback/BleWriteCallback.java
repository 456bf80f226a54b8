// Stand-in for FastBle's BleWriteCallback (FastBle is not served by any registry): one
// onWriteSuccess per 20-byte packet, current counting from 1 to total.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
