package com.zalbenor.business.ui.replenishment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.NewActivityIntelligentReplenishmentBinding;
import com.zalbenor.business.ui.createOrderUI.item.ColorItem;
import com.zalbenor.business.ui.createOrderUI.item.CtItem;
import com.zalbenor.business.ui.createOrderUI.item.CtUseItem;
import com.zalbenor.business.ui.createOrderUI.item.ItemNoItem;
import com.zalbenor.business.ui.createOrderUI.item.SizeItem;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.PullUpDragLayout;
import com.zalbenor.data.share.ConfigShare;

/**
 * Replenishment screen with sell and refund lists, a pull-up panel holding number, English and
 * sign keyboards, and an editable row of convenient keys. mIsSell in the view model picks the
 * active side, and the UI styling is kept in step with it by hand.
 */
public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {


    /**
     * Height of the full number keyboard, recorded when leaving convenient-key editing. It is
     * applied to llKeyboard and as the spacer's bottom margin.
     */
    private int mOpenHeight;
    /**
     * Convenient-key text being edited. It is written to ConfigShare on save, reloaded by the sign
     * board's tvBlack and emptied by tvConvenientClear.
     */
    private String ctring;
    /**
     * Editing grid of convenient keys, one character per slot. ctUseAdapter holds the keys in use
     * and is refreshed from this one only on save.
     */
    private TBaseRvAdapter<String> ctAdapter;
    private TBaseRvAdapter<String> ctUseAdapter;

    /**
     * Wires all clicks. The tag of the sign board's tvEditKeyboard ("setting" or "save") is the
     * edit-mode flag read by the keyboard cycle and the English settle key. ivCutover's tag names
     * the board on show.
     */
    private void initListener() {
        binding.ivUpDown.setOnClickListener(view -> binding.pdContent.toggleBottomView());
        binding.ivCutover.setOnClickListener(view -> {
            // String.valueOf turns a missing tag into "null", so an untagged view matches no case
            // and the click does nothing instead of throwing.
            String t = String.valueOf(binding.ivCutover.getTag());
            String t1 = String.valueOf(binding.keyboardSign.tvEditKeyboard.getTag());
            // 数字 -> 英文 -> 符号 -> 数字(编辑常用键盘时回到英文)
            switch (t) {
                case "numboard":
                    switchKeyBoard(binding.keyboardEnglish.getRoot());
                    binding.ivCutover.setTag("englishboard");
                    break;
                case "englishboard":
                    switchKeyBoard(binding.keyboardSign.getRoot());
                    binding.ivCutover.setTag("signboard");
                    break;
                case "signboard":
                    // In edit mode ("save") the number board is skipped, because its settle key is
                    // disabled and the English board carries the save key.
                    if (t1.equals("save")) {
                        switchKeyBoard(binding.keyboardEnglish.getRoot());
                        binding.ivCutover.setTag("englishboard");
                    } else {
                        switchKeyBoard(binding.keyboardNumber.getRoot());
                        binding.ivCutover.setTag("numboard");
                    }
                    break;
            }
        });
        binding.ivSwap.setOnClickListener(view -> {
            // Confirmation dialog: the first callback only dismisses, and the second converts the
            // goods and flips the mode.
            DialogUtils.createContentTipDialog(NewIntelligentReplenishmentActivity.this, String.format("是否要将当前的%s商品转为%s商品", viewModel.mIsSell.get() ? "销售" : "退货", viewModel.mIsSell.get() ? "退货" : "销售"), (dialog, view1) -> dialog.dismiss(), (dialog, view1) -> {
                // swapData receives mIsSell before it is flipped, which is the side being
                // converted from. Moving it after the set() calls would invert the argument.
                viewModel.swapData(viewModel.mIsSell.get());
                if (viewModel.mIsSell.get()) {
                    viewModel.mIsSell.set(false);
                    binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                    binding.rvSellList.setVisibility(View.GONE);
                    binding.rvRefundList.setVisibility(View.VISIBLE);
                    binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key_gray));
                    binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                    binding.tvSellStocks.setEnabled(true);
                    binding.tvSellQty.setEnabled(true);
                    binding.tvSellPrice.setEnabled(true);
                    binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvRefundStocks.setEnabled(false);
                    binding.tvRefundQty.setEnabled(false);
                    binding.tvRefundPrice.setEnabled(false);
                } else {
                    viewModel.mIsSell.set(true);
                    binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                    binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.rvSellList.setVisibility(View.VISIBLE);
                    binding.rvRefundList.setVisibility(View.GONE);
                    binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                    binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                    binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                    binding.tvSellStocks.setEnabled(false);
                    binding.tvSellQty.setEnabled(false);
                    binding.tvSellPrice.setEnabled(false);
                    binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                    binding.tvRefundStocks.setEnabled(true);
                    binding.tvRefundQty.setEnabled(true);
                    binding.tvRefundPrice.setEnabled(true);
                }
                dialog.dismiss();
            }).show();
        });
        // A click on an already focused field fires no focus change, so the click listener also
        // opens the panel. This listener ignores the flag and opens on both gaining and losing
        // focus.
        binding.etContent.setOnFocusChangeListener((view, b) -> {
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        });
        binding.etContent.setOnClickListener(view -> {
            if (!binding.pdContent.isOpen()) binding.pdContent.toggleBottomView();
        });
        binding.etContent.addTextChangedListener(watcher);
        binding.llSell.setOnClickListener(view -> {
            // Clicking the side already active does nothing. makeSure runs before mIsSell changes,
            // so it still sees the side being left.
            if (viewModel.mIsSell.get()) return;
            viewModel.makeSure();
            viewModel.mIsSell.set(true);
            binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
            binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
            // The active side's list is shown, its header fields are disabled and the other side's
            // fields are enabled. Similar styling is repeated for llRefund, both tvRefund keys and
            // the swap dialog, so changes have to be made in all of them.
            binding.rvSellList.setVisibility(View.VISIBLE);
            binding.rvRefundList.setVisibility(View.GONE);
            binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
            binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvSellStocks.setEnabled(false);
            binding.tvSellQty.setEnabled(false);
            binding.tvSellPrice.setEnabled(false);
            binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            binding.tvRefundStocks.setEnabled(true);
            binding.tvRefundQty.setEnabled(true);
            binding.tvRefundPrice.setEnabled(true);
        });
        binding.llRefund.setOnClickListener(view -> {
            if (!viewModel.mIsSell.get()) return;
            viewModel.makeSure();
            viewModel.mIsSell.set(false);
            binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
            binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
            binding.rvSellList.setVisibility(View.GONE);
            binding.rvRefundList.setVisibility(View.VISIBLE);
            binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
            binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            binding.tvSellStocks.setEnabled(true);
            binding.tvSellQty.setEnabled(true);
            binding.tvSellPrice.setEnabled(true);
            binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            binding.tvRefundStocks.setEnabled(false);
            binding.tvRefundQty.setEnabled(false);
            binding.tvRefundPrice.setEnabled(false);
        });
        binding.tvSubmit.setOnClickListener(this::settle);

        binding.keyboardNumber.tvOne.setOnClickListener(v -> setText("1"));
        binding.keyboardNumber.tvTwo.setOnClickListener(v -> setText("2"));
        binding.keyboardNumber.tvThree.setOnClickListener(v -> setText("3"));
        binding.keyboardNumber.tvFour.setOnClickListener(v -> setText("4"));
        binding.keyboardNumber.tvFive.setOnClickListener(v -> setText("5"));
        binding.keyboardNumber.tvSix.setOnClickListener(v -> setText("6"));
        binding.keyboardNumber.tvSeven.setOnClickListener(v -> setText("7"));
        binding.keyboardNumber.tvEight.setOnClickListener(v -> setText("8"));
        binding.keyboardNumber.tvNine.setOnClickListener(v -> setText("9"));
        binding.keyboardNumber.tvZero.setOnClickListener(v -> setText("0"));
        binding.keyboardNumber.tvDot.setOnClickListener(v -> setText("."));
        binding.keyboardNumber.ivClear.setOnClickListener(view -> delete());
        // Returning false leaves the long press unconsumed, so the ordinary click, delete(), still
        // runs on release against the just-emptied field.
        binding.keyboardNumber.ivClear.setOnLongClickListener(view -> {
            binding.etContent.setText("");
            return false;
        });
        // Clears the input first, so makeSure runs with an empty field.
        binding.keyboardNumber.tvBlack.setOnClickListener(view -> {
            binding.etContent.setText("");
            viewModel.makeSure();
        });
        binding.keyboardNumber.tvRefund.setOnClickListener(v -> {
            // Same ordering as the side tabs, with makeSure running before the mode flips. Unlike
            // the tabs, this key always toggles.
            viewModel.makeSure();
            viewModel.mIsSell.set(!viewModel.mIsSell.get());
            if (viewModel.mIsSell.get()) {
                binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.rvSellList.setVisibility(View.VISIBLE);
                binding.rvRefundList.setVisibility(View.GONE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSellStocks.setEnabled(false);
                binding.tvSellQty.setEnabled(false);
                binding.tvSellPrice.setEnabled(false);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvRefundStocks.setEnabled(true);
                binding.tvRefundQty.setEnabled(true);
                binding.tvRefundPrice.setEnabled(true);
            } else {
                binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.rvSellList.setVisibility(View.GONE);
                binding.rvRefundList.setVisibility(View.VISIBLE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvSellStocks.setEnabled(true);
                binding.tvSellQty.setEnabled(true);
                binding.tvSellPrice.setEnabled(true);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvRefundStocks.setEnabled(false);
                binding.tvRefundQty.setEnabled(false);
                binding.tvRefundPrice.setEnabled(false);
            }
        });
        binding.keyboardNumber.tvSettleSure.setOnClickListener(view -> {
            // The R.id.settle_sure tag selects the action: "settle" calls addBatchPurchase(false)
            // directly and "sure" calls makeSure. Any other value does nothing, and a missing tag
            // throws on toString(). The English key goes through settle(view) instead.
            switch (view.getTag(R.id.settle_sure).toString()) {
                case "settle":
                    viewModel.addBatchPurchase(false);
                    break;
                case "sure":
                    viewModel.makeSure();
                    break;
            }
        });

        binding.keyboardEnglish.tvOne.setOnClickListener(v -> setText("1"));
        binding.keyboardEnglish.tvTwo.setOnClickListener(v -> setText("2"));
        binding.keyboardEnglish.tvThree.setOnClickListener(v -> setText("3"));
        binding.keyboardEnglish.tvFour.setOnClickListener(v -> setText("4"));
        binding.keyboardEnglish.tvFive.setOnClickListener(v -> setText("5"));
        binding.keyboardEnglish.tvSix.setOnClickListener(v -> setText("6"));
        binding.keyboardEnglish.tvSeven.setOnClickListener(v -> setText("7"));
        binding.keyboardEnglish.tvEight.setOnClickListener(v -> setText("8"));
        binding.keyboardEnglish.tvNine.setOnClickListener(v -> setText("9"));
        binding.keyboardEnglish.tvZero.setOnClickListener(v -> setText("0"));
        binding.keyboardEnglish.tvA.setOnClickListener(v -> setText("A"));
        binding.keyboardEnglish.tvB.setOnClickListener(v -> setText("B"));
        binding.keyboardEnglish.tvC.setOnClickListener(v -> setText("C"));
        binding.keyboardEnglish.tvD.setOnClickListener(v -> setText("D"));
        binding.keyboardEnglish.tvE.setOnClickListener(v -> setText("E"));
        binding.keyboardEnglish.tvF.setOnClickListener(v -> setText("F"));
        binding.keyboardEnglish.tvG.setOnClickListener(v -> setText("G"));
        binding.keyboardEnglish.tvH.setOnClickListener(v -> setText("H"));
        binding.keyboardEnglish.tvI.setOnClickListener(v -> setText("I"));
        binding.keyboardEnglish.tvJ.setOnClickListener(v -> setText("J"));
        binding.keyboardEnglish.tvK.setOnClickListener(v -> setText("K"));
        binding.keyboardEnglish.tvL.setOnClickListener(v -> setText("L"));
        binding.keyboardEnglish.tvM.setOnClickListener(v -> setText("M"));
        binding.keyboardEnglish.tvN.setOnClickListener(v -> setText("N"));
        binding.keyboardEnglish.tvO.setOnClickListener(v -> setText("O"));
        binding.keyboardEnglish.tvP.setOnClickListener(v -> setText("P"));
        binding.keyboardEnglish.tvQ.setOnClickListener(v -> setText("Q"));
        binding.keyboardEnglish.tvR.setOnClickListener(v -> setText("R"));
        binding.keyboardEnglish.tvS.setOnClickListener(v -> setText("S"));
        binding.keyboardEnglish.tvT.setOnClickListener(v -> setText("T"));
        binding.keyboardEnglish.tvU.setOnClickListener(v -> setText("U"));
        binding.keyboardEnglish.tvV.setOnClickListener(v -> setText("V"));
        binding.keyboardEnglish.tvW.setOnClickListener(v -> setText("W"));
        binding.keyboardEnglish.tvX.setOnClickListener(v -> setText("X"));
        binding.keyboardEnglish.tvY.setOnClickListener(v -> setText("Y"));
        binding.keyboardEnglish.tvZ.setOnClickListener(v -> setText("Z"));
        binding.keyboardEnglish.ivClear.setOnClickListener(view -> delete());
        binding.keyboardEnglish.ivClear.setOnLongClickListener(view -> {
            binding.etContent.setText("");
            return false;
        });
        binding.keyboardEnglish.tvBlack.setOnClickListener(view -> {
            binding.etContent.setText("");
            viewModel.makeSure();
        });
        binding.keyboardEnglish.tvRefund.setOnClickListener(v -> {
            viewModel.makeSure();
            viewModel.mIsSell.set(!viewModel.mIsSell.get());
            if (viewModel.mIsSell.get()) {
                binding.llSell.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.llRefund.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.rvSellList.setVisibility(View.VISIBLE);
                binding.rvRefundList.setVisibility(View.GONE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSellStocks.setEnabled(false);
                binding.tvSellQty.setEnabled(false);
                binding.tvSellPrice.setEnabled(false);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvRefundStocks.setEnabled(true);
                binding.tvRefundQty.setEnabled(true);
                binding.tvRefundPrice.setEnabled(true);
            } else {
                binding.llSell.setBackgroundColor(AppConfig.get_resource().getColor(R.color.white));
                binding.llRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.theme_color_background));
                binding.rvSellList.setVisibility(View.GONE);
                binding.rvRefundList.setVisibility(View.VISIBLE);
                binding.keyboardNumber.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardNumber.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.keyboardEnglish.tvRefund.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_refund_key));
                binding.keyboardEnglish.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvSell.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
                binding.tvSellStocks.setEnabled(true);
                binding.tvSellQty.setEnabled(true);
                binding.tvSellPrice.setEnabled(true);
                binding.tvRefund.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                binding.tvRefundStocks.setEnabled(false);
                binding.tvRefundQty.setEnabled(false);
                binding.tvRefundPrice.setEnabled(false);
            }
        });
        binding.keyboardEnglish.tvSettleSure.setOnClickListener(view -> {
            String t = view.getTag(R.id.settle_sure).toString();
            // While the sign board's edit tag is "save", this key acts as the save button for the
            // convenient keys and never settles. The tag must be a non-null String here or the
            // cast or equals() throws. The settle_sure tag read just above is fetched before this
            // check, so it must be set even in edit mode.
            if (((String) binding.keyboardSign.tvEditKeyboard.getTag()).equals("save")) {
                // This branch must stay identical to the save branch of tvEditKeyboard's listener.
                // Both restore everything edit mode disabled: the mask, up/down, number settle,
                // the English settle text, the refund key and submit.
                binding.etContent.setHint("请输入货号");//正常搜索模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("setting");//保存之后回到设置模式
                binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.GONE);//完成常用键盘设置的按钮不展示
                binding.llConvenient.setVisibility(View.GONE);//保存常用键盘的同时常用键盘区域隐藏
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                // Taken from the number keyboard at click time. getHeight() is 0 if that view has
                // not been laid out yet, which would collapse llKeyboard and the spacer margin.
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();//整个键盘的高度
                layoutParams.height = mOpenHeight;//默认展示的时候键盘高度为一个键盘所有高度
                binding.llKeyboard.setLayoutParams(layoutParams);//重新设置高度
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                // Persists ctring as it stands. ctUseAdapter then receives the editing grid's
                // data, so the keys in use match what was saved.
                ConfigShare.instance().setConvenientText(ctring);
                ctUseAdapter.setData(ctAdapter.getData());
                binding.tvBg.setVisibility(View.GONE);//隐藏编辑遮罩层
                binding.ivUpDown.setEnabled(true);//恢复上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(true);//数字键盘恢复结算
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvRefund.setVisibility(View.VISIBLE);
                binding.tvSubmit.setEnabled(true);//恢复提交
            } else
                switch (t) {
                    case "settle":
                        settle(view);
                        break;
                    case "sure":
                        viewModel.makeSure();
                        break;
                }
        });

        binding.keyboardSign.tvWell.setOnClickListener(v -> setText("#"));
        binding.keyboardSign.tvBar.setOnClickListener(v -> setText("-"));
        binding.keyboardSign.tvSlash.setOnClickListener(v -> setText("/"));
        binding.keyboardSign.tvDot.setOnClickListener(v -> setText("."));
        binding.keyboardSign.tvAsterisk.setOnClickListener(v -> setText("*"));
        binding.keyboardSign.tvBracketsLift.setOnClickListener(v -> setText("("));
        binding.keyboardSign.tvBracketsRight.setOnClickListener(v -> setText(")"));
        binding.keyboardSign.tvEditKeyboard.setOnClickListener(view -> {
            // "setting" means normal mode and enters convenient-key editing; any other tag value
            // saves and leaves it.
            if (((String) binding.keyboardSign.tvEditKeyboard.getTag()).equals("setting")) {
                binding.etContent.setHint("编辑快捷按钮");//设置模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("save");//进入保存模式
                binding.keyboardSign.tvEditKeyboard.setText("保存常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.VISIBLE);//展示出这个完成常用键盘设置的按钮
                binding.llConvenient.setVisibility(View.VISIBLE);//编辑常用键盘时展示常用键盘区域
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                ViewGroup.LayoutParams convenientLayoutParams = binding.llConvenient.getLayoutParams();
                int height = binding.llEtSearch.getHeight();//输入框高度
                int convientHeight = convenientLayoutParams.height;//常用键盘的布局高度
                int keyboardHeight = binding.keyboardNumber.getRoot().getHeight();//完整的键盘高度
                binding.llKeyboard.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = keyboardHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                FrameLayout.LayoutParams tvBgLp = (FrameLayout.LayoutParams) binding.tvBg.getLayoutParams();
                // Worked example: a 120 px search bar, a 200 px convenient row and a 600 px
                // keyboard give a bottom margin of 920 px. The mask then stops that far above the
                // bottom edge, leaving the input bar, the convenient row and the keyboard
                // uncovered. The sum assumes llConvenient has a fixed pixel height, since
                // WRAP_CONTENT or MATCH_PARENT would add -2 or -1 instead.
                tvBgLp.bottomMargin = height + convientHeight + keyboardHeight;//重新设置编辑层覆盖视图的高度
                binding.tvBg.setLayoutParams(tvBgLp);
                // Everything disabled from here on is re-enabled by both save paths, so a control
                // added here needs matching restoration in both.
                binding.tvBg.setVisibility(View.VISIBLE);//进入编辑状态,上,下拉,按钮都不能使用
                binding.ivUpDown.setEnabled(false);//不能上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(false);//数字键盘不能按下结算
                // The English keyboard's settle key becomes the save key and its refund key is
                // hidden. This is why the keyboard cycle returns from the sign board to the
                // English board while editing.
                binding.keyboardEnglish.tvSettleSure.setText("保存常用键盘");
                binding.keyboardEnglish.tvRefund.setVisibility(View.GONE);
                binding.tvSubmit.setEnabled(false);//提交不能点击
            } else {
                binding.etContent.setHint("请输入货号");//正常搜索模式提示
                binding.keyboardSign.tvEditKeyboard.setTag("setting");//保存之后回到设置模式
                binding.keyboardSign.tvEditKeyboard.setText("编辑常用键盘");//更改按钮文字
                binding.keyboardSign.tvBlack.setVisibility(View.GONE);//完成常用键盘设置的按钮不展示
                binding.llConvenient.setVisibility(View.GONE);//保存常用键盘的同时常用键盘区域隐藏
                ViewGroup.LayoutParams layoutParams = binding.llKeyboard.getLayoutParams();
                mOpenHeight = binding.keyboardNumber.getRoot().getHeight();//整个键盘的高度
                layoutParams.height = mOpenHeight;//默认展示的时候键盘高度为一个键盘所有高度
                binding.llKeyboard.setLayoutParams(layoutParams);//重新设置高度
                LinearLayout.LayoutParams viewLayoutParams = ((LinearLayout.LayoutParams) binding.view.getLayoutParams());//重新设置下面白框的高度
                viewLayoutParams.bottomMargin = mOpenHeight;
                binding.view.setLayoutParams(viewLayoutParams);
                ConfigShare.instance().setConvenientText(ctring);
                ctUseAdapter.setData(ctAdapter.getData());
                binding.tvBg.setVisibility(View.GONE);//隐藏编辑遮罩层
                binding.ivUpDown.setEnabled(true);//恢复上拉和下拉
                binding.keyboardNumber.tvSettleSure.setEnabled(true);//数字键盘恢复结算
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvRefund.setVisibility(View.VISIBLE);
                binding.tvSubmit.setEnabled(true);//恢复提交
            }
        });
        binding.keyboardSign.tvBlack.setOnClickListener(v -> {
            // Reloads the last saved convenient text and discards unsaved edits in the editing
            // grid. ctring is reset too, so a later save writes back the stored value.
            ctring = ConfigShare.instance().getConvenientText();
            char[] chars = ctring.toCharArray();
            // Fills exactly 20 slots from the saved text, one character per slot, and blanks the
            // rest. For example, saved "AB#" gives "A", "B", "#" and 17 empty slots. Characters
            // past the twentieth are dropped, and the adapter's list must already hold at least 20
            // entries or set() throws IndexOutOfBoundsException.
            for (int i = 0; i < 20; i++) {
                if (i < chars.length) ctAdapter.getData().set(i, String.valueOf(chars[i]));
                else ctAdapter.getData().set(i, "");
            }
            ctAdapter.notifyDataSetChanged();
        });
        binding.tvConvenientClear.setOnClickListener(v -> {
            // Clears ctring and every slot, but nothing is persisted until the edit is saved
            // through tvEditKeyboard or the English settle key. Unlike the reload, this loop
            // covers the whole list, not just 20 entries.
            ctring = "";
            for (int i = 0; i < ctAdapter.getData().size(); i++) {
                ctAdapter.getData().set(i, "");
            }
            ctAdapter.notifyDataSetChanged();
        });
    }
}
