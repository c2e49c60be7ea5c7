/*
 * Item view model for one goods entry, built either from a search, where the matching part of the
 * item number is coloured, or from a ranking list, where it carries a sales count and a position
 * label. Clicking it hides the soft keyboard when the context is an Activity and opens a
 * GoodsSkuDialog for the bean.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.KeyboardUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderUI.GoodsSkuDialog;
import com.zalbenor.data.model.GoodsListBean;

public class GoodsItemViewModel extends LoadMoreViewModel {
    public String rankCount = "";
    public String rank = "";
    public int i;
    public SpannableStringBuilder itemNo;
    public GoodsListBean.GoodsBean bean;
    public BindingCommand clickCommand = new BindingCommand(()->{
        if(context instanceof Activity){
            KeyboardUtils.hideSoftInput((Activity) context);
        }
        new GoodsSkuDialog(context,bean, 0L).show();
    });

    /**
     * indexOf is case-sensitive. For item number AB123 and query 123, index is 2 and the theme
     * colour spans characters 2 to 5; a query that is not found leaves the text uncoloured. A null
     * bean leaves itemNo null.
     */
    public GoodsItemViewModel(Context context, String itemNo, GoodsListBean.GoodsBean bean) {
        super(context);
        this.bean = bean;

        //单独处理高亮商品相关逻辑
        if(bean != null){
            int index = bean.getItem_no().indexOf(itemNo);
            this.itemNo = new SpannableStringBuilder("");
            this.itemNo.append(bean.getItem_no());
            if(index >= 0){
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.theme));
                this.itemNo.setSpan(foregroundColorSpan,index,index + itemNo.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    public GoodsItemViewModel(Context context, int i, GoodsListBean.GoodsBean bean) {
        super(context);
        this.i = i;
        this.bean = bean;

        if(bean != null){
            itemNo = new SpannableStringBuilder("");
            itemNo.append(bean.getItem_no());
            rankCount = String.valueOf(bean.getSale_nums());

            // Only positions from the fourth on get a text rank, so i = 3 gives 4; the first three
            // keep an empty rank.
            if(i > 2){
                rank = String.valueOf(i + 1);
            }
        }
    }
}
