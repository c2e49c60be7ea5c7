/*
 * A supplier settlement screen that builds one payment order or one collection order against a
 * supplier's outstanding balance and submits it. The supplier and the direction arrive in the
 * launching intent in initParam, and initData shows the balance and the default amount. Listeners
 * set up in initViewObservable track the amount, the remark, one pay method and an optional photo
 * in fields. Save runs through a confirm dialog, then an optional image upload, then confirm,
 * which posts the order and closes this screen and the supplier detail screen.
 */
package com.zalbenor.business.ui.supplierUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.model.user.ApiBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter2;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.util.utils.UriUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierCashPlatformBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.permission.PermissionInterceptor;
import com.luck.picture.lib.utils.GlideEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class SupplierCashPlatformActivity extends NBaseDataActivity<ActivitySupplierCashPlatformBinding> {
    /**
     * Supplier read from the "supplier" extra; its id is needed when an order is created, and its
     * arrears set the starting amount.
     */
    private SupplierListBean.SupplierBean bean;
    /**
     * Direction from the "type" extra: 1 builds a payment (repay) order, and any other value,
     * including the default of -1, builds a collection order.
     */
    private int individualType;
    private String individualStr;
    /**
     * Amount string sent as the order amount, stored in the units that MoneyUtils.div100 converts
     * for display and mul100 converts back; it stays "0" when no supplier was passed.
     */
    private String replacePrice = "0";
    private String remarks;
    /**
     * Pay method flags; at most one checkbox is left checked by setCheckBox, and the save handler
     * reads the flags in a fixed order, so wechat counts as selected until its box reports
     * unchecked.
     */
    private boolean payByWechat = true;
    private boolean payByAlipay = false;
    private boolean payByCash = false;
    private boolean payByBank = false;
    /**
     * Picked or captured photo; when it is non-null, save uploads it before creating the order.
     */
    private Bitmap bitmap;
    /**
     * Button text saved before an upload so restoreSaveButton can put it back after a failure.
     */
    private CharSequence saveLabel;

    @Override
    protected void initParam() {
        bean = getIntent().getParcelableExtra("supplier");
        individualType = getIntent().getIntExtra("type", -1);
        individualStr = individualType == 1 ? "本次付款" : "本次收款";
    }

    @Override
    protected void initData() {
        mBinding.realPriceTips2.setText(individualStr);
        mBinding.toolbarLayout.title.setText(individualType == 1 ? "付款单" : "收款单");
        mBinding.selectWayTv.setText(individualType == 1 ? "选择付款方式" : "选择收款方式");
        if (null != bean) {
            // The balance may be stored as negative; removing the minus sign gives the default
            // amount, so "-500" becomes "500" while the signed value is still shown on the line
            // below.
            replacePrice = bean.getArrears().replace("-", "");
            mBinding.realPriceTv.setText(String.format("￥%s", MoneyUtils.div100(bean.getArrears())));
            mBinding.tvRealAmount.setText(String.format("￥%s", MoneyUtils.div100(replacePrice)));
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.rlEditAmount.setOnClickListener(v -> showEditAmount());
        mBinding.tvPicSelect.setOnClickListener(v -> selectPic());
        mBinding.tvCameraSelect.setOnClickListener(v -> takePhoto());
        // Fades the picture source chooser in over 500 ms; the listener clears the finished
        // animation so it does not stay attached to the view.
        mBinding.tvPicAdd.setOnClickListener(v -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // 清除动画
                    mBinding.llSelectImg.clearAnimation();
                }
            });
            mBinding.llSelectImg.startAnimation(alphaAnimation);
            mBinding.llSelectImg.setVisibility(View.VISIBLE);
        });
        mBinding.ivPhoto.setOnClickListener(view -> DialogUtils.createPicShowDialog(getContext(), bitmap).show());
        // Tapping the chooser area outside its buttons hides it again.
        mBinding.llSelectImg.setOnClickListener(v -> mBinding.llSelectImg.setVisibility(View.GONE));
        // Removing the photo clears the field too, so a later save skips the upload step.
        mBinding.ivDeletePic.setOnClickListener(v -> {
            bitmap = null;
            mBinding.tvPicAdd.setVisibility(View.VISIBLE);
            mBinding.ivPhoto.setImageBitmap(null);
            mBinding.rl.setVisibility(View.GONE);
        });

        // Keeps remarks in step with every edit; it stays null if the user never types, and
        // confirm sends it as it is.
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remarks = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setCheckBox unchecks the other boxes, whose own listeners clear their flags, so this
        // flag is written after it to end up matching isChecked.
        mBinding.wechatCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setCheckBox(mBinding.wechatCheckbox);
            }
            payByWechat = isChecked;
        });

        mBinding.alipayCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setCheckBox(mBinding.alipayCheckbox);
            }
            payByAlipay = isChecked;
        });
        mBinding.cashCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setCheckBox(mBinding.cashCheckbox);
            }
            payByCash = isChecked;
        });
        mBinding.bankCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setCheckBox(mBinding.bankCheckbox);
            }
            payByBank = isChecked;
        });

        // Each save builds a fresh request; the pay type comes from the first flag that is set,
        // checked in the order wechat, alipay, cash, bank (1, 2, 3, 5), and with none set it shows
        // a message and stops before any dialog.
        mBinding.btnSave.setOnClickListener(v -> {
            SupplierParams.CreatePay param = new SupplierParams.CreatePay();
            param.setAmount(replacePrice);
            if (payByWechat) {
                param.setPaytype(1);
            } else if (payByAlipay){
                param.setPaytype(2);
            } else if (payByCash){
                param.setPaytype(3);
            } else if (payByBank){
                param.setPaytype(5);
            } else {
                showMessage("请选择收款方式");
                return;
            }
            // The confirm dialog shows the display form of the amount and gets the direction so it
            // can word itself for payment or collection.
            String price = MoneyUtils.div100(replacePrice);
            Dialog dialog = DialogUtilss.createConfirmPriceDialog(getContext(), individualType, price, (dialog1, view) -> {
                dialog1.dismiss();
                // Only after the user confirms does the request go out, through the upload path
                // when a photo is attached.
                if (null != bitmap) {
                    uploadImageAndRequestCreate(param);
                } else {
                    confirm(param);
                }
            });
            dialog.show();
        });

    }

    /**
     * Disables save so the upload cannot be started twice, then encodes the photo as a base64 data
     * URI and uploads it; on success the returned "url" becomes the order's picture before confirm
     * runs, and on error the button is restored.
     */
    private void uploadImageAndRequestCreate(SupplierParams.CreatePay param){
        mBinding.btnSave.setEnabled(false);
        saveLabel = mBinding.btnSave.getText();
        mBinding.btnSave.setText("正在上传图片");
        // The bitmap is first recompressed as JPEG by ImageUtils.zoomWantSizeImage with a target
        // of 200 before Base64 encoding.
        String base64Data = String.format("data:image/png;base64,%s", Base64.encodeToString(
                ImageUtils.zoomWantSizeImage(bitmap, Bitmap.CompressFormat.JPEG, 200), Base64.DEFAULT));
        ApiBean.uploadImage(base64Data, new ResponseFlowable<Map<String, String>>(loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> result) {
                String url = result.get("url");
                param.setPic_url(url);
                confirm(param);
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
                restoreSaveButton();
            }
        });
    }



    /**
     * Completes the request with the remark and the current time, then calls the repay or the
     * collection endpoint for the supplier depending on individualType.
     */
    private void confirm(SupplierParams.CreatePay param){
        param.setRemark(remarks);
        param.setOrder_time(TimeUtils.getNowString());
        if (individualType == 1) {
            SupplierCashBean.createSupplierRePay(bean.getId(), param, new ResponseFlowable<SupplierCashBean>(loadingDialog()) {
                @Override
                public void onSuccess(SupplierCashBean result) {
                    showMessage("创建还款单成功");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("voucherid", String.valueOf(result.getId()));
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    finish();
                }

                @Override
                public void onError(ResponseThrowable t) {
                    // A failure keeps the screen open and re-enables save so the user can retry.
                    showMessage(t.getMessage());
                    restoreSaveButton();
                }
            });
        } else {
            SupplierCashBean.createSupplierCollection(bean.getId(), param, new ResponseFlowable<SupplierCashBean>(loadingDialog()) {
                @Override
                public void onSuccess(SupplierCashBean result) {
                    showMessage("创建收款单成功");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("voucherid", String.valueOf(result.getId()));
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    finish();
                }

                @Override
                public void onError(ResponseThrowable t) {
                    showMessage(t.getMessage());
                    restoreSaveButton();
                }
            });
        }
    }

    /**
     * Safe to call when no upload ran: the button is enabled again and its label is only reset if
     * one was saved.
     */
    private void restoreSaveButton() {
        mBinding.btnSave.setEnabled(true);
        if (saveLabel != null) {
            mBinding.btnSave.setText(saveLabel);
        }
    }

    /**
     * Makes the given box the only one checked; clearing all four first means the one that was
     * checked before reports unchecked and its flag is reset.
     */
    private void setCheckBox(CheckBox view) {
        mBinding.wechatCheckbox.setChecked(false);
        mBinding.alipayCheckbox.setChecked(false);
        mBinding.cashCheckbox.setChecked(false);
        mBinding.bankCheckbox.setChecked(false);
        view.setChecked(true);
    }

    /**
     * Lets the user override the amount; the hint shows the current amount in display form, and
     * the input filter and phone keypad limit the input to money-like text.
     */
    private void showEditAmount() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_amount, null);
        EditText editText = dialogView.findViewById(R.id.et);
        editText.setHint(MoneyUtils.div100(replacePrice));
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new CashierInputFilter2()});
        Dialog dialog = DialogUtils.createEditPriceDialog(dialogView, "修改金额", getContext(), (dialog1, view) -> {
            String input = editText.getText().toString();
            // Empty input leaves the amount unchanged; otherwise the text is converted back with
            // mul100 so replacePrice keeps the same units as the balance.
            if (!StringUtils.isEmpty(input)) {
                replacePrice = MoneyUtils.mul100(input, 0);
                mBinding.tvRealAmount.setText(String.format("￥%s", MoneyUtils.div100(replacePrice)));
            }
            dialog1.dismiss();
        });
        dialog.show();
    }


    @Override
    protected ActivitySupplierCashPlatformBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierCashPlatformBinding.inflate(inflater);
    }


    /**
     * Drops the preview image and any running fade so the views no longer hold them once the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.ivPhoto.setImageBitmap(null);
        mBinding.llSelectImg.clearAnimation();
    }

    /**
     * Asks for the camera permission, then starts the camera with request code 2, writing to a
     * fixed file that onActivityResult reads back.
     */
    public void takePhoto() {
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
                    intent.putExtra("orientation", 0);
                    // An older capture is deleted first so the file read on return can only hold
                    // the new photo.
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri photoUri = FileProvider.getUriForFile(getContext(), "com.zalbenor.business.fileprovider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 2);
                });
    }


    /**
     * Opens the system document picker for images with request code 1 when storage permissions are
     * granted; otherwise it requests them under Const.RC_EXTERNAL.
     */
    public void selectPic() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialogInterface, int i) {
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                } else {
                    //没有权限进行申请
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialogInterface, i);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an existing preview stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        return;
                    }
                    if (null == data.getData()) {
                        return;
                    }
                    Uri uri = data.getData();
                    // The content Uri is turned into a file path so the image can be read with a
                    // FileInputStream.
                    String path = UriUtils.getPathByUri(uri);

                    // This local shadows the field; setBitmap copies it into the field once the
                    // preview has been shown.
                    Bitmap bitmap = null;
                    try (FileInputStream in = new FileInputStream(path)) {
                        bitmap = BitmapFactory.decodeStream(in);
                        mBinding.tvPicAdd.setVisibility(View.GONE);
                        mBinding.llSelectImg.setVisibility(View.GONE);
                        mBinding.rl.setVisibility(View.VISIBLE);
                        GlideEngine
                                .createGlideEngine()
                                .loadImage(getContext(), bitmap, mBinding.ivPhoto);
                        setBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Reads back the same fixed file that takePhoto passed to the camera as its
                    // output.
                    File photoFile = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
                    try (FileInputStream in = new FileInputStream(photoFile)) {
                        Bitmap bitmap2 = BitmapFactory.decodeStream(in);
                        mBinding.tvPicAdd.setVisibility(View.GONE);
                        mBinding.llSelectImg.setVisibility(View.GONE);
                        mBinding.rl.setVisibility(View.VISIBLE);
                        GlideEngine
                                .createGlideEngine()
                                .loadImage(getContext(), bitmap2, mBinding.ivPhoto);
                        setBitmap(bitmap2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Stores the photo that save later uploads.
     */
    private void setBitmap(Bitmap bmp) {
        this.bitmap = bmp;
    }

}
