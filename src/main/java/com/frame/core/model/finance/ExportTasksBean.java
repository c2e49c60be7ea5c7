/*
 * Holds one export task record, with its file, status, operator, time-range and download fields,
 * and carries it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order and with the same types,
 * because a Parcel stores values by position only. The static methods each start one DataApi
 * request. Each gets the client through RetroFactory.custom, builds the call from its arguments
 * and hands it with the caller's observer to RxHelper.subscribe. Results therefore arrive through
 * that observer rather than as return values.
 */
package com.frame.core.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.ExportParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;
import java.util.Map;

public class ExportTasksBean implements Parcelable {
    private int export_id;
    private String file_name;
    private String created_at;
    private String download_url;
    private int export_type;
    private int excel_status;
    private int email_sending_status;
    private int operator_id;
    private String operator_name;
    private String startTime;
    private String endTime;
    private int download_num;

    public int getExport_id() {
        return export_id;
    }

    public void setExport_id(int export_id) {
        this.export_id = export_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public int getExport_type() {
        return export_type;
    }

    public void setExport_type(int export_type) {
        this.export_type = export_type;
    }

    public int getExcel_status() {
        return excel_status;
    }

    public void setExcel_status(int excel_status) {
        this.excel_status = excel_status;
    }

    public int getEmail_sending_status() {
        return email_sending_status;
    }

    public void setEmail_sending_status(int email_sending_status) {
        this.email_sending_status = email_sending_status;
    }

    public int getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(int operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDownload_num() {
        return download_num;
    }

    public void setDownload_num(int download_num) {
        this.download_num = download_num;
    }

    /**
     * Returned as Object because the field has no fixed type; callers must check the runtime type
     * before casting.
     */
    public Object getDownload_at() {
        return download_at;
    }

    public void setDownload_at(Object download_at) {
        this.download_at = download_at;
    }

    private Object download_at;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading in exactly the write
     * order. For example, swapping export_type and excel_status on one side only would give each
     * field the other's value without any error, since both are ints.
     */
    protected ExportTasksBean(Parcel in) {
        export_id = in.readInt();
        file_name = in.readString();
        created_at = in.readString();
        download_url = in.readString();
        export_type = in.readInt();
        excel_status = in.readInt();
        email_sending_status = in.readInt();
        operator_id = in.readInt();
        operator_name = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        download_num = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR; newArray only allocates an empty typed array.
     */
    public static final Creator<ExportTasksBean> CREATOR = new Creator<ExportTasksBean>() {
        @Override
        public ExportTasksBean createFromParcel(Parcel in) {
            return new ExportTasksBean(in);
        }

        @Override
        public ExportTasksBean[] newArray(int size) {
            return new ExportTasksBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are written in one fixed sequence; any field added here needs a
        // matching read at the same position in the Parcel constructor.
        dest.writeInt(export_id);
        dest.writeString(file_name);
        dest.writeString(created_at);
        dest.writeString(download_url);
        dest.writeInt(export_type);
        dest.writeInt(excel_status);
        dest.writeInt(email_sending_status);
        dest.writeInt(operator_id);
        dest.writeString(operator_name);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(download_num);
    }

    /**
     * Sends the query from params.getParams(); the observer receives a page entity wrapping the
     * list of tasks.
     */
    public static void getExportTasksList(ExportParams.Get params, ResponseFlowable<PageEntity<List<ExportTasksBean>>> observer){
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).getExportTasksList(params.getParams()), observer);
    }

    /**
     * Besides export_id, the request carries the shop id taken from AppHelper at call time, so the
     * call depends on the current shop.
     */
    public static void deleteExportTasks(int export_id, ResponseFlowable<Object> observer){
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).deleteExportTasks(AppHelper.getShopId(), export_id), observer);
    }

    /**
     * Only export_id is sent; the observer is typed to Object, so no particular response shape is
     * expected.
     */
    public static void addTasksCount(int export_id, ResponseFlowable<Object> observer){
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).addTasksCount(export_id), observer);
    }

    public static void restartExportTasks(int export_id, ResponseFlowable<Object> observer){
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).restartExportTasks(export_id), observer);
    }

    /**
     * Takes no task id, only the current shop id, and delivers a map from string keys to integer
     * counts.
     */
    public static void successExportCount(ResponseFlowable<Map<String, Integer>> observer){
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).successExportCount(AppHelper.getShopId()), observer);
    }
}
