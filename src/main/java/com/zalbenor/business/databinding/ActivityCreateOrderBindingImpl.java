/*
 * Connects a create-order screen's layout to a CreateOrderViewModel through Android data binding.
 * The view model's observable fields fill in text, visibility and enabled state. Its command
 * objects are wired to clicks, a switch and text changes, and three text views write user edits
 * back into it. Changes arrive through onFieldChange or setViewModel; each sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Bits 0x1 to 0x8000 follow local field ids 0 to 15,
 * 0x10000 marks a new view model and 0x20000 a full bind, so either of the top two makes every
 * block run.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.CreateOrderViewModel;
import com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel;

/**
 * Holds the layout's concrete views by binding index, plus the listeners that carry edits back.
 * mViewModel and the named views depotIv, iv, recyclerView and toolbarLayout are not declared here
 * and come from the base class.
 */
public class ActivityCreateOrderBindingImpl extends ActivityCreateOrderBinding {

	/**
	 * Include table and id table for the 23 binding indexes that mapBindings fills; both are built
	 * once for every instance of this class.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(23);
		// Index 0 is the root LinearLayout, and its included toolbar_layout binding is stored at
		// index 21.
		sIncludes.setIncludes(0, 
				new String[] {"toolbar_layout"},
				new int[] {21},
				new int[] {R.layout.toolbar_layout});
		sViewsWithIds = new android.util.SparseIntArray();
		// The view with id rl is used by no expression here but is still wanted by id, so it gets
		// index 22, the last of the 23.
		sViewsWithIds.put(R.id.rl, 22);
	}
	// views
	private final android.widget.LinearLayout mboundView0;
	/**
	 * Each mboundViewN is the view at index N of the mapped bindings array; indexes 1, 6, 8, 21
	 * and 22 go to the base class instead.
	 */
	private final android.widget.ImageView mboundView10;
	private final android.widget.TextView mboundView11;
	private final android.widget.TextView mboundView12;
	private final android.widget.TextView mboundView13;
	private final android.widget.ImageView mboundView14;
	private final android.widget.TextView mboundView15;
	private final android.widget.TextView mboundView16;
	/**
	 * Switch whose checked changes go to viewModel.save; it is passed the negation of isVIP for
	 * visibility.
	 */
	private final android.widget.Switch mboundView17;
	private final android.widget.TextView mboundView18;
	private final android.widget.TextView mboundView19;
	private final android.widget.TextView mboundView2;
	private final android.widget.TextView mboundView20;
	private final android.widget.ImageView mboundView3;
	private final android.widget.TextView mboundView4;
	private final android.widget.TextView mboundView5;
	private final android.widget.TextView mboundView7;
	/**
	 * Remark editor: two-way bound to viewModel.remark, and its text changes are also sent to
	 * viewModel.changeText.
	 */
	private final android.widget.EditText mboundView9;
	// Inverse Binding Event Handlers

	private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
		// Fires when the user edits the type view (index 4) and copies its text straight into the
		// plain field viewModel.type. That field is not observable, so nothing marks this binding
		// dirty afterwards.
		@Override
		public void onChange() {
			// Inverse of viewModel.type
			//         is viewModel.type = (java.lang.String)
			java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
			// localize variables for thread safety
			// viewModel
			CreateOrderViewModel viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			// With no view model bound, the edited text is dropped.
			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModel.type = ((java.lang.String) (callbackArg_0));
			}
		}
	};
	/**
	 * Writes user edits of the shop view (index 5) into viewModel.shop through
	 * ObservableField.set, which notifies observers when the value changes; that reaches
	 * onChangeViewModelShop through registration id 4.
	 */
	private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.shop
			//         is viewModel.shop.set((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
			// localize variables for thread safety
			// viewModel.shop
			android.databinding.ObservableField<java.lang.String> viewModelShop = null;
			// viewModel
			CreateOrderViewModel viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelShop = viewModel.shop;

				// The same flag is reused here to mean that viewModel.shop is non-null; if that
				// field is null, the edit is dropped.
				viewModelJavaLangObjectNull = (viewModelShop) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModelShop.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};
	/**
	 * Writes user edits of the remark editor (index 9) into viewModel.remark; observers of that
	 * field include this binding under registration id 12, bit 0x1000.
	 */
	private android.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new android.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewModel.remark
			//         is viewModel.remark.set((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
			// localize variables for thread safety
			// viewModel.remark
			android.databinding.ObservableField<java.lang.String> viewModelRemark = null;
			// viewModel
			CreateOrderViewModel viewModel = mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelRemark = viewModel.remark;

				// Reused flag: true when viewModel.remark is non-null; otherwise the edit is
				// dropped.
				viewModelJavaLangObjectNull = (viewModelRemark) != (null);
				if (viewModelJavaLangObjectNull) {




					viewModelRemark.set(((java.lang.String) (callbackArg_0)));
				}
			}
		}
	};

	// bits 0x1..0x8000: observed fields, 0x10000: viewModel, 0x20000: first bind
	private long mDirtyFlags = -1;

	/**
	 * Takes the mapped views in index order and clears each captured view's tag. It ends with
	 * invalidateAll, so the first executeBindings runs every block.
	 */
	private ActivityCreateOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 16 is the number of observable local ids, 0 to 15, matching the cases in onFieldChange.
		// The views follow in this order: indexes 6, 1, 8, 22 and 21.
		super(bindingComponent, root, 16
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[1]
			, (android.support.v7.widget.RecyclerView) bindings[8]
			, (android.widget.RelativeLayout) bindings[22]
			, (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[21]
			);
		// initialize mainTarget
		this.depotIv.setTag(null);
		// Tags are cleared here for every view this binding keeps; the rl layout at index 22 is
		// the only one passed up without this.
		this.iv.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView10 = (android.widget.ImageView) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView11 = (android.widget.TextView) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (android.widget.TextView) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (android.widget.TextView) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView14 = (android.widget.ImageView) bindings[14];
		this.mboundView14.setTag(null);
		this.mboundView15 = (android.widget.TextView) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView16 = (android.widget.TextView) bindings[16];
		this.mboundView16.setTag(null);
		this.mboundView17 = (android.widget.Switch) bindings[17];
		this.mboundView17.setTag(null);
		this.mboundView18 = (android.widget.TextView) bindings[18];
		this.mboundView18.setTag(null);
		this.mboundView19 = (android.widget.TextView) bindings[19];
		this.mboundView19.setTag(null);
		this.mboundView2 = (android.widget.TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView20 = (android.widget.TextView) bindings[20];
		this.mboundView20.setTag(null);
		this.mboundView3 = (android.widget.ImageView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (android.widget.TextView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (android.widget.TextView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView7 = (android.widget.TextView) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView9 = (android.widget.EditText) bindings[9];
		this.mboundView9.setTag(null);
		this.recyclerView.setTag(null);
		// Attaches this binding to the root view so the binding can be found from the root.
		setRootTag(root);
		// Invalidate all.
		invalidateAll();
	}
	/**
	 * Maps all 23 indexes of the inflated tree using the include and id tables above, then hands
	 * the array to the private constructor.
	 */
	public ActivityCreateOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
	}
	/**
	 * Replaces the flags with 0x20000 rather than adding to them. Every mask in executeBindings
	 * includes this bit, so the next pass re-reads all fields and also reinstalls the watchers and
	 * list managers that only this bit triggers.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x20000L;
		}
		// The included toolbar keeps its own flags, so it must be invalidated separately.
		toolbarLayout.invalidateAll();
		requestRebind();
	}

	/**
	 * True while any of this binding's dirty bits is set or the toolbar has work pending; the lock
	 * guards only the read of this binding's flags.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Only variable id 1, the view model, is accepted; any other id returns false and changes
	 * nothing. Passing another type for id 1 fails with ClassCastException at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 1 is the id of the viewModel variable
		if (1 == variableId) {
			setViewModel((CreateOrderViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Stores the view model before raising bit 0x10000, so the next executeBindings reads the new
	 * one, re-reads every field and moves each observer registration to the new fields. It then
	 * announces property 1 to listeners of this binding.
	 */
	@Override
	public void setViewModel(CreateOrderViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x10000L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	/**
	 * Passes the owner on to the included toolbar binding as well.
	 */
	@Override
	public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbarLayout.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Routes a change from observable local id N to the handler that sets bit 1 << N; for example,
	 * id 12 (remark) sets 0x1000 and id 10 (toolbar) sets 0x400. Unknown ids return false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelList((android.databinding.ObservableList<OrderGoodsItemViewModel>) object, fieldId);
			case 1 :
				return onChangeViewModelDelRemarkVisiable((android.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeViewModelSelectVip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 3 :
				return onChangeViewModelRealAmount((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
			case 4 :
				return onChangeViewModelShop((android.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 5 :
				return onChangeViewModelSaveEnable((android.databinding.ObservableBoolean) object, fieldId);
			case 6 :
				return onChangeViewModelOrderAmount((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
			case 7 :
				return onChangeViewModelOrderCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 8 :
				return onChangeViewModelSaleEnable((android.databinding.ObservableBoolean) object, fieldId);
			case 9 :
				return onChangeViewModelIsVIP((android.databinding.ObservableBoolean) object, fieldId);
			case 10 :
				return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
			case 11 :
				return onChangeViewModelClearEnable((android.databinding.ObservableBoolean) object, fieldId);
			case 12 :
				return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 13 :
				return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 14 :
				return onChangeViewModelCustomer((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
			case 15 :
				return onChangeViewModelDiscountDame((android.databinding.ObservableField<java.lang.String>) object, fieldId);
		}
		return false;
	}
	/**
	 * Like each handler below, it sets its bit only for a whole-object change (BR._all) and
	 * returns true. Any other property id returns false and leaves the flags alone.
	 */
	private boolean onChangeViewModelList(android.databinding.ObservableList<OrderGoodsItemViewModel> ViewModelList, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelDelRemarkVisiable(android.databinding.ObservableBoolean ViewModelDelRemarkVisiable, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSelectVip(android.databinding.ObservableField<java.lang.String> ViewModelSelectVip, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRealAmount(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelRealAmount, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelShop(android.databinding.ObservableField<java.lang.String> ViewModelShop, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSaveEnable(android.databinding.ObservableBoolean ViewModelSaveEnable, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelOrderAmount(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelOrderAmount, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelOrderCount(android.databinding.ObservableField<java.lang.String> ViewModelOrderCount, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSaleEnable(android.databinding.ObservableBoolean ViewModelSaleEnable, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsVIP(android.databinding.ObservableBoolean ViewModelIsVIP, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x400 is set for the toolbar, but the read mask 0x3fbff leaves it out and no view block
	 * tests it. The toolbar's views are refreshed by executeBindingsOn at the end of
	 * executeBindings.
	 */
	private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelClearEnable(android.databinding.ObservableBoolean ViewModelClearEnable, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRemark(android.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelCustomer(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelCustomer, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelDiscountDame(android.databinding.ObservableField<java.lang.String> ViewModelDiscountDame, int fieldId) {
		if (fieldId == com.zalbenor.business.BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Works in two phases. First it reads every dirty field of the view model into locals and
	 * refreshes the observer registrations. Then it pushes those locals into the views, so all
	 * setters see one snapshot.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and zeroing the flags together under the lock means a change that arrives during
		// this pass sets a fresh bit for the next pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// With a null view model, each local below keeps its default, so texts get null,
		// visibility and enable flags get false and commands get null. The exception is
		// notViewModelIsVIPGet, which becomes true.
		CreateOrderViewModel viewModel = mViewModel;
		android.databinding.ObservableList<OrderGoodsItemViewModel> viewModelList = null;
		com.frame.core.mvvm.adapter.ItemBinding viewModelItemBinding = null;
		boolean viewModelDelRemarkVisiableGet = false;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelShowCustomerDialog = null;
		com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelChangeText = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelShopPopuCommand = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelClearCommand = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelBindingCommand = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelCashOrder = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelVipCommand = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelCreateOrder = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelCleanRemark = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelShowDepotNameSelect = null;
		com.frame.core.mvvm.binding.command.BindingCommand viewModelVipSelect = null;
		java.lang.String viewModelType = null;
		com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelSave = null;
		java.lang.String viewModelSelectVipGet = null;
		android.text.SpannableStringBuilder viewModelRealAmountGet = null;
		java.lang.String viewModelShopGet = null;
		boolean viewModelSaveEnableGet = false;
		android.text.SpannableStringBuilder viewModelOrderAmountGet = null;
		java.lang.String viewModelOrderCountGet = null;
		boolean viewModelSaleEnableGet = false;
		boolean viewModelIsVIPGet = false;
		boolean notViewModelIsVIPGet = false;
		boolean viewModelClearEnableGet = false;
		java.lang.String viewModelRemarkGet = null;
		java.lang.String viewModelNameGet = null;
		android.text.SpannableStringBuilder viewModelCustomerGet = null;
		java.lang.String viewModelDiscountDameGet = null;

		// 0x3fbff is every bit from 0x1 to 0x20000 except the toolbar's 0x400, so a change that
		// only touches the toolbar skips all reads.
		if ((dirtyFlags & 0x3fbffL) != 0) {


			// Each mask pairs one field bit with 0x30000, so a new view model or a full
			// invalidation re-reads that field too; for example, 0x30001 matches flags 0x1,
			// 0x10000 or 0x20000.
			if ((dirtyFlags & 0x30001L) != 0) {
					if (viewModel != null) {
						// read viewModel.list
						viewModelList = viewModel.list;
						// read viewModel.itemBinding
						viewModelItemBinding = viewModel.itemBinding;
					}
				// Registers the list under id 0 so later changes reach onChangeViewModelList. The
				// item binding is not observed and is re-read only alongside the list or a new
				// view model.
				updateRegistration(0, viewModelList);
			}
			if ((dirtyFlags & 0x30002L) != 0) {
				android.databinding.ObservableBoolean viewModelDelRemarkVisiable = null;

					if (viewModel != null) {
						// read viewModel.delRemarkVisiable
						viewModelDelRemarkVisiable = viewModel.delRemarkVisiable;
					}
				// Registration happens before the null check, so it is updated even when the view
				// model or the field is null.
				updateRegistration(1, viewModelDelRemarkVisiable);


					if (viewModelDelRemarkVisiable != null) {
						// read viewModel.delRemarkVisiable.get()
						viewModelDelRemarkVisiableGet = viewModelDelRemarkVisiable.get();
					}
			}
			// Commands and type are plain fields, read only when the view model is set or
			// everything is invalidated; reassigning them later in the view model does not reach
			// the views until then.
			if ((dirtyFlags & 0x30000L) != 0) {


					if (viewModel != null) {
						// read viewModel.showCustomerDialog
						viewModelShowCustomerDialog = viewModel.showCustomerDialog;
						// read viewModel.changeText
						viewModelChangeText = viewModel.changeText;
						// read viewModel.shopPopuCommand
						viewModelShopPopuCommand = viewModel.shopPopuCommand;
						// read viewModel.clearCommand
						viewModelClearCommand = viewModel.clearCommand;
						// read viewModel.bindingCommand
						viewModelBindingCommand = viewModel.bindingCommand;
						// read viewModel.cashOrder
						viewModelCashOrder = viewModel.cashOrder;
						// read viewModel.vipCommand
						viewModelVipCommand = viewModel.vipCommand;
						// read viewModel.createOrder
						viewModelCreateOrder = viewModel.createOrder;
						// read viewModel.cleanRemark
						viewModelCleanRemark = viewModel.cleanRemark;
						// read viewModel.showDepotNameSelect
						viewModelShowDepotNameSelect = viewModel.showDepotNameSelect;
						// read viewModel.vipSelect
						viewModelVipSelect = viewModel.vipSelect;
						// read viewModel.type
						viewModelType = viewModel.type;
						// read viewModel.save
						viewModelSave = viewModel.save;
					}
			}
			if ((dirtyFlags & 0x30004L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelSelectVip = null;

					if (viewModel != null) {
						// read viewModel.selectVip
						viewModelSelectVip = viewModel.selectVip;
					}
				// Registration ids here match the cases of onFieldChange; using a different id
				// would send this field's changes to the wrong handler.
				updateRegistration(2, viewModelSelectVip);


					if (viewModelSelectVip != null) {
						// read viewModel.selectVip.get()
						viewModelSelectVipGet = viewModelSelectVip.get();
					}
			}
			if ((dirtyFlags & 0x30008L) != 0) {
				android.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelRealAmount = null;

					if (viewModel != null) {
						// read viewModel.realAmount
						viewModelRealAmount = viewModel.realAmount;
					}
				updateRegistration(3, viewModelRealAmount);


					if (viewModelRealAmount != null) {
						// read viewModel.realAmount.get()
						viewModelRealAmountGet = viewModelRealAmount.get();
					}
			}
			if ((dirtyFlags & 0x30010L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelShop = null;

					if (viewModel != null) {
						// read viewModel.shop
						viewModelShop = viewModel.shop;
					}
				updateRegistration(4, viewModelShop);


					if (viewModelShop != null) {
						// read viewModel.shop.get()
						viewModelShopGet = viewModelShop.get();
					}
			}
			if ((dirtyFlags & 0x30020L) != 0) {
				android.databinding.ObservableBoolean viewModelSaveEnable = null;

					if (viewModel != null) {
						// read viewModel.saveEnable
						viewModelSaveEnable = viewModel.saveEnable;
					}
				updateRegistration(5, viewModelSaveEnable);


					if (viewModelSaveEnable != null) {
						// read viewModel.saveEnable.get()
						viewModelSaveEnableGet = viewModelSaveEnable.get();
					}
			}
			if ((dirtyFlags & 0x30040L) != 0) {
				android.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelOrderAmount = null;

					if (viewModel != null) {
						// read viewModel.orderAmount
						viewModelOrderAmount = viewModel.orderAmount;
					}
				updateRegistration(6, viewModelOrderAmount);


					if (viewModelOrderAmount != null) {
						// read viewModel.orderAmount.get()
						viewModelOrderAmountGet = viewModelOrderAmount.get();
					}
			}
			if ((dirtyFlags & 0x30080L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelOrderCount = null;

					if (viewModel != null) {
						// read viewModel.orderCount
						viewModelOrderCount = viewModel.orderCount;
					}
				updateRegistration(7, viewModelOrderCount);


					if (viewModelOrderCount != null) {
						// read viewModel.orderCount.get()
						viewModelOrderCountGet = viewModelOrderCount.get();
					}
			}
			if ((dirtyFlags & 0x30100L) != 0) {
				android.databinding.ObservableBoolean viewModelSaleEnable = null;

					if (viewModel != null) {
						// read viewModel.saleEnable
						viewModelSaleEnable = viewModel.saleEnable;
					}
				updateRegistration(8, viewModelSaleEnable);


					if (viewModelSaleEnable != null) {
						// read viewModel.saleEnable.get()
						viewModelSaleEnableGet = viewModelSaleEnable.get();
					}
			}
			if ((dirtyFlags & 0x30200L) != 0) {
				android.databinding.ObservableBoolean viewModelIsVIP = null;

					if (viewModel != null) {
						// read viewModel.isVIP
						viewModelIsVIP = viewModel.isVIP;
					}
				updateRegistration(9, viewModelIsVIP);


					if (viewModelIsVIP != null) {
						// read viewModel.isVIP.get()
						viewModelIsVIPGet = viewModelIsVIP.get();
					}


				// read !viewModel.isVIP.get()
				notViewModelIsVIPGet = !viewModelIsVIPGet;
			}
			if ((dirtyFlags & 0x30800L) != 0) {
				android.databinding.ObservableBoolean viewModelClearEnable = null;

					if (viewModel != null) {
						// read viewModel.clearEnable
						viewModelClearEnable = viewModel.clearEnable;
					}
				updateRegistration(11, viewModelClearEnable);


					if (viewModelClearEnable != null) {
						// read viewModel.clearEnable.get()
						viewModelClearEnableGet = viewModelClearEnable.get();
					}
			}
			if ((dirtyFlags & 0x31000L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelRemark = null;

					if (viewModel != null) {
						// read viewModel.remark
						viewModelRemark = viewModel.remark;
					}
				updateRegistration(12, viewModelRemark);


					if (viewModelRemark != null) {
						// read viewModel.remark.get()
						viewModelRemarkGet = viewModelRemark.get();
					}
			}
			if ((dirtyFlags & 0x32000L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelName = null;

					if (viewModel != null) {
						// read viewModel.name
						viewModelName = viewModel.name;
					}
				updateRegistration(13, viewModelName);


					if (viewModelName != null) {
						// read viewModel.name.get()
						viewModelNameGet = viewModelName.get();
					}
			}
			if ((dirtyFlags & 0x34000L) != 0) {
				android.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelCustomer = null;

					if (viewModel != null) {
						// read viewModel.customer
						viewModelCustomer = viewModel.customer;
					}
				updateRegistration(14, viewModelCustomer);


					if (viewModelCustomer != null) {
						// read viewModel.customer.get()
						viewModelCustomerGet = viewModelCustomer.get();
					}
			}
			if ((dirtyFlags & 0x38000L) != 0) {
				android.databinding.ObservableField<java.lang.String> viewModelDiscountDame = null;

					if (viewModel != null) {
						// read viewModel.discountDame
						viewModelDiscountDame = viewModel.discountDame;
					}
				updateRegistration(15, viewModelDiscountDame);


					if (viewModelDiscountDame != null) {
						// read viewModel.discountDame.get()
						viewModelDiscountDameGet = viewModelDiscountDame.get();
					}
			}
		}
		// Wires click commands, the switch's checked command, the type text and the remark's
		// text-change command; the depot-select command serves both depotIv and index 5.
		if ((dirtyFlags & 0x30000L) != 0) {

			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.depotIv, viewModelShowDepotNameSelect, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv, viewModelShopPopuCommand, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelCleanRemark, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelVipSelect, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelVipCommand, false);
			com.frame.core.mvvm.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.mboundView17, viewModelSave);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, viewModelCreateOrder, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelShowCustomerDialog, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, viewModelCashOrder, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClearCommand, false);
			// type is sent one way from the view model here; its way back is
			// mboundView4androidTextAttrChanged.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelType);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelShowDepotNameSelect, false);
			com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelBindingCommand, false);
			com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView9, viewModelChangeText);
		}
		if ((dirtyFlags & 0x30002L) != 0) {

			com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView10, viewModelDelRemarkVisiableGet);
		}
		if ((dirtyFlags & 0x30080L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelOrderCountGet);
		}
		if ((dirtyFlags & 0x30040L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelOrderAmountGet);
		}
		if ((dirtyFlags & 0x32000L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelNameGet);
		}
		if ((dirtyFlags & 0x30004L) != 0) {

			// Index 15 gets its text from selectVip, its visibility from isVIP and its click from
			// vipCommand, so all three rely on this view.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelSelectVipGet);
		}
		// Worked case: isVIP true passes true to setVisiable for index 15 and false for indexes 16
		// and 17; isVIP false does the reverse.
		if ((dirtyFlags & 0x30200L) != 0) {

			com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView15, viewModelIsVIPGet);
			com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView16, notViewModelIsVIPGet);
			com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView17, notViewModelIsVIPGet);
		}
		if ((dirtyFlags & 0x38000L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelDiscountDameGet);
		}
		if ((dirtyFlags & 0x30008L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelRealAmountGet);
		}
		if ((dirtyFlags & 0x30020L) != 0) {

			// Index 19, whose click runs createOrder, is enabled from saveEnable; index 20 below,
			// which runs cashOrder, is enabled from saleEnable.
			com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView19, viewModelSaveEnableGet);
		}
		if ((dirtyFlags & 0x34000L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCustomerGet);
		}
		if ((dirtyFlags & 0x30100L) != 0) {

			com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView20, viewModelSaleEnableGet);
		}
		if ((dirtyFlags & 0x30800L) != 0) {

			com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView3, viewModelClearEnableGet);
		}
		// Runs only on the first bind or after invalidateAll. It installs the inverse watchers for
		// indexes 4, 5 and 9, sets the list spacing with spaceBottom(20) and sets a linearFull
		// layout manager, none of which depend on the view model.
		if ((dirtyFlags & 0x20000L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
			com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.spaceBottom(20));
			com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, com.frame.core.mvvm.adapter.LayoutManagers.linearFull());
		}
		if ((dirtyFlags & 0x30010L) != 0) {

			// Shop text comes from viewModel.shop.get(); user edits go back through the watcher
			// installed above.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelShopGet);
		}
		if ((dirtyFlags & 0x31000L) != 0) {

			android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelRemarkGet);
		}
		// Hands the list and item binding to the recycler view with no preset adapter, item ids or
		// view-holder factory; on the first pass this runs after the layout manager has been set.
		if ((dirtyFlags & 0x30001L) != 0) {

			com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter)null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds)null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
		}
		// Always runs the toolbar's own pending bindings, whatever bits were set here.
		executeBindingsOn(toolbarLayout);
	}
}
