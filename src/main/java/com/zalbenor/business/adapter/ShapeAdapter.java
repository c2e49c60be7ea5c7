/*
 * Shows template cards in a RecyclerView and reports taps on them through the OnCLickView
 * callback. Each card is bound from a ShapeBean in the list, and its type is copied into the
 * holder so that the click listeners can read it later. Tapping the button builds a fresh
 * ShapeBean from the card's type and title, saves it as JSON in shared preferences under
 * "printTemplate", then passes it to OnClick. Tapping the rest of the card passes the matching
 * drawable id to OnClickSize instead. The callback must not be null, since both listeners call it
 * without a check.
 */
package com.zalbenor.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.bean.ShapeBean;
import com.zalbenor.data.GT;

import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.BaseHolder> {

    /**
     * Stays null until setList is first called, so getItemCount reports 0 before that.
     */
    private List<ShapeBean> list;
    public Context context;
    //用于传递从子view中点击事件
    private OnCLickView onCLickView;

    //回调
    public interface OnCLickView {
        void OnClick(ShapeBean shapeBean);

        void OnClickSize(int itemType);
    }


    public ShapeAdapter(Context context, OnCLickView onCLickView) {
        this.context = context;
        this.onCLickView = onCLickView;
    }

    public List<ShapeBean> getList() {
        return list;
    }

    public void setList(List<ShapeBean> list) {
        // Only the first non-null list is kept; later calls leave the stored list as it is and
        // just redraw the rows.
        if (this.list == null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //布局inflate
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_template, parent, false);
        BaseHolder baseHolder = new BaseHolder(view,context);
        return baseHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        //绑定数据
        ShapeBean shapeBean = list.get(position);
        //赋值给holder
        holder.tv_title.setText(shapeBean.getTitle());
        holder.iv_data.setImageResource(shapeBean.getImgID());
        holder.tv_useTemplate.setText(shapeBean.getButtonName());  //赋值给holder里的"使用模板"的Name
        // The holder's listeners were attached once in its constructor and read this field when
        // clicked, so a recycled holder acts on the item it was last bound to.
        holder.type = shapeBean.getType();
        GT.logt("shapeBean准备:"+shapeBean);
        // A selected item gets the select background with white text, and every other item gets
        // the other background with orange text.
        if (shapeBean.isSelect())//判断--被选中的显示不同的状态
        {
            holder.tv_useTemplate.setBackgroundResource(R.drawable.shape_select);
            holder.tv_useTemplate.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_useTemplate.setBackgroundResource(R.drawable.shape_not_select);
            holder.tv_useTemplate.setTextColor(Color.parseColor("#FF5400"));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class BaseHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private ImageView iv_data;
        private TextView tv_useTemplate;

        private String type;

        public BaseHolder(@NonNull View itemView, Context context) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_data = itemView.findViewById(R.id.iv_data);
            tv_useTemplate = itemView.findViewById(R.id.tv_useTemplate);
            tv_useTemplate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GT.logt("单击使用模板");
                    //点击时首先返回数据
                    ShapeBean shapeBean = new ShapeBean();
                    shapeBean.setTitle(tv_title.getText().toString());
                    shapeBean.setType(type);

                    GT.logt("type:"+type+tv_title.getText().toString());

                    // The key joins type and title, so type "小票" with title "新SKU模板" gives
                    // "小票新SKU模板" and tempId 1. A key that matches no case leaves tempId and imgID
                    // at their defaults.
                    switch (type + tv_title.getText().toString()) {
                        case "小票新SKU模板":
                            shapeBean.setTempId(1);
                            shapeBean.setImgID(R.drawable.ic_template_1);
                            break;
                        case "小票新SPU模板":
                            shapeBean.setTempId(2);
                            shapeBean.setImgID(R.drawable.ic_template_2);
                            break;
                        case "表格新SKU模板":
                            //表格新SKU模板
                            shapeBean.setTempId(3);//当做3使用
                            shapeBean.setImgID(R.drawable.ic_hy_template_new_sku);
                            break;
                        case "表格新SPU模板":
                            //表格新SPU模板
                            shapeBean.setTempId(4);//当做4使用
                            shapeBean.setImgID(R.drawable.ic_hy_template_new_spu);
                            break;
                        default:
                            break;
                    }
                    shapeBean.setSelect(true);
                    shapeBean.setButtonName("当前模板");
                    GT.logt("shapeBean:"+shapeBean);
                    String jsonTemp = AppConfig.gson.toJson(shapeBean);
                    // commit writes synchronously, so the template is stored before the callback
                    // below runs.
                    GT.SPUtils.getEditor().putString("printTemplate", jsonTemp).commit();
                    onCLickView.OnClick(shapeBean);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays 0 when the key matches no case, and that 0 is then passed to
                    // OnClickSize.
                    int itemType = 0;
                    switch (type + tv_title.getText().toString()) {
                        case "小票新SKU模板":
                            itemType = R.drawable.ic_template_1;
                            break;
                        case "小票新SPU模板":
                            itemType = R.drawable.ic_template_2;
                            break;
                        case "表格新SKU模板":
                            //表格新SKU模板
                            itemType = R.drawable.ic_hy_template_new_sku;
                            break;
                        case "表格新SPU模板":
                            //表格新SPU模板
                            itemType = R.drawable.ic_hy_template_new_spu;
                            break;
                        default:
                            break;
                    }

                    onCLickView.OnClickSize(itemType);

                }


            });
        }


    }


}
