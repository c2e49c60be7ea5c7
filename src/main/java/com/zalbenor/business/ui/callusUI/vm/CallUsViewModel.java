/*
 * Holds the contact details shown on the contact screen and turns a tap on the call control into a
 * dial request. callPhone toggles ui.checkCall, which the activity observes. After the permission
 * check, the activity calls call(), which builds a call intent from the phone field and starts it
 * on the stored context.
 */
package com.zalbenor.business.ui.callusUI.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.IntentUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;

public class CallUsViewModel extends NBaseViewModel {
    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableField<String> version = new ObservableField<>("");
    /**
     * The phone number is read from a string resource when the view model is built, not hard-coded
     * like the other fields.
     */
    public ObservableField<String> phone = new ObservableField<>(AppConfig.get_resource().getString(R.string.server_phone));
    public ObservableField<String> email = new ObservableField<>("service@vendor.example");
    public ObservableField<String> website = new ObservableField<>("www.vendor.example");
    public ObservableField<String> address = new ObservableField<>("示例省示例市示例区示例路1号");
    public BindingCommand callPhone = new BindingCommand<>(() -> {
        // Toggling instead of setting true guarantees a real value change, so every tap notifies
        // observers, including repeated taps.
        ui.checkCall.set(!ui.checkCall.get());
    });

    public CallUsViewModel(Context context) {
        super(context);
        // Formats the version, for example version name 2.1.0 gives "V2.1.0".
        version.set(String.format("V%s", AppUtils.getAppVersionName()));
    }


    public class UIChangeObservable{
        public ObservableBoolean checkCall = new ObservableBoolean(false);
    }

    public void call(){
        Intent intent = IntentUtils.getCallIntent(phone.get(), true);
        context.startActivity(intent);
    }
}
