/*
 * Manages one USB printer link through a lazily created singleton. openUsb must run first, because
 * it takes the UsbManager from the Activity. starUsbDevicesDiscovery then fills usbDevices from
 * the manager's device list. usbConnect either asks for permission or opens the device, claims its
 * interfaces and keeps the IN and OUT endpoints it found last. writeData queues bytes in kmData,
 * and send streams that buffer in bulk transfers on a background thread, reporting to the listener
 * given to writeData. kmData is shared between callers and the sender thread, and synchronized
 * methods guard both the appends and the final clear.
 */
package com.quarevo.printer.sdk.km_usb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.widget.Toast;

import com.quarevo.printer.sdk.utils.HexUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class KmUsb {
    private UsbManager usbManager;
    String connectState = "1";
    int count = 0;
    private UsbDevice currentDevice;
    private UsbEndpoint usbEndpointIn;
    private UsbEndpoint usbEndpointOut;
    private UsbDeviceConnection usbDeviceConnection;
    public  KmUsbListener readBack;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    //所有已连接USB设备
    public ArrayList<UsbDevice> usbDevices = new ArrayList<UsbDevice>();
    /**
     * Listener from the latest usbConnect; writeData passes it again when it reconnects on its
     * own.
     */
    KmUsbListener connectBack;
    /**
     * Listener from the latest writeData; the sender thread reports to whatever is stored here
     * when it finishes, so a newer writeData call redirects the report of a send already running.
     */
    KmUsbListener writeBack;
    /**
     * Bytes of the current send, with empty meaning idle; volatile so the sender thread sees
     * appends made by writeData on another thread.
     */
    volatile byte[] kmData=new byte[0];
    /**
     * usbConnect needs this for its PendingIntent and toasts; openUsb or the three-argument
     * usbConnect sets it.
     */
    Activity activity;

    //单例
    private KmUsb() {
    }

    /**
     * The JVM initialises this holder on the first getInstance call, which gives one lazily built
     * instance without explicit locking.
     */
    private static class SingletonHolder {
        private static final KmUsb instance = new KmUsb();
    }

    public static KmUsb getInstance() {
        return SingletonHolder.instance;
    }

    public interface KmUsbListener {
        void writeSuccess();

        void writeFail(String res);

        void connectSuccess();

        void read(byte[] bytes);
    }

    public void readThread() {
        Thread t = new Thread(new Runnable() {
            public void run() {

            }
        });
        t.start();
    }

    /**
     * Without USB host support usbManager stays null. starUsbDevicesDiscovery and usbConnect
     * dereference it unchecked, so both need a successful openUsb first.
     */
    public void openUsb(final Activity activity){
        this.activity = activity;
        // 判断当前系统是否支持USB HOST
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)){
            usbManager = (UsbManager)activity.getSystemService(Context.USB_SERVICE);
        }else{
            new AlertDialog.Builder(activity)
                    .setTitle("提示").setMessage("不支持 USB host")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton("取消",null).show();
        }

    }
    /**
     * Replaces usbDevices with a snapshot of the attached devices; callers pick an entry from it
     * for usbConnect.
     */
    public void starUsbDevicesDiscovery(){
        //扫描已连接的USB设备
        HashMap<String, UsbDevice> deviceList =  usbManager.getDeviceList();
        usbDevices.clear();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        System.out.println("deviceNumber"+deviceList);
        while(deviceIterator.hasNext()){
            UsbDevice device = deviceIterator.next();
            usbDevices.add(device);
        }
    }
    /**
     * Stores the Activity first because the two-argument form builds its PendingIntent and toasts
     * from it.
     */
    public void usbConnect(UsbDevice device, KmUsbListener connectBack, Activity activity) {
        this.activity = activity;
        usbConnect(device,connectBack);
    }
    /**
     * Returns without calling connectSuccess when device is null, when permission is missing
     * (after requesting it), when openDevice fails or when an interface can't be claimed, so the
     * caller must call again once permission is granted.
     */
    public void usbConnect(UsbDevice device, KmUsbListener connectBack) {
        this.connectBack = connectBack;
        // The permission result relaunches this Activity class with FLAG_ACTIVITY_SINGLE_TOP, so
        // an instance already on top receives it through onNewIntent; newer Android releases
        // require the mutability flag to be given.
        PendingIntent mPermissionIntent = PendingIntent.getActivity(activity, 1888 , new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);;
        System.out.println("连接----");
        currentDevice = device;
        if(currentDevice==null)
        {
            System.out.println("未选择打印机----");
            return;
        }

        //获得权限
        boolean b = usbManager.hasPermission(currentDevice);
        if(!b){
           // requestPermission only shows the system dialog and returns at once, so nothing is
           // opened on this call.
           usbManager.requestPermission(currentDevice, mPermissionIntent);
            return;
        }
        System.out.println("连接----1");
        // Closes any earlier connection so that only one stays open.
        if(usbDeviceConnection!=null)usbDeviceConnection.close();
        usbDeviceConnection = usbManager.openDevice(currentDevice);
        if(usbDeviceConnection==null){
            System.out.println("连接出错");
            Toast.makeText(activity,"连接出错" , Toast.LENGTH_SHORT).show();
            return;
        }
        currentDevice.getInterface(0);
        int count1 = currentDevice.getInterfaceCount();
        System.out.println(count1);
        // 对所有接口依次循环
        for(int ii=0;ii<count1;ii++)
        {
            // Claiming with force true detaches a kernel driver bound to the interface; a single
            // failed claim closes the whole connection and aborts.
            UsbInterface anInterface = currentDevice.getInterface(ii);
            // 独占该接口
            boolean b1 = usbDeviceConnection.claimInterface(anInterface, true);
            if(!b1){
                usbDeviceConnection.close();
                usbDeviceConnection = null;
                System.out.println("独占失败");
                Toast.makeText(activity,"独占失败" , Toast.LENGTH_SHORT).show();
                return;
            }
            System.out.println("in-----"+anInterface.getInterfaceClass());
            // 获得该接口的端点数,一般一个接口有两个端点，一读一写
            int count = anInterface.getEndpointCount();
            System.out.println("连接成功 endcount:"+count);

            // 依次循环所有节点
            for (int i = 0; i < count; i++)
            {
                // 取得某个端点
                UsbEndpoint endpoint = anInterface.getEndpoint(i);
                // Every endpoint of every interface is checked, so when several share a direction,
                // the last one found becomes usbEndpointIn or usbEndpointOut.
                if(endpoint.getDirection()==UsbConstants.USB_DIR_IN)
                {   //取得能从设备接收数据的端点
                    System.out.println("in-----");
                    usbEndpointIn = endpoint;
                }
                if(endpoint.getDirection()==UsbConstants.USB_DIR_OUT)
                {
                   //取得能向设备发送数据的端点
                    usbEndpointOut=endpoint;
                    System.out.println("out-----");
                }

            }
        }
        // This fires once, after all interfaces are claimed and endpoints assigned.
        connectBack.connectSuccess();

    }
    /**
     * When idle, it stores bytes and starts a sender thread; while a send runs, it appends
     * instead, so the running thread carries on through the new tail. For example, 500 bytes added
     * during a 3000-byte send make kmData 3500 long, and the thread sends up to 3500. The lock it
     * shares with finishSend stops an append from slipping between the thread's last length check
     * and its clear.
     */
    public synchronized void writeData(byte[] bytes,KmUsbListener listener){
        writeBack = listener;
        if(currentDevice==null)
        {
            System.out.println("未选择打印机----");
            return;
        }

        // With permission missing this only requests it, so the check below then reports 未连接.
        if(usbDeviceConnection==null)usbConnect(currentDevice,connectBack);
        if(usbDeviceConnection==null||usbEndpointOut==null){
            listener.writeFail("未连接");
            return;
        }
        //空闲时直接发送，发送中则追加到待发送数据
        if(kmData==null||kmData.length==0){
            kmData = bytes;
            send(bytes);
            return;
        }
        byte[] kmDates = HexUtils.byteMerger(kmData,bytes);
        kmData = kmDates;
    }
    /**
     * The thread transmits kmData rather than its argument, in 2000-byte chunks. For 4500 bytes
     * that is 2000, 2000, then a 500-byte tail. Afterwards it empties kmData and calls
     * writeSuccess.
     */
    public void send(final byte[] bytes){
        Thread t = new Thread(new Runnable() {
            public void run() {
                int index = 0;
                //每次截取2000字节发送
                int checkData = 2000;
                // One reusable buffer holds the full chunks; the tail gets an array of exact size
                // so the transfer length matches.
                byte[] a = new byte[checkData];
                // finishSend returns false when bytes arrived since the last check, and the loop
                // then resumes from the current index; once everything is sent it clears kmData
                // under the lock.
                do {
                // kmData.length is read again on every pass, so data appended mid-send extends the
                // loop.
                while(true){
                    //最后一批的数据返回
                    if(kmData.length-index<=checkData){
                        // The test is <=, so a remainder of exactly 2000 goes to the tail: 4000
                        // bytes become one full chunk, then a 2000-byte tail.
                        break;
                    }else {
                        System.arraycopy(kmData, index, a, 0, checkData);
                        index = index+checkData;
                        // On failure sendChunk has already cleared kmData and called writeFail, so
                        // the thread just ends.
                        if(!sendChunk(a))return;
                        System.out.println("已发送:"+index+"共:"+kmData.length);
                    }
                }

                if((kmData.length-index)>0){
                    byte[] b = new byte[kmData.length-index];
                    System.arraycopy(kmData, index, b, 0,b.length);
                    if(!sendChunk(b))return;
                    index = index+b.length;
                    System.out.println("已发送:"+index+"共:"+kmData.length);
                }
                } while(!finishSend(index));
                writeBack.writeSuccess();
            }
        });
        t.start();
    }
    /**
     * Dereferences currentDevice and usbDeviceConnection unchecked, so it needs a prior connect;
     * afterwards writeData stops at its null-device check until usbConnect sets a device again.
     */
    public void close(){
        UsbInterface anInterface = currentDevice.getInterface(0);
        usbDeviceConnection.releaseInterface(anInterface);
        usbDeviceConnection.close();
        currentDevice=null;

    }
    /**
     * Blocking send on the calling thread with a 3000 ms timeout, outside the kmData queue and
     * without listener callbacks.
     */
    public void sendOnece(byte[] bytes){
        //直接发送数据
        usbDeviceConnection.bulkTransfer(usbEndpointOut, bytes, bytes.length, 3000);
    }

    /**
     * bulkTransfer returns the count sent or a negative value on error; on error the pending data
     * is dropped under the instance lock, so the next writeData starts from idle.
     */
    private boolean sendChunk(byte[] bytes){
        if(usbDeviceConnection.bulkTransfer(usbEndpointOut, bytes, bytes.length, 3000)>=0)return true;
        synchronized (this){
            kmData = new byte[0];
        }
        writeBack.writeFail("发送失败");
        return false;
    }

    /**
     * Example: with sent 4500, a kmData of length 4500 is cleared and true is returned, while
     * length 5000 returns false.
     */
    private synchronized boolean finishSend(int sent){
        if(kmData.length>sent)return false;
        kmData = new byte[0];
        return true;
    }
    /**
     * Returns null without an IN endpoint; otherwise it blocks up to 1000 ms and returns a full
     * max-packet-size buffer whatever the transfer count was, with unfilled bytes left zero.
     */
    public byte[] read(){
        if(usbEndpointIn==null){
            return null;
        }
        //直接读取数据
        int maxPacketSize = usbEndpointIn.getMaxPacketSize();
        byte[] bytes = new byte[maxPacketSize];
        int timeout = 1000;
        usbDeviceConnection.bulkTransfer(usbEndpointIn, bytes, bytes.length, timeout);
        return bytes;
    }

}
