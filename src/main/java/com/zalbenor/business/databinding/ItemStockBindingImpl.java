/*
 * Binds one stock-list row to a StockItemViewModel. It fills the row's text views from six
 * observable string fields and from the bean's item number, loads the bean's picture into ivImg,
 * and attaches the view model's commands as click handlers. The long bitmask mDirtyFlags records
 * what changed: the bit values 1 through 32 stand for the six observable fields, 64 for a new view
 * model and 128 for a full invalidation. Setters and change callbacks only set bits and request a
 * rebind. executeBindings later reads and clears the mask, then updates only the views whose bits
 * are set.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.ui.goodsUI.vm.StockItemViewModel;
import com.zalbenor.business.widget.ViewAdapter;
import com.zalbenor.data.model.StockListBean;

public class ItemStockBindingImpl extends ItemStockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll call narrows it to 128, which
     * still matches every mask in executeBindings, so the first pass binds everything. Every read
     * and write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView10;
    private final ImageView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;

    public ItemStockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and collects 11 views into an array by binding
        // index. With no includes and no id table, each view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding can register, matching
        // updateRegistration ids 0 through 5 and the cases in onFieldChange.
        super(bindingComponent, root, 6, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.ivImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCostPrice.setTag(null);
        this.tvEdit.setTag(null);
        this.tvItem.setTag(null);
        this.tvTotalCost.setTag(null);
        this.tvTotalStock.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules the first full bind; no view shows data until executeBindings runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 128 marks a full invalidation. Every mask in executeBindings includes it (for
            // example 193 = 128 + 64 + 1), so the next pass re-reads the view model and every
            // field.
            this.mDirtyFlags = 128L;
        }

        // requestRebind schedules a pass instead of binding at once; any bits set before that pass
        // runs are handled together in it.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or change callback until the next
            // executeBindings clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and nothing is stored.
        if (1 == variableId) {
            this.setViewModel((StockItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(StockItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings contains 64, so a new view model makes the next pass
            // re-read the commands, the bean and all six observable fields.
            this.mDirtyFlags |= 64L;
        }

        // Tells observers of this binding that variable 1 changed.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Slot 0 sets dirty
     * bit 1, slot 1 sets bit 2, and so on up to slot 5, which sets bit 32.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelUseableStock((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelCostPrice((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelTotalStock((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelOutStock((ObservableField)object, fieldId);
            case 4:
                return this.onChangeViewModelInStock((ObservableField)object, fieldId);
            case 5:
                return this.onChangeViewModelTotalCost((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUseableStock(ObservableField<String> ViewModelUseableStock, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its whole value is set. Any other id
        // returns false and requests no rebind, while true makes the base class schedule one.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelCostPrice(ObservableField<String> ViewModelCostPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTotalStock(ObservableField<String> ViewModelTotalStock, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelOutStock(ObservableField<String> ViewModelOutStock, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelInStock(ObservableField<String> ViewModelInStock, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTotalCost(ObservableField<String> ViewModelTotalCost, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies the mask and clears it under the lock, then works only from the local copy. A
        // change that arrives during the pass sets a new bit and gets its own later pass rather
        // than being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StockItemViewModel viewModel = this.mViewModel;
        String viewModelTotalCostGet = null;
        BindingCommand viewModelDetailCommand = null;
        BindingCommand viewModelEditCommand = null;
        String viewModelCostPriceGet = null;
        String viewModelOutStockGet = null;
        String viewModelCostProductItemNo = null;
        String viewModelUseableStockGet = null;
        String viewModelCostProductPicUrl = null;
        BindingCommand viewModelCheckPhoto = null;
        String viewModelInStockGet = null;
        String viewModelTotalStockGet = null;
        StockListBean.StockBean viewModelCost = null;
        // 192 is 128 + 64. The commands, the bean and the values taken from the bean are plain
        // fields with no registered listener, so they are read only on a full invalidation or a
        // new view model.
        if ((dirtyFlags & 192L) != 0L) {
            if (viewModel != null) {
                viewModelDetailCommand = viewModel.detailCommand;
                viewModelCost = viewModel.bean;
                viewModelEditCommand = viewModel.editCommand;
                viewModelCheckPhoto = viewModel.checkPhoto;
            }

            // A null view model or bean leaves the item number and picture URL null, so the row
            // does not keep an earlier item's values.
            if (viewModelCost != null) {
                viewModelCostProductItemNo = viewModelCost.getItem_no();
                viewModelCostProductPicUrl = viewModelCost.getPic_url();
            }
        }

        ObservableField viewModelField;
        // 193 adds bit 1 (useableStock). For example, after only useableStock changes the mask is
        // 1, so this block and the mboundView8 update run, while the blocks for masks 192 and 194
        // to 224 are skipped.
        if ((dirtyFlags & 193L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.useableStock;
            }

            // Points slot 0's listener at the current field and drops the one on any earlier view
            // model's field. Passing null only unregisters, so a removed view model no longer
            // triggers rebinds.
            this.updateRegistration(0, viewModelField);
            if (viewModelField != null) {
                viewModelUseableStockGet = (String)viewModelField.get();
            }
        }

        // The same pattern repeats for costPrice (bit 2, mask 194), totalStock (4, 196), outStock
        // (8, 200), inStock (16, 208) and totalCost (32, 224), each under its own registration
        // slot.
        if ((dirtyFlags & 194L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.costPrice;
            }

            this.updateRegistration(1, viewModelField);
            if (viewModelField != null) {
                viewModelCostPriceGet = (String)viewModelField.get();
            }
        }

        if ((dirtyFlags & 196L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.totalStock;
            }

            this.updateRegistration(2, viewModelField);
            if (viewModelField != null) {
                viewModelTotalStockGet = (String)viewModelField.get();
            }
        }

        if ((dirtyFlags & 200L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.outStock;
            }

            this.updateRegistration(3, viewModelField);
            if (viewModelField != null) {
                viewModelOutStockGet = (String)viewModelField.get();
            }
        }

        if ((dirtyFlags & 208L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.inStock;
            }

            this.updateRegistration(4, viewModelField);
            if (viewModelField != null) {
                viewModelInStockGet = (String)viewModelField.get();
            }
        }

        if ((dirtyFlags & 224L) != 0L) {
            viewModelField = null;
            if (viewModel != null) {
                viewModelField = viewModel.totalCost;
            }

            this.updateRegistration(5, viewModelField);
            if (viewModelField != null) {
                viewModelTotalCostGet = (String)viewModelField.get();
            }
        }

        // Clicking the root row runs detailCommand and clicking the picture runs checkPhoto. Both
        // mboundView7 and tvEdit run editCommand. With a null view model, all of these adapters
        // receive null commands.
        if ((dirtyFlags & 192L) != 0L) {
            ViewAdapter.setImageUri(this.ivImg, viewModelCostProductPicUrl, 0, 0);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivImg, viewModelCheckPhoto, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelDetailCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelEditCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEdit, viewModelEditCommand, false);
            TextViewBindingAdapter.setText(this.tvItem, viewModelCostProductItemNo);
        }

        // Each text view is written only when its own field bit or a full rebind is flagged, using
        // the value read above. mboundView10 shows inStock, mboundView8 shows useableStock and
        // mboundView9 shows outStock.
        if ((dirtyFlags & 208L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelInStockGet);
        }

        if ((dirtyFlags & 193L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelUseableStockGet);
        }

        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelOutStockGet);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCostPrice, viewModelCostPriceGet);
        }

        if ((dirtyFlags & 224L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalCost, viewModelTotalCostGet);
        }

        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalStock, viewModelTotalStockGet);
        }

    }

    static {
        // No included layouts and no id lookup table, so all 11 views are located by their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
