/*
 * Lets the user record a payment or collection voucher against one supplier passed in the
 * launching intent. The amount starts as the supplier's arrears with any minus sign removed and
 * can be replaced through an edit dialog. It is held as the string replacePrice, which is shown on
 * screen only after MoneyUtils.div100. The user picks a pay method with four checkboxes and may
 * attach a photo from the gallery or the camera, which onActivityResult decodes into the shared
 * bitmap field. Saving asks the user to confirm the amount, uploads the photo first when one is
 * set, and then confirm posts the voucher and opens its detail screen.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.frame.core.base.AppManager;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.util.utils.UriUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter2;
import com.zalbenor.business.basic.model.supplier.SupplierCashBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.model.user.ApiBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySupplierCashBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.jaeger.library.StatusBarUtil;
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

public class SupplierCashPlatformActivity extends NBaseDataActivity<ActivitySupplierCashBinding> {

    /**
     * Value of the "type" extra, or -1 when it is absent; only 1 selects the payment branch in
     * initData and confirm, and every other value takes the collection branch.
     */
    private int individualType;
    /**
     * Supplier read from the "supplier" parcel extra; confirm takes the voucher's target id from
     * it.
     */
    private SupplierListBean.SupplierBean bean;
    /**
     * Amount sent with the voucher, in the same units as the supplier's arrears string; it stays
     * "0" when no supplier was passed.
     */
    private String replacePrice = "0";

    @Override
    public void initParam() {
        // A missing extra yields -1, which is treated the same as 2 throughout.
        individualType = getIntent().getIntExtra("type", -1);
        bean = getIntent().getParcelableExtra("supplier");
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText(individualType == 1 ? "付款单" : "收款单");

        // Sizes the toolbar's status-bar spacer to the real status bar height so the toolbar
        // content sits below it.
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(SupplierCashPlatformActivity.this, null);

        if (bean != null) {
            // Strips the sign, so the voucher always starts from the absolute arrears; for example
            // "-12345" becomes "12345".
            replacePrice = bean.getArrears().replace("-", "");
            // The first view shows the arrears as stored, sign included, while tvRealAmount shows
            // the unsigned editable amount.
            mBinding.realPriceTv.setText(String.format("￥%s", MoneyUtils.div100(bean.getArrears())));
            mBinding.tvRealAmount.setText(String.format("￥%s", MoneyUtils.div100(replacePrice)));
        }
    }


    @Override
    public void initViewObservable() {

        mBinding.rlEditAmount.setOnClickListener(v -> {
            showEditAmount();
        });

        mBinding.tvPicSelect.setOnClickListener(v -> {
            selectPic();
        });

        mBinding.tvCameraSelect.setOnClickListener(v -> {
            takePhoto();
        });

        mBinding.tvPicAdd.setOnClickListener(v -> {
            // Fades the picker overlay from fully transparent to opaque over 500 ms; the listener
            // clears the finished animation so it does not stay attached to the view.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBinding.llSelectImg.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBinding.llSelectImg.startAnimation(alphaAnimation);
            mBinding.llSelectImg.setVisibility(View.VISIBLE);
        });

        mBinding.ivPhoto.setOnClickListener(v -> {
            // ivPhoto is only visible after showPic has stored a bitmap, so the dialog gets the
            // picture that will be uploaded.
            DialogUtils.createPicShowDialog(getContext(), bitmap).show();
        });

        // Tapping anywhere on the overlay dismisses it without choosing a source.
        mBinding.llSelectImg.setOnClickListener(v -> mBinding.llSelectImg.setVisibility(View.GONE));

        mBinding.ivDeletePic.setOnClickListener(v -> {
            // Clearing the field makes the save path skip the upload and call confirm directly.
            bitmap = null;
            mBinding.tvPicAdd.setVisibility(View.VISIBLE);
            mBinding.ivPhoto.setImageBitmap(null);
            mBinding.rl.setVisibility(View.GONE);
        });

        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps remarks in step with every edit; it stays null if the field is never
                // touched.
                remarks = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checking a box sets its flag and then unchecks the other three through setCheckBox,
        // whose setChecked(false) calls fire those boxes' listeners and clear their flags;
        // unchecking only clears the box's own flag.
        mBinding.wechatCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            payByWechat = isChecked;
            if (payByWechat) {
                setCheckBox(1);
            }
        });

        mBinding.alipayCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            payByAlipay = isChecked;
            if (payByAlipay) {
                setCheckBox(2);
            }
        });

        mBinding.cashCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            payByCash = isChecked;
            if (payByCash) {
                setCheckBox(3);
            }
        });

        mBinding.bankCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            payByBank = isChecked;
            if (payByBank) {
                setCheckBox(5);
            }
        });

        // The pay type comes from the first set flag, in the order WeChat, Alipay, cash, bank. The
        // codes 1, 2, 3 and 5 match the cases used by setCheckBox. With no flag set, the save
        // stops with a prompt and nothing is sent.
        mBinding.btnSave.setOnClickListener(v -> {
            SupplierParams.Cash cash = new SupplierParams.Cash();
            cash.setAmount(replacePrice);
            if (payByWechat) {
                cash.setPaytype(1);
            } else if (payByAlipay) {
                cash.setPaytype(2);
            } else if (payByCash) {
                cash.setPaytype(3);
            } else if (payByBank) {
                cash.setPaytype(5);
            } else {
                showMessage("请选择收款方式");
                return;
            }
            String realMoney = MoneyUtils.div100(replacePrice);
            // The dialog shows the amount as converted by div100; the voucher itself carries the
            // unconverted replacePrice.
            DialogUtils.createConfirmPriceDialog(getContext(), realMoney, (dialog, v1) -> {
                dialog.dismiss();
                if (bitmap != null) {
                    uploadImageAndRequestCreate(cash);
                } else {
                    confirm(cash);
                }
            }).show();
        });

    }


    /**
     * Picture chosen for the voucher, written only by showPic and cleared by the delete button;
     * when it is non-null on confirm, it is uploaded before the voucher is created.
     */
    private Bitmap bitmap;

    /**
     * Disables the save button and swaps its label while the upload runs. The original label and
     * enabled state are restored only when the upload fails. On success the button stays disabled
     * and the returned map's "url" entry becomes the voucher's pic_url before confirm runs.
     */
    private void uploadImageAndRequestCreate(SupplierParams.Cash param) {
        mBinding.btnSave.setEnabled(false);
        CharSequence saveText = mBinding.btnSave.getText();
        mBinding.btnSave.setText("正在上传图片");
        // The bitmap is re-encoded through ImageUtils.zoomWantSizeImage as JPEG, Base64 encoded
        // and wrapped in a data URI string, which is the form passed to the upload call.
        String base64String = String.format("data:image/png;base64,%s", Base64.encodeToString(ImageUtils.zoomWantSizeImage(bitmap, Bitmap.CompressFormat.JPEG, 200), Base64.DEFAULT));

        ApiBean.uploadImage(base64String,
                new ResponseObserver<Map<String, String>>(loadingDialog()) {
                    @Override
                    public void onError(ResponseThrowable e) {
                        showMessage(e.message);
                        mBinding.btnSave.setText(saveText);
                        mBinding.btnSave.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Map<String, String> stringMap) {
                        String url = stringMap.get("url");
                        param.setPic_url(url);
                        confirm(param);
                    }
                });
    }

    /**
     * Fills in the remark and the current time, then creates a repayment for type 1 or a
     * collection otherwise, for the supplier's id. Both success paths open
     * SupplierCashDetailActivity with the matching type and the new voucher id, and post a list
     * refresh event. They then close any SupplierDetailActivity and this screen, so Back from the
     * detail skips both. On failure only the server message is shown and the form stays as it was.
     */
    private void confirm(SupplierParams.Cash cash) {
        cash.setRemark(remarks);
        cash.setOrder_time(TimeUtils.getNowString());
        if (individualType == 1) {// 1表示 付款单 2表示收款单
            SupplierCashBean.createSupplierRepay(bean.getId(), cash, new ResponseObserver<SupplierCashBean>(loadingDialog()) {
                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                }

                @Override
                public void onSuccess(SupplierCashBean supplierCashBean) {
                    showMessage("创建还款单成功");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("voucherid", supplierCashBean.getId());
                    // The detail screen is started before the two finish calls, so it is already
                    // on the back stack when this screen and SupplierDetailActivity close.
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());//刷新上一级页面
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    finish();
                }
            });
        } else {
            SupplierCashBean.createSupplierCollection(bean.getId(), cash, new ResponseObserver<SupplierCashBean>(loadingDialog()) {
                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                }

                @Override
                public void onSuccess(SupplierCashBean supplierCashBean) {
                    showMessage("创建收款单成功");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("voucherid", supplierCashBean.getId());
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    finish();
                }
            });
        }
    }

    private String remarks;
    /**
     * WeChat is the default pay method, so saving without touching any checkbox sends pay type 1.
     */
    private boolean payByWechat = true;
    private boolean payByAlipay = false;
    private boolean payByCash = false;
    private boolean payByBank = false;

    /**
     * Makes the box for the given code the only checked one; code 4 unchecks all four, and any
     * other unknown code changes nothing.
     */
    private void setCheckBox(int type) {
        switch (type) {
            case 1: {
                mBinding.wechatCheckbox.setChecked(true);
                mBinding.alipayCheckbox.setChecked(false);
                mBinding.cashCheckbox.setChecked(false);
                mBinding.bankCheckbox.setChecked(false);
                break;
            }
            case 2: {
                mBinding.wechatCheckbox.setChecked(false);
                mBinding.alipayCheckbox.setChecked(true);
                mBinding.cashCheckbox.setChecked(false);
                mBinding.bankCheckbox.setChecked(false);
                break;
            }
            case 3: {
                mBinding.wechatCheckbox.setChecked(false);
                mBinding.alipayCheckbox.setChecked(false);
                mBinding.cashCheckbox.setChecked(true);
                mBinding.bankCheckbox.setChecked(false);
                break;
            }
            case 4: {
                mBinding.wechatCheckbox.setChecked(false);
                mBinding.alipayCheckbox.setChecked(false);
                mBinding.cashCheckbox.setChecked(false);
                mBinding.bankCheckbox.setChecked(false);
                break;
            }
            case 5: {
                mBinding.wechatCheckbox.setChecked(false);
                mBinding.alipayCheckbox.setChecked(false);
                mBinding.cashCheckbox.setChecked(false);
                mBinding.bankCheckbox.setChecked(true);
                break;
            }
            default:

                break;
        }
    }


    /**
     * Opens a dialog whose input field shows the current amount as a hint and is limited by
     * CashierInputFilter2. On confirm, non-empty text is turned back into stored units through
     * MoneyUtils.mul100 and replaces replacePrice. Empty text keeps the previous amount, and the
     * dialog closes either way.
     */
    private void showEditAmount() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_amount, null);
        EditText editText = view.findViewById(R.id.et);
        editText.setHint(MoneyUtils.div100(replacePrice));
        // The phone input type brings up a numeric keypad while still allowing the decimal point.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new CashierInputFilter2()});
        DialogUtils.createEditPriceDialog(view, "修改金额", getContext(), (dialog, v) -> {
            String s = editText.getText().toString();
            if (!StringUtils.isEmpty(s)) {
                replacePrice = MoneyUtils.mul100(s, 0);
                mBinding.tvRealAmount.setText(String.format("￥%s", MoneyUtils.div100(replacePrice)));
            }
            dialog.dismiss();
        }).show();
    }

    @Override
    protected ActivitySupplierCashBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierCashBinding.inflate(inflater);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the preview image and any running fade so the views no longer hold them once the
        // screen is destroyed.
        mBinding.ivPhoto.setImageBitmap(null);
        mBinding.llSelectImg.clearAnimation();
    }


    /**
     * Requests the camera permission, then starts the camera app with request code 2. It writes
     * into a fixed temp file in external storage, shared with FileProvider under the app's
     * authority.
     */
    public void takePhoto() {
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name must stay the same as the one read in onActivityResult case 2.
                    File externalFile = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
                    intent.putExtra("orientation", 0);
                    // Removes any earlier capture so an old picture is never read back as the new
                    // one.
                    if (externalFile.exists()) {
                        externalFile.delete();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SupplierCashPlatformActivity.this, "com.zalbenor.business.fileprovider", externalFile));
                    startActivityForResult(intent, 2);
                });

    }

    public void selectPic() {
        // Shows a permission explanation dialog before the picker. When the storage permissions
        // returned by getPerms are already held, it opens the system document picker for images
        // with request code 1. Otherwise it requests them with code 4, the same code named in the
        // AfterPermissionGranted annotation.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {

            @AfterPermissionGranted(4)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(SupplierCashPlatformActivity.this.getContext(), getPerms())) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                } else {
                    PermissionEasyTools.requestPermissions(
                            SupplierCashPlatformActivity.this.getActivity(),
                            4,
                            getPerms());
                }
                // Runs the adapter's own click handling after the picker or permission request has
                // been started.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return SupplierCashPlatformActivity.this.getContext();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current picture, if any, is kept.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                // picked from the gallery
                case 1:
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        return;
                    }
                    // The picked content URI is resolved to a file path, and that path is opened
                    // directly.
                    String path = UriUtils.getPathByUri(data.getData());
                    try (FileInputStream in = new FileInputStream(path)) {
                        bitmap = BitmapFactory.decodeStream(in);
                        showPic(bitmap);
                    } catch (IOException e) {
                        // A read failure is only logged, so the form stays as before and no
                        // picture is attached.
                        e.printStackTrace();
                    }
                    break;
                // taken with the camera
                case 2:
                    File externalFile = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
                    try (FileInputStream in = new FileInputStream(externalFile)) {
                        bitmap = BitmapFactory.decodeStream(in);
                        showPic(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Hides the add button and the source overlay and reveals the preview container. It then loads
     * the image through the Glide engine and stores it as the picture that saving will upload.
     */
    private void showPic(Bitmap bitmap) {
        mBinding.tvPicAdd.setVisibility(View.GONE);
        mBinding.llSelectImg.setVisibility(View.GONE);
        mBinding.rl.setVisibility(View.VISIBLE);
        GlideEngine.createGlideEngine().loadImage(getContext(), bitmap, mBinding.ivPhoto);
        setBitmap(bitmap);
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
