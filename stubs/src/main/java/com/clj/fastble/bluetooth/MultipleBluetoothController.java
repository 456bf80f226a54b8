// Stand-in for FastBle's MultipleBluetoothController (FastBle is not served by any registry); the
// fork the app calls asks it whether any connect is in flight.
package com.clj.fastble.bluetooth;

import com.clj.fastble.BleManager;

public class MultipleBluetoothController {

    public boolean isConnecting() {
        return BleManager.getInstance().isConnecting(null);
    }
}
