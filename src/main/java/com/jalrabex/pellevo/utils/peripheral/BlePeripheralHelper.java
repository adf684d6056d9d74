/*
 * Turns an Android device into a BLE peripheral: it advertises a name and a service UUID, builds a
 * GATT server holding a read/notify characteristic and a write characteristic, and passes client
 * activity to a BlePeripheralCallback. The usual order is getInstance(context), then the static
 * setters and setBlePeripheralCallback, then initGATTServer. The GATT server is only built later,
 * when the advertiser reports a successful start and initServices runs. transfer pushes bytes to a
 * connected client through the read characteristic. Client writes arrive through
 * mBluetoothGattServerCallback; single writes go straight to the listener, and long writes are
 * buffered until they are executed. A registered receiver runs setup and advertising again when
 * Bluetooth turns back on.
 */
package com.jalrabex.pellevo.utils.peripheral;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

public class BlePeripheralHelper {
    private static final String TAG = "LSBLEHelper";

    /**
     * Static, so it is shared by every caller; it is read only in initGATTServer, through the
     * adapter's setName, so a change takes effect at the next initGATTServer call.
     */
    private static String BLE_NAME = "JXZYPadBle1234";//蓝牙名称
    public void setBleName(String bleName) {
        // A null or empty name falls back to this shorter fixed name, not to the initial value
        // above.
        if (null == bleName || bleName.isEmpty()){
            BlePeripheralHelper.BLE_NAME = "JXZYPadBle";//蓝牙名称
        }
        else {
            BlePeripheralHelper.BLE_NAME = bleName;
            Log.d(TAG, "设置ble服务名称setBleName(bleName):" + bleName);
        }
    }

    public String getBleName() {
        return BLE_NAME;
    }

    /**
     * Used both in the scan response and as the primary service UUID in initServices, so it must
     * be set before initGATTServer for the advertised UUID and the served UUID to match.
     */
    private static UUID UUID_SERVER = UUID.fromString("0000ff00-0000-1111-8888-00815f9b34fb");//主服务UUID

    public void setUUIDServer(String uuid) {
        if (null == uuid || uuid.isEmpty()){
            BlePeripheralHelper.UUID_SERVER = UUID.fromString("0000ff00-0000-1111-8888-00815f9b34fb");//主服务UUID
        }
        else {
            // UUID.fromString throws IllegalArgumentException for a malformed string, and the
            // previous UUID is then kept.
            BlePeripheralHelper.UUID_SERVER = UUID.fromString(uuid);
        }

        Log.d(TAG, "设置服务UUIDsetUUIDServer(uuidStr):" + BlePeripheralHelper.UUID_SERVER.toString());
    }

    public String getUUIDServer(){
        return  (BlePeripheralHelper.UUID_SERVER!=null)?BlePeripheralHelper.UUID_SERVER.toString():null;
    }


    /**
     * UUID of the characteristic that clients read and subscribe to; transfer sends its
     * notifications through this characteristic.
     */
    private static UUID UUID_CHARREAD = UUID.fromString("0000ff01-0000-1111-8888-00815f9b34fb");//特征 read 值UUID

    public void setUUIDCharRead(String uuid) {
        if (null == uuid || uuid.isEmpty()){
            BlePeripheralHelper.UUID_CHARREAD = UUID.fromString("0000ff01-0000-1111-8888-00815f9b34fb");//特征 read 值UUID
        }
        else {
            BlePeripheralHelper.UUID_CHARREAD = UUID.fromString(uuid);
        }

        Log.d(TAG, "设置特征读值UUIDsetUUIDCharRead(uuidStr):" + BlePeripheralHelper.UUID_CHARREAD.toString());
    }

    public String getUUIDCharRead(){
        return  (BlePeripheralHelper.UUID_CHARREAD != null)?BlePeripheralHelper.UUID_CHARREAD.toString(): null;
    }



    /**
     * UUID of the write-only characteristic; client writes to it reach onReceiveNewBytes through
     * onResponseToClient.
     */
    private static UUID UUID_CHARWRITE = UUID.fromString("0000ff02-0000-1111-8888-00815f9b34fb");//特征 write 值UUID

    public void setUUIDCharWrite(String uuid) {
        if (null == uuid || uuid.isEmpty()){
            BlePeripheralHelper.UUID_CHARWRITE = UUID.fromString("0000ff02-0000-1111-8888-00815f9b34fb");//特征 write 值UUID
        }
        else {
            BlePeripheralHelper.UUID_CHARWRITE = UUID.fromString(uuid);
        }

        Log.d(TAG, "特征写值UUIDsetUUIDCharWrite(uuidStr):" + BlePeripheralHelper.UUID_CHARWRITE.toString());
    }

    public String getUUIDCharWrite(){
        return  (BlePeripheralHelper.UUID_CHARWRITE != null)?BlePeripheralHelper.UUID_CHARWRITE.toString(): null;
    }


    /**
     * UUID of the single descriptor that initServices attaches to the read characteristic.
     */
    private static UUID UUID_DESCRIPTOR = UUID.fromString("0000ff20-0000-1111-8888-00815f9b34fb");//特征描述 UUID

    public void setUUIDDescriptor(String uuid) {
        if (null == uuid || uuid.isEmpty()){
            BlePeripheralHelper.UUID_DESCRIPTOR = UUID.fromString("0000ff20-0000-1111-8888-00815f9b34fb");//特征描述 UUID
        }
        else {
            BlePeripheralHelper.UUID_DESCRIPTOR = UUID.fromString(uuid);
        }

        Log.d(TAG, "设置特征写值UUIDsetUUIDDescriptor(uuidStr):" + BlePeripheralHelper.UUID_DESCRIPTOR.toString());
    }

    public String getUUIDDescriptor(){
        return  (BlePeripheralHelper.UUID_DESCRIPTOR != null)?BlePeripheralHelper.UUID_DESCRIPTOR.toString(): null;
    }




    /**
     * Static and overwritten by every getInstance call; initPeripheral and getBluetoothGattServer
     * read it, so it must be set before the constructor runs.
     */
    private static Context mContext;
    private static BlePeripheralHelper mBlePeripheralHelper;
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private BluetoothGattServer mBluetoothGattServer;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * stopAdvertising has to receive the same callback object that was passed to startAdvertising;
     * initGATTServer replaces it each time, so only the most recent advertising session can be
     * stopped.
     */
    AdvertiseCallback mAdCallback = null;
    private BlePeripheralCallback mBlePeripheralCallback;
    /**
     * Stays null until initServices runs after a successful advertising start; transfer and
     * setCharacterReadStr do nothing useful before then.
     */
    private BluetoothGattCharacteristic mCharacteristicRead;
    /** The parts of a long (prepared) write, handed to the callback as one message when executed. */
    private final ByteArrayOutputStream mPreparedWrite = new ByteArrayOutputStream();
    /**
     * Holds the characteristic named in the latest prepared-write part; onExecuteWrite delivers
     * the buffer against it and then clears it.
     */
    private BluetoothGattCharacteristic mPreparedCharacteristic;

    /**
     * Static and reused by every initServices call, so the last value given to setCharacterReadStr
     * survives when the GATT server is rebuilt.
     */
    private static String CHAR_DATA = "123456";//特征读取值，外设向中心发送的数据


    /**
     * A single callback object serves every GATT server that initServices opens; each handler
     * answers through whichever server mBluetoothGattServer currently holds.
     */
    private BluetoothGattServerCallback mBluetoothGattServerCallback = new BluetoothGattServerCallback() {

        /**
         * 主机（Client）的连接状态发生变化了，连接成功或断开连接会执行这个方法
         * @param device
         * @param status
         * @param newState
         */
        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            Log.d(TAG, "连接状态发生变化onConnectionStateChange()");
            Log.d(TAG, String.format("onConnectionStateChange：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.d(TAG, String.format("onConnectionStateChange：status = %s, newState =%s ", status, newState));

            super.onConnectionStateChange(device, status, newState);
            if (mBlePeripheralCallback != null) {
                // The listener receives the raw status and newState values unchanged.
                mBlePeripheralCallback.onConnectionStateChange(device, status, newState);
            }
        }

        /**
         * 添加服务
         * @param status
         * @param service
         */
        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            Log.d(TAG, String.format("服务添加结果回调onServiceAdded：status = %s", status));
        }

        /**
         * 主机（Client）要读取外设特征的最新值read时执行这个方法
         * @param device
         * @param requestId
         * @param offset
         * @param characteristic
         */
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, String.format("特征读取请求onCharacteristicReadRequest：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.e(TAG, String.format("特征读取请求onCharacteristicReadRequest：requestId = %s, offset = %s",
                    requestId, offset));
            // Answers with the stored value of the characteristic from offset on (a long value is
            // read in parts). That is the last value set by initServices, setCharacterReadStr or
            // notify.
            byte[] value = characteristic.getValue();
            // For a stored value of 6 bytes, offset 4 returns the last 2 bytes, and offset 9 is
            // clamped by Math.min to 6, which returns an empty array.
            mBluetoothGattServer.sendResponse(device, requestId,
                    BluetoothGatt.GATT_SUCCESS, offset,
                    Arrays.copyOfRange(value, Math.min(offset, value.length), value.length));

        }

        /**
         * 主机（Client）发送（write）消息过来给外设时执行这个方法
         * @param device
         * @param requestId
         * @param characteristic
         * @param preparedWrite
         * @param responseNeeded
         * @param offset
         * @param value
         */
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            Log.d(TAG, String.format("特征写数据请求onCharacteristicWriteRequest：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.d(TAG, String.format("特征写数据请求onCharacteristicWriteRequest：requestId = %s, preparedWrite=%s, responseNeeded=%s, offset=%s, value=%s",
                    requestId, preparedWrite, responseNeeded, offset, toHexString(value)));
            // Success is sent, with the written bytes echoed back, before the listener sees the
            // data. The client therefore gets success no matter what the listener does with it.
            // The parts of a long write are kept until onExecuteWrite.
            mBluetoothGattServer.sendResponse(device,
                    requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            // Parts are appended in the order they arrive, and the offset is not used to place
            // them: parts "ab" then "cd" become "abcd" at execute time.
            if (preparedWrite) {
                mPreparedWrite.write(value, 0, value.length);
                mPreparedCharacteristic = characteristic;
            } else {
                // A plain write reaches the listener at once, with the request id of this write.
                onResponseToClient(device, requestId, characteristic, value);
            }
        }

        /**
         * 主机（Client）发送（write）描述特征过来给外设时执行这个方法
         * @param device
         * @param requestId
         * @param descriptor
         * @param preparedWrite
         * @param responseNeeded
         * @param offset
         * @param value
         */
        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            Log.e(TAG, String.format("描述符数据写入请求onDescriptorWriteRequest：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.e(TAG, String.format("描述符数据写入请求onDescriptorWriteRequest：requestId = %s,"
                            + " preparedWrite = %s, responseNeeded = %s, offset = %s, value = %s,",
                    requestId, preparedWrite, responseNeeded, offset, toHexString(value)));
            // The written value is echoed back as acknowledged but is not stored on the
            // descriptor, so a later descriptor read does not return it.
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }

        /**
         * 主机（Client）获取描述符 readDescriptor
         * @param device
         * @param requestId
         * @param offset
         * @param descriptor
         */
        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
            Log.e(TAG, String.format("描述符特征被读取onDescriptorReadRequest：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.e(TAG, String.format("描述符特征被读取onDescriptorReadRequest：requestId = %s", requestId));
            // The read is answered with success and no value bytes.
            mBluetoothGattServer.sendResponse(device,
                    requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
        }

        /**
         * 在外设通知主机数据后执行这个方法
         * @param device
         * @param status
         */
        @Override
        public void onNotificationSent(BluetoothDevice device, int status) {
            super.onNotificationSent(device, status);
            Log.e(TAG, String.format("发送通知时onNotificationSent：device name = %s, address = %s",
                    device.getName(), device.getAddress()));
            Log.e(TAG, String.format("发送通知时onNotificationSent：status = %s", status));
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
            Log.e(TAG, String.format("onMtuChanged：mtu = %s", mtu));
        }

        @Override
        public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
            super.onExecuteWrite(device, requestId, execute);
            Log.e(TAG, String.format("onExecuteWrite：requestId = %s", requestId));
            // The execute or cancel request is acknowledged before the buffered data is handed on.
            mBluetoothGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
            // When execute is false, the client has cancelled and the buffered parts are dropped
            // without reaching the listener.
            if (execute && mPreparedCharacteristic != null) {
                onResponseToClient(device, requestId, mPreparedCharacteristic, mPreparedWrite.toByteArray());
            }
            // Clearing runs on both execute and cancel, so the next long write starts from an
            // empty buffer.
            mPreparedWrite.reset();
            mPreparedCharacteristic = null;
        }
    };

    /**
     * 构造函数
     */
    private BlePeripheralHelper() {
        Log.d(TAG, "构造BlePeripheralHelper()");
        initPeripheral(mContext);
    }

    /**
     * 获取BleHelper实例对象，只在第一次调用时创建
     * @param context
     * @return
     */
    public synchronized static BlePeripheralHelper getInstance(Context context) {
        Log.d(TAG, "获取BleHelper实例对象getInstance()");
        // Assigned before construction because the constructor reads the static field, not a
        // parameter.
        mContext = context;
        // synchronized keeps two threads from both creating an instance; later calls replace
        // mContext but do not run initPeripheral again.
        if (mBlePeripheralHelper == null) mBlePeripheralHelper = new BlePeripheralHelper();

        return mBlePeripheralHelper;
    }

    /**
     * 初始化BLE相关参数
     * @param context
     */
    private void initPeripheral(Context context) {
        Log.d(TAG, "初始化BLE相关参数initPeripheral(s)");
        // Reads the static mContext rather than the parameter; both callers pass mContext, so the
        // two are the same.
        mBluetoothManager = getBleManager(mContext);
        mBluetoothAdapter = getBluetoothAdapter();
        // The advertiser is only requested once the adapter is on.
        if (isBleEnabled()) {
            mBluetoothLeAdvertiser = getBluetoothLeAdvertiser();
        } else {
            // enable only starts switching the adapter on, so the one-second sleep gives it time
            // before the advertiser is requested; if enable returns false, the advertiser field
            // keeps its previous value.
            if (setBleEnabled(true)) {
                SystemClock.sleep(1000);
                mBluetoothLeAdvertiser = getBluetoothLeAdvertiser();
            }
        }

        if (mBluetoothLeAdvertiser == null) Log.e(TAG, "该设备不支持BLE外围模式");

        // Each call registers the receiver again; the STATE_ON branch unregisters it first so it
        // is not registered twice.
        context.registerReceiver(mBluetoothReceiver, makeGattUpdateIntentFilter());
        Log.d(TAG, "初始化BLE相关参数initPeripheral(e)");
    }

    /**
     * 广播并开启GATT服务
     */
    public void initGATTServer() {
        Log.d(TAG, "初始化BLE广播initGATTServer(s)");
        //设置蓝牙名称
        mBluetoothAdapter.setName(BLE_NAME);

        // On releases below 21 the settings, data and callback all stay null, and startAdvertising
        // is skipped further down.
        AdvertiseSettings advertiseSettings = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            advertiseSettings = new AdvertiseSettings.Builder()
                    .setConnectable(true)//设置为广播能连接，还可以设置为无连接的状态，只能让其他设备观察而不能连接自己
                    .setTimeout(0) //设定广播的时间,达到该时间设备就会停止广播，如果是0广播不会结束。
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)//广播设置，高发送级别
                    .build();
        }

        AdvertiseData advertiseData = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            advertiseData = new AdvertiseData.Builder()
                    .setIncludeDeviceName(true) //广播包是否包含设备名称
                    .setIncludeTxPowerLevel(true)//设置广播包是否包含发射功率
                    .build();
        }

        AdvertiseData scanResponse = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The service UUID is carried in the scan response, not in the main packet, which
            // already holds the name and transmit power.
            scanResponse = new AdvertiseData.Builder()
                    .addServiceUuid(new ParcelUuid(UUID_SERVER))
                    .setIncludeTxPowerLevel(true)//设置广播包是否包含发射功率
                    .build();
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A new callback is created on every call and replaces the one that stopAdvertising
            // uses.
            mAdCallback = new AdvertiseCallback() {
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    Log.d(TAG, "BLE广播开启成功");
                    if (mBlePeripheralCallback != null)
                        mBlePeripheralCallback.onStartAbSuccess(settingsInEffect);
                    // Runs on each successful start, and each run replaces the GATT server with a
                    // new one holding the service.
                    initServices();
                }

                @Override
                public void onStartFailure(int errorCode) {
                    Log.e(TAG, "BLE广播开启失败，errorCode: " + errorCode);
                    if (mBlePeripheralCallback != null)
                        mBlePeripheralCallback.onStartAbFailure(errorCode);
                }
            };
        }

        // With no advertiser, nothing starts and onStartSuccess never runs, so no GATT server
        // exists and transfer returns false.
        if (mBluetoothLeAdvertiser != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBluetoothLeAdvertiser.startAdvertising(advertiseSettings, advertiseData, scanResponse, mAdCallback);
                Log.d(TAG, "开启广播startAdvertising()");
            } else {
                Log.e(TAG, "开启广播错误startAdvertising():Build.VERSION<21");
            }
        }
        Log.d(TAG, "初始化BLE广播initGATTServer(e)");
    }

    /**
     * 停止广播
     */
    public void stopAdvertising() {
        if (mBluetoothLeAdvertiser != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only advertising stops; the GATT server opened by initServices stays open.
                mBluetoothLeAdvertiser.stopAdvertising(mAdCallback);
                Log.d(TAG, "停止广播stopAdvertising()");
            } else {
                Log.e(TAG, "停止广播错误startAdvertising():Build.VERSION<21");
            }

        }

    }

    /**
     * 初始化广播服务参数
     */
    private void initServices() {
        Log.d(TAG, "初始化广播服务参数initServices(s)");
        // The earlier server is closed first so only one server holds the service after
        // advertising restarts.
        if (mBluetoothGattServer != null) mBluetoothGattServer.close();
        mBluetoothGattServer = getBluetoothGattServer(mBluetoothGattServerCallback);
        // Reads the static UUIDs at this moment, so changes made after this call apply only when
        // the server is rebuilt.
        BluetoothGattService service = new BluetoothGattService(UUID_SERVER, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        Log.d(TAG, "创建服务蓝牙广播使用，主服务的UUID:" + getUUIDServer());

        // 特征值的属性
        //PROPERTY_NOTIFY 通知属性
        //PROPERTY_READ 读取属性
        //PROPERTY_WRITE 写属性
        //PROPERTY_WRITE_NO_RESPONSE 写无响应属性

        // 特征值的权限
        //PERMISSION_READ 读权限
        //PERMISSION_WRITE 写权限
        //PERMISSION_READ_ENCRYPTED 读加密权限
        //PERMISSION_WRITE_ENCRYPTED 写加密权限

        //添加可读+通知characteristic
        mCharacteristicRead = new BluetoothGattCharacteristic(UUID_CHARREAD,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);

        Log.d(TAG, "设置蓝牙读值特征对象，特征读值UUID:" + getUUIDCharRead());
        // getBytes uses the platform default charset; this is the value a read request gets until
        // setCharacterReadStr or transfer changes it.
        mCharacteristicRead.setValue(CHAR_DATA.getBytes());

        // The descriptor has write permission only; reads of it are still answered by
        // onDescriptorReadRequest, with no value.
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
                UUID_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE);

        mCharacteristicRead.addDescriptor(descriptor);
        service.addCharacteristic(mCharacteristicRead);

        // The write characteristic never has a stored value; written bytes go only to the
        // listener.
        BluetoothGattCharacteristic mCharacteristicWrite;//特征（写值对象）
        //添加可写characteristic
        mCharacteristicWrite = new BluetoothGattCharacteristic(UUID_CHARWRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        Log.d(TAG, "设置蓝牙写值特征对象，特征写值UUID:" + getUUIDCharWrite());

        service.addCharacteristic(mCharacteristicWrite);
        // Adding the service completes asynchronously; the result arrives in onServiceAdded, where
        // it is only logged.
        mBluetoothGattServer.addService(service);
        Log.d(TAG, "初始化广播服务参数initServices(e)");
    }

    /**
     * 设置要发送的数据内容
     * @param str
     */
    public void setCharacterReadStr(String str) {
        // A null or empty string, or a call made before initServices, is ignored completely, and
        // CHAR_DATA is not updated either.
        if (null != str && !str.isEmpty() && null != mCharacteristicRead) {
            Log.d(TAG, "setCharacterReadStr()str:" + str);
            CHAR_DATA = str;//读值，外设向中心发送的数据
            mCharacteristicRead.setValue(CHAR_DATA.getBytes());//读值，外设向中心发送的数据
        }
    }

    /**
     * 获取要发送的数据内容
     * @return
     */
    public String getCharacterReadStr() {
        return CHAR_DATA;
    }

    /**
     * BLE广播者
     * @return
     */
    private BluetoothLeAdvertiser getBluetoothLeAdvertiser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.d(TAG, "getBluetoothLeAdvertiser()");
            // Returns null when the adapter is missing; the platform call may also return null
            // when Bluetooth is off.
            return mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeAdvertiser() : null;
        } else {
            Log.e(TAG, "getBluetoothLeAdvertiser():Build.VERSION<21");
            return null;
        }
    }

    /**
     * 获取GATT服务
     * @param callback
     * @return
     */
    private BluetoothGattServer getBluetoothGattServer(BluetoothGattServerCallback callback) {
        Log.d(TAG, "getBluetoothGattServer()");
        // The server is bound to the given callback; null is returned only when no
        // BluetoothManager was obtained.
        return mBluetoothManager == null ? null : mBluetoothManager.openGattServer(mContext, callback);
    }

    /**
     * 获取蓝牙服务
     * @param context
     * @return
     */
    private BluetoothManager getBleManager(Context context) {
        Log.d(TAG, "getBleManager()");
        // A null context gives a null manager, and every later lookup then yields null.
        return context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * 获取蓝牙对象
     * @return
     */
    private BluetoothAdapter getBluetoothAdapter() {
        Log.d(TAG, "getBluetoothAdapter()");
        return mBluetoothManager == null ? null : mBluetoothManager.getAdapter();
    }

    /**
     * 获取BLE支持的状态
     * @return 1支持，0不支持，2设备不支持BLE广播能力，3系统版本低于21
     */
    public int isSupportedBLE() {
        // Returns 1 when an adapter exists and supports multiple advertisements, 2 when it exists
        // without that support, 0 with no adapter, and 3 below API 21; for example, a null adapter
        // on API 26 gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mBluetoothAdapter != null && mBluetoothAdapter.isMultipleAdvertisementSupported() ?
                    1 : ((mBluetoothAdapter == null) ? 0 : 2);
        } else {
            return 3;
        }
    }

    /**
     * 开启/关闭 蓝牙
     * @param enabled
     * @return
     */
    public boolean setBleEnabled(boolean enabled) {
        Log.d(TAG, "开启/关闭BLE setBleEnabled(enabled):" + enabled);
        // Returns false when there is no adapter; otherwise it returns the platform's result,
        // which only reports whether the state change was started.
        return enabled ? (mBluetoothAdapter != null && mBluetoothAdapter.enable()) :
                (mBluetoothAdapter != null && mBluetoothAdapter.disable());
    }

    /**
     * 获得BLE蓝牙开关状态
     * @return true 开启 false 未开启
     */
    public boolean isBleEnabled() {
        boolean enabled = mBluetoothAdapter == null ? false : mBluetoothAdapter.isEnabled();
        Log.d(TAG, "获取BLE状态 isBleEnabled():" + enabled);
        return enabled;
    }

    /**
     * 获取该设备的蓝牙地址
     * @return
     */
    public String getBluetoothAddress() {
        // Returns an empty string while Bluetooth is off and null when the reflection path fails.
        String bluetoothAddress = "";
        if (isBleEnabled()) {
            bluetoothAddress = mBluetoothAdapter.getAddress();
            // When the adapter reports 02:00:00:00:00:00, the address is read through reflection
            // instead.
            if (bluetoothAddress.equals("02:00:00:00:00:00")) {
                bluetoothAddress = getBluetoothAddressByReflection(mBluetoothAdapter);
            }
        }
        Log.d(TAG, "本机蓝牙地址:" + bluetoothAddress);
        return bluetoothAddress;
    }

    /**
     * 通过反射获取蓝牙地址
     * @param bluetoothAdapter
     * @return
     */
    private String getBluetoothAddressByReflection(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            return null;
        }
        try {
            // Reads the adapter's private mService field and calls its getAddress method; any
            // exception on this path is logged, and null is returned.
            Field mServiceField = bluetoothAdapter.getClass().getDeclaredField("mService");
            mServiceField.setAccessible(true);
            Object btManagerService = mServiceField.get(bluetoothAdapter);
            if (btManagerService != null) {
                return (String) btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "蓝牙地址e：" + e.toString());
        }

        return null;
    }

    /**
     * 回调接收消息
     * @param device
     * @param requestId
     * @param characteristic
     * @param reqeustBytes
     */
    private void onResponseToClient(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, byte[] reqeustBytes) {
        Log.d(TAG, "onResponseToClient()reqeustBytes：" + toHexString(reqeustBytes));
        // Both single writes and executed long writes come through here, so this is the only path
        // by which client data reaches the listener.
        if (mBlePeripheralCallback != null)
            mBlePeripheralCallback.onReceiveNewBytes(device, requestId, characteristic, reqeustBytes);
    }

    /**
     * 发送数据
     * @param device
     * @param bytes
     * @return
     */
    public boolean transfer(BluetoothDevice device, byte[] bytes) {
        Log.d(TAG, "发送数据transfer()");
        // The listener is told the outcome in both cases, together with the same bytes passed in.
        if (notify(device, mCharacteristicRead, bytes)) {
            if (mBlePeripheralCallback != null) mBlePeripheralCallback.onWriteBytesAndStatus(true, bytes);
            return true;
        } else {
            if (mBlePeripheralCallback != null) mBlePeripheralCallback.onWriteBytesAndStatus(false, bytes);
            return false;
        }
    }

    /**
     * 通知方法实现
     * @param device
     * @param characteristic
     * @param dataArray
     * @return
     */
    private boolean notify(BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] dataArray) {
        // Any null argument returns false before the server is touched; a null read characteristic
        // means initServices has not run yet.
        if (device == null || characteristic == null || dataArray == null)
            return false;
        Log.d(TAG, "发送通知给主机notify()");
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // The bytes also replace the stored read value, so a later read request returns the last
        // transferred data instead of CHAR_DATA.
        characteristic.setValue(dataArray);//读值，外设向中心发送的数据
        // confirm is false, so this sends a notification and not an indication; it requires
        // mBluetoothGattServer to exist, which it does only after initServices.
        return mBluetoothGattServer.notifyCharacteristicChanged(device, characteristic, false);
    }

    /**
     * 回调接口获取
     * @return
     */
    public BlePeripheralCallback getBlePeripheralCallback() {
        return mBlePeripheralCallback;
    }

    /**
     * 设置回调接口
     * @param blePeripheralCallback
     */
    public void setBlePeripheralCallback(BlePeripheralCallback blePeripheralCallback) {
        mBlePeripheralCallback = blePeripheralCallback;
    }

    /**
     * 启动有关事件注册广播
     * @return
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        // ACTION_FOUND is registered here, but the receiver maps it to -1 and ignores it.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * 数据解析为16进制
     * @param bytes
     * @return
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        // iMax is the last index; an empty array gives -1 and returns "[]" before the loop.
        int iMax = bytes.length - 1;
        if (iMax == -1) {
            return "[]";
        }
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append('[');
        // The loop has no condition and ends only through the return at the last index, so each
        // byte except the last is followed by a comma.
        for (int i = 0; ; i++) {
            // Masking with 0xFF makes negative bytes print as two hex digits: {10, -1} gives
            // "[0a,ff]".
            strBuilder.append(String.format("%02x", bytes[i] & 0xFF));
            if (i == iMax) {
                return strBuilder.append(']').toString();
            }
            strBuilder.append(",");
        }
    }

    /**
     * Uses the same layout as toHexString but prints signed decimal values: {10, -1} gives
     * "[10,-1]".
     */
    public static String toStringArray(byte[] src) {
        if (src == null) {
            return "null";
        }
        int iMax = src.length - 1;
        if (iMax == -1) {
            return "[]";
        }
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append('[');
        for (int i = 0; ; i++) {
            strBuilder.append(src[i]);
            if (i == iMax) {
                return strBuilder.append(']').toString();
            }
            strBuilder.append(",");
        }
    }


    /**
     * 蓝牙接收处理广播
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            Log.i(TAG, "=========蓝牙接收处理广播========" + intent.getAction());
            action = intent.getAction();

            int type;
            // The action is first reduced to a small code, and the second switch then reads the
            // extra that belongs to that action.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    type = 0;
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    type = 1;
                    break;
                case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                    type = 2;
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    type = 3;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    // A missing extra becomes -1, which matches no case, so nothing is logged.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.i(TAG, "蓝牙已关闭");
                            break;

                        // Setup is run again (registering this receiver anew) and advertising
                        // restarted, so the peripheral comes back after Bluetooth is switched off
                        // and on.
                        case BluetoothAdapter.STATE_ON:
                            Log.i(TAG, "蓝牙已开启");
                            // initPeripheral registers this receiver again, which is why it is
                            // unregistered first.
                            if (null != mBlePeripheralHelper) {
                                context.unregisterReceiver(this);
                                initPeripheral(mContext);
                            }

                            // Runs even when no instance exists yet, and relies on the adapter
                            // that initPeripheral looked up.
                            initGATTServer();
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.i(TAG, "正在关闭蓝牙...");
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.i(TAG, "正在开启蓝牙...");
                            break;
                    }

                    break;

                case 1:
                    // The A2DP state extra is compared against the adapter connection-state
                    // constants.
                    switch (intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)) {
                        case BluetoothAdapter.STATE_CONNECTED:
                            Log.i(TAG, "device: " + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备已连接");
                            break;

                        case BluetoothAdapter.STATE_CONNECTING:
                            Log.i(TAG, "device: " + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备连接中...");
                            break;

                        case BluetoothAdapter.STATE_DISCONNECTED:
                            Log.i(TAG, "device: " + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备已断开");
                            break;

                        case BluetoothAdapter.STATE_DISCONNECTING:
                            Log.i(TAG, "device: " + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备断开中...");
                            break;
                    }
                    break;

                case 2:
                    switch (intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)) {
                        case BluetoothA2dp.STATE_NOT_PLAYING:
                            Log.i(TAG, "state: not playing");
                            break;

                        case BluetoothA2dp.STATE_PLAYING:
                            Log.i(TAG, "state: playing.");
                            break;

                        default:
                            Log.i(TAG, "state: unkown");
                            break;
                    }
                    break;

                case 3:
                    // A missing bond-state extra is treated as BOND_NONE and logged as an unpair.
                    switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)) {
                        case BluetoothDevice.BOND_BONDED:
                            Log.i(TAG, "Device:" + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备绑定成功（配对）.");
                            break;

                        case BluetoothDevice.BOND_BONDING:
                            Log.i(TAG, "Device:" + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 设备绑定中（配对）...");
                            break;

                        case BluetoothDevice.BOND_NONE:
                            Log.i(TAG, "Device:" + ((BluetoothDevice) intent
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getName() + " 取消绑定（配对）");
                            break;
                    }
            }
        }
    };

}
