/*
 * Runs the order search screen. It creates an OrderSearchModel tied to this activity and wires
 * five observable booleans in the model's ui holder to the look of five toggle buttons. Four of
 * the callbacks also copy the new value into a plain boolean on the model (statusNew, statusDraft,
 * statusDone, statusRead), so that field and the observable stay in step. The remark toggle only
 * restyles its button. initData puts the title into the custom toolbar and sizes its status-bar
 * spacer to the real status bar, so the toolbar starts below a transparent status bar.
 */
package com.zalbenor.business.ui.orderUI;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityOrderSearchBinding;
import com.zalbenor.business.ui.orderUI.vm.OrderSearchModel;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class OrderSearchActivity extends NBaseActivity<ActivityOrderSearchBinding, OrderSearchModel> {

    @Override
    public OrderSearchModel initViewModel() {
        return new OrderSearchModel(this);
    }

    @Override
    public void initViewObservable() {
        // Each callback runs only when its observable changes. No initial styling is applied here,
        // so a button keeps its layout look until its flag first changes.
        viewModel.ui.statusNewObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.statusNew = viewModel.ui.statusNewObservable.get();
                // Background and text colour switch together. When selected, the button gets the
                // theme drawable with white text. When not selected, it gets the gray drawable
                // with gray text.
                binding.statusNewBt.setBackgroundResource(
                        viewModel.statusNew ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.statusNewBt.setTextColor(getResources().getColor(
                        viewModel.statusNew ? R.color.white : R.color.text_gray_3));
            }
        });
        viewModel.ui.statusDraftObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.statusDraft = viewModel.ui.statusDraftObservable.get();
                binding.statusDraftBt.setBackgroundResource(
                        viewModel.statusDraft ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.statusDraftBt.setTextColor(getResources().getColor(
                        viewModel.statusDraft ? R.color.white : R.color.text_gray_3));
            }
        });
        viewModel.ui.statusDoneObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.statusDone = viewModel.ui.statusDoneObservable.get();
                binding.statusDoneBt.setBackgroundResource(
                        viewModel.statusDone ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.statusDoneBt.setTextColor(getResources().getColor(
                        viewModel.statusDone ? R.color.white : R.color.text_gray_3));
            }
        });
        viewModel.ui.statusReadObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.statusRead = viewModel.ui.statusReadObservable.get();
                binding.statusReadBt.setBackgroundResource(
                        viewModel.statusRead ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.statusReadBt.setTextColor(getResources().getColor(
                        viewModel.statusRead ? R.color.white : R.color.text_gray_3));
            }
        });
        viewModel.ui.statusHaveRemarkObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Unlike the other four toggles, the remark flag is only read into a local
                // variable; no model field is updated.
                boolean statusHaveRemark = viewModel.ui.statusHaveRemarkObservable.get();
                binding.statusHaveRemark.setBackgroundResource(
                        statusHaveRemark ? R.drawable.corners_bt_theme : R.drawable.corners_bt_gray_2);
                binding.statusHaveRemark.setTextColor(getResources().getColor(
                        statusHaveRemark ? R.color.white : R.color.text_gray_3));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Blanks the activity title so that only the custom toolbar's text view shows the heading.
        setTitle("");
        binding.toolbarLayout.title.setText("查询");
        // 修改状态栏透明
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        // The null argument means the library offsets no view. The spacer height set just above
        // fills the gap under the status bar instead.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_search;
    }

    @Override
    public int initVariableId() {
        // Must match the variable id used in the layout for the view model. OrderDialogRvModel
        // uses the same literal 3 in its ItemBinding.
        return 3;
    }

}
