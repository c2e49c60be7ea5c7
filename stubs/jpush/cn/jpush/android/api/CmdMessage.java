// Stand-in for JPush (cn.jpush.android): a service command's result; none is sent here.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
