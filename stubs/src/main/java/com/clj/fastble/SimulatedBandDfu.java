// The simulated band's side of a firmware or dial transfer (the band is a device: a plain stand-in).
// The app hands its packages to the real Nordic DFU library (DfuService), which connects a
// BluetoothGatt to the band's address; Robolectric's GATT simulation hands that link to this class
// while the band is registered. It offers the secure DFU service and plays the bootloader's part of
// it: it takes the init packet and the image the library writes, answers each request on the
// control point (object info, the offset and CRC32 of what it received, execute) and, once the last
// object is executed and the image matches the init packet, keeps what it received and ends the
// link as a band does when it restarts. The init packet is the stand-in server's: "firmware <code>
// <size> <crc32> <version>" or "dial <id> <size> <crc32>". Robolectric calls back at once, inside
// the library's request; a phone hears the band later, on another thread, so what the band sends
// goes out one thing after another on its own thread, each once the library's thread waits.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

class SimulatedBandDfu extends BluetoothGattCallback {

    private static final UUID SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB");
    private static final UUID CONTROL_POINT = UUID.fromString("8EC90001-F315-4F60-9FB8-838830DAEA50");
    private static final UUID PACKET = UUID.fromString("8EC90002-F315-4F60-9FB8-838830DAEA50");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    private static final int COMMAND_MAX = 256;
    private static final int DATA_MAX = 4096;
    // result codes: success, operation not permitted, extended error (with its code: wrong command
    // format, verification failed)
    private static final int SUCCESS = 1, NOT_PERMITTED = 0x08, EXTENDED = 0x0B, WRONG_FORMAT = 0x02, VERIFICATION_FAILED = 0x0C;

    private final SimulatedBand band;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback library;
    // the library's thread (it connects, then waits for each answer), and the band's
    private final Thread dfu = Thread.currentThread();
    private final ThreadPoolExecutor air = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private byte[] command = new byte[0], image = new byte[0];
    private int commandReceived, received, executed, objectEnd, receipts, packets;
    private boolean data;
    private String[] init, installed;

    /**
     * While the band is registered, each GATT connection to its address reaches it.
     */
    static void link(SimulatedBand band, boolean registered) {
        ShadowBluetoothDevice device = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(band.getMac()));
        device.setGattConnectionInterceptor(registered ? gatt -> new SimulatedBandDfu(band, gatt) : null);
    }

    private SimulatedBandDfu(SimulatedBand band, BluetoothGatt gatt) {
        this.band = band;
        shadow = Shadow.extract(gatt);
        library = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        controlPoint.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(controlPoint);
        service.addCharacteristic(new BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(controlPoint);
        shadow.setGattCallback(this);
        send(null, () -> shadow.notifyConnection(band.getMac()));
    }

    /*---------------The link, as the library sees it-------------------*/

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        send(null, () -> library.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        send(null, () -> library.onServicesDiscovered(gatt, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        send(null, () -> library.onMtuChanged(gatt, mtu, status));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        send(null, () -> library.onDescriptorWrite(gatt, descriptor, status));
    }

    /**
     * A write reached the band: the library hears it was written, then the band's answer (a
     * control point notification), if any; after the last execute, the band restarts.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        byte[] answer = PACKET.equals(characteristic.getUuid()) ? packet(value) : request(value);
        send(null, () -> library.onCharacteristicWrite(gatt, characteristic, status));
        if (answer != null) {
            BluetoothGattCharacteristic notification = new BluetoothGattCharacteristic(CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notification.setValue(answer);
            send(null, () -> library.onCharacteristicChanged(gatt, notification));
        }
        if (installed != null) {
            restart(installed);
            installed = null;
        }
    }

    /**
     * On the band's thread once the library's thread waits (in that method, if one is named).
     */
    private void send(String waitingIn, Runnable what) {
        air.execute(() -> {
            while (dfu.isAlive() && !shadow.isClosed() && (dfu.getState() != Thread.State.WAITING
                    || waitingIn != null && !Arrays.toString(dfu.getStackTrace()).contains(waitingIn))) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
            what.run();
        });
    }

    /*---------------The bootloader-------------------*/

    /**
     * A packet of the object being written; every receipts-th packet of a data object is answered
     * with the offset and CRC32 so far.
     */
    private byte[] packet(byte[] value) {
        if (!data) {
            int n = Math.min(value.length, command.length - commandReceived);
            System.arraycopy(value, 0, command, commandReceived, n);
            commandReceived += n;
            return null;
        }
        int n = Math.min(value.length, objectEnd - received);
        System.arraycopy(value, 0, image, received, n);
        received += n;
        return receipts > 0 && ++packets % receipts == 0 ? answer(3, SUCCESS, received, crc(image, received)) : null;
    }

    /**
     * Op codes 1 create (type, size), 2 packet receipts, 3 checksum, 4 execute, 6 select (type).
     */
    private byte[] request(byte[] r) {
        switch (r[0]) {
            case 1:
                data = r[1] == 2;
                int size = ByteBuffer.wrap(r, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                packets = 0;
                if (!data) {
                    command = new byte[Math.min(size, COMMAND_MAX)];
                    commandReceived = 0;
                } else {
                    // an object not executed is dropped: the new one starts after the last executed
                    received = executed;
                    objectEnd = Math.min(image.length, executed + size);
                }
                return answer(1, SUCCESS);
            case 2:
                receipts = (r[1] & 0xFF) | (r[2] & 0xFF) << 8;
                return answer(2, SUCCESS);
            case 3:
                return data ? answer(3, SUCCESS, received, crc(image, received)) : answer(3, SUCCESS, commandReceived, crc(command, commandReceived));
            case 4:
                return execute();
            case 6:
                data = r[1] == 2;
                return data ? answer(6, SUCCESS, DATA_MAX, received, crc(image, received))
                        : answer(6, SUCCESS, COMMAND_MAX, commandReceived, crc(command, commandReceived));
            default:
                return new byte[]{0x60, r[0], 0x02};
        }
    }

    /**
     * The init packet names the image to come; the last data object ends the transfer when the
     * image matches it: the band restarts with it once the library waits for the link to end.
     */
    private byte[] execute() {
        if (!data) {
            try {
                init = new String(command, 0, commandReceived, StandardCharsets.UTF_8).split(" ");
                image = new byte[Integer.parseInt(init[2])];
                Long.parseLong(init[3], 16);
                if (!(init[0].equals("dial") || init[0].equals("firmware") && Float.parseFloat(init[4]) > 0)) {
                    throw new IllegalArgumentException(init[0]);
                }
            } catch (RuntimeException e) {
                init = null;
                return new byte[]{0x60, 4, EXTENDED, WRONG_FORMAT};
            }
            received = executed = objectEnd = 0;
            return answer(4, SUCCESS);
        }
        if (init == null) {
            return new byte[]{0x60, 4, NOT_PERMITTED};
        }
        executed = received;
        if (received < image.length) {
            return answer(4, SUCCESS);
        }
        if (crc(image, received) != (int) Long.parseLong(init[3], 16)) {
            return new byte[]{0x60, 4, EXTENDED, VERIFICATION_FAILED};
        }
        installed = init;
        init = null;
        return answer(4, SUCCESS);
    }

    /**
     * The band takes the image and drops the link once the library waits for that
     * (DfuBaseService.waitUntilDisconnected), as it would some time after its last answer.
     */
    private void restart(String[] what) {
        send("waitUntilDisconnected", () -> {
            new Handler(Looper.getMainLooper()).post(() -> band.installed(what));
            shadow.notifyDisconnection(band.getMac());
        });
    }

    /**
     * 0x60, op code, result, then little-endian values.
     */
    private static byte[] answer(int op, int result, int... values) {
        ByteBuffer b = ByteBuffer.allocate(3 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0x60).put((byte) op).put((byte) result);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    private static int crc(byte[] bytes, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, length);
        return (int) crc.getValue();
    }
}
