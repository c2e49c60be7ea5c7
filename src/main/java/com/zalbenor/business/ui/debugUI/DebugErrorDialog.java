/*
 * Dialog that shows a device and error report decoded from a JSON string given to the constructor.
 * initData calls init, which builds a join point and passes an InitClosure to
 * SafeAspect.doSafeMethod. When the closure runs, initBody parses the JSON into a string map and
 * writes a labelled multi-line summary into the dialog's text view. The dialog height is two
 * thirds of the screen height.
 */
package com.zalbenor.business.ui.debugUI;

import android.content.Context;
import android.view.LayoutInflater;

import com.frame.core.aop.SafeAspect;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.databinding.DialogDebugErrorBinding;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public  class DebugErrorDialog extends NBaseCustomDialog<DialogDebugErrorBinding> {
    /**
     * Static description of init's execution, created once at class load and reused for each join
     * point.
     */
    private static JoinPoint.StaticPart initPart = null;
    /**
     * Raw JSON report; only initBody reads it.
     */
    private String json;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        initPart = (factory = new Factory("DebugErrorDialog.java", DebugErrorDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("2", "init", "com.zalbenor.business.ui.debugUI.DebugErrorDialog", "", "", "", "void"),
                57);
    }

    public DebugErrorDialog(Context context, String json) {
        super(context);
        this.json = json;
    }

    @Override
    protected DialogDebugErrorBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogDebugErrorBinding.inflate(inflater);

    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        // Integer division happens before the multiply, so a 1920 px screen gives 1920 / 3 * 2 =
        // 1280, and a 1000 px screen gives 333 * 2 = 666 rather than 667.
        return (PixelUtil.getScreenH() / 3 * 2);
    }

    @Override
    public void initParam() {

    }

    // Runs initBody through SafeAspect
    private void init() {
        try {
            JoinPoint point = Factory.makeJP(initPart, this, this);
            SafeAspect aspect = SafeAspect.aspectOf();
            Object[] args = {this, point};
            // initBody runs only if SafeAspect invokes the closure; throwables from the aspect
            // propagate through rethrow unchanged.
            aspect.doSafeMethod(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void initBody(DebugErrorDialog dialog, JoinPoint point) {
        // A key absent from the map gives null, which StringBuilder appends as the text null, so a
        // missing field shows as null instead of failing.
        Map<String, String> map = FormatUtils.formatJsonToMapString(dialog.json);
        StringBuilder builder = new StringBuilder();
        builder.append("手机系统：").append(map.get("systemVer")).append("\n");
        builder.append("应用版本：").append(map.get("appVer")).append("\n");
        builder.append("设备版本：").append(map.get("machineVer")).append("\n");
        builder.append("设备编号：").append(map.get("machineSn")).append("\n");
        builder.append("手机标识：").append(map.get("uuid")).append("\n");
        builder.append("商户ID：").append(map.get("merchantId")).append("\n");
        builder.append("店铺ID：").append(map.get("shopId")).append("\n");
        builder.append("网络环境：").append(map.get("network")).append("\n");
        // The last entry has no trailing newline.
        builder.append("异常数据：").append(map.get("data"));
        dialog.mBinding.tv.setText(builder);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
