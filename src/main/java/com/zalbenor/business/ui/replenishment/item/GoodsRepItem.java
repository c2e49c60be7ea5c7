/*
 * Binds one replenishment goods row as a list adapter item. onUpdateViews stores the current
 * entity and position as tags on the root view, and the touch and click handlers wired in
 * onSetViews read those tags back. The handlers also use the binding, so they rely on
 * initItemViews having run first. The static EDIT_MODE flag, shared by every instance, decides
 * whether the row fields carry the red start drawable and accept input. The entity's model value
 * (1, 2, 3) then narrows which columns stay enabled. A tap on a column's drawable area reports
 * that column through UpdateGoodsEvent, while a tap on the text area of the item number or colour
 * cycles the model through GoodsModelEvent.
 */
package com.zalbenor.business.ui.replenishment.item;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemReplenishGoodsBinding;
import com.zalbenor.business.listener.OnItemGoodsListener;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;

public class GoodsRepItem implements TAdapterItem<OpGoodsEntity, ItemReplenishGoodsBinding> {

    /**
     * Static, so one value governs rows of every instance; a change shows only when a row is next
     * bound through onUpdateViews.
     */
    public  static  boolean EDIT_MODE=true;
    /**
     * Set in initItemViews; every other method dereferences it without a null check.
     */
    private ItemReplenishGoodsBinding binding;
    /**
     * May be null; each handler checks it before calling, so taps still change the row's look
     * without a listener.
     */
    private OnItemGoodsListener callBack;

    public GoodsRepItem(OnItemGoodsListener callBack){
        this.callBack = callBack;
    }

    @Override
    public void initItemViews(ItemReplenishGoodsBinding viewBinding) {
        this.binding = viewBinding;
    }

    @Override
    public void onChangePartViews(OpGoodsEntity data, Bundle payload, int position) {

    }

    @Override
    public void onSetViews() {

        // Setting even an empty click listener makes the view clickable in Android, and gives the
        // performClick calls in the touch handler something to fire.
        binding.tvItemNo.setOnClickListener(view -> {
        });
        binding.tvItemNo.setOnTouchListener((view, event) -> {
            // Without a start drawable the event is not consumed and falls through to normal view
            // handling.
            if (binding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            // Only the finger lift is acted on; down and move events return false.
            if (event.getAction() !=  MotionEvent.ACTION_UP) return false;
            OpGoodsEntity goods = (OpGoodsEntity) binding.getRoot().getTag(R.id.op_goods);
            // The tag is set as an Integer in onUpdateViews; unboxing it fails if the row was
            // never bound.
            int pos = (int) binding.getRoot().getTag(R.id.position);
            // x is measured from the view's left edge, so with a drawable 48 px wide a lift at
            // x=30 reports column 1 and a lift at x=100 toggles the model.
            if (event.getX() <= binding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                binding.tvItemNo.performClick();
                if (callBack != null)callBack.UpdateGoodsEvent(goods,pos,1);
                return true;
            }else{
                binding.tvItemNo.performClick();
                if (callBack != null){
                    // Model 3 becomes 1 and any other value becomes 3, so 2 goes to 3 and 1 goes
                    // to 3.
                    int model = goods.getModel()==3?1:3;
                    callBack.GoodsModelEvent(goods,pos,model);
                }
                return true;
            }
        });
        binding.tvColor.setOnClickListener(view -> {
        });
        binding.tvColor.setOnTouchListener((view, event) -> {
            // Both the check and the width test use the item-number view's drawable, not this
            // view's, so all three columns split their zones by that width.
            if (binding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            OpGoodsEntity goods = (OpGoodsEntity) binding.getRoot().getTag(R.id.op_goods);
            int pos = (int) binding.getRoot().getTag(R.id.position);
            if (event.getX() <= binding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                binding.tvColor.performClick();
                // Column code 2 identifies the colour column to the listener.
                if (callBack != null)callBack.UpdateGoodsEvent(goods,pos,2);
                return true;
            }else {
                // With model 3 a tap on the colour text is not consumed and changes nothing.
                if (goods.getModel() != 3) {
                    binding.tvColor.performClick();
                    if (callBack != null) {
                        // Model 1 becomes 2 and 2 becomes 1; 3 is excluded by the guard above.
                        int model = goods.getModel() == 1 ? 2 : 1;
                        callBack.GoodsModelEvent(goods, pos, model);
                    }
                    return true;
                }
                return false;
            }
        });

        binding.tvSize.setOnClickListener(view -> {
        });
        binding.tvSize.setOnTouchListener((view, event) -> {
            if (binding.tvItemNo.getCompoundDrawablesRelative()[0] == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            OpGoodsEntity goods = (OpGoodsEntity) binding.getRoot().getTag(R.id.op_goods);
            int pos = (int) binding.getRoot().getTag(R.id.position);
            if (event.getX() <= binding.tvItemNo.getCompoundDrawablesRelative()[0].getBounds().width()) {
                binding.tvSize.performClick();
                // Column code 3 identifies the size column; text-area taps on size return false
                // and are not consumed.
                if (callBack != null)callBack.UpdateGoodsEvent(goods,pos,3);
                return true;
            }else{
                return false;
            }
        });

        // Clears the price text, marks the entity checked and greys the row before asking the
        // listener to open the price editor.
        binding.tvFavRice.setOnClickListener(view -> {
            OpGoodsEntity goods = (OpGoodsEntity) binding.getRoot().getTag(R.id.op_goods);
            int pos = (int) binding.getRoot().getTag(R.id.position);
            binding.tvFavRice.setText("");
            goods.setChecked(true);
            // Same grey that onUpdateViews uses for checked rows, so the highlight survives a
            // rebind.
            binding.getRoot().setBackgroundColor(0xfff1f1f1);
            binding.tvFavRice.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_dotted_line));
            if (callBack != null) {
                callBack.EditPriceEvent(new SkuEvent.EditPriceEvent(goods,pos));
                // The edit flag is set only when a listener exists; onUpdateViews uses it to show
                // a zero price instead of the dotted placeholder.
                goods.setEdit(true);
            }
        });
        // Unlike the price click, this does not set checked, so a rebind turns the row back to
        // transparent unless it is checked or auto-selected.
        binding.tvQty.setOnClickListener(view -> {
            OpGoodsEntity goods = (OpGoodsEntity) binding.getRoot().getTag(R.id.op_goods);
            int pos = (int) binding.getRoot().getTag(R.id.position);
            binding.tvQty.setText("");
            binding.getRoot().setBackgroundColor(0xfff1f1f1);
            if (callBack != null) {
                callBack.EditNumEvent(new SkuEvent.EditNumEvent(goods,pos));
                goods.setEdit(true);
            }
        });

    }

    @Override
    public void onUpdateViews(OpGoodsEntity model, int position) {
        // The background is chosen from the checked state here, and the auto-select test at the
        // end can still turn it grey.
        binding.getRoot().setBackgroundColor(model.isChecked()?0xfff1f1f1:Color.TRANSPARENT);
        // The handlers read these tags, so they always act on the entity and position last bound
        // here.
        binding.getRoot().setTag(R.id.position, position);
        binding.getRoot().setTag(R.id.op_goods, model);

        // setEditble runs first and setOpenModel then overrides the colour, size and quantity
        // settings. In read-only mode only setEditble applies.
        setEditble();
        if (EDIT_MODE) {
            setOpenModel(model.getModel());
        }

        // INVISIBLE keeps each view's layout space, so the remaining columns stay aligned. Type 1
        // hides the item number, and type 2 hides the item number and colour.
        switch (model.getShowType()){
            case 1:
                binding.tvItemNo.setVisibility(View.INVISIBLE);
                binding.tvColor.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvItemNo.setVisibility(View.INVISIBLE);
                binding.tvColor.setVisibility(View.INVISIBLE);
                break;
            default:
                binding.tvItemNo.setVisibility(View.VISIBLE);
                binding.tvColor.setVisibility(View.VISIBLE);
                break;
        }
        // Model 3 with type 0 shows colour and size counts. Model 2 with type 1 falls to the next
        // branch and shows the colour name and a size count. Any type 2 row shows per-item colour,
        // size and quantity.
        if (model.getModel() == 3 && model.getShowType()==0) {
            binding.tvColor.setText(String.format("%s个", model.getColorNum()));
            binding.tvSize.setText(String.format("%s个", model.getSizeNum()));
            binding.tvQty.setText(String.valueOf(model.getTotalNum()));
            binding.tvSubtotal.setText(AppHelper.formPrice(model.getTotalPrice()));
        } else {
            if (model.getModel() == 2&&model.getShowType()!=2) {
                binding.tvColor.setText(model.getColor());
                binding.tvSize.setText(String.format("%s个", model.getSizeNum()));
                binding.tvQty.setText(String.valueOf(model.getTotalNum()));
                binding.tvSubtotal.setText(AppHelper.formPrice(model.getTotalPrice()));
            }else{
                binding.tvColor.setText(model.getColor());
                binding.tvSize.setText(model.getSize());
                binding.tvQty.setText(String.valueOf(model.getQty()));
                // The subtotal is recomputed on the entity before it is read, so the displayed
                // value matches the current quantity and price.
                model.resetSubTotal();
                binding.tvSubtotal.setText(AppHelper.formPrice(model.getSubTotal()));
            }
        }
        // A zero price shows as a formatted zero only once edited. Otherwise the field stays blank
        // with a dotted background as a tap target.
        if (model.getFavPrice() == 0) {
            if(model.isEdit() ){
                binding.tvFavRice.setText(AppHelper.formPrice(model.getFavPrice()));
                binding.tvFavRice.setBackground(null);
            }else {
                binding.tvFavRice.setText("");
                binding.tvFavRice.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_dotted_line));
            }
        } else {
            binding.tvFavRice.setText(AppHelper.formPrice(model.getFavPrice()));
            binding.tvFavRice.setBackground(null);
        }
        binding.tvItemNo.setText(model.getItemNo());
        // OR-ing keeps the paint's existing flags and only adds the underline.
        binding.tvFavRice.getPaint().setFlags(binding.tvFavRice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvQty.getPaint().setFlags(binding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);


        if (model.isAutoSelect() == true) {
            binding.getRoot().setBackgroundColor(0xfff1f1f1);
        }
    }


    /**
     * Adjusts the colour, size and quantity columns for a model value. Model 2 leaves only colour
     * active, model 3 disables all three, and any other value enables all three with red icons.
     */
    private void setOpenModel(int model) {
        if (model == 2) {
            Drawable leftDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_red);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            Drawable rightDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_none);
            rightDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            binding.tvColor.setCompoundDrawablesRelative(leftDrawable, null, null, null);
            binding.tvColor.setEnabled(true);
            binding.tvSize.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvSize.setEnabled(false);
            binding.tvQty.setEnabled(false);
            // Removing the background here is not undone by the last branch; setEditble does not
            // restore it either.
            binding.tvQty.setBackground(null);
            binding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else if (model == 3) {
            Drawable rightDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_none);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            binding.tvColor.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvColor.setEnabled(false);
            binding.tvSize.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvSize.setEnabled(false);
            binding.tvQty.setEnabled(false);
            binding.tvQty.setBackground(null);
            binding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        } else {
            Drawable drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvColor.setCompoundDrawablesRelative(drawable, null, null, null);
            binding.tvColor.setEnabled(true);
            drawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvSize.setCompoundDrawablesRelative(drawable, null, null, null);
            binding.tvSize.setEnabled(true);
            binding.tvQty.setEnabled(true);
            binding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        }
    }

    /**
     * Applies EDIT_MODE to every column: red icons, enabled fields and theme-coloured text in edit
     * mode, or grey icons, disabled fields and grey text otherwise.
     */
    private void setEditble() {
        if (EDIT_MODE) {
            Drawable leftDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_red);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            // A single Drawable instance is attached to the item number, colour and size views.
            binding.tvItemNo.setCompoundDrawablesRelative(leftDrawable, null,  null, null);
            binding.tvItemNo.setEnabled(true);
            binding.tvColor.setCompoundDrawablesRelative(leftDrawable, null, null, null);
            binding.tvColor.setEnabled(true);
            binding.tvSize.setCompoundDrawablesRelative(leftDrawable, null, null, null);
            binding.tvSize.setEnabled(true);
            binding.tvFavRice.setEnabled(true);
            binding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            binding.tvQty.setEnabled(true);
            binding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
        } else {
            // In read-only mode the item-number view still gets a drawable, so the touch handlers
            // pass their null check but cannot fire on disabled views.
            Drawable rightDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_delete_none);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            binding.tvItemNo.setEnabled(false);
            binding.tvItemNo.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvColor.setEnabled(false);
            binding.tvColor.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvSize.setEnabled(false);
            binding.tvSize.setCompoundDrawablesRelative(rightDrawable, null, null, null);
            binding.tvFavRice.setEnabled(false);
            binding.tvFavRice.setBackground(null);
            binding.tvFavRice.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            binding.tvQty.setEnabled(false);
            binding.tvQty.setBackground(null);
            binding.tvQty.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout inflated for each row; its generated binding type matches the class's type
        // parameter.
        return R.layout.item_replenish_goods;
    }
}
