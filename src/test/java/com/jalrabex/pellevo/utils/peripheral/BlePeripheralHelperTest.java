/*
 * Runs BlePeripheralHelper against Robolectric's Bluetooth shadows and records each callback it
 * makes as a string in events. Each test resets the singleton through its static field, gets the
 * helper for the application, starts the GATT server and idles the main looper. The tests then act
 * as a remote central through the shadow server: a direct write, an offset read, a split write,
 * and a Bluetooth-on broadcast that replaces the server.
 */
package com.jalrabex.pellevo.utils.peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlePeripheralHelperTest {
    /**
     * Order matters, because the tests assert positions in this list and the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private final BlePeripheralCallback callback = new BlePeripheralCallback() {
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) { events.add("state " + newState); }
        public void onStartAbSuccess(AdvertiseSettings settingsInEffect) { events.add("advertising"); }
        public void onStartAbFailure(int errorCode) { events.add("failure " + errorCode); }
        public void onReceiveNewBytes(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, byte[] bytes) {
            // toHexString gives two lower-case digits per byte in brackets, so {1, 0xAB} shows as
            // [01,ab].
            events.add("bytes " + BlePeripheralHelper.toHexString(bytes) + " on " + characteristic.getUuid());
        }
        public void onWriteBytesAndStatus(boolean success, byte[] bytes) { events.add("sent " + success); }
    };

    @Before
    public void setUp() {
        // getInstance keeps one helper in this static field; clearing it gives each test a new
        // helper.
        ReflectionHelpers.setStaticField(BlePeripheralHelper.class, "mBlePeripheralHelper", null);
    }

    @Test
    public void advertisesAndHandsReceivedBytesToTheCallback() {
        BlePeripheralHelper ble = BlePeripheralHelper.getInstance(RuntimeEnvironment.getApplication());
        ble.setBlePeripheralCallback(callback);
        ble.initGATTServer();
        // Idling the main looper lets the advertising result reach the callback before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("advertising", events.get(0));
        // Starting the server also sets this adapter name.
        assertEquals("JXZYPadBle1234", BluetoothAdapter.getDefaultAdapter().getName());

        // The private server field is read so the test can act on it through its shadow.
        BluetoothGattServer server = ReflectionHelpers.getField(ble, "mBluetoothGattServer");
        BluetoothGattCharacteristic write = server.getService(UUID.fromString(ble.getUUIDServer()))
                .getCharacteristic(UUID.fromString(ble.getUUIDCharWrite()));
        BluetoothDevice central = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // A direct write (not prepared, response needed, offset 0) reaches the callback at once,
        // and the server answers with the same bytes.
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 1, write, false, true, 0, new byte[]{1, (byte) 0xAB});
        assertEquals("bytes [01,ab] on " + ble.getUUIDCharWrite(), events.get(1));
        assertArrayEquals(new byte[]{1, (byte) 0xAB}, shadowOf(server).getResponses().get(0));
    }

    @Test
    public void longReadsAndWritesGoInParts() {
        BlePeripheralHelper ble = BlePeripheralHelper.getInstance(RuntimeEnvironment.getApplication());
        ble.setBlePeripheralCallback(callback);
        ble.initGATTServer();
        shadowOf(Looper.getMainLooper()).idle();
        // The text a central reads from the read characteristic.
        ble.setCharacterReadStr("0123456789");
        BluetoothGattServer server = ReflectionHelpers.getField(ble, "mBluetoothGattServer");
        BluetoothGattServerCallback gatt = shadowOf(server).getGattServerCallback();
        BluetoothGattCharacteristic write = server.getService(UUID.fromString(ble.getUUIDServer()))
                .getCharacteristic(UUID.fromString(ble.getUUIDCharWrite()));
        BluetoothDevice central = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // A read at offset 4 answers from the fifth character on, so 0123456789 gives 456789.
        gatt.onCharacteristicReadRequest(central, 1, 4, ReflectionHelpers.getField(ble, "mCharacteristicRead"));
        assertEquals("456789", new String(shadowOf(server).getResponses().get(0)));
        // Two prepared writes, bytes 1,2 at offset 0 and byte 3 at offset 2, are held back;
        // executing them delivers one joined value, [01,02,03].
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 2, write, true, true, 0, new byte[]{1, 2});
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 3, write, true, true, 2, new byte[]{3});
        gatt.onExecuteWrite(central, 4, true);
        // The read, both prepared writes and the execute each got a response, four in all.
        assertEquals(4, shadowOf(server).getResponses().size());
        // The whole list is compared to show that neither part was delivered on its own.
        assertEquals("[advertising, bytes [01,02,03] on " + ble.getUUIDCharWrite() + "]", events.toString());
    }

    @Test
    public void bluetoothBackOnKeepsOneReceiverAndOneGattServer() {
        Context app = RuntimeEnvironment.getApplication();
        BlePeripheralHelper ble = BlePeripheralHelper.getInstance(app);
        // getInstance returns the same helper while the static field is set.
        assertSame(ble, BlePeripheralHelper.getInstance(app));
        ble.initGATTServer();
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGattServer first = ReflectionHelpers.getField(ble, "mBluetoothGattServer");
        Intent on = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
        // When Bluetooth turns on, the helper closes the old server, and afterwards exactly one
        // receiver is registered for the state-change intent.
        app.sendBroadcast(on);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(first).isClosed());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(on).size());
    }
}
