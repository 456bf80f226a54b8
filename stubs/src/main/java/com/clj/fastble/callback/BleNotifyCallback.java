// Stand-in for FastBle's BleNotifyCallback (FastBle is not served by any registry), with the
// signatures of the fork the app calls (the MAC is handed to the success and failure calls).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess(String mac);

    public abstract void onNotifyFailure(String mac, BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
