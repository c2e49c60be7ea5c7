/*
 * Screen for entering a supplier payment or receipt, with the direction taken from the intent's
 * type extra. The view model signals UI actions through observable fields, and each callback here
 * reacts to one of them. The reactions are toggling payment checkboxes so only one stays checked,
 * closing the page, showing or hiding the image chooser, or starting photo capture or gallery
 * selection. Both image paths check permissions through EasyPermissions first. onActivityResult
 * decodes the chosen or captured image, shows it and hands the bitmap to the view model.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.FileProvider;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.frame.core.util.utils.UriUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySupplierCashBinding;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierCashViewModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierListBean;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SupplierCashActivity extends NBaseActivity<ActivitySupplierCashBinding, SupplierCashViewModel> {
    /**
     * Read from the intent in initParam, compared against SupplierCashBean.REPAY to pick the
     * title, and passed to the view model.
     */
    private int type;
    private SupplierListBean.SupplierBean bean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_supplier_cash;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public SupplierCashViewModel initViewModel() {
        // Uses type and bean, so it depends on initParam having run first; before that they are 0
        // and null.
        return new SupplierCashViewModel(this,bean, type);
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        this.type = intent.getIntExtra("type", 0);
        this.bean = intent.getParcelableExtra("supplier");
    }

    @Override
    public void initViewObservable() {
        // Each payment-method field calls setCheckBox with its own code, 1 to 5, so checking one
        // option clears the others.
        viewModel.ui.wechatObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(1);
            }
        });
        viewModel.ui.alipayObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(2);
            }
        });
        viewModel.ui.cashObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(3);
            }
        });
        viewModel.ui.oweObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(4);
            }
        });
        viewModel.ui.bankObser.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCheckBox(5);
            }
        });
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        viewModel.ui.showSelect.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Fades the chooser in from transparent to opaque over 500 ms; the listener clears
                // the animation once it ends.
                AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
                alpha.setDuration(500);
                alpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.llSelectImg.clearAnimation();
                    }
                });
                binding.llSelectImg.startAnimation(alpha);
                // Made visible right after the fade starts, so the view appears while the
                // animation runs up from alpha 0.
                binding.llSelectImg.setVisibility(View.VISIBLE);
            }
        });
        viewModel.ui.disSelect.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.llSelectImg.setVisibility(View.GONE);
            }
        });
        viewModel.ui.selectPic.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                selectPic();
            }
        });
        viewModel.ui.takePictures.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                takePhoto();
            }
        });
        viewModel.ui.deletePic.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reverses what onActivityResult does after a successful pick: the placeholder
                // text returns, the image is cleared and its container is hidden.
                binding.tv.setVisibility(View.VISIBLE);
                binding.ivPhoto.setImageBitmap(null);
                binding.rl.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        // binding and type are read only after super.onCreate. A type equal to
        // SupplierCashBean.REPAY gives the first title string, and any other value gives the
        // second.
        binding.toolbarLayout.title.setText(type == SupplierCashBean.REPAY ? "付款单" : "收款单");
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bitmap from the image view and stops any running fade when the screen goes
        // away.
        binding.ivPhoto.setImageBitmap(null);
        binding.llSelectImg.clearAnimation();
    }

    /**
     * EasyPermissions calls this method again once request code 4 is fully granted, which is why
     * the same code is passed to requestPermissions below.
     */
    @AfterPermissionGranted(4)
    public void takePhoto() {
        //检查权限是否已被授权
        String[] per = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, per)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The same fixed path is read back in onActivityResult under request code 2, which is
            // how the captured photo is found.
            File file = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
            // A file left by an earlier capture is removed so it isn't mistaken for the new one.
            if (file.exists()) {
                file.delete();
            }
            // FileProvider turns the file into a content URI that the camera app may write to; the
            // authority string has to match the provider declared for the app.
            Uri uri = FileProvider.getUriForFile(
                    this, "com.zalbenor.business.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 2);
        } else {
            //没有权限则申请权限处理
            EasyPermissions.requestPermissions(this, "", 4, per);
        }
    }

    /**
     * Run again by EasyPermissions after request code 5 is granted. It needs only the two storage
     * permissions, unlike takePhoto.
     */
    @AfterPermissionGranted(5)
    public void selectPic() {
        //检查权限是否已被授权
        String[] per = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        //有权限，进行相应操作
        if (EasyPermissions.hasPermissions(this, per)) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("image/*");
            // Request code 1 sends the chosen document's URI to the gallery branch of
            // onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            EasyPermissions.requestPermissions(this, "", 5, per);
        }
    }

    /**
     * what names the option just toggled, matching the observers above: 1 wechat, 2 alipay, 3
     * cash, 4 owe, 5 bank. The other checkboxes are unchecked and the chosen one is left alone.
     * Values outside 1 to 5 change nothing.
     */
    private void setCheckBox(int what) {
        switch (what) {
            case 1:
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
            case 2:
                binding.wechatCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
            case 3:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
            // Option 4 clears all four checkboxes this method handles, including bank.
            case 4:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                binding.bankCheckbox.setChecked(false);
                break;
            case 5:
                binding.wechatCheckbox.setChecked(false);
                binding.alipayCheckbox.setChecked(false);
                binding.cashCheckbox.setChecked(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. bitmap and fis are shared by both branches so
        // the stream can be closed once after the switch.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            FileInputStream fis = null;
            switch (requestCode) {
                case 1:
                    // A null intent or URI leaves the current image unchanged.
                    if (data == null) {
                        return;
                    }
                    if (data.getData() != null) {
                        // The content URI is turned into a file path so it can be opened as a
                        // FileInputStream. A missing file only prints a stack trace and leaves the
                        // view as it was.
                        String s = UriUtils.getPathByUri(data.getData());
                        try {
                            fis = new FileInputStream(s);
                            bitmap = BitmapFactory.decodeStream(fis);
                            // Hides the placeholder and the chooser and shows the image container;
                            // the same bitmap goes to the view model and to the image view.
                            binding.tv.setVisibility(View.GONE);
                            binding.llSelectImg.setVisibility(View.GONE);
                            binding.rl.setVisibility(View.VISIBLE);
                            viewModel.setBitmap(bitmap);
                            Glide.with(this).load(bitmap)
                                    .into(binding.ivPhoto);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // Reads the file that takePhoto asked the camera to write to.
                    File picture = new File(Environment.getExternalStorageDirectory(), "temp_pic.jpg");
                    try {
                        fis = new FileInputStream(picture);
                        bitmap = BitmapFactory.decodeStream(fis);
                        binding.tv.setVisibility(View.GONE);
                        binding.llSelectImg.setVisibility(View.GONE);
                        binding.rl.setVisibility(View.VISIBLE);
                        Glide.with(this).load(bitmap)
                                .into(binding.ivPhoto);
                        viewModel.setBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // fis is null when neither branch opened a stream, for example on an unknown request
            // code.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
