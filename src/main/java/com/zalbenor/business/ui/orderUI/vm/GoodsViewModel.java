/*
 * Loads the ranked goods list for the current default shop. It tries the local cache on a
 * background executor first and falls back to the network only when the cache returns null.
 * Results are added to an observable list on the main handler, and each item is rendered with
 * item_goods. Network results are written back to the cache on the executor. The constructor's
 * context must implement Lifeful, as GoodsActivity does, because the UI update is wrapped in a
 * LifefulRunnable.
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
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.orderUI.GoodsSearchActivity;
import com.zalbenor.data.db.dao.impl.JsonDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.List;

public class GoodsViewModel extends NBaseViewModel {

    public ObservableList<GoodsItemViewModel> list = new ObservableArrayList<>();
    public ItemBinding<GoodsItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_goods);
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Executing this command opens the goods search screen.
     */
    public BindingCommand clickCommand = new BindingCommand<>(() -> {
        startActivity(GoodsSearchActivity.class);
    });

    public GoodsViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Loading starts as soon as the view model is created, with no argument, so the list
        // always reflects the shop that is current at that moment.
        getRankGoods();
    }

    private void getRankGoods() {
        AppConfig.getExecutor().execute(() -> {
            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
            // Without a default shop, id 0 is used as the shop key, and the same rule applies when
            // writing the cache.
            List goodsBeans = JsonDaoImpl.instance().getRankGoodssByTime(System.currentTimeMillis(), shopBean == null ? 0 : shopBean.getId().intValue());
            // List changes must happen on the main thread, and LifefulRunnable ties the post to
            // the context's Lifeful state.
            AppConfig.getHandler().post(new LifefulRunnable(() -> {
                // Only null triggers the remote fetch. An empty cached list adds nothing and makes
                // no network call.
                if (goodsBeans == null) {
                    getRemoteRankGoods();
                } else {
                    for (int i = 0; i < goodsBeans.size(); i++) {
                        // Each item gets its position in the list. For example, the third cached
                        // entry is built with index 2.
                        list.add(new GoodsItemViewModel(context, i, (GoodsListBean.GoodsBean) goodsBeans.get(i)));
                    }
                }
            }, (Lifeful) context));
        });
    }

    private void getRemoteRankGoods() {
        // The observer is bound to the view model's lifecycle and loading dialog.
        GoodsListBean.getRankGoods(new ResponseObserver<List<GoodsListBean.GoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<GoodsListBean.GoodsBean> goodsBeans) {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    GoodsViewModel.this.list.add(new GoodsItemViewModel(GoodsViewModel.this.context, i, goodsBeans.get(i)));
                }

                // Items are added to the list before caching, and the cache write runs off the
                // main thread so the UI is not blocked.
                AppConfig.getExecutor().execute(()->{
                    ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
                    JsonDaoImpl.instance().autoInsertOrUpdateRankGoodss(goodsBeans, shopBean == null ? 0 : shopBean.getId().intValue());
                });
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the list is left unchanged, the error message is shown as a toast,
                // and nothing is cached.
                GoodsViewModel.this.showToast(e.message);
            }
        });
    }

    public class UIChangeObservable {

        public ObservableBoolean gotoSearchPage = new ObservableBoolean(false);
    }
}
