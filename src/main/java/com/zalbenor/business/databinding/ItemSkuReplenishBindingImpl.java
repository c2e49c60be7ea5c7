package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.R;

public class ItemSkuReplenishBindingImpl extends ItemSkuReplenishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the three delete image views at slots 9, 10 and 11 of the bindings array, even
        // though they receive no data here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_delete, 9);
        sViewsWithIds.put(R.id.tv_goods_color_delete, 10);
        sViewsWithIds.put(R.id.tv_goods_size_delete, 11);
    }

    // views
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    // 0x1: bean changed, 0x2: static bindings (background)
    private long mDirtyFlags = -1L;

    public ItemSkuReplenishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 covers indexes 0 to 11 read by the private constructor, so both
        // constructors share one setup path.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemSkuReplenishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which fits onFieldChange never reporting a change;
        // views without a superclass field are kept below as private mboundView fields.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.LinearLayoutCompat) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        this.llRoot.setTag(null);
        this.mboundView1 = (android.support.v7.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.v7.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvColor.setTag(null);
        this.tvFavPrice.setTag(null);
        this.tvItemNo.setTag(null);
        this.tvQty.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass fills the views (with defaults while the
        // bean is null) and sets the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing still rereads the bean, because every bean block
            // tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value -1 sets every bit, so pending work is reported even before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id changes nothing and returns false so
        // the caller knows it was ignored.
        if (2 == variableId) {
            setBean((com.zalbenor.data.model.OpGoodsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zalbenor.data.model.OpGoodsEntity Bean) {
        // A second call before the rebind just replaces mBean, and one executeBindings pass
        // applies the latest entity.
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under one lock means a setBean arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when mBean is null: formPrice(0) for both prices,
        // quantity "0", null color, size and item number, not checked, showType 0.
        int beanFavPrice = 0;
        int beanTotalPrice = 0;
        java.lang.String beanColor = null;
        java.lang.String beanFavPriceBindViewsJavaLangString = null;
        java.lang.String beanItemNo = null;
        java.lang.String beanTotalPriceBindViewsJavaLangString = null;
        java.lang.String beanQtyJavaLangObjectNullBeanQty = null;
        com.zalbenor.data.model.OpGoodsEntity bean = mBean;
        java.lang.String beanSize = null;
        boolean beanChecked = false;
        boolean beanShowColor = false;
        int beanShowType = 0;
        int beanQtyJavaLangObjectInt0 = 0;
        int beanShowColorViewVISIBLEViewGONE = 0;
        boolean beanShowColorJavaLangObjectNullBeanShowColor = false;
        int beanShowColorViewVISIBLEViewGONE4ViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.favPrice
                    beanFavPrice = bean.getFavPrice();
                    // read bean.totalPrice
                    beanTotalPrice = bean.getTotalPrice();
                    // read bean.color
                    beanColor = bean.getColor();
                    // read bean.itemNo
                    beanItemNo = bean.getItemNo();
                    // read bean.size
                    beanSize = bean.getSize();
                    // read bean.showType
                    beanShowType = bean.getShowType();
                    // read bean.qty
                    beanQtyJavaLangObjectInt0 = bean.getQty();
                    // read bean.checked
                    beanChecked = bean.isChecked();
                }


                // read com.zalbenor.business.util.AppHelper.formPrice(beanFavPrice)
                beanFavPriceBindViewsJavaLangString = com.zalbenor.business.util.AppHelper.formPrice(beanFavPrice);
                // read com.zalbenor.business.util.AppHelper.formPrice(beanTotalPrice)
                beanTotalPriceBindViewsJavaLangString = com.zalbenor.business.util.AppHelper.formPrice(beanTotalPrice);
                // read bean.showType == 2
                beanShowColorJavaLangObjectNullBeanShowColor = (beanShowType) == (2);
                // read String.valueOf(beanQty)

                beanQtyJavaLangObjectNullBeanQty = String.valueOf(beanQtyJavaLangObjectInt0);


            if ((dirtyFlags & 0x3L) != 0) {
                if(beanShowColorJavaLangObjectNullBeanShowColor) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read bean.showType == 2 ? View.INVISIBLE : View.VISIBLE
                beanShowColorViewVISIBLEViewGONE = ((beanShowColorJavaLangObjectNullBeanShowColor) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Bit 0x40 is set only when showType is not 2, so only then is showType compared with 1;
        // for showType 2 the value is forced true below.
        if ((dirtyFlags & 0x40L) != 0) {
            if((bean) != (null)) {
                // read bean.showType == 1
                beanShowColor = (beanShowType) == (1);
            }
        }

        // Example: showType 2 hides both containers, showType 1 hides mboundView1 but leaves
        // mboundView3 VISIBLE, and any other value shows both.
        if ((dirtyFlags & 0x3L) != 0) {


                // read bean.showType == 2 ? true : bean.showType == 1
                beanShowColor = ((beanShowColorJavaLangObjectNullBeanShowColor) ? (true) : (beanShowColor));

            if ((dirtyFlags & 0x3L) != 0) {
                if(beanShowColor) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (bean.showType == 2 || bean.showType == 1) ? View.INVISIBLE : View.VISIBLE
                beanShowColorViewVISIBLEViewGONE4ViewVISIBLE = ((beanShowColor) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes bean.checked to ViewAdapter.setSelected for the root layout.
            com.zalbenor.business.widget.ViewAdapter.setSelected(this.llRoot, beanChecked);
            this.mboundView1.setVisibility(beanShowColorViewVISIBLEViewGONE4ViewVISIBLE);
            this.mboundView3.setVisibility(beanShowColorViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, beanTotalPriceBindViewsJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvColor, beanColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavPrice, beanFavPriceBindViewsJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemNo, beanItemNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, beanQtyJavaLangObjectNullBeanQty);
        }
        // Only invalidateAll sets bit 0x2, so the background is applied on full invalidation and
        // not on each setBean; lightGray is the only non-zero, non-null argument.
        if ((dirtyFlags & 0x2L) != 0) {
            Integer zeroValue = 0;
            Integer noValue = null;
            Float noFloat = null;
            // 0xFFF1F1F1
            Integer lightGray = -921103;
            Drawable noDrawable = null;

            com.zalbenor.business.widget.DrawablesBindingAdapter.setViewBackground(this.llRoot, 0, zeroValue, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, noValue, noValue, noValue, 0, 0, noFloat, noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, noValue, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noValue,
                    noValue, noValue, 0, 0, noFloat, noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    noValue, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noValue, noValue, noValue, 0, 0, noFloat,
                    noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, noValue, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noValue, noValue, noValue, 0, 0, noFloat, noFloat, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, noValue, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, noValue, noValue, noValue, 0, 0, noFloat, noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, noValue, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noValue,
                    noValue, noValue, 0, 0, noFloat, noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    lightGray, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noValue, noValue, noValue, 0, 0, noFloat,
                    noFloat, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, noDrawable, noDrawable, noDrawable,
                    noDrawable, noDrawable, noDrawable, noDrawable);
        }
    }

}
