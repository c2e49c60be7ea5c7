/*
 * Bottom dialog showing one goods item's SKU choices through GoodsSkuViewModel. The constructor
 * picks the view model variant and ties its EventBus registration to show and dismiss. onCreate
 * sizes the layout, binds and starts the view model, and closes the dialog whenever the view
 * model's dismiss flag changes.
 */
package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogGoodsSkuBinding;
import com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel;
import com.zalbenor.data.model.GoodsListBean;

public class GoodsSkuDialog extends Dialog {

    private GoodsSkuViewModel goodsSkuViewModel;

    private DialogGoodsSkuBinding binding;


    public GoodsSkuDialog(Context context,GoodsListBean.GoodsBean goodsBean,long responsibleId) {
        super(context, R.style.tranDialog);

        // goodsBean must be non-null. Both prices at 0, or an empty item_no, selects the
        // constructor with false. For example, prices 0 and 5 with a non-empty item_no use the
        // three-argument one.
        if ((goodsBean.getLowest_price()==0&&goodsBean.getHighest_price()==0)||StringUtils.isEmpty(goodsBean.getItem_no())){
            goodsSkuViewModel = new GoodsSkuViewModel(context,goodsBean,responsibleId,false);
        }else {
            goodsSkuViewModel = new GoodsSkuViewModel(context,goodsBean,responsibleId);
        }

        // Inflated in the constructor, so the binding exists before onCreate sets its root as
        // content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_goods_sku,null,false);

        setOnShowListener(dialog -> goodsSkuViewModel.registerEventBus());

        // Dismiss both unregisters and destroys the view model, matching the register on show and
        // the onCreate call below.
        setOnDismissListener(dialog -> {
            goodsSkuViewModel.unregisterEventBus();
            goodsSkuViewModel.onDestroy();
        });




        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        /* 设置界面滑倒底部进入的动画 */
        window.setWindowAnimations(R.style.AnimBottom);

        //软键盘出现时不调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());


        binding.recyclerView1.setNestedScrollingEnabled(false);
        binding.recyclerView2.setNestedScrollingEnabled(false);

        binding.iv.setOnClickListener(v -> dismiss());

        // The sheet takes 70% of screen height, e.g. 2000 px gives 1400, and iv01 gets that height
        // minus 32dp.
        int maxHeight = (int) (PixelUtil.getScreenH()*0.7);
        binding.ll.getLayoutParams().height = maxHeight;
        binding.iv01.getLayoutParams().height = maxHeight - PixelUtil.dip2px(getContext(),32);

        // Applies the custom screen-adaptation conversion to the whole inflated tree before
        // binding.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) binding.getRoot(),new CustomConversion());

        binding.setVariable(1,goodsSkuViewModel);

        goodsSkuViewModel.onCreate();


        // Set after setContentView so that the window spans the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        goodsSkuViewModel.ui.dismiss.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to ui.dismiss closes the dialog, which then runs the dismiss-listener
                // cleanup.
                dismiss();
            }
        });
    }
}
