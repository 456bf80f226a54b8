// Stand-in for FastBle's BleScanState (FastBle is not served by any registry): whether the
// stand-in BleManager is scanning.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
