/*
 * Backs the user profile screen. onCreate fills phone and name from the cached profile, and the
 * constructor builds the logout, picture-source and rename dialogs that the bound commands open.
 * Results go back through the profile cache or the public fields. Requests to the view, such as
 * taking or picking a photo or showing an uploaded bitmap, go out by toggling the flags in ui,
 * which the view observes. The view must set headImagePath before calling cropImageResult, which
 * scales the image and hands it on through bitmap.
 */
package com.zalbenor.business.ui.userUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.passwordUI.ChangePasswordActivity;
import com.zalbenor.business.ui.userUI.CommonDialog;
import com.zalbenor.business.ui.userUI.SelectPicDialog;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.PhoneNumber;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.ProfileUpdateParam;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.share.TokenShare;

import java.io.ByteArrayOutputStream;

public class UserInfoViewModel extends NBaseViewModel {

    /**
     * Holds the masked form for display, because PhoneNumber.toString returns hidePhone rather
     * than the real number.
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * Read only by cropImageResult; a null or empty path makes that call do nothing.
     */
    public String headImagePath;

    private CommonDialog loginOutDialog;

    /**
     * Each flag is flipped rather than set to true. An ObservableBoolean notifies only when its
     * value changes, so flipping makes every request notify, even when the same request repeats.
     */
    public UIChangeObservable ui = new UIChangeObservable();

    public UserInfoViewModel(Context context) {
        super(context);
        // Runs in the constructor so the dialogs exist before any command bound to the layout can
        // fire.
        initDialog();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ProfileBean profileBean = TokenShare.getInstance().getProfileBean();
        if (profileBean != null) {
            // An 11-character number such as 13812345678 shows as 138*****678; any other length is
            // shown unchanged, and a null phone becomes an empty string.
            phone.set(PhoneNumber.hidePhoneMidNumber(profileBean.getPhone()).toString());
            name.set(profileBean.getUsername());
        }
    }

    private void initDialog() {
        // The confirm listener closes the dialog before logging out, and passes this model's
        // lifecycle and loading dialog so the logout request can use them.
        loginOutDialog = new CommonDialog(context, R.style.Dialog_Delete, "是否确定登出", view -> {
            loginOutDialog.cancel();
            AppConfig.loginOut(lifecycle(), loadingDialog());
        });

        // The first listener asks the view to take a photo and the second to pick one. Each flips
        // its flag and then closes the dialog.
        selectPicDialog = new SelectPicDialog(context, R.style.Dialog_Delete, v -> {
            ui.takePhoneObservable.set(!ui.takePhoneObservable.get());
            selectPicDialog.cancel();
        }, v -> {
            ui.pickPhoneObservable.set(!ui.pickPhoneObservable.get());
            selectPicDialog.cancel();
        });

        // The lambdas below capture et, so the confirm handler reads whatever text is in the field
        // when it is pressed.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit, null);
        EditText et = (EditText) view.findViewById(R.id.et);
        et.setHint("请输入备注名");
        nameDialog = DialogUtils.createEditCustomerNameDialog(view, context, (dialog, which) -> {
            dialog.dismiss();
        }, (dialog, which) -> {
            // Empty input shows a toast and returns before the request is built and before dismiss
            // is called.
            if (StringUtils.isEmpty(et.getText())) {
                showToast("内容为空");
                return;
            }
            ProfileUpdateParam param = new ProfileUpdateParam();
            param.setUsername(et.getText().toString());
            // On success the cached profile is replaced and name is updated, so later screens and
            // this one show the new username; on failure only the error message is toasted.
            ProfileBean.updateUserData(param, new ResponseObserver<ProfileBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(ProfileBean entity) {
                    TokenShare.getInstance().setProfile(entity);
                    name.set(entity.getUsername());

                    showToast("修改成功");
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showToast(throwable.message);
                }
            });
            // Runs right after the request is started, so the dialog closes without waiting for
            // the response.
            dialog.dismiss();
        });
    }

    /**
     * Signals read by the view. Only the change of a value matters, not whether it is true or
     * false.
     */
    public class UIChangeObservable {
        public ObservableBoolean finishPageObservable = new ObservableBoolean(false);
        public ObservableBoolean takePhoneObservable = new ObservableBoolean(false);
        public ObservableBoolean pickPhoneObservable = new ObservableBoolean(false);
        public ObservableBoolean uploadPhotoObservable = new ObservableBoolean(false);
    }

    public BindingCommand changeHeadCommand = new BindingCommand<>(() -> {

    });

    private DialogBasice nameDialog;
    public BindingCommand changeNameCommand = new BindingCommand<>(() -> {
        // Guards the command in case it fires while nameDialog is null.
        if (nameDialog != null)
            nameDialog.show();
    });

    public BindingCommand changePhoneCommand = new BindingCommand<>(() -> {
    });

    public BindingCommand changePasswordCommand = new BindingCommand<>(() -> {
        startActivity(ChangePasswordActivity.class);
    });

    public BindingCommand loginOutCommand = new BindingCommand<>(() -> {
        loginOutDialog.show();
    });

    public BindingCommand protocolCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        // WebActivity receives this page key under "url" and resolves the page from it.
        bundle.putString("url", "agree");
        WebActivity.startWebPage(context, bundle);
    });

    public BindingCommand privacyCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("url", "privacylist");
        WebActivity.startWebPage(context, bundle);
    });

    public Bitmap bitmap;

    private void uploadImage(Bitmap newBitmap) {
        // Stored before the flag flips so that the observer, when notified, reads the new bitmap.
        bitmap = newBitmap;
        ui.uploadPhotoObservable.set(!ui.uploadPhotoObservable.get());
    }

    private SelectPicDialog selectPicDialog;

    public void cropImageResult() {
        if (!StringUtils.isEmpty(headImagePath)) {
            Bitmap bitmap = ImageUtils.getBitmap(headImagePath);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                Bitmap uploadBitmap = bitmap;
                // Scales to 162 by 162 only when both sides are at least 162. A 400×300 image
                // becomes 162×162, while a 500×100 image is passed on at its own size.
                if (bitmap.getWidth() >= 162 && bitmap.getHeight() >= 162) {
                    uploadBitmap = ImageUtils.zoomBitmap(bitmap, 162, 162);
                }
                uploadImage(uploadBitmap);
                bitmap.recycle();
            }
        }
    }
}
