/*
 * Holds the state of a demo list screen: twenty sample items followed by one footer item shown
 * with the load-more layout. The refresh, click and load-more commands change the list or flip
 * flags in ui, and the view reacts to those flips. Delayed steps run two seconds later on
 * AppConfig's handler.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.widget.uptrefresh.PtrClassicFrameLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.model.UserBean;
import com.zalbenor.data.share.TokenShare;

public class DemoViewModel extends NBaseViewModel {

    public String test = "你好";
    public String imageUrl = "http://gd4.alicdn.com/imgextra/i4/0/TB1olG4tf9TBuNjy0FcXXbeiFXa_!!0-item_pic.jpg";


    /**
     * The last element is always the footer; both the item binding and the span lookup rely on its
     * position.
     */
    public ObservableList<DemoItemViewModel> list = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding，最后一项为加载更多
    public ItemBinding<DemoItemViewModel> itemBinding = ItemBinding.of((ItemBinding.OnItemBind<DemoItemViewModel>) (itemBinding, position, item) -> {
        itemBinding.variableId(1);
        // Chooses the layout by position: the last position gets the footer layout and every other
        // position gets the normal item layout.
        if (list.size() - 1 == position) {
            itemBinding.layoutRes(R.layout.loading_more);
        } else {
            itemBinding.layoutRes(R.layout.item_demo);
        }
    });

    /**
     * Simulates a refresh: two seconds later requestComplete is flipped, and the flip itself is
     * the signal.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(() -> AppConfig.getHandler().postDelayed(() ->
            this.ui.requestComplete.set(!this.ui.requestComplete.get()), 2000));
    public BindingCommand click = new BindingCommand<>(() -> {
        // Reads back the token that the constructor stored, then flips isRequestSuccess to notify
        // the view.
        test = TokenShare.getInstance().getToken();
        this.ui.isRequestSuccess.set(!this.ui.isRequestSuccess.get());
    });

    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>((Integer integer) -> {
        // Trace with 21 items and integer 21: the footer at index 20 starts loading, 20 items are
        // inserted at indexes 20 to 39, and the footer moves to index 40, giving 41 items. With 22
        // or more items nothing is added, so only one page is ever appended.
        list.get(integer - 1).startLoad();
        if (list.size() < 22) {
            for (int i = 0; i < 20; i++, integer++) {
                list.add(integer - 1, new DemoItemViewModel(context, new UserBean("hi", "hao")));
            }
        }
        // Two seconds later the last element, which is the footer, is told to stop loading.
        AppConfig.getHandler().postDelayed(() -> list.get(list.size() - 1).finishLoad(), 2000L);
    });


    /**
     * 设置PtrFrameLayout(下拉刷新)属性
     */
    public BindingCommand<PtrClassicFrameLayout> setPtrFrameLayoutAttr = new BindingCommand<>(ptrClassicFrameLayout -> {
        ptrClassicFrameLayout.setLastUpdateTimeKey("time");
        //将一个共享的上下文对象关联到时间,
        //以便"上次更新"的时间跨不同的视图和框架实例的缓存。
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(context);
    });

    public DemoViewModel(Context context) {
        super(context);
        // ui is declared below but is still set before this body runs, because all field
        // initializers run before the constructor body.
        for (int i = 0; i < 20; i++) {
            list.add(new DemoItemViewModel(context, new UserBean("hello", "world")));
        }
        // The item with empty names, added last, is the footer.
        list.add(new DemoItemViewModel(context, new UserBean("", "")));
        // Stores the token that the click command later reads into test.
        TokenShare.getInstance().setToken("love");

    }

    public UIChangeObservable ui = new UIChangeObservable();

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        public ObservableBoolean isRequestSuccess = new ObservableBoolean(false);
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    public GridLayoutManager.SpanSizeLookup getSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Lets the footer fill a whole row: with spanCount 3 and 21 items, position 20
                // spans 3 columns and every other position spans 1.
                return position == list.size() - 1 ? spanCount : 1;
            }
        };
    }


}
