/*
 * Backs the balance-history list for the default shop. It keeps a time window, an optional name
 * filter and a PageUtil counter, and reads BalanceHistContent rows ten at a time from
 * BalanceHistDaoImpl. The range commands and the DateEvent subscriber set the window and call
 * getHistoryList, which resets to the first page and replaces the list. The load-more command
 * calls nextHistoryList, which appends the next page. Both run their query through AsyncAspect and
 * post list changes back to the main thread, and each refresh ends with loadingModel as the last
 * entry.
 */
package com.zalbenor.business.ui.history.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.orderUI.DatePickerDialog;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.data.db.dao.impl.BalanceHistDaoImpl;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BalanceHistoryViewModel extends NBaseViewModel implements HistoryItemViewModel.CallBack {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    public ObservableList<HistoryItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Enable flags for the range buttons: each preset command sets its own flag false and the
     * others true, so the active preset is the disabled one.
     */
    public ObservableBoolean ebToDay = new ObservableBoolean(true);
    public ObservableBoolean ebYesterDay = new ObservableBoolean(true);
    public ObservableBoolean ebSeveDay = new ObservableBoolean(true);
    public ObservableBoolean ebCustomDay= new ObservableBoolean(true);
    /**
     * True while the name filter is non-empty, as set by textChange.
     */
    public ObservableBoolean nameVisiable = new ObservableBoolean(false);
    private String startTime,endTime;
    private DatePickerDialog dialog;

    public UIChangeObservable ui = new UIChangeObservable();
    private String name;
    private Dialog printDialog;

    /**
     * These flags are flipped rather than set, so every action fires a change callback even when
     * the same action repeats; only the change matters to the activity.
     */
    public class UIChangeObservable {
        public ObservableBoolean isCustom = new ObservableBoolean();
        public ObservableBoolean unCustom = new ObservableBoolean();
        public ObservableBoolean clearText = new ObservableBoolean();
    }

    /**
     * Compares by identity with loadingModel to give the footer the loading_more layout; every
     * other row uses item_balance_history.
     */
    public ItemBinding<HistoryItemViewModel> itemBinding =
            ItemBinding.of(
                    (itemBinding, position, item) -> {
                        itemBinding.variableId(1);
                        //根据item的类型来封装不同的布局
                        if (observableList.get(position) == this.loadingModel) {
                            itemBinding.layoutRes(R.layout.loading_more);
                        } else {
                            itemBinding.layoutRes(R.layout.item_balance_history);
                        }
                    });

    /**
     *  加载更多
     */
    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>((Integer integer) -> {
        // Skips paging when the list is empty or the footer is absent, for example before the
        // first load has posted its rows.
        if (observableList.size()>0&&observableList.contains(this.loadingModel)){
            this.loadingModel.startLoad();
            nextHistoryList();
        }
    });

    public HistoryItemViewModel loadingModel;
    private PageUtil mPage ;

    public BindingCommand toDay = new BindingCommand<>(() -> {
        ebToDay.set(false);
        ebYesterDay.set(true);
        ebSeveDay.set(true);
        ebCustomDay.set(true);
        // Flipping unCustom tells the activity to show the custom-day button as unselected.
        ui.unCustom.set(!ui.unCustom.get());
        // Formatting now as yyyy-MM-dd and parsing it back drops the time of day: at 15:20 the
        // start becomes 00:00 today and the end becomes 00:00 tomorrow.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        long millis = TimeUtils.string2Millis(TimeUtils.date2String(date, sdf), sdf);
        startTime = TimeUtils.millis2String(millis);
        endTime = TimeUtils.millis2String(millis + 24 * 60 * 60 * 1000);
        getHistoryList();
    });

    public BindingCommand yesterDay = new BindingCommand<>(() -> {
        ebToDay.set(true);
        ebYesterDay.set(false);
        ebSeveDay.set(true);
        ebCustomDay.set(true);
        ui.unCustom.set(!ui.unCustom.get());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        long millis = TimeUtils.string2Millis(TimeUtils.date2String(date, sdf), sdf);
        // Yesterday covers midnight one day back up to midnight today.
        startTime = TimeUtils.millis2String(millis - 24 * 60 * 60 * 1000);
        endTime = TimeUtils.millis2String(millis);
        getHistoryList();
    });

    public BindingCommand sevenDay = new BindingCommand<>(() -> {
        ebToDay.set(true);
        ebYesterDay.set(true);
        ebSeveDay.set(false);
        ebCustomDay.set(true);
        ui.unCustom.set(!ui.unCustom.get());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        long millis = TimeUtils.string2Millis(TimeUtils.date2String(date, sdf), sdf);
        // Goes back six days from today's midnight and ends at tomorrow's midnight, which spans
        // seven calendar days including today; 6*24*60*60*1000 is 518,400,000 ms, which fits in an
        // int.
        startTime = TimeUtils.millis2String(millis - 6 * 24 * 60 * 60 * 1000);
        endTime = TimeUtils.millis2String(millis + 24 * 60 * 60 * 1000);
        getHistoryList();
    } );

    public BindingCommand customDay = new BindingCommand<>(() -> {
        // Created on first use and reused on later taps; onDestroy dismisses it and drops the
        // reference.
        if (dialog == null) {
            dialog = new DatePickerDialog(context);
        }
        dialog.show();
    });

    public BindingCommand clearName = new BindingCommand<>(() -> {
        ui.clearText.set(!ui.clearText.get());
    });

    /**
     * Unlike getHistoryList, this query runs directly on the calling thread. It resets the page
     * and stores the name, so later paging and reloads keep the filter. It then replaces the list
     * with the first ten matches and the footer.
     */
    public BindingCommand<String> textChange = new BindingCommand<>((String s) -> {
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        mPage.indexPage();
        name = s;
        nameVisiable.set(!StringUtils.isEmpty(name));
        List<BalanceHistContent> lisyByName = BalanceHistDaoImpl.instance().
                getLisyByName(shop.getId(), s, startTime, endTime,
                        10, mPage.getIntCurrentPage() - 1);
        observableList.clear();
        for (BalanceHistContent content : lisyByName) {
            observableList.add(new HistoryItemViewModel(context, content, this));
        }
        observableList.add(loadingModel);
    });

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptors for getHistoryList and nextHistoryList; the static
     * initializer runs it before any instance exists.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BalanceHistoryViewModel.java", BalanceHistoryViewModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getHistoryList", "com.zalbenor.business.ui.history.vm.BalanceHistoryViewModel",
                        "", "", "", "void"), 184);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "nextHistoryList", "com.zalbenor.business.ui.history.vm.BalanceHistoryViewModel",
                        "", "", "", "void"), 199);
    }

    /**
     * Starts the first load while name, startTime and endTime are still null; loadingModel and
     * mPage are created before it because the async body reads both.
     */
    public BalanceHistoryViewModel(Context context) {
        super(context);
        loadingModel = new HistoryItemViewModel(context);
        mPage = new PageUtil();
        getHistoryList();
    }


    /**
     * Registering with EventBus is what lets posted DateEvent objects reach the DateEvent method.
     */
    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Nulling mPage makes any async body that starts afterwards return early at its null
        // check.
        super.onDestroy();
        startTime = null;
        endTime = null;
        mPage = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (printDialog!=null) {
            printDialog.dismiss();
            printDialog = null;
        }
    }

    /**
     * Takes a custom range: it re-enables the three preset buttons, flips isCustom so the activity
     * highlights the custom button, and reloads with the event's times.
     */
    @Subscribe
    public void DateEvent(DateEvent event) {
        ebToDay.set(true);
        ebYesterDay.set(true);
        ebSeveDay.set(true);
        ui.isCustom.set(!ui.isCustom.get());
        startTime = event.startTime;
        endTime = event.endTime;
        getHistoryList();
    }

    // The body runs through AsyncAspect, off the main thread
    private void getHistoryList() {
        // Packs the view model and a join point into AjcClosure1 for AsyncAspect.doAsyncMethod;
        // any Throwable is rethrown without wrapping.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new BalanceHistoryViewModel$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads mPage into a local once, so a later onDestroy cannot null it between the check and its
     * use. The DAO receives the shop id, filter, window, a page size of 10 and the current page
     * minus one. List changes are posted to the main thread because the bound views observe the
     * list.
     */
    static final void getHistoryList_aroundBody0(BalanceHistoryViewModel model, JoinPoint point) {
        PageUtil page = model.mPage;
        if (page == null) return;
        page.indexPage();
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        List<BalanceHistContent> lisyByName = BalanceHistDaoImpl.instance().
                getLisyByName(shop.getId(), model.name, model.startTime, model.endTime,
                        10, page.getIntCurrentPage() - 1);
        model.runOnMainThread(e -> {
            model.loadingModel.finishLoad();
            // Clearing and then re-adding loadingModel leaves the footer as the last entry again.
            model.observableList.clear();
            for (BalanceHistContent content : lisyByName) {
                model.observableList.add(new HistoryItemViewModel(model.context, content, model));
            }
            model.observableList.add(model.loadingModel);
        });

    }

    // The body runs through AsyncAspect, off the main thread
    private void nextHistoryList() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, point};
            aspect.doAsyncMethod(new BalanceHistoryViewModel$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as the first page, but it advances the page. On the main thread it removes the
     * footer, appends the new rows and adds the footer back. An empty page still restores the
     * footer, so later scrolls can ask for further pages.
     */
    static final void nextHistoryList_aroundBody2(BalanceHistoryViewModel model, JoinPoint point) {
        PageUtil page = model.mPage;
        if (page == null) return;
        page.nextPage();
        ShopBean shop = TokenShare.getInstance().getDefaultShop();
        List<BalanceHistContent> lisyByName = BalanceHistDaoImpl.instance().
                getLisyByName(shop.getId(), model.name, model.startTime, model.endTime,
                        10, page.getIntCurrentPage() - 1);
        model.runOnMainThread(e -> {
            model.loadingModel.finishLoad();
            model.observableList.remove(model.loadingModel);
            for (BalanceHistContent content : lisyByName) {
                model.observableList.add(new HistoryItemViewModel(model.context, content, model));
            }
            model.observableList.add(model.loadingModel);
        });
    }

    /**
     * Uses a Flowable as a main-thread runner: subscribing on the main thread executes the emitter
     * body there. The body emits nothing, so the success consumer is empty, and errors that pass
     * RxjavaUtil's transformer are logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(o -> {
                }, e -> {
                    LogUtils.e(e.toString());
                });
    }

    /**
     * Part of the HistoryItemViewModel.CallBack contract: builds the printer-connection prompt
     * once, with a confirm action that opens BleDeviceActivity, and reuses it afterwards.
     */
    @Override
    public void showPrintDialog() {
        if (printDialog==null){
            printDialog = DialogUtils.createContentTipDialog(
                    context, "当前未连接打印机，是否前往连接",
                    (dialog, view) -> dialog.dismiss(),
                    (dialog, view) -> {
                        dialog.dismiss();
                        startActivity(BleDeviceActivity.class);
                    });
        }
        printDialog.show();
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
