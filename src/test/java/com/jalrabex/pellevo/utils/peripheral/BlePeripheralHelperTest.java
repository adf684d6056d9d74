package com.jalrabex.pellevo.utils.peripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Looper;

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
    private final List<String> events = new ArrayList<>();
    private final BlePeripheralCallback callback = new BlePeripheralCallback() {
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) { events.add("state " + newState); }
        public void onStartAbSuccess(AdvertiseSettings settingsInEffect) { events.add("advertising"); }
        public void onStartAbFailure(int errorCode) { events.add("failure " + errorCode); }
        public void onReceiveNewBytes(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, byte[] bytes) {
            events.add("bytes " + BlePeripheralHelper.toHexString(bytes) + " on " + characteristic.getUuid());
        }
        public void onWriteBytesAndStatus(boolean success, byte[] bytes) { events.add("sent " + success); }
    };

    @Test
    public void advertisesAndHandsReceivedBytesToTheCallback() {
        BlePeripheralHelper ble = BlePeripheralHelper.getInstance(RuntimeEnvironment.getApplication());
        ble.setBlePeripheralCallback(callback);
        ble.initGATTServer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("advertising", events.get(0));
        assertEquals("JXZYPadBle1234", BluetoothAdapter.getDefaultAdapter().getName());

        BluetoothGattServer server = ReflectionHelpers.getField(ble, "mBluetoothGattServer");
        BluetoothGattCharacteristic write = server.getService(UUID.fromString(ble.getUUIDServer()))
                .getCharacteristic(UUID.fromString(ble.getUUIDCharWrite()));
        BluetoothDevice central = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 1, write, false, true, 0, new byte[]{1, (byte) 0xAB});
        assertEquals("bytes [01,ab] on " + ble.getUUIDCharWrite(), events.get(1));
        assertArrayEquals(new byte[]{1, (byte) 0xAB}, shadowOf(server).getResponses().get(0));
    }
}
