// Stand-in for FastBle's BleManager (com.clj.fastble, a JCenter/JitPack library that no registry
// serves any more; the app was built against a modified fork of it, whose signatures this
// follows). There is no radio under the host: the "devices" are the SimulatedBand objects a start
// or a test registers. Scan, connect, notify and write report through the app's callbacks, on the
// main thread and after short delays as a real stack would; writes are split into 20-byte packets
// with one success call each; isSupportBle/isBlueEnable/enable/disable go to Android's
// BluetoothAdapter, and enable/disable broadcast the state change the system would send.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BleManager {

    private static final String TAG = "FastBleStandIn";
    private static final int SPLIT = 20;
    private static final long SCAN_RESULT_DELAY = 200;
    private static final long CONNECT_DELAY = 500;
    private static final long PACKET_GAP = 15;
    private static final BleManager INSTANCE = new BleManager();

    private Context context;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private int scanId;
    private BleScanCallback scanCallback;
    private BleScanAndConnectCallback scanAndConnectCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Set<String> connecting = new HashSet<>();
    private final MultipleBluetoothController controller = new MultipleBluetoothController();

    /**
     * A connected band: the app's callbacks for it and the time its next packet goes out.
     */
    private static class Link {
        final BleDevice device;
        final BleGattCallback callback;
        final SimulatedBand band;
        BleNotifyCallback notifyCallback;
        long writeAt;

        Link(BleDevice device, BleGattCallback callback, SimulatedBand band) {
            this.device = device;
            this.callback = callback;
            this.band = band;
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new Application is a new process: what an earlier one connected or scanned is gone.
     */
    public void init(Application app) {
        if (context != app) {
            for (Link link : links.values()) {
                link.band.disconnected();
            }
            links.clear();
            connecting.clear();
            scanId++;
            scanState = BleScanState.STATE_IDLE;
            scanCallback = null;
            scanAndConnectCallback = null;
        }
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // Negative counts become 0 here, and the interval is taken as given; FastBle instead caps
        // the count at 10 and raises a negative interval to 0.
        reConnectCount = Math.max(0, count);
        reConnectInterval = interval;
        return this;
    }

    public BleManager initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return controller;
    }

    /*---------------Bluetooth adapter-------------------*/

    public boolean isSupportBle() {
        // This checks only that an adapter exists, whereas FastBle also requires the device to
        // report the Bluetooth LE system feature.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        adapter.enable();
        stateChanged(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF);
    }

    /**
     * Switching the radio off drops every link (not by the app: isActiveDisConnected false) and
     * ends a running scan.
     */
    public void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        adapter.disable();
        for (String mac : new ArrayList<>(links.keySet())) {
            lost(mac);
        }
        cancelScan();
        stateChanged(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON);
    }

    private void stateChanged(final int state, final int previous) {
        if (context == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                        .putExtra(BluetoothAdapter.EXTRA_STATE, state)
                        .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous));
            }
        }, 200);
    }

    /*---------------Scan-------------------*/

    /**
     * onScanStarted, then onScanning for each band in range (the rule's MAC filter applies), then
     * onScanFinished with what was found when the rule's timeout ends or cancelScan is called.
     */
    public void scan(final BleScanCallback callback) {
        // A null callback is not checked here and fails only later, inside the posted call, on the
        // main thread. FastBle's scan throws IllegalArgumentException for a null callback and
        // calls onScanStarted(false) at once rather than posting it.
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            }, 0);
            return;
        }
        scanCallback = callback;
        scanAndConnectCallback = null;
        startScan();
    }

    /**
     * Scans until the first band matching the rule (its MAC) is seen, reports it through
     * onScanFinished and connects it; onScanFinished(null) when the timeout ends with none.
     */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        // As in scan, a null callback is not checked up front here, whereas FastBle throws
        // IllegalArgumentException for it.
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            }, 0);
            return;
        }
        scanCallback = null;
        scanAndConnectCallback = callback;
        startScan();
    }

    private void startScan() {
        final int id = ++scanId;
        scanState = BleScanState.STATE_SCANNING;
        scanResults.clear();
        final BleScanCallback plain = scanCallback;
        final BleScanAndConnectCallback connect = scanAndConnectCallback;
        post(new Runnable() {
            @Override
            public void run() {
                if (plain != null) {
                    plain.onScanStarted(true);
                } else {
                    connect.onScanStarted(true);
                }
            }
        }, 0);
        String mac = scanRuleConfig.getDeviceMac();
        long at = SCAN_RESULT_DELAY;
        for (final SimulatedBand band : SimulatedBand.registered()) {
            if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(band.getMac())) {
                continue;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    found(id, band);
                }
            }, at);
            at += 100;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (id == scanId) {
                    stopScan();
                }
            }
        }, scanRuleConfig.getScanTimeOut());
    }

    private void found(int id, SimulatedBand band) {
        if (id != scanId || !band.isAdvertising()) {
            return;
        }
        BleDevice device = new BleDevice(band.getName(), band.getMac());
        scanResults.add(device);
        log("found " + band.getName() + " " + band.getMac());
        if (scanCallback != null) {
            scanCallback.onScanning(device);
        } else {
            scanAndConnectCallback.onScanning(device);
            stopScan();
        }
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            stopScan();
        }
    }

    private void stopScan() {
        scanId++;
        scanState = BleScanState.STATE_IDLE;
        final BleScanCallback plain = scanCallback;
        final BleScanAndConnectCallback connect = scanAndConnectCallback;
        final List<BleDevice> results = new ArrayList<>(scanResults);
        scanCallback = null;
        scanAndConnectCallback = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (plain != null) {
                    plain.onScanFinished(results);
                } else if (connect != null) {
                    BleDevice device = results.isEmpty() ? null : results.get(0);
                    connect.onScanFinished(device);
                    if (device != null) {
                        connect(device, connect);
                    }
                }
            }
        }, 0);
    }

    /*---------------Connect-------------------*/

    /**
     * onStartConnect, then onConnectSuccess when the band is in range, else onConnectFail with a
     * timeout after the connect time (retried setReConnectCount times, the interval apart).
     * isConnecting(mac) is true until then.
     */
    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        // A null BleGattCallback is not checked here and fails only when a posted call reaches it.
        // FastBle's connect throws IllegalArgumentException for it before anything else.
        if (!isBlueEnable() || bleDevice == null || bleDevice.getMac() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(bleDevice, new OtherException(bleDevice == null || bleDevice.getMac() == null
                            ? "Not Found Device Exception Occurred!" : "Bluetooth not enable!"));
                }
            }, 0);
            return null;
        }
        final String mac = bleDevice.getMac();
        if (links.containsKey(mac)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
                }
            }, 0);
            return null;
        }
        connecting.add(mac);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect(bleDevice);
            }
        }, 0);
        attempt(bleDevice, callback, 0);
        // This connect returns null on every path, and the gatt passed to onConnectSuccess and
        // onDisConnected is null too, where FastBle gives the device's BluetoothGatt; code that
        // uses that gatt gets null under this stub.
        return null;
    }

    /**
     * The device for a MAC, named as the band in range advertises (null if none is known).
     */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        SimulatedBand band = SimulatedBand.find(mac);
        return connect(new BleDevice(band == null ? null : band.getName(), mac), callback);
    }

    private void attempt(final BleDevice bleDevice, final BleGattCallback callback, final int tries) {
        final String mac = bleDevice.getMac();
        post(new Runnable() {
            @Override
            public void run() {
                SimulatedBand band = SimulatedBand.find(mac);
                if (band != null && band.isAdvertising() && isBlueEnable()) {
                    connecting.remove(mac);
                    links.put(mac, new Link(bleDevice, callback, band));
                    band.connected();
                    log("connected " + mac);
                    callback.onConnectSuccess(bleDevice, null, BluetoothGatt.GATT_SUCCESS);
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (tries < reConnectCount) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    attempt(bleDevice, callback, tries + 1);
                                }
                            }, reConnectInterval);
                            return;
                        }
                        connecting.remove(mac);
                        callback.onConnectFail(bleDevice, new TimeoutException());
                    }
                }, Math.max(0, connectOverTime - CONNECT_DELAY));
            }
        }, CONNECT_DELAY);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            list.add(link.device);
        }
        return list;
    }

    public boolean isConnected(String mac) {
        return mac != null && links.containsKey(mac);
    }

    /**
     * Whether a connect to this MAC is in flight; with a null MAC, whether any is.
     */
    public boolean isConnecting(String mac) {
        return mac == null ? !connecting.isEmpty() : connecting.contains(mac);
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        drop(bleDevice.getMac(), true);
    }

    public void disconnectAllDevice() {
        for (String mac : new ArrayList<>(links.keySet())) {
            drop(mac, true);
        }
    }

    /**
     * The band went away (out of range, radio off): onDisConnected with isActiveDisConnected false.
     */
    void lost(String mac) {
        drop(mac, false);
    }

    private void drop(String mac, final boolean active) {
        final Link link = links.remove(mac);
        if (link == null) {
            return;
        }
        link.band.disconnected();
        log("disconnected " + mac + (active ? "" : " (lost)"));
        post(new Runnable() {
            @Override
            public void run() {
                link.callback.onDisConnected(active, link.device, null, active ? 0 : 8);
            }
        }, 0);
    }

    /*---------------Notify and write-------------------*/

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        final String mac = bleDevice == null ? null : bleDevice.getMac();
        final Link link = mac == null ? null : links.get(mac);
        if (link == null || !SimulatedBand.SERVICE_UUID.equalsIgnoreCase(uuidService)
                || !SimulatedBand.NOTIFY_UUID.equalsIgnoreCase(uuidNotify)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifyFailure(mac, new OtherException(link == null
                            ? "This device not connect!" : "this characteristic not support notify!"));
                }
            }, 0);
            return;
        }
        // Enabling notify is a descriptor write: it goes out in turn with the link's other writes.
        link.writeAt = Math.max(SystemClock.uptimeMillis(), link.writeAt) + PACKET_GAP;
        new Handler(Looper.getMainLooper()).postAtTime(new Runnable() {
            @Override
            public void run() {
                if (links.get(mac) != link) {
                    callback.onNotifyFailure(mac, new OtherException("This device not connect!"));
                    return;
                }
                link.notifyCallback = callback;
                callback.onNotifySuccess(mac);
                link.band.notifyEnabled();
            }
        }, link.writeAt);
    }

    /**
     * Splits the data into 20-byte packets; each reaches the band and then onWriteSuccess(i, n,
     * packet). Packets of successive writes to one band go out one after another.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        final String mac = bleDevice == null ? null : bleDevice.getMac();
        final Link link = mac == null ? null : links.get(mac);
        if (link == null || data == null || data.length == 0 || !SimulatedBand.SERVICE_UUID.equalsIgnoreCase(uuidService)
                || !SimulatedBand.WRITE_UUID.equalsIgnoreCase(uuidWrite)) {
            final String why = link == null ? "This device not connect!"
                    : data == null || data.length == 0 ? "data is Null!" : "this characteristic not support write!";
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new OtherException(why));
                }
            }, 0);
            return;
        }
        final int total = (data.length + SPLIT - 1) / SPLIT;
        final boolean[] failed = new boolean[1];
        for (int i = 0; i < total; i++) {
            final int current = i + 1;
            final byte[] packet = Arrays.copyOfRange(data, i * SPLIT, Math.min(data.length, (i + 1) * SPLIT));
            link.writeAt = Math.max(SystemClock.uptimeMillis(), link.writeAt) + PACKET_GAP;
            new Handler(Looper.getMainLooper()).postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (failed[0]) {
                        return;
                    }
                    if (links.get(mac) != link) {
                        failed[0] = true;
                        callback.onWriteFailure(new OtherException("This device not connect!"));
                        return;
                    }
                    link.band.receive(packet);
                    callback.onWriteSuccess(current, total, packet);
                }
            }, link.writeAt);
        }
    }

    /**
     * A notification from the band: reaches the app only while notify is on for its link.
     */
    void deliver(String mac, byte[] frame) {
        Link link = links.get(mac);
        if (link != null && link.notifyCallback != null) {
            link.notifyCallback.onCharacteristicChanged(frame);
        }
    }

    static void post(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    private void log(String message) {
        if (log) {
            Log.i(TAG, message);
        }
    }
}
