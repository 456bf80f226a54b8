// Stand-in for FastBle's BleScanAndConnectCallback (FastBle is not served by any registry):
// onScanFinished gets the device found, or null when none matched the scan rule.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(BleDevice scanResult);
}
