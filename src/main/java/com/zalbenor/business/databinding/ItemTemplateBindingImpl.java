/*
 * Binds one template-list row to a TemplateItem. tvTitle shows the title, while tvTemplateSet
 * shows tvTemplateText, takes its enabled state from the tvTemplateSet flag and its text colour
 * from the tvTemplateColor flag. Four commands become click handlers on the image and three text
 * views. Dirty bits 1, 2, 4 and 8 stand for the four observable fields, 16 for a new view model
 * and 32 for a full invalidation. Setters and change callbacks only set bits; executeBindings
 * copies and clears the mask, re-reads the flagged fields and updates only the affected views.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.templateUI.TemplateItem;

public class ItemTemplateBindingImpl extends ItemTemplateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction. invalidateAll then narrows the value to 32, which every
     * mask in executeBindings still includes.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ItemTemplateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching updateRegistration ids 0 to 3 and the cases in
        // onFieldChange. mapBindings was asked for 6 views.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this.ivTemplate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTemplatePreview.setTag(null);
        this.tvTemplatePrint.setTag(null);
        this.tvTemplateSet.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 32 is the full-invalidation bit and is part of each mask below (for example 49 = 32
            // + 16 + 1), so the next pass rebinds every view.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; every other id returns false.
        if (1 == variableId) {
            this.setViewModel((TemplateItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(TemplateItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings contains 16, so a new view model forces the commands
            // and all four observable fields to be read again.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slots 0 to 3 hold tvTemplateText, tvTemplateSet, title and tvTemplateColor, and set dirty
     * bits 1, 2, 4 and 8. The two ObservableBoolean slots are handled the same way as the
     * ObservableField ones.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelTvTemplateText((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelTvTemplateSet((ObservableBoolean)object, fieldId);
            case 2:
                return this.onChangeViewModelTitle((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelTvTemplateColor((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTvTemplateText(ObservableField<String> ViewModelTvTemplateText, int fieldId) {
        // Only fieldId 0, the id reported when the observable's whole value is set, marks the row
        // dirty. Returning true makes the base class request a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTvTemplateSet(ObservableBoolean ViewModelTvTemplateSet, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelTvTemplateColor(ObservableBoolean ViewModelTvTemplateColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the mask under the lock. A change during the pass sets a fresh bit
        // that a later pass picks up.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TemplateItem viewModel = this.mViewModel;
        BindingCommand viewModelOnSetTemplateSet = null;
        String viewModelTvTemplateTextGet = null;
        boolean viewModelTvTemplateSetGet = false;
        BindingCommand viewModelCurrentImageView = null;
        String viewModelTitleGet = null;
        BindingCommand viewModelOnPrint = null;
        BindingCommand viewModelTemplatePreview = null;
        boolean viewModelTvTemplateColorGet = false;
        int tvTemplateSetTextColor = 0;
        // 48 is 16 + 32. The four commands are plain fields, read only on a new view model or a
        // full invalidation. A null view model leaves them null, and the click adapters further
        // down then receive null.
        if ((dirtyFlags & 48L) != 0L && viewModel != null) {
            viewModelOnSetTemplateSet = viewModel.onSetTemplateSet;
            viewModelOnPrint = viewModel.onPrint;
            viewModelCurrentImageView = viewModel.currentImageView;
            viewModelTemplatePreview = viewModel.templatePreview;
        }

        if ((dirtyFlags & 49L) != 0L) {
            ObservableField viewModelTvTemplateText = null;
            if (viewModel != null) {
                viewModelTvTemplateText = viewModel.tvTemplateText;
            }

            // Points slot 0's listener at the current view model's field. Null unregisters it, so
            // an old view model no longer drives this row.
            this.updateRegistration(0, viewModelTvTemplateText);
            if (viewModelTvTemplateText != null) {
                viewModelTvTemplateTextGet = (String)viewModelTvTemplateText.get();
            }
        }

        if ((dirtyFlags & 50L) != 0L) {
            ObservableBoolean viewModelTvTemplateSet = null;
            if (viewModel != null) {
                viewModelTvTemplateSet = viewModel.tvTemplateSet;
            }

            this.updateRegistration(1, viewModelTvTemplateSet);
            if (viewModelTvTemplateSet != null) {
                // When the view model or the field is null, the flag stays false and setEnable
                // receives false.
                viewModelTvTemplateSetGet = viewModelTvTemplateSet.get();
            }
        }

        if ((dirtyFlags & 52L) != 0L) {
            ObservableField viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.title;
            }

            this.updateRegistration(2, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleGet = (String)viewModelTitle.get();
            }
        }

        if ((dirtyFlags & 56L) != 0L) {
            ObservableBoolean viewModelTvTemplateColor = null;
            if (viewModel != null) {
                viewModelTvTemplateColor = viewModel.tvTemplateColor;
            }

            this.updateRegistration(3, viewModelTvTemplateColor);
            if (viewModelTvTemplateColor != null) {
                viewModelTvTemplateColorGet = viewModelTvTemplateColor.get();
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (viewModelTvTemplateColorGet) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            TextView colorView;
            int colorRes;
            // true picks R.color.theme. false, which includes a missing view model or field, picks
            // R.color.bg_gray_3. getColorFromResource resolves the id through tvTemplateSet's
            // context.
            if (viewModelTvTemplateColorGet) {
                colorView = this.tvTemplateSet;
                colorRes = R.color.theme;
            } else {
                colorView = this.tvTemplateSet;
                colorRes = R.color.bg_gray_3;
            }
            tvTemplateSetTextColor = getColorFromResource(colorView, colorRes);
        }

        if ((dirtyFlags & 48L) != 0L) {
            // ivTemplate is passed to currentImageView through replyCurrentView. Clicking the
            // image or tvTemplatePreview runs templatePreview, tvTemplatePrint runs onPrint, and
            // tvTemplateSet runs onSetTemplateSet.
            ViewAdapter.replyCurrentView(this.ivTemplate, viewModelCurrentImageView);
            ViewAdapter.onClickCommand(this.ivTemplate, viewModelTemplatePreview, false);
            ViewAdapter.onClickCommand(this.tvTemplatePreview, viewModelTemplatePreview, false);
            ViewAdapter.onClickCommand(this.tvTemplatePrint, viewModelOnPrint, false);
            ViewAdapter.onClickCommand(this.tvTemplateSet, viewModelOnSetTemplateSet, false);
        }

        // tvTemplateSet gets its text (bit 1), text colour (bit 8) and enabled state (bit 2) from
        // separate bits, so changing one leaves the others alone. For example, a change to
        // tvTemplateColor alone gives mask 8, which matches only 56.
        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTemplateSet, viewModelTvTemplateTextGet);
        }

        if ((dirtyFlags & 56L) != 0L) {
            this.tvTemplateSet.setTextColor(tvTemplateSetTextColor);
        }

        if ((dirtyFlags & 50L) != 0L) {
            com.zalbenor.business.widget.ViewAdapter.setEnable(this.tvTemplateSet, viewModelTvTemplateSetGet);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // tvTitle is set directly with setText rather than through the TextViewBindingAdapter
            // used for tvTemplateSet.
            this.tvTitle.setText(viewModelTitleGet);
        }

    }

    static {
        // No includes and no id table, so mapBindings finds all 6 views through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
