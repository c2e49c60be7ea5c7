/*
 * Carries one print template row: ids, machine and template type codes, the template text and
 * timestamps. It can be passed between Android components as a Parcelable or a Serializable. The
 * static getTemplates call fetches the template list from the network service and hands the
 * results or errors to the given observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.RetroFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintTemplateBean implements Serializable, Parcelable {
    /**
     * Machine type codes. These static fields are not final, so any code can reassign them at run
     * time.
     */
    public static int MACHINE_XY = 3;
    public static int MACHINE_QR = 2;
    public static int MACHINE_HY = 1;

    public static int MAX_TEMPLATE = 29;

    /**
     * Sends an empty parameter map. Trampoline runs observer callbacks on the thread that emits
     * the result, and the stream is bound to the observer's lifecycle through RxUtils.
     * Subscription is reported through doOnSubscribe, success goes to response and failure goes to
     * errorResponse.
     */
    public static void getTemplates(ResponseObserver<List<PrintTemplateBean>> observer){
        Map<String, Object> param = new HashMap<>();
        RetroFactory.getInstance().getTemplates(param)
                .observeOn(Schedulers.trampoline())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .subscribe(observer::response,observer::errorResponse);
    }

    private int id;
    private int machine_type;
    private int template_type;
    private String template;
    private String created_at;
    private String updated_at;
    /**
     * Parceled here but neither read nor written by TemplateDaoImpl.
     */
    private String deleted_at;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMachine_type() {
        return machine_type;
    }

    public void setMachine_type(int machine_type) {
        this.machine_type = machine_type;
    }

    public int getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(int template_type) {
        this.template_type = template_type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.machine_type);
        dest.writeInt(this.template_type);
        dest.writeString(this.template);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
    }

    public PrintTemplateBean() {
    }

    /**
     * Reads in the order of writeToParcel; CREATOR calls it when unparceling.
     */
    protected PrintTemplateBean(Parcel in) {
        this.id = in.readInt();
        this.machine_type = in.readInt();
        this.template_type = in.readInt();
        this.template = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
    }

    public static final Parcelable.Creator<PrintTemplateBean> CREATOR = new Parcelable.Creator<PrintTemplateBean>() {
        @Override
        public PrintTemplateBean createFromParcel(Parcel source) {
            return new PrintTemplateBean(source);
        }

        @Override
        public PrintTemplateBean[] newArray(int size) {
            return new PrintTemplateBean[size];
        }
    };
}
