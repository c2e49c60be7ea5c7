// Stand-in for JPush (cn.jpush.android): a tag or alias operation's result; none is sent here.
package cn.jpush.android.api;

public class JPushMessage {
    public String alias;
    public int sequence;
    public int errorCode;
}
