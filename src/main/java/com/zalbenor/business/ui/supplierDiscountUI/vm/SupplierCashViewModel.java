/*
 * Records a payment against a supplier's balance: a repayment voucher when type is 1 and a
 * collection voucher otherwise. The amount starts as the supplier's arrears without its sign and
 * can be edited. The view sets the payment method, remarks and photo through binding commands, and
 * the UIChangeObservable flags carry signals back to the view. payClick picks the method and asks
 * for confirmation, then either uploads the photo and sends its URL with the voucher or sends the
 * voucher directly. confirm makes the request and, on success, opens the voucher detail and closes
 * the supplier screens.
 */
package com.zalbenor.business.ui.supplierDiscountUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.aop.AsyncAspect;
import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.supplierDiscountUI.SupplierCashDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.ApiBean;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.CashierInputFilter2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class SupplierCashViewModel extends NBaseViewModel {

    private final SupplierListBean.SupplierBean bean;
    private final int type;
    /**
     * Amount to submit, as a cent string; it starts from the arrears and is changed only by the
     * edit dialog.
     */
    private String price;

    /**
     * amount keeps the original arrears for display, while realAmount follows price after edits.
     */
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<String> realAmount = new ObservableField<>();

    /**
     * isUp and save drive the submit button: they show false and a progress label during upload
     * and are restored on any failure.
     */
    public ObservableField<Boolean> isUp = new ObservableField<>(true);
    public ObservableField<String> save = new ObservableField<>("保存");

    /**
     * These flags are only ever flipped, never set to a fixed value, so the view must react to
     * each change rather than to true or false; ObservableBoolean notifies only when the value
     * differs, and flipping always makes it differ.
     */
    public static class UIChangeObservable {

        public ObservableBoolean wechatObser = new ObservableBoolean(false);
        public ObservableBoolean alipayObser = new ObservableBoolean(false);
        public ObservableBoolean cashObser = new ObservableBoolean(false);
        public ObservableBoolean oweObser = new ObservableBoolean(false);
        public ObservableBoolean bankObser = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
        public ObservableBoolean showSelect = new ObservableBoolean(false);
        public ObservableBoolean disSelect = new ObservableBoolean(false);
        public ObservableBoolean selectPic = new ObservableBoolean(false);
        public ObservableBoolean takePictures = new ObservableBoolean(false);
        public ObservableBoolean deletePic = new ObservableBoolean(false);
    }

    public UIChangeObservable ui = new UIChangeObservable();


    public SupplierCashViewModel(@NonNull Context context, SupplierListBean.SupplierBean bean, int type) {
        super(context);
        this.bean = bean;
        this.type = type;
        String arrears;
        // Arrears text is taken as cents with its minus sign removed, so "-12345" and "12345" both
        // give price "12345"; missing arrears give "0".
        if (!StringUtils.isEmpty(bean.getArrears())) {
            arrears = bean.getArrears().replace("-", "");
        } else {
            arrears = "0";
        }
        price = arrears;
        amount.set(AppHelper.divPrice100(arrears));
        realAmount.set(AppHelper.divPrice100(price));
    }

    /**
     * Payment method flags, with WeChat selected at start; the select commands set each one
     * independently.
     */
    public boolean payByWechat = true;
    public boolean payByAlipay = false;
    public boolean payByCash = false;
    public boolean payByBank = false;

    public BindingCommand showEditCommand = new BindingCommand(() -> {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_edit_amount, null, false);
        EditText et = inflate.findViewById(R.id.et);
        // The current amount appears only as a hint, so leaving the field blank keeps price
        // unchanged.
        et.setHint(AppHelper.divPrice100(price));
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        et.setFilters(new InputFilter[]{new CashierInputFilter2()});
        Dialog dialog = DialogUtils.createEditPriceDialog(inflate, "修改金额", context, (dialog1, which) -> {
            String s = et.getText().toString();
            if (!StringUtils.isEmpty(s)) {
                // The typed amount is converted back to a cent string before it replaces price.
                String newRealPrice = AppHelper.mulPrice100(s, 0);
                price = newRealPrice;
                realAmount.set(AppHelper.divPrice100(newRealPrice));
            }
            dialog1.dismiss();
        });
        dialog.show();
    });

    /**
     * Optional voucher photo set by the host; when it is present, the voucher is sent only after
     * the upload.
     */
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BindingCommand showPhoto = new BindingCommand(() -> {
        DialogUtils.createPicShowDialog(context, bitmap).show();
    });

    public BindingCommand payClick = new BindingCommand(() -> {
        SupplierParams.Cash param = new SupplierParams.Cash();
        param.setAmount(price);
        // If several flags are true, the first in this order wins: WeChat 1, Alipay 2, cash 3,
        // bank 5. When none is true, the user is asked to pick one and nothing is sent.
        if (payByWechat) {
            param.setPaytype(1);
        } else if (payByAlipay) {
            param.setPaytype(2);
        } else if (payByCash) {
            param.setPaytype(3);
        } else if (payByBank) {
            param.setPaytype(5);
        } else {
            showMessage("请选择收款方式");
            return;
        }
        Dialog dialog = DialogUtils.createConfirmPriceDialog(context, AppHelper.divPrice100(price), (dialog1, which) -> {
            dialog1.dismiss();
            // The bitmap is checked when the confirmation is accepted, so a photo deleted while
            // the dialog was open is skipped.
            if (bitmap != null) {
                uploadImageAndRequestCreate(param);
            } else {
                confirm(param);
            }
        });
        dialog.show();
    });

    /**
     * Latest remark text; it stays null if the field never changed, and confirm copies it into the
     * voucher.
     */
    private String remarks;

    public BindingCommand<String> textChange = new BindingCommand<>(s -> {
        remarks = s;
    });
    public BindingCommand<Boolean> wechatSelect = new BindingCommand<>(aBoolean -> {
        payByWechat = aBoolean;
        // Deselecting only clears the flag, while selecting also flips wechatObser so the view can
        // react; the other select commands follow the same pattern.
        if (aBoolean) {
            ui.wechatObser.set(!ui.wechatObser.get());
        }
    });
    public BindingCommand<Boolean> alipaySelect = new BindingCommand<>(aBoolean -> {
        payByAlipay = aBoolean;
        if (aBoolean) {
            ui.alipayObser.set(!ui.alipayObser.get());
        }
    });
    public BindingCommand<Boolean> cashSelect = new BindingCommand<>(aBoolean -> {
        payByCash = aBoolean;
        if (aBoolean) {
            ui.cashObser.set(!ui.cashObser.get());
        }
    });
    public BindingCommand<Boolean> bankSelect = new BindingCommand<>(aBoolean -> {
        payByBank = aBoolean;
        if (aBoolean) {
            ui.bankObser.set(!ui.bankObser.get());
        }
    });

    public BindingCommand onClickTv = new BindingCommand(() -> {
        ui.showSelect.set(!ui.showSelect.get());
    });
    public BindingCommand disSelect = new BindingCommand(() -> {
        ui.disSelect.set(!ui.disSelect.get());
    });

    public BindingCommand selectPic = new BindingCommand(() -> {
        ui.selectPic.set(!ui.selectPic.get());
    });

    public BindingCommand takePictures = new BindingCommand(() -> {
        ui.takePictures.set(!ui.takePictures.get());
    });

    public BindingCommand deletePic = new BindingCommand(() -> {
        // Clearing the bitmap first makes a later payClick skip the upload.
        bitmap = null;
        ui.deletePic.set(!ui.deletePic.get());
    });

    /**
     * Static description of uploadImageAndRequestCreate, built once by the static initializer
     * below and used to make a JoinPoint for each call.
     */
    private static JoinPoint.StaticPart uploadJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplierCashViewModel.java", SupplierCashViewModel.class);
        uploadJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "uploadImageAndRequestCreate", "com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierCashViewModel", "com.zalbenor.data.entity.params.SupplierParams$Cash", "param", "", "void"), 132);
    }

    static {
        initJoinPoints();
    }

    private void uploadImageAndRequestCreate(final SupplierParams.Cash param) {
        try {
            // Packs this, the params and a per-call JoinPoint into an UploadImageClosure and
            // passes it to AsyncAspect.doAsyncMethod, which decides when
            // uploadImageAndRequestCreateBody runs; checked throwables pass through rethrow.
            JoinPoint uploadJoinPoint = Factory.makeJP(SupplierCashViewModel.uploadJoinPoint, this, this, param);
            UploadImageClosure closure = new UploadImageClosure(new Object[]{this, param, uploadJoinPoint});
            AsyncAspect aspectOf = AsyncAspect.aspectOf();
            aspectOf.doAsyncMethod(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This method is static and reached through UploadImageClosure, so the view model comes in as
     * a parameter. It locks the submit button, uploads the photo, and on success continues with
     * confirm.
     */
    final static void uploadImageAndRequestCreateBody(SupplierCashViewModel supplierCashViewModel, SupplierParams.Cash param, JoinPoint uploadJoinPoint) {
        supplierCashViewModel.isUp.set(false);
        supplierCashViewModel.save.set("正在上传图片");
        // The bitmap is shrunk by ImageUtils.zoomWantSizeImage, Base64-encoded and wrapped in a
        // data URI string, which is the form the upload call takes.
        String picData = String.format("data:image/png;base64,%s", Base64.encodeToString(ImageUtils.zoomWantSizeImage(supplierCashViewModel.bitmap, Bitmap.CompressFormat.JPEG, 200), Base64.DEFAULT));
        ApiBean.uploadImage(picData, new ResponseObserver<Map<String, String>>(supplierCashViewModel.lifecycle()) {
            @Override
            public void onSuccess(Map<String, String> stringMap) {
                // The "url" entry of the response becomes the voucher's pic_url, and it is null if
                // that key is missing.
                String url = stringMap.get("url");
                param.setPic_url(url);
                supplierCashViewModel.confirm(param);
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the button is restored and no voucher is created.
                supplierCashViewModel.showMessage(e.message);
                supplierCashViewModel.isUp.set(true);
                supplierCashViewModel.save.set("保存");
            }
        });
    }

    /**
     * The final step for both paths stamps the remarks and current time on the params, then posts
     * a repayment for type 1 or a collection for any other type, keyed by the supplier id.
     */
    final void confirm(SupplierParams.Cash param) {
        param.setRemark(remarks);
        param.setOrder_time(TimeUtils.getNowString());
        if (type == 1) {
            SupplierCashBean.createSupplierRepay(bean.getId(), param, new ResponseObserver<SupplierCashBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(@NonNull SupplierCashBean cashBean) {
                    // On success the detail screen gets the voucher id with type 1, the supplier
                    // list is told to refresh, SupplierDetailActivity is closed, and finishPage
                    // flips so the view can close this page.
                    showMessage("创建还款单成功");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("voucherid", cashBean.getId());
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    ui.finishPage.set(!ui.finishPage.get());
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                    // Restores the submit button so the user can retry.
                    isUp.set(true);
                    save.set("保存");
                }
            });
        } else {
            SupplierCashBean.createSupplierCollection(bean.getId(), param, new ResponseObserver<SupplierCashBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(@NonNull SupplierCashBean cashBean) {
                    showMessage("创建收款单成功");
                    Bundle bundle = new Bundle();
                    // Same success steps as the repayment branch, with type 2 for the detail
                    // screen.
                    bundle.putInt("type", 2);
                    bundle.putString("voucherid", cashBean.getId());
                    startActivity(SupplierCashDetailActivity.class, bundle);
                    EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                    AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                    ui.finishPage.set(!ui.finishPage.get());
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showMessage(e.message);
                    isUp.set(true);
                    save.set("保存");
                }
            });
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
