/*
 * Handles traffic with the printer seen through WorkService. Written bytes are logged as hex, and
 * received bytes go to the IOCommand parser with this object as the ReadCommand that receives
 * decoded commands. For the version replies and the 0xaa/0xee status replies it clears
 * WorkService.needwait and calls notify on the Lock.class monitor to wake one waiting thread. The
 * version replies are also acknowledged to the IOCommand. One shared instance is kept in a static
 * field.
 */
package com.zalbenor.business.bluetooth.butils;

import com.frame.core.bluetooth.utils.HexUtil;
import com.frame.core.util.DataConvertUtil;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.bluetooth.IOCommand;
import com.zalbenor.business.service.WorkService;
import com.frame.core.shared.ConfigShared;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;

//处理打印机返回的数据
public class CommandCallback implements WorkService.Callback, IOCommand.ReadCommand {

    // 保存当前对应的IOCommand,因为要在receive函数中，给它发送ACCEPT指令关闭接收状态
    private IOCommand command;

    private CommandCallback(IOCommand command) {
        this.command = command;
    }

    public IOCommand getCommand() {
        return command;
    }

    private static CommandCallback callback;

    /**
     * The first call creates the instance; later calls ignore their argument and return that
     * instance, still bound to the first IOCommand.
     */
    public static CommandCallback instance(IOCommand command) {
        if (callback == null) callback = new CommandCallback(command);
        return callback;
    }


    @Override
    public void writeListener(byte[] data) {
        String temp = HexUtil.encodeHexStr(data);
        LogUtils.d("write", temp);
    }

    @Override
    public void readListener(byte[] data) {
        command.readBytes2(data, this);
    }


    @Override
    public void connectStatus(int status) {
    }

    /*读取到带有数据的指令*/
    @Override
    public void commandWithData(byte commandID, byte[] data) {
        switch (commandID) {
            case 0x1b: {
                //读ISP：服务器软件版本、硬件软件版本
                String serviceVersion = String.valueOf(DataConvertUtil.getUint8((short) data[0])) + "." + DataConvertUtil.getUint8((short) data[1]);
                String serviceVersion1 = String.valueOf(DataConvertUtil.getUint8((short)data[2]))+"."+DataConvertUtil.getUint8((short) data[3]);
                // Acknowledge first, then clear needwait before notify, so the woken thread finds
                // the flag already false.
                command.sendAcceptComplete();
                WorkService.needwait = false;
                synchronized (Lock.class) {
                    Lock.class.notify();
                }
                break;
            }


            case 0x1D /*写入参数指令*/: {
                //eg:  1d 30 30 30 30 30 30 30 30 31 2e 32  子板 版本号1.2
                byte[] keyBuf = new byte[6];
                // Needs at least 12 bytes: the first 6 become hex text, then keyBuf is reused for
                // bytes 6 to 11, which are read as characters in the default charset.
                System.arraycopy(data, 0, keyBuf, 0, 6);
                String hexPart = HexUtil.encodeHexStr(keyBuf, true);
                System.arraycopy(data, 6, keyBuf, 0, 6);
                String textPart = new String(keyBuf);
                String version = String.format("%s%s", hexPart, textPart);
                command.sendAcceptComplete();
                WorkService.needwait = false;
                synchronized (Lock.class) {
                    Lock.class.notify();
                }
                break;
            }
            case 0x2c /*版本查询指令*/: {
                // Only logged, with no acknowledgement and no notify, so a thread waiting for this
                // reply is not woken here.
                LogUtils.d("io", Arrays.toString(data));
                break;
            }
            case 0x3e /*询问主程序版本*/: {
                String str = new String(data);
                ConfigShared.instance().setMachineVersion(str);
                command.sendAcceptComplete();
                WorkService.needwait = false;
                synchronized (Lock.class) {
                    Lock.class.notify();
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void commandWithoutData(byte commandID) {
        switch (commandID) {
            // respStatus is set before notify so the woken thread reads 1 for success, while 0xee
            // below sets -1. No acknowledgement is sent for either.
            case (byte) 0xaa /*收到特殊指令*/:
                WorkService.needwait = false;
                BluetoothService.respStatus = 1;
                synchronized (Lock.class) {
                    Lock.class.notify();
                }
                LogUtils.d("55 aa aa 5d");
                break;

            case (byte) 0xee /*收到特殊指令：失败*/:
                WorkService.needwait = false;
                BluetoothService.respStatus = -1;
                synchronized (Lock.class) {
                    Lock.class.notify();
                }
                LogUtils.d("55 ee ee 5d");
                break;
            // Only acknowledged; needwait stays as it was and no waiter is notified.
            case 0x03: // 升级等待
                command.sendAcceptComplete();
                break;
            default:
                break;
        }
    }
}
