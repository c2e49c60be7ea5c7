/*
 * Drives a goods search page with two lists: ranked goods shown by default, and search results for
 * typed text. onCreate loads the ranking from the local JSON store on a background executor and
 * posts it back to the main handler. When the store returns null, it falls back to a remote
 * request whose result is then saved locally. Typed text is uppercased and searched after a
 * one-second pause, with the Timer replaced on each change, and mQuery lets late responses for
 * older text be dropped. onDestroy cancels the pending timer.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.lifeful.Lifeful;
import com.frame.core.util.lifeful.LifefulRunnable;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.db.dao.impl.JsonDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.GoodsListBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsSearch2ViewModel extends NBaseViewModel {
    public ObservableList<GoodsItemViewModel> list = new ObservableArrayList<>();
    public ItemBinding<GoodsItemViewModel> binding = ItemBinding.of(1, R.layout.item_goods_1);

    public ObservableList<GoodsItemViewModel> defList = new ObservableArrayList<>();
    public ItemBinding<GoodsItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_goods_1);

    public ObservableBoolean visiable = new ObservableBoolean(false);
    /**
     * Set true for non-empty text and false once the text is cleared.
     */
    public ObservableBoolean switchPage = new ObservableBoolean(false);
    public UIChangeObservable ui = new UIChangeObservable();
    private Timer mTimer = new Timer();
    private int depotId;
    private String mQuery;

    public class UIChangeObservable{
        public ObservableBoolean clearEdit = new ObservableBoolean(false);
        public ObservableBoolean isEmpty = new ObservableBoolean(false);
    }

    public GoodsSearch2ViewModel(Context context, int depotId) {
        super(context);
        this.depotId = depotId;
    }

    public BindingCommand<String> textChange = new BindingCommand<>((s)->{
        visiable.set(!StringUtils.isEmpty(s));

        // A cancelled Timer cannot take new tasks, so each change cancels the pending search and,
        // for non-empty text, schedules on a fresh Timer. Typing ab and then abc within a second
        // searches only ABC.
        mTimer.cancel();
        // Holds the latest query in the same upper case that search receives, so onSuccess can
        // compare the two; it is null after clearing, which makes any pending response be ignored.
        mQuery = StringUtils.isEmpty(s) ? null : s.toUpperCase();
        if(StringUtils.isEmpty(s)){
            list.clear();
            switchPage.set(false);
            ui.isEmpty.set(false);
        }else {
            switchPage.set(true);
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    search(s.toUpperCase());
                }
            },1000);
        }
    });

    public BindingCommand deleteCommand = new BindingCommand(()->{
        // Toggling rather than setting true guarantees a change, so observers are notified on
        // every tap.
        ui.clearEdit.set(!ui.clearEdit.get());
    });

    private void search(String goodsNo){
        GoodsListBean.searchGoods(goodsNo,depotId, new ResponseObserver<List<GoodsListBean.GoodsBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<GoodsListBean.GoodsBean> beans) {
                // Drops results for text that has since changed or been cleared, so an older,
                // slower response cannot overwrite newer results.
                if (!goodsNo.equals(mQuery)) {
                    return;
                }
                ui.isEmpty.set(beans.size() == 0);

                list.clear();
                for (GoodsListBean.GoodsBean bean:beans) {
                    list.add(new GoodsItemViewModel(context,goodsNo,bean));
                }
            }

            @Override
            public void onError(ResponseThrowable error) {
                showToast(error.message);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getRankGoods();
    }

    private void getRankGoods(){
        AppConfig.getExecutor().execute(()->{
            List<GoodsListBean.GoodsBean> goodsBeans = JsonDaoImpl.instance().getRankGoodssByTime(System.currentTimeMillis(),depotId);
            AppConfig.getHandler().post(new LifefulRunnable(()->{
                // Null from the local store means there is no cached ranking, so the remote
                // request runs; an empty non-null list is accepted as it is and shows nothing. The
                // runnable is tied to context as a Lifeful, so context must implement that
                // interface.
                if(goodsBeans == null){
                    getRemoteRankGoods();
                }else {
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        defList.add(new GoodsItemViewModel(context, i, goodsBeans.get(i)));
                    }
                }
            },(Lifeful)context));
        });
    }

    private void getRemoteRankGoods(){
        GoodsListBean.getRankGoods(depotId,new ResponseObserver<List<GoodsListBean.GoodsBean>>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(List<GoodsListBean.GoodsBean> beans) {
                for (int i = 0; i < beans.size(); i++) {
                    defList.add(new GoodsItemViewModel(context,i,beans.get(i)));
                }

                //保存到数据库
                AppConfig.getExecutor().execute(()->{
                    JsonDaoImpl.instance().autoInsertOrUpdateRankGoodss(beans,depotId);
                });
            }

            @Override
            public void onError(ResponseThrowable error) {
                showToast(error.message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }
}
