// Stand-in for FastBle's BleDevice (com.clj.fastble, a JCenter/JitPack library that no registry
// serves any more; the app was built against a modified fork of it). The app reads only the
// advertised name and the MAC; the stand-in BleManager makes these for the simulated bands.
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
