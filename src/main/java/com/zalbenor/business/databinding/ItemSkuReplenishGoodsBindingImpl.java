/*
 * Binds one OpGoodsEntity onto a row of ten views and tracks pending work in a long bitmask of
 * dirty flags. setBean stores the entity, ORs in bit 0x1 and requests a rebind. invalidateAll
 * replaces the mask with bit 0x2 alone. executeBindings takes and clears the mask under a lock,
 * then reads the entity's fields and derives the visibilities and price text. It writes them to
 * the views when bit 0x1 or 0x2 is set, and draws the root background only when bit 0x2 is set.
 * The constructor maps the views by slot, clears their tags and calls invalidateAll, so the first
 * pass applies both the data and the background.
 */
package com.zalbenor.business.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.DrawablesBindingAdapter;
import com.zalbenor.business.widget.ViewAdapter;
import com.zalbenor.data.model.OpGoodsEntity;

public class ItemSkuReplenishGoodsBindingImpl extends ItemSkuReplenishGoodsBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array (slots 6
     * to 9). Slots 0 to 5 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_goods_delete, 6);
        sViewsWithIds.put(R.id.tv_goods_color, 7);
        sViewsWithIds.put(R.id.tv_goods_size, 8);
        sViewsWithIds.put(R.id.tv_total_price, 9);
    }

    public ItemSkuReplenishGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the bindings array size, covering slots 0 to 9 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSkuReplenishGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts pick slots by
        // index, so their order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Tags on the six expression views are cleared once mapping has used them.
        this.llRoot.setTag(null);
        this.tvGoodsColorDelete.setTag(null);
        this.tvGoodsFavPrice.setTag(null);
        this.tvGoodsQty.setTag(null);
        this.tvGoodsSizeDelete.setTag(null);
        this.tvItemNo.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first executeBindings also draws the
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2 is the "bean" variable
        if (2 == variableId) {
            setBean((OpGoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable OpGoodsEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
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
        // Taking and clearing the mask under the lock means flags set during this pass schedule a
        // new pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the bean is null.
        boolean beanFocusPrice = false;
        boolean beanExpandAll = false;
        boolean beanFocusQty = false;
        int beanFavPrice = 0;
        String beanItemNo = null;
        boolean beanExpand = false;
        boolean beanChecked = false;
        boolean beanFavPriceIsMinusOne = false;
        int favPriceVisibility = 0;
        int colorDeleteVisibility = 0;
        int qtyVisibility = 0;
        int sizeDeleteVisibility = 0;
        String formattedFavPrice = null;

        // Reads mBean once, so a setBean arriving mid-pass cannot mix two entities.
        OpGoodsEntity bean = mBean;

        // Mask 0x3 matches either a bean change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    beanFocusPrice = bean.isFocusPrice();
                    beanExpandAll = bean.isExpandAll();
                    beanFocusQty = bean.isFocusQty();
                    beanFavPrice = bean.getFavPrice();
                    beanItemNo = bean.getItemNo();
                    beanExpand = bean.isExpand();
                    beanChecked = bean.isChecked();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanFocusPrice) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanExpandAll) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanFocusQty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanExpand) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // INVISIBLE hides the price and quantity while keeping their layout space. Color
                // delete shows whenever expandAll is true, judged before the override below.
                favPriceVisibility = beanFocusPrice ? View.INVISIBLE : View.VISIBLE;
                colorDeleteVisibility = beanExpandAll ? View.VISIBLE : View.INVISIBLE;
                qtyVisibility = beanFocusQty ? View.INVISIBLE : View.VISIBLE;
                // This flag drives the substitution in the next block.
                beanFavPriceIsMinusOne = beanFavPrice == -1;
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanFavPriceIsMinusOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // a favourable price of -1 is shown as 0
                if (beanFavPriceIsMinusOne) {
                    beanFavPrice = 0;
                }
                // Size delete needs both expand and expandAll. For example, expand=false with
                // expandAll=true forces expandAll to false, so size delete is INVISIBLE while
                // color delete, computed earlier, stays VISIBLE.
                if (!beanExpand) {
                    beanExpandAll = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(beanExpandAll) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // For a favourable price of -1, formPrice receives 0.
                formattedFavPrice = AppHelper.formPrice(beanFavPrice);
                sizeDeleteVisibility = beanExpandAll ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The root's selected state follows the bean's checked flag.
            ViewAdapter.setSelected(this.llRoot, beanChecked);
            this.tvGoodsColorDelete.setVisibility(colorDeleteVisibility);
            TextViewBindingAdapter.setText(this.tvGoodsFavPrice, formattedFavPrice);
            this.tvGoodsFavPrice.setVisibility(favPriceVisibility);
            this.tvGoodsQty.setVisibility(qtyVisibility);
            this.tvGoodsSizeDelete.setVisibility(sizeDeleteVisibility);
            TextViewBindingAdapter.setText(this.tvItemNo, beanItemNo);
        }
        // The background arguments are all constants, so they are applied only on full
        // invalidation, not on each setBean.
        if ((dirtyFlags & 0x2L) != 0) {
            DrawablesBindingAdapter.setViewBackground(this.llRoot,
                    0, Integer.valueOf(0), 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, (Integer) null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, (Integer) null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, (Integer) null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, (Integer) null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, (Integer) null, 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0, Integer.valueOf(-921103), 0, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, (Integer) null, (Integer) null, (Integer) null, 0, 0, (Float) null, (Float) null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
