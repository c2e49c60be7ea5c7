/*
 * Screen for one damage order. It builds its view model from the "lossId" intent extra, sets up
 * the toolbar and transparent status bar, and restyles the delete button when the view model's two
 * flags change. The callbacks ignore the flag's new value and restyle on any change. After a void,
 * the flag changed last decides the final look.
 */
package com.zalbenor.business.ui.damageListUI.detail;

import android.os.Bundle;

import androidx.databinding.Observable;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityDamageDetailBinding;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

public class DamageDetailActivity extends NBaseActivity<ActivityDamageDetailBinding, DamageDetailViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_damage_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public DamageDetailViewModel initViewModel() {
        // An absent extra yields id 0, which is passed on unchanged.
        int lossId = getIntent().getIntExtra("lossId", 0);
        return new DamageDetailViewModel(this, lossId);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("货损单");
        // Sizes the toolbar's status-bar spacer to the real status bar height so content sits
        // below it.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Makes the button an enabled "void" action. It runs on any change of finishBtn, including
        // when it is set back to false.
        viewModel.finishBtn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.deleteButton.setText("作废");
                binding.deleteButton.setTextColor(getResources().getColor(R.color.white));
                binding.deleteButton.setBackgroundResource(R.drawable.draw_btn_04);
                binding.deleteButton.setEnabled(true);
            }
        });

        // Shows the order as already voided and disables the button so the command cannot run
        // again.
        viewModel.giveUpBtn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.deleteButton.setText("已作废");
                binding.deleteButton.setTextColor(getResources().getColor(R.color.text_black));
                binding.deleteButton.setBackgroundResource(R.color.bg_gray_5);
                binding.deleteButton.setEnabled(false);
            }
        });
    }
}
