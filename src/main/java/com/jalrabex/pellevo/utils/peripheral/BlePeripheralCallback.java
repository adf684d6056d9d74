/*
 * Events a BLE peripheral helper reports: connection state changes, whether advertising started or
 * failed, bytes received on a characteristic with the request id, and the result of writing bytes.
 */
package com.jalrabex.pellevo.utils.peripheral;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.AdvertiseSettings;

/**
 * BlePeripheralHelper的回调接口
 */
public interface BlePeripheralCallback {
    void onConnectionStateChange(BluetoothDevice device, int status, int newState);

    void onStartAbSuccess(AdvertiseSettings settingsInEffect);

    void onStartAbFailure(int errorCode);

    void onReceiveNewBytes(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, byte[] bytes);

    void onWriteBytesAndStatus(boolean success, byte[] bytes);
}
