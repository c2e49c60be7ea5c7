/*
 * Backs a debug screen with two settings, a mode flag and a log flag, which are read from
 * ConfigShare at construction and written back only by saveConfig. Three bound checkbox commands
 * edit the fields in memory: check1 and check2 act as a pair that set mode to false or true and
 * mirror it into ui.check, while check3 follows the log flag. cleanDb separately empties a fixed
 * set of local tables.
 */
package com.zalbenor.business.ui.debugUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.db.dao.impl.BalanceHistDaoImpl;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.db.dao.impl.CustomerGroupDaoImpl;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.db.dao.impl.SupplierDaoImpl;
import com.zalbenor.data.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.data.share.ConfigShare;

public class DebugViewModel extends NBaseViewModel {
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Only a checked event acts. Unchecking check1 leaves mode alone, so mode changes only when a
     * box in the pair becomes checked.
     */
    public BindingCommand<Boolean> check1 = new BindingCommand<>(isChecked -> {
        if (isChecked) {
            mode = false;
            ui.check.set(false);
        }
    });
    public BindingCommand<Boolean> check2 = new BindingCommand<>(isChecked -> {
        if (isChecked) {
            mode = true;
            ui.check.set(true);
        }
    });
    /**
     * Unlike the pair above, this copies both checked and unchecked states into log.
     */
    public BindingCommand<Boolean> check3 = new BindingCommand<>(isChecked -> {
        log = isChecked;
    });

    /**
     * Field initializers run before the constructor body, so mode is already loaded when the
     * constructor copies it into ui.check.
     */
    public boolean mode = ConfigShare.instance().debug();

    public boolean log;

    public DebugViewModel(Context context) {
        super(context);
        ui.check.set(mode);
        // log has no observable mirror, unlike mode, which is pushed into ui.check.
        log = ConfigShare.instance().canLog();
    }

    public static class UIChangeObservable {
        public ObservableBoolean check = new ObservableBoolean();
    }

    /**
     * Each deleteAll runs in turn on the calling thread. If one throws, the later tables are left
     * untouched while the earlier ones are already empty.
     */
    public void cleanDb() {
        CustomerDaoImpl.instance().deleteAll();
        CustomerGroupDaoImpl.instance().deleteAll();
        DeviceDaoImpl.instance().deleteAll();
        DiscountDaoImpl.instance().deleteAll();
        DraftDaoImpl.instance().deleteAll();
        GoodsDaoImpl.instance().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        SupplierGoodsDaoImpl.instance().deleteAll();
        SupplierDaoImpl.instance().deleteAll();
        OrderDaoImpl.instance().deleteAll();
        BalanceHistDaoImpl.instance().deleteAll();
        SkuDaoImpl.instance().deleteAll();
    }

    /**
     * Changes made through the commands stay in memory until this stores both flags.
     */
    public void saveConfig(){
        ConfigShare.instance().setDebug(mode);
        ConfigShare.instance().setCanLog(log);
    }
}
