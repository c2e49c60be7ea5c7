package com.zalbenor.business.ui.replenishment;

import android.text.InputFilter;
import android.view.View;
import com.frame.core.util.CashierInputFilter;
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
import com.zalbenor.business.ui.createOrderUI.skuUI.KeyBoardEnum;
import com.zalbenor.business.widget.PullUpDragLayout;

/**
 * Activity for intelligent replenishment. It listens to PullUpDragLayout state changes and to
 * callbacks from the item-number, colour, size, Ct and CtUse items. Its input panel is driven by
 * the mode set in switchKeyBoard.
 */
public class NewIntelligentReplenishmentActivity extends NBaseActivity<NewActivityIntelligentReplenishmentBinding, NewIntelligentReplenishmentViewModel> implements PullUpDragLayout.OnStateListener, ItemNoItem.CallBack, ColorItem.CallBack, SizeItem.CallBack, CtItem.CallBack, CtUseItem.CallBack {
    /**
     * Can be null when switchKeyBoard runs, so every mode checks it before refreshing.
     */
    private TBaseRvAdapter<String> ctUseAdapter;

    /**
     * Puts the input field and all three key panels (number, English, sign) into one mode. Enabled
     * flags and tags are sticky: a key or tag a case leaves out keeps whatever the previous mode
     * gave it. Each case therefore sets nearly every key explicitly, and a new key must be set in
     * every case.
     */
    private void switchKeyBoard(KeyBoardEnum kbe) {
        // There is no default branch. A KeyBoardEnum value without a case changes nothing, not
        // even the mode stored in the view model.
        switch (kbe) {
            case ITEM_NO_MODE://货号模式
                // The view model is told the mode before the views change, so it holds the new
                // mode while the panel is being rebuilt.
                viewModel.setKeyBoardEnum(KeyBoardEnum.ITEM_NO_MODE);
                // This clears input left from the previous mode. A length filter only limits later
                // edits, so without clearing, an 11-character item number could remain in a field
                // that quantity modes cap at 5.
                binding.etContent.setText("");
                // ivCutover and ivPhoto are set only in this mode. Other modes leave them as
                // item-number mode left them.
                binding.ivCutover.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_keyboard));
                binding.ivCutover.setVisibility(View.VISIBLE);
                binding.ivPhoto.setVisibility(View.GONE);
                binding.keyboardNumber.tvSettleSure.setText("结算");
                // The settle_sure tag is "settle" only in item-number mode. Every other mode
                // except NOCLICKKEYBOARD writes "sure", and the button text changes along with the
                // tag.
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "settle");
                binding.etContent.setHint("请输入货号");
                // Item numbers are capped at 11 characters.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(true);
                // Refreshes the rows after the list's enabled state changes. This is skipped while
                // ctUseAdapter is still null.
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成货号模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(false);
                // tvMultiply is disabled in every mode this method sets.
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("结算");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "settle");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                // Letters A to Z are enabled only in item-number mode. Every other mode disables
                // them.
                binding.keyboardEnglish.tvA.setEnabled(true);
                binding.keyboardEnglish.tvB.setEnabled(true);
                binding.keyboardEnglish.tvC.setEnabled(true);
                binding.keyboardEnglish.tvD.setEnabled(true);
                binding.keyboardEnglish.tvE.setEnabled(true);
                binding.keyboardEnglish.tvF.setEnabled(true);
                binding.keyboardEnglish.tvG.setEnabled(true);
                binding.keyboardEnglish.tvH.setEnabled(true);
                binding.keyboardEnglish.tvI.setEnabled(true);
                binding.keyboardEnglish.tvJ.setEnabled(true);
                binding.keyboardEnglish.tvK.setEnabled(true);
                binding.keyboardEnglish.tvL.setEnabled(true);
                binding.keyboardEnglish.tvM.setEnabled(true);
                binding.keyboardEnglish.tvN.setEnabled(true);
                binding.keyboardEnglish.tvO.setEnabled(true);
                binding.keyboardEnglish.tvP.setEnabled(true);
                binding.keyboardEnglish.tvQ.setEnabled(true);
                binding.keyboardEnglish.tvR.setEnabled(true);
                binding.keyboardEnglish.tvS.setEnabled(true);
                binding.keyboardEnglish.tvT.setEnabled(true);
                binding.keyboardEnglish.tvU.setEnabled(true);
                binding.keyboardEnglish.tvV.setEnabled(true);
                binding.keyboardEnglish.tvW.setEnabled(true);
                binding.keyboardEnglish.tvX.setEnabled(true);
                binding.keyboardEnglish.tvY.setEnabled(true);
                binding.keyboardEnglish.tvZ.setEnabled(true);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                // tvBlack is disabled on both panels only in item-number mode. All other modes
                // enable it.
                binding.keyboardEnglish.tvBlack.setEnabled(false);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(true);
                binding.keyboardSign.tvBar.setEnabled(true);
                binding.keyboardSign.tvSlash.setEnabled(true);
                binding.keyboardSign.tvDot.setEnabled(true);
                binding.keyboardSign.tvAsterisk.setEnabled(true);
                binding.keyboardSign.tvBracketsLift.setEnabled(true);
                binding.keyboardSign.tvBracketsRight.setEnabled(true);
                binding.keyboardSign.tvEditKeyboard.setEnabled(true);
                //</editor-fold>
                break;
            // NUM_MODE and PRICE_MODE are the only modes that show the add and reduce buttons.
            case NUM_MODE://数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("请输入数量");
                // Quantities are capped at 5 characters. With only digit keys enabled, the largest
                // value typed from the keys is 99999.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.VISIBLE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                // tvBlack is enabled here, unlike in item-number mode.
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                // The English panel keeps its digits enabled, so quantities can also be typed
                // there, but its letters are off.
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // This mode is for picking a colour. Typing is switched off while the colour list
            // stays usable.
            case NOCLICKKEYBOARD://停用键盘
                viewModel.setKeyBoardEnum(KeyBoardEnum.NOCLICKKEYBOARD);
                binding.etContent.setText("");
                // The settle_sure tag is not written here, so the tag from the previous mode
                // stays. Both settle keys are disabled below.
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.etContent.setHint("请选择颜色");

                //颜色
                binding.keyboardNumber.rv.setEnabled(true);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                // This uses the same 5-character cap as the quantity modes. The field was already
                // cleared above, so nothing is trimmed.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式-停用键盘===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                // On the number panel tvBlack stays enabled while all digits and its settle key
                // are off.
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                // Its settle key is off, so nothing can be confirmed until the mode changes.
                binding.keyboardNumber.tvSettleSure.setEnabled(false);
                binding.keyboardNumber.tvOne.setEnabled(false);
                binding.keyboardNumber.tvTwo.setEnabled(false);
                binding.keyboardNumber.tvThree.setEnabled(false);
                binding.keyboardNumber.tvFour.setEnabled(false);
                binding.keyboardNumber.tvFive.setEnabled(false);
                binding.keyboardNumber.tvSix.setEnabled(false);
                binding.keyboardNumber.tvSeven.setEnabled(false);
                binding.keyboardNumber.tvEight.setEnabled(false);
                binding.keyboardNumber.tvNine.setEnabled(false);
                binding.keyboardNumber.tvZero.setEnabled(false);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvOne.setEnabled(false);
                binding.keyboardEnglish.tvTwo.setEnabled(false);
                binding.keyboardEnglish.tvThree.setEnabled(false);
                binding.keyboardEnglish.tvFour.setEnabled(false);
                binding.keyboardEnglish.tvFive.setEnabled(false);
                binding.keyboardEnglish.tvSix.setEnabled(false);
                binding.keyboardEnglish.tvSeven.setEnabled(false);
                binding.keyboardEnglish.tvEight.setEnabled(false);
                binding.keyboardEnglish.tvNine.setEnabled(false);
                binding.keyboardEnglish.tvZero.setEnabled(false);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(false);
                binding.keyboardEnglish.tvSettleSure.setEnabled(false);
                // On the English panel tvBlack is the only key left enabled in this mode.
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // This mode sets exactly the same key states as SIZE_NUM_MODE. Only the hint differs.
            // It differs from NUM_MODE in hiding add and reduce.
            case MULTI_SIZE_NUM_MODE://批量尺码数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.MULTI_SIZE_NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("批量输入尺码数量");
                // Batch size quantities use the same 5-character cap as a single quantity.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Price mode is the only mode that enables the number panel's dot.
            case PRICE_MODE://价格模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.PRICE_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.etContent.setHint("输入金额");
                // The settle_sure tag is "sure", so confirming a price is handled like confirming
                // a quantity, not like settling.
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                // Filters run in array order, so CashierInputFilter sees each edit before the
                // 12-character cap. The cap counts the dot: "123456789.99" is exactly 12
                // characters.
                binding.etContent.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(12)});

                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.VISIBLE);
                //<editor-fold desc="===切换成价格模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(true);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                // Letters stay off, so the English panel adds only digits in price mode. Its own
                // dot is not among the keys it sets.
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
            // Same key states as MULTI_SIZE_NUM_MODE. Only the hint text differs.
            case SIZE_NUM_MODE://尺码数量模式
                viewModel.setKeyBoardEnum(KeyBoardEnum.SIZE_NUM_MODE);
                binding.etContent.setText("");
                binding.keyboardNumber.tvSettleSure.setText("确定");
                binding.keyboardNumber.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.etContent.setHint("输入尺码数量");
                // Size quantities are capped at 5 characters, like the other quantity modes.
                binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                //颜色
                binding.keyboardNumber.rv.setEnabled(false);
                if (ctUseAdapter != null) {
                    ctUseAdapter.notifyDataSetChanged();
                }
                //加减
                binding.tvReduce.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                //<editor-fold desc="===切换成数量模式===">
                //数字键盘
                binding.keyboardNumber.tvDot.setEnabled(false);
                binding.keyboardNumber.tvBlack.setEnabled(true);
                binding.keyboardNumber.tvMultiply.setEnabled(false);
                binding.keyboardNumber.tvRefund.setEnabled(true);
                binding.keyboardNumber.tvSettleSure.setEnabled(true);
                binding.keyboardNumber.tvOne.setEnabled(true);
                binding.keyboardNumber.tvTwo.setEnabled(true);
                binding.keyboardNumber.tvThree.setEnabled(true);
                binding.keyboardNumber.tvFour.setEnabled(true);
                binding.keyboardNumber.tvFive.setEnabled(true);
                binding.keyboardNumber.tvSix.setEnabled(true);
                binding.keyboardNumber.tvSeven.setEnabled(true);
                binding.keyboardNumber.tvEight.setEnabled(true);
                binding.keyboardNumber.tvNine.setEnabled(true);
                binding.keyboardNumber.tvZero.setEnabled(true);
                //字母键盘
                binding.keyboardEnglish.tvSettleSure.setText("确定");
                binding.keyboardEnglish.tvSettleSure.setTag(R.id.settle_sure, "sure");
                binding.keyboardEnglish.tvOne.setEnabled(true);
                binding.keyboardEnglish.tvTwo.setEnabled(true);
                binding.keyboardEnglish.tvThree.setEnabled(true);
                binding.keyboardEnglish.tvFour.setEnabled(true);
                binding.keyboardEnglish.tvFive.setEnabled(true);
                binding.keyboardEnglish.tvSix.setEnabled(true);
                binding.keyboardEnglish.tvSeven.setEnabled(true);
                binding.keyboardEnglish.tvEight.setEnabled(true);
                binding.keyboardEnglish.tvNine.setEnabled(true);
                binding.keyboardEnglish.tvZero.setEnabled(true);
                // Letters are off here, as in every mode except item-number mode.
                binding.keyboardEnglish.tvA.setEnabled(false);
                binding.keyboardEnglish.tvB.setEnabled(false);
                binding.keyboardEnglish.tvC.setEnabled(false);
                binding.keyboardEnglish.tvD.setEnabled(false);
                binding.keyboardEnglish.tvE.setEnabled(false);
                binding.keyboardEnglish.tvF.setEnabled(false);
                binding.keyboardEnglish.tvG.setEnabled(false);
                binding.keyboardEnglish.tvH.setEnabled(false);
                binding.keyboardEnglish.tvI.setEnabled(false);
                binding.keyboardEnglish.tvJ.setEnabled(false);
                binding.keyboardEnglish.tvK.setEnabled(false);
                binding.keyboardEnglish.tvL.setEnabled(false);
                binding.keyboardEnglish.tvM.setEnabled(false);
                binding.keyboardEnglish.tvN.setEnabled(false);
                binding.keyboardEnglish.tvO.setEnabled(false);
                binding.keyboardEnglish.tvP.setEnabled(false);
                binding.keyboardEnglish.tvQ.setEnabled(false);
                binding.keyboardEnglish.tvR.setEnabled(false);
                binding.keyboardEnglish.tvS.setEnabled(false);
                binding.keyboardEnglish.tvT.setEnabled(false);
                binding.keyboardEnglish.tvU.setEnabled(false);
                binding.keyboardEnglish.tvV.setEnabled(false);
                binding.keyboardEnglish.tvW.setEnabled(false);
                binding.keyboardEnglish.tvX.setEnabled(false);
                binding.keyboardEnglish.tvY.setEnabled(false);
                binding.keyboardEnglish.tvZ.setEnabled(false);
                binding.keyboardEnglish.tvRefund.setEnabled(true);
                binding.keyboardEnglish.tvSettleSure.setEnabled(true);
                binding.keyboardEnglish.tvBlack.setEnabled(true);
                //特殊键盘
                binding.keyboardSign.tvWell.setEnabled(false);
                binding.keyboardSign.tvBar.setEnabled(false);
                binding.keyboardSign.tvSlash.setEnabled(false);
                binding.keyboardSign.tvDot.setEnabled(false);
                binding.keyboardSign.tvAsterisk.setEnabled(false);
                binding.keyboardSign.tvBracketsLift.setEnabled(false);
                binding.keyboardSign.tvBracketsRight.setEnabled(false);
                binding.keyboardSign.tvEditKeyboard.setEnabled(false);
                //</editor-fold>
                break;
        }
    }
}
