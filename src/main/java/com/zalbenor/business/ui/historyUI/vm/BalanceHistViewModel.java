/*
 * Backs the balance-history list screen. It takes a date range, queries BalanceHistDaoImpl for the
 * default shop in pages of 10 and exposes the rows as HistoryItemViewModel items, followed by one
 * shared loadingModel row. getHistoryList and nextHistoryList hand their bodies to AsyncAspect,
 * and those bodies post list changes through runOnMainThread. textChange and
 * nextHistoryListAroundBody share mPage, name and loadGeneration under the view model's monitor,
 * so a load-more page that lands after a new search is dropped instead of appended. Date changes
 * from the range buttons or a DateEvent call getHistoryList, which refills the whole list.
 */
package com.zalbenor.business.ui.historyUI.vm;

import android.app.Dialog;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.frame.aop.AsyncAspect;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.db.dao.impl.BalanceHistDaoImpl;
import com.zalbenor.data.entity.dao.BalanceHistContent;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BalanceHistViewModel extends NBaseViewModel implements HistoryItemViewModel.CallBack {
    private String startTime;
    private String endTime;
    private String name;
    private PageUtil mPage;
    private CustomPickerDialog02 dialog;
    public HistoryItemViewModel loadingModel;
    public ObservableList<HistoryItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Chooses the row layout by identity: only the shared loadingModel instance gets loading_more,
     * so the object appended at the end of every refill must be that same instance.
     */
    public ItemBinding<HistoryItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.variableId(3);
        if (observableList.get(position) == loadingModel) {
            itemBinding.layoutRes(R.layout.loading_more);
        } else {
            itemBinding.layoutRes(R.layout.item_balance_history);
        }
    });
    /**
     * Sets the range to today. Formatting now as yyyy-MM-dd and parsing it back drops the time of
     * day, so 15:30 on a given day becomes 00:00 that day. The end is 86,400,000 ms later, the
     * next midnight.
     */
    public BindingCommand toDay = new BindingCommand(() -> {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long startDate = TimeUtils.string2Millis(TimeUtils.date2String(new Date(), format), format);
        startTime = TimeUtils.millis2String(startDate);
        endTime = TimeUtils.millis2String(startDate + 24 * 60 * 60 * 1000);
        getHistoryList();
    });
    /**
     * Covers the previous day: the start is today's midnight minus 24 hours and the end is today's
     * midnight.
     */
    public BindingCommand yesterDay = new BindingCommand(() -> {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long yesterDay = TimeUtils.string2Millis(TimeUtils.date2String(new Date(), format), format);
        startTime = TimeUtils.millis2String(yesterDay - 24 * 60 * 60 * 1000);
        endTime = TimeUtils.millis2String(yesterDay);
        getHistoryList();
    });
    /**
     * Covers seven calendar days including today: the start is midnight six days back and the end
     * is tomorrow's midnight. 6*24*60*60*1000 = 518,400,000 still fits in an int, so this int
     * arithmetic does not overflow.
     */
    public BindingCommand sevenDay = new BindingCommand(() -> {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long sevenDay = TimeUtils.string2Millis(TimeUtils.date2String(new Date(), format), format);
        startTime = TimeUtils.millis2String(sevenDay - 6 * 24 * 60 * 60 * 1000);
        endTime = TimeUtils.millis2String(sevenDay + 24 * 60 * 60 * 1000);
        getHistoryList();
    });
    /**
     * The picker dialog is built once and reused on later taps; onDestroy dismisses it and drops
     * the reference.
     */
    public BindingCommand customDay = new BindingCommand(() -> {
        if (dialog == null) {
            dialog = new CustomPickerDialog02(context);
        }
        dialog.show();
    });
    /**
     * Runs a search with the typed text. The page reset, the new name, the loadGeneration bump and
     * the first-page query all happen under the view model's monitor, so an in-flight load-more
     * reads either the old state or the new one. The bumped generation then makes its late result
     * be discarded.
     */
    public BindingCommand<String> textChange = new BindingCommand<>(name -> {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        List<BalanceHistContent> contents;
        synchronized (this) {
            mPage.indexPage();
            this.name = name;
            loadGeneration++;
            contents = BalanceHistDaoImpl.instance().getListByCOnditions(shopBean.getId(), name,
                    startTime, endTime, 10, mPage.getIntCurrentPage() - 1);
        }
        // The list is rebuilt from scratch, and loadingModel is re-added last so that load-more
        // can fire again.
        observableList.clear();
        for (BalanceHistContent content : contents) {
            observableList.add(new HistoryItemViewModel(context, content, BalanceHistViewModel.this));
        }
        observableList.add(loadingModel);
    });

    /**
     * Starts the next page only when the loadingModel row is present, which also keeps it idle
     * while the list is still empty.
     */
    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>(total -> {
        if (observableList.size() > 0 && observableList.contains(loadingModel)) {
            loadingModel.startLoad();
            nextHistoryList();
        }
    });
    private Dialog printDialog;
    /**
     * Bumped on every new search; nextHistoryListAroundBody compares the value it captured with
     * this one before it appends anything.
     */
    private volatile int loadGeneration;

    /**
     * Creates the sentinel row and the pager before the first getHistoryList, whose body reads
     * both.
     */
    public BalanceHistViewModel(Fragment fragment) {
        super(fragment);
        loadingModel = new HistoryItemViewModel(context);
        mPage = new PageUtil();
        getHistoryList();
    }

    /**
     * This subscription is what delivers DateEvent to this view model, and it needs the matching
     * unregisterEventBus call.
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

    /**
     * Nulling mPage makes any history body that runs after destruction return at its null check,
     * without querying or touching the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        startTime = null;
        endTime = null;
        mPage = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
    }

    /**
     * Takes the range carried by any posted DateEvent and reloads the list for it.
     */
    @Subscribe
    public void DateEvent(DateEvent dateEvent) {
        startTime = dateEvent.startTime;
        endTime = dateEvent.endTime;
        getHistoryList();
    }
    private static JoinPoint.StaticPart getHistoryListJoinPoint;
    private static JoinPoint.StaticPart nextHistoryListJoinPoint;
    static {
        Factory factory = new Factory("BalanceHistViewModel.java", BalanceHistViewModel.class);
        getHistoryListJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2",
                "getHistoryList", "com.zalbenor.business.ui.historyUI.vm.BalanceHistViewModel", "", "", "", "void"), 142);
        nextHistoryListJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2",
                "nextHistoryList", "com.zalbenor.business.ui.historyUI.vm.BalanceHistViewModel", "", "", "", "void"), 158);
    }

    // The body is dispatched through AsyncAspect
    private void getHistoryList() {
        // Any throwable from the dispatch is rethrown unchanged through sneakyThrow, so checked
        // exceptions pass out without a throws clause.
        try {
            JoinPoint point = Factory.makeJP(getHistoryListJoinPoint, this, this);
            AsyncAspect.aspectOf().doAsyncMethod(
                    new GetHistoryListClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Refills the list with the first page for the current name and range. The query result is
     * captured here, and the list update is posted with runOnMainThread.
     */
    static void getHistoryListAroundBody(BalanceHistViewModel model, JoinPoint point) {
        PageUtil page = model.mPage;
        if (page == null) {
            return;
        }
        page.indexPage();
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

        List<BalanceHistContent> contents = BalanceHistDaoImpl.instance().getListByCOnditions(shopBean.getId(), model.name,
                model.startTime, model.endTime, 10, page.getIntCurrentPage() - 1);

        model.runOnMainThread(e -> {
            // Resets the sentinel's loading state before the list is replaced.
            model.loadingModel.finishLoad();
            model.observableList.clear();
            for (BalanceHistContent content : contents) {
                model.observableList.add(new HistoryItemViewModel(model.context, content, model));
            }
            model.observableList.add(model.loadingModel);
        });
    }

    // The body is dispatched through AsyncAspect
    private void nextHistoryList() {
        try {
            JoinPoint point = Factory.makeJP(nextHistoryListJoinPoint, this, this);
            AsyncAspect.aspectOf().doAsyncMethod(
                    new NextHistoryListClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Appends the next page. Advancing the page and capturing loadGeneration happen under the same
     * monitor as textChange, so the captured generation matches the page and name used for the
     * query.
     */
    static void nextHistoryListAroundBody(BalanceHistViewModel model, JoinPoint point) {
        List<BalanceHistContent> nextContents;
        int generation;
        PageUtil page = model.mPage;
        if (page == null) {
            return;
        }
        synchronized (model) {
            page.nextPage();
            generation = model.loadGeneration;
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

            nextContents = BalanceHistDaoImpl.instance().getListByCOnditions(shopBean.getId(), model.name,
                    model.startTime, model.endTime, 10, page.getIntCurrentPage() - 1);
        }

        model.runOnMainThread(e -> {
            // finishLoad runs in every case, but rows are appended only if no search has happened
            // in between. For example, load-more captures generation 4, the user types, textChange
            // makes it 5, and the late page is dropped. The sentinel is removed and re-added so it
            // stays last.
            model.loadingModel.finishLoad();
            if (generation == model.loadGeneration) {
                model.observableList.remove(model.loadingModel);
                for (BalanceHistContent content : nextContents) {
                    model.observableList.add(new HistoryItemViewModel(model.context, content, model));
                }
                model.observableList.add(model.loadingModel);
            }
        });
    }

    /**
     * Called by a row whose print found no connected printer. The prompt is built once, and
     * confirming it closes it and opens BleDeviceActivity.
     */
    @Override
    public void showPrintDialog() {
        if (printDialog == null) {
            printDialog = DialogUtils.createPublicDialog(context, "当前未连接打印机，是否前往连接", (dialog, view) -> {
                dialog.dismiss();
                startActivity(BleDeviceActivity.class);
            });
        }
        printDialog.show();
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler accepts the checked
     * throwable being thrown unchanged. The declared return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
