// Stand-in for JPush (cn.jpush.android): an in-app message as the receivers get it.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    /** JSON text of the message's extra fields. */
    public String extra;
}
