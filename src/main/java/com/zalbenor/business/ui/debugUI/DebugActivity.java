/*
 * Debug settings screen where the user picks one of two configuration modes with a pair of
 * mutually exclusive checkboxes, toggles logging, and then applies the choice. The selections live
 * in the mode and log fields until the confirm button is tapped. Its handler persists them with
 * saveConfig, empties the local tables and web cookies, logs out, clears ApiShared, destroys
 * RetroFactory and relaunches the app. The table wipe goes through SingleAsyncAspect, using a join
 * point description prepared once in the static initializer.
 */
package com.zalbenor.business.ui.debugUI;

import android.os.Handler;
import android.view.LayoutInflater;
import android.webkit.CookieManager;

import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.request.RetroFactory;
import com.frame.core.shared.ApiShared;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.basic.db.impl.BalanceHistDaoImpl;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.databinding.ActivityDebugBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DebugActivity extends NBaseDataActivity<ActivityDebugBinding> {
    /**
     * Describes the execution of cleanDb; it is built once when the class loads and reused to
     * create a fresh JoinPoint on each cleanDb call.
     */
    private static JoinPoint.StaticPart cleanDbPart = null;
    /**
     * True when the debug configuration is selected; it is loaded from ConfigShared in initData
     * and written back only by saveConfig.
     */
    private boolean mode;
    /**
     * Logging switch, likewise held in memory until saveConfig runs.
     */
    private boolean log;

    static {
        // Running this in the static initializer guarantees cleanDbPart is set before any instance
        // can call cleanDb.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        cleanDbPart = (factory = new Factory("DebugActivity.java", DebugActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "cleanDb", "com.zalbenor.business.ui.debugUI.DebugActivity", "", "", "", "void"),
                110);
    }

    @Override
    protected void initData() {
        mode = ConfigShared.instance().debug();
        // The first checkbox stands for non-debug and the second for debug, so exactly one of them
        // starts checked.
        mBinding.rememberCheckbox.setChecked(!mode);
        mBinding.rememberCheckbox1.setChecked(mode);
        // For example, mode true leaves the second box checked but disabled, and the first box
        // unchecked and tappable.
        checkMode(mode);
        log = ConfigShared.instance().canLog();
        mBinding.rememberCheckbox3.setChecked(log);
        if (mode) {
            mBinding.rememberCheckbox1.setClickable(false);
            mBinding.rememberCheckbox1.setEnabled(false);
        } else {
            mBinding.rememberCheckbox.setClickable(false);
            mBinding.rememberCheckbox.setEnabled(false);
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.rememberCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a check acts and unchecking does nothing; since checkMode disables whichever
            // box is checked, the user switches modes only by checking the other box, so the pair
            // behaves like radio buttons.
            if (isChecked) {
                mode = false;
                mBinding.rememberCheckbox.setChecked(true);
                // Clearing the other box fires its listener with isChecked false, which that
                // listener ignores, so no loop occurs; setChecked(true) on the already checked box
                // fires nothing because its state does not change.
                mBinding.rememberCheckbox1.setChecked(mode);
                checkMode(mode);
            }

        });
        mBinding.rememberCheckbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mode = true;
                mBinding.rememberCheckbox.setChecked(false);
                mBinding.rememberCheckbox1.setChecked(mode);
                checkMode(mode);
            }

        });
        // The log choice is only remembered here; it reaches ConfigShared when the confirm button
        // runs saveConfig.
        mBinding.rememberCheckbox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBinding.rememberCheckbox3.setChecked(isChecked);
            log = isChecked;
        });
        mBinding.tvRight.setOnClickListener(v -> {
            // Saving comes first so the chosen mode and log flag are stored before the remaining
            // steps tear down session data.
            saveConfig();
            cleanDb();
            cleanWebCookies();
            AppManager.getActivityStack().clear();
            AppConfig.loginOut(false);
            ApiShared.instance().cleanAll();
            RetroFactory.destroy();
            // The relaunch is posted one second later on a Handler bound to the UI thread's looper
            // instead of running immediately.
            new Handler().postDelayed(AppUtils::relaunchApp, 1000L);
        });
    }

    @Override
    protected ActivityDebugBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDebugBinding.inflate(inflater);
    }

    /**
     * Locks the box that matches isCheckDebug and makes the other tappable; it also unchecks the
     * opposite box, so false clears the second box and true clears the first.
     */
    private void checkMode(boolean isCheckDebug) {
        if (!isCheckDebug) {
            mBinding.rememberCheckbox.setEnabled(false);
            mBinding.rememberCheckbox.setClickable(false);
            mBinding.rememberCheckbox1.setEnabled(true);
            mBinding.rememberCheckbox1.setClickable(true);
            mBinding.rememberCheckbox1.setChecked(false);
        } else {
            mBinding.rememberCheckbox.setEnabled(true);
            mBinding.rememberCheckbox.setClickable(true);
            mBinding.rememberCheckbox1.setEnabled(false);
            mBinding.rememberCheckbox1.setClickable(false);
            mBinding.rememberCheckbox.setChecked(false);
        }
    }

    static final void cleanDbBody(DebugActivity activity, JoinPoint point) {
        // Empties thirteen tables through their DAOs, with separate sell and refund goods DAOs;
        // this runs only when the aspect invokes the closure built in cleanDb.
        CustomerDaoImpl.instance().deleteAll();
        CustomerGroupDaoImpl.instance().deleteAll();
        DeviceDaoImpl.instance().deleteAll();
        DiscountDaoImpl.instance().deleteAll();
        DraftDaoImpl.instance().deleteAll();
        GoodsDaoImpl.instance().deleteAll();
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        SupplierGoodsDaoImpl.instance().deleteAll();
        SupplierDaoImpl.instance().deleteAll();
        OrderDaoImpl.instance().deleteAll();
        BalanceHistDaoImpl.instance().deleteAll();
        SkuDaoImpl.instance().deleteAll();
    }

    // Runs cleanDbBody through SingleAsyncAspect
    public void cleanDb() {
        try {
            // Each call builds a new JoinPoint from the static part, with this as both the
            // executing and the target object; the activity and the join point reach cleanDbBody
            // through the args array held by CleanDbClosure.
            JoinPoint point = Factory.makeJP(cleanDbPart, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, point};
            // doSingleAsyncMethod decides whether and how cleanDbBody runs;
            // linkClosureAndJoinPoint attaches the join point to the closure before it is passed
            // in.
            aspect.doSingleAsyncMethod(new CleanDbClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, propagates unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    private void cleanWebCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies works asynchronously; the empty callback discards the boolean result it
        // reports.
        cookieManager.removeAllCookies(value -> {
        });
    }

    public void saveConfig() {
        // Persists both in-memory choices; the confirm button calls this before any clean-up step.
        ConfigShared.instance().setDebug(mode);
        ConfigShared.instance().setCanLog(log);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at runtime, so the original throwable is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
