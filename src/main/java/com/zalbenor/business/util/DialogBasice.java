/*
 * Builds styled Android dialogs in three layouts: a message with up to two buttons and an optional
 * close icon, a titled RecyclerView list, and a caller-supplied view framed by a title and two
 * buttons. Callers fill one of three builder classes, which share base settings for theme, cancel
 * behaviour and window size. Each builder's build() passes itself to the private constructor
 * together with its matching mode. Nothing is inflated until the dialog is first shown and
 * onCreate runs. onCreate then switches on the mode, casts the stored builder back to the matching
 * subclass, reads its fields directly and applies the builder's window size after setting the
 * content.
 */
package com.zalbenor.business.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;

import java.util.List;

/**
 * Each instance reads one builder for its whole life, and its views are built from that builder's
 * fields only once, in onCreate.
 */
public class DialogBasice extends Dialog {

    /**
     * Held as the base type and downcast in the init methods. The constructor is private and is
     * called only from the three build() methods, each passing its own mode, so the mode always
     * matches the subclass that the cast expects.
     */
    private BaseBuilder baseBuilder;

    //弹出框类型
    private DialogMode mode;

    //构造 私有化，只能通过Builder创建
    private DialogBasice(BaseBuilder baseBuilder, DialogMode mode) {
        // A themeResId of 0, the field default, selects R.style.dialog. Any nonzero value from
        // setThemeResId is passed through as given.
        super(baseBuilder.activity, (baseBuilder.themeResId == 0) ? R.style.dialog : baseBuilder.themeResId);
        // Cancelable and the cancel listener are read here at construction, not in onCreate.
        // Builder2 has no setter for the listener, so list dialogs register a null one.
        this.setCancelable(baseBuilder.cancelable);
        this.setOnCancelListener(baseBuilder.cancelListener);
        this.baseBuilder = baseBuilder;
        this.mode = mode;
    }

    /**
     * Runs when the dialog is first shown, so content fields are read then rather than at build()
     * time. Text or listener setters called between build() and show() still take effect; theme,
     * cancelable and cancel listener were already read by the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = null;
        // EDIT_DIALOG and LOADING_DIALOG have no branch. They fall to default and leave view null.
        switch (mode) {
            case MESSAGE_DIALOG:
                view = initMessageDialog();
                break;
            case LIST_DIALOG:
                view = initListDialog();
                break;
            case CUSTOM_DIALOG:
                view = initCustomDialog();
                break;
            default:
                break;
        }
        // With no view there is no content and no resize; the dialog keeps whatever its theme
        // gives it.
        if (view == null) {
            return;
        }
        setContentView(view);
        Window window = getWindow();
        // The size is applied only when both dimensions are nonzero. setSize(0, h) or setSize(w,
        // 0) therefore leaves the window's own layout params untouched.
        if (window != null && baseBuilder.width != 0 && baseBuilder.height != 0) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = baseBuilder.width;
            layoutParams.height = baseBuilder.height;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Maps each Builder field onto a view in dialog_basice. Parts with no text or no listener are
     * set GONE rather than left blank, so the layout collapses around what remains.
     */
    private View initMessageDialog() {
        Builder builder = (Builder) baseBuilder;
        // Inflating with a null root drops the layout root's own layout attributes, so the window
        // size set in onCreate governs the outer bounds.
        View view = LayoutInflater.from(builder.activity).inflate(R.layout.dialog_basice, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView imageColse = view.findViewById(R.id.iv_close);
        ImageView imageTitle = view.findViewById(R.id.iv_border_1);
        ImageView imageBottom = view.findViewById(R.id.iv_border_2);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnFirst = view.findViewById(R.id.btn_01);
        Button btnParty = view.findViewById(R.id.btn_02);
        // The title row shows only for non-empty text, and its size and color are applied only in
        // that branch.
        if (!StringUtils.isEmpty(builder.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.title);
            tvTitle.setTextColor(builder.titleColor);
            tvTitle.setTextSize(builder.titleSize);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The two border images are plain visibility toggles: titleBorder defaults to off and
        // buttonBorder to on.
        imageTitle.setVisibility((builder.titleBorder) ? View.VISIBLE : View.GONE);
        imageBottom.setVisibility((builder.buttonBorder) ? View.VISIBLE : View.GONE);
        tvContent.setText(builder.content);
        tvContent.setTextColor(builder.contentColor);
        tvContent.setTextSize(builder.contentSize);
        // TextView line height is roughly natural height times the multiplier plus the added
        // pixels. With add 4 and mul 1.2, a 20-pixel line becomes 20 * 1.2 + 4 = 28.
        tvContent.setLineSpacing(builder.contentLineSpacingAdd, builder.contentlineSpacingMul);
        // Each button shows only when its text is non-empty. Both default texts are set, so both
        // buttons appear unless one is cleared, as setSingleBtn2 does for the first.
        if (!StringUtils.isEmpty(builder.btnText1)) {
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setText(builder.btnText1);
            btnFirst.setTextSize(builder.btnTextSize1);
            // A listener replaces the default dismiss instead of running before it. With listener1
            // set, the dialog stays open unless the listener dismisses it through the Dialog it
            // receives.
            btnFirst.setOnClickListener(view1 -> {
                if (builder.listener1 != null) {
                    builder.listener1.click(this, view1);
                } else {
                    this.dismiss();
                }
            });
            btnFirst.setTextColor(builder.btnTextColor1);
            // btnBg1 must be a drawable resource id, and it is looked up here, when the dialog is
            // created, not when the setter is called.
            btnFirst.setBackground(getContext().getResources().getDrawable(builder.btnBg1));
        } else {
            btnFirst.setVisibility(View.GONE);
        }
        // The second button follows the same rules as the first, with listener2 replacing the
        // default dismiss.
        if (!StringUtils.isEmpty(builder.btnText2)) {
            btnParty.setVisibility(View.VISIBLE);
            btnParty.setText(builder.btnText2);
            btnParty.setTextSize(builder.btnTextSize2);
            btnParty.setOnClickListener(view1 -> {
                if (builder.listener2 != null) {
                    builder.listener2.click(this, view1);
                } else {
                    this.dismiss();
                }
            });
            btnParty.setTextColor(builder.btnTextColor2);
            btnParty.setBackground(getContext().getResources().getDrawable(builder.btnBg2));
        } else {
            btnParty.setVisibility(View.GONE);
        }
        // The close icon has no fallback. It appears only when listener3 is set, and clicking it
        // does only what that listener does, so the listener must dismiss the dialog if it should
        // close.
        if (builder.listener3 != null) {
            imageColse.setVisibility(View.VISIBLE);
            imageColse.setOnClickListener(view1 -> {
                builder.listener3.click(this, view1);
            });
        } else {
            imageColse.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Reads only Builder2's title and list fields. This method wires no buttons and no close icon,
     * so the list items are the dialog's only interactive part.
     */
    private View initListDialog() {
        Builder2 builder2 = (Builder2) baseBuilder;
        View view = LayoutInflater.from(builder2.activity).inflate(R.layout.dialog_basice_list, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageTitle = view.findViewById(R.id.iv_border_1);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (!StringUtils.isEmpty(builder2.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder2.title);
            tvTitle.setTextColor(builder2.titleColor);
            // Unlike the other two layouts, the list title also gets a background drawable, a
            // gravity and side margins.
            tvTitle.setBackgroundResource(builder2.titleBackground);
            tvTitle.setTextSize(builder2.titleSize);
            // The margin lines below cast the title's layout params to LinearLayout.LayoutParams,
            // so they rely on its parent in dialog_basice_list being a LinearLayout. They edit the
            // params in place before the view is first laid out, and put the same titleMargin on
            // both sides.
            tvTitle.setGravity(builder2.gravity);
            ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).leftMargin = builder2.titleMargin;
            ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).rightMargin = builder2.titleMargin;
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        imageTitle.setVisibility((builder2.titleBorder) ? View.VISIBLE : View.GONE);
        // listPadding pads only left and right. Top and bottom are set to 0, replacing any
        // vertical padding the layout gave the list.
        recyclerView.setPadding(builder2.listPadding, 0, builder2.listPadding, 0);
        // Manager, decoration and adapter are each optional; a null one leaves the RecyclerView as
        // the layout inflated it.
        if (builder2.manager != null) {
            recyclerView.setLayoutManager(builder2.manager);
        }
        // addItemDecoration adds rather than replaces, but the RecyclerView is freshly inflated in
        // each onCreate, so it gets the decoration once.
        if (builder2.decoration != null) {
            recyclerView.addItemDecoration(builder2.decoration);
        }
        // adapter exists only when Builder2.build() had both datas and an item factory.
        if (builder2.adapter != null) {
            recyclerView.setAdapter(builder2.adapter);
        }
        return view;
    }

    /**
     * Mirrors initMessageDialog, but the caller's view fills the frame in place of content text,
     * and there is no close icon or third listener.
     */
    private View initCustomDialog() {
        Builder3 builder3 = (Builder3) baseBuilder;
        View view = LayoutInflater.from(builder3.activity).inflate(R.layout.dialog_basice_custom, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imageTitle = view.findViewById(R.id.iv_border_1);
        ImageView imageBottom = view.findViewById(R.id.iv_border_2);
        FrameLayout fl = view.findViewById(R.id.fl);
        Button btnFirst = view.findViewById(R.id.btn_01);
        Button btnParty = view.findViewById(R.id.btn_02);
        if (!StringUtils.isEmpty(builder3.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder3.title);
            tvTitle.setTextColor(builder3.titleColor);
            tvTitle.setTextSize(builder3.titleSize);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        imageTitle.setVisibility((builder3.titleBorder) ? View.VISIBLE : View.GONE);
        imageBottom.setVisibility((builder3.buttonBorder) ? View.VISIBLE : View.GONE);
        // Without a custom view the frame stays empty, and only the title and buttons show.
        if (builder3.mView != null) {
            // A View can have only one parent. A second dialog built from the same Builder3 takes
            // the custom view over from the earlier one.
            if (builder3.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder3.mView.getParent()).removeView(builder3.mView);
            }
            fl.addView(builder3.mView);
        }
        // Button rules match the message dialog: non-empty text shows a button, and a set listener
        // replaces the default dismiss.
        if (!StringUtils.isEmpty(builder3.btnText1)) {
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setText(builder3.btnText1);
            btnFirst.setTextSize(builder3.btnTextSize1);
            btnFirst.setOnClickListener(view1 -> {
                if (builder3.listener1 != null) {
                    builder3.listener1.click(this, view1);
                } else {
                    this.dismiss();
                }
            });
            btnFirst.setTextColor(builder3.btnTextColor1);
            btnFirst.setBackground(getContext().getResources().getDrawable(builder3.btnBg1));
        } else {
            btnFirst.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder3.btnText2)) {
            btnParty.setVisibility(View.VISIBLE);
            btnParty.setText(builder3.btnText2);
            btnParty.setTextSize(builder3.btnTextSize2);
            btnParty.setOnClickListener(view1 -> {
                if (builder3.listener2 != null) {
                    builder3.listener2.click(this, view1);
                } else {
                    this.dismiss();
                }
            });
            btnParty.setTextColor(builder3.btnTextColor2);
            btnParty.setBackground(getContext().getResources().getDrawable(builder3.btnBg2));
        } else {
            btnParty.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 弹出框类型
     */
    public enum DialogMode {
        /**
         * Only MESSAGE_DIALOG, LIST_DIALOG and CUSTOM_DIALOG are produced by a builder and handled
         * in onCreate.
         */
        MESSAGE_DIALOG,     //文字提示
        LIST_DIALOG,        //列表提示
        EDIT_DIALOG,        //编辑提示
        LOADING_DIALOG,     //进度提示
        CUSTOM_DIALOG       //自定义VIew提示
    }

    /**
     * dialog监听
     */
    public interface DialogButtonClickListener {
        /**
         * The dialog is passed in so the handler can dismiss it; view is the button or icon that
         * was clicked.
         */
        void click(Dialog dialog, View view);
    }

    /**
     * Settings shared by all three builders, read by the dialog through package access. The
     * constructor consumes themeResId, cancelable and cancelListener; onCreate consumes width and
     * height.
     */
    static class BaseBuilder {
        /**
         * Any Context is accepted. It becomes the dialog's base context and the source of the
         * layout inflater.
         */
        Context activity;
        int themeResId;
        boolean cancelable = true;
        DialogInterface.OnCancelListener cancelListener;
        /**
         * Both defaults come from the screen width and are computed when the builder is created,
         * using integer division. On a 1080-wide screen, 1080 / 4 = 270, times 3 gives a width of
         * 810; the height is 1080 / 2 = 540.
         */
        int width = PixelUtil.getScreenW() / 4 * 3;
        int height = PixelUtil.getScreenW() / 2;
    }

    /**
     * Configures a MESSAGE_DIALOG. Every setter returns this for chaining. The defaults give a
     * dark grey title, a lighter grey body and two visible buttons.
     */
    public static class Builder extends BaseBuilder {

        private CharSequence title;
        private CharSequence content;
        /**
         * Both texts start non-empty, so both buttons show unless one is set to empty.
         */
        private String btnText1 = "取消";
        private String btnText2 = "确定";
        private float titleSize = 16;
        private int titleColor = Color.rgb(51, 51, 51);
        private float contentSize = 13;
        private int contentColor = Color.rgb(102, 102, 102);
        private float contentLineSpacingAdd = 0;
        /**
         * A multiplier of 1.0 with an added 0 leaves TextView's normal line spacing.
         */
        private float contentlineSpacingMul = (float) 1.0;
        private int btnTextColor1 = Color.rgb(102, 102, 102);
        private int btnTextColor2 = Color.rgb(255, 255, 255);
        private int btnBg1 = R.drawable.draw_btn_bottom_left_white;
        private int btnBg2 = R.drawable.draw_btn_bottom_right_theme;
        private float btnTextSize1 = 14;
        private float btnTextSize2 = 14;
        private boolean titleBorder = false;
        private boolean buttonBorder = true;

        /**
         * listener1 and listener2 handle the two buttons. listener3 both handles the close icon
         * and decides whether the icon is shown at all.
         */
        private DialogButtonClickListener listener1;
        private DialogButtonClickListener listener2;
        private DialogButtonClickListener listener3;

        public Builder(Context activity) {   //构造 公开化
            this.activity = activity;
        }

        //设置标题
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        //设置内容
        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        //设置标题
        public Builder setTitle(CharSequence title, float titleSize, int titleColor) {
            this.title = title;
            this.titleSize = titleSize;
            this.titleColor = titleColor;
            return this;
        }

        //设置内容
        public Builder setContent(CharSequence content, float contentSize, int contentColor) {
            this.content = content;
            this.contentSize = contentSize;
            this.contentColor = contentColor;
            return this;
        }

        //设置取消文本
        public Builder setBtnText1(String btnText) {
            this.btnText1 = btnText;
            return this;
        }

        //设置确定文本
        public Builder setBtnText2(String btnText) {
            this.btnText2 = btnText;
            return this;
        }

        //设置取消背景
        public Builder setBtnBg1(int btnBg) {
            this.btnBg1 = btnBg;
            return this;
        }

        //设置确定背景
        public Builder setBtnBg2(int btnBg) {
            this.btnBg2 = btnBg;
            return this;
        }

        //隐藏取消按钮，只保留确定按钮并设置其背景
        public Builder setSingleBtn2(int btnBg){
            // Only btnText1 is cleared; btnText2 keeps its current text. listener1 stays stored
            // but is not bound while the first button's text is empty.
            this.btnText1 = "";
            this.btnBg2 = btnBg;
            return this;
        }

        //设置标题大小
        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        //设置标题颜色
        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        //设置内容大小
        public Builder setContentSize(float contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        //设置内容颜色
        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        //设置内容行间距
        public Builder setContentLineSpacingAdd(float lineSpacing) {
            this.contentLineSpacingAdd = lineSpacing;
            return this;
        }

        //设置内容行倍数
        public Builder setContentLineSpacingMul(float lineSpacing) {
            this.contentlineSpacingMul = lineSpacing;
            return this;
        }

        //设置取消监听
        public Builder setListener1(DialogButtonClickListener listener1) {
            this.listener1 = listener1;
            return this;
        }

        //设置确定监听
        public Builder setListener2(DialogButtonClickListener listener2) {
            this.listener2 = listener2;
            return this;
        }

        //设置关闭监听
        public Builder setListener3(DialogButtonClickListener listener3) {
            this.listener3 = listener3;
            return this;
        }

        //设置是否可以被取消
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置取消的监听
        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        //设置主题Res样式
        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        //设置标题下边的border
        public Builder setTitleBorder(boolean is) {
            this.titleBorder = is;
            return this;
        }

        //设置按钮上边的border
        public Builder setButtonBorder(boolean is) {
            this.buttonBorder = is;
            return this;
        }

        //设置弹出框的尺寸
        public Builder setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        //构建弹出框
        public DialogBasice build() {
            // Every call makes a new dialog over this same builder. Dialogs not yet shown pick up
            // later changes to the builder's content fields.
            return new DialogBasice(this, DialogMode.MESSAGE_DIALOG);
        }

        //展示弹出框
        public void show(){
            // Builds a fresh dialog on each call and does not return it. The caller can close it
            // only through button listeners or cancellation.
            build().show();
        }

    }

    /**
     * Configures a LIST_DIALOG over items of type T. At build() time the rows come from datas plus
     * an item factory, laid out by the optional manager and decoration. There are no button
     * settings.
     */
    public static class Builder2<T> extends BaseBuilder {

        private CharSequence title;
        private List<T> datas;

        /**
         * These defaults differ from the other builders: white title text at size 15, on a
         * drawable background, left-aligned.
         */
        private float titleSize = 15;
        private int titleColor = Color.rgb(255, 255, 255);
        /**
         * titleMargin and listPadding default to 0 and are pixel values applied to both horizontal
         * sides.
         */
        private int titleMargin;
        private int titleBackground = R.drawable.draw_top_full_theme;
        private int gravity = Gravity.LEFT;
        private boolean titleBorder = false;

        private RecyclerView.ItemDecoration decoration;
        /**
         * No setter exists for this field; only build() fills it.
         */
        private BaseRvAdapter<T> adapter;
        private RecyclerView.LayoutManager manager;
        private OnItemCreate<T> item;
        private int listPadding;

        public Builder2(Context activity) {   //构造 公开化
            this.activity = activity;
        }

        public Builder2<T> setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder2<T> setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder2<T> setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder2<T> setTitleBackground(int titleBackground) {
            this.titleBackground = titleBackground;
            return this;
        }

        public Builder2<T> setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder2<T> setTitleBorder(boolean is) {
            this.titleBorder = is;
            return this;
        }

        public Builder2<T> setTitleGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public Builder2<T> setItem(OnItemCreate<T> item) {
            this.item = item;
            return this;
        }

        public Builder2<T> setManager(RecyclerView.LayoutManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder2<T> setDecoration(RecyclerView.ItemDecoration decoration) {
            this.decoration = decoration;
            return this;
        }

        public Builder2<T> setDatas(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder2<T> setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置弹出框的尺寸
        public Builder2<T> setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        public Builder2<T> setListPadding(int padding) {
            this.listPadding = padding;
            return this;
        }

        /**
         * Sets titleMargin, which initListDialog applies as the title's left and right margins.
         */
        public Builder2<T> settitleMargin(int padding) {
            this.titleMargin = padding;
            return this;
        }

        /**
         * A factory for row items, used by the adapter that build() creates.
         */
        public interface OnItemCreate<T> {
            AdapterItem<T> create();
        }

        //构建弹出框
        public DialogBasice build() {
            // Both datas and item are required. If either is missing, adapter keeps its earlier
            // value, which is null on a first build, and the list shows no rows.
            if (datas != null && item != null) {
                // Each build creates its own adapter over datas, so two dialogs from one builder
                // do not share an adapter instance.
                adapter = new BaseRvAdapter<T>(datas) {
                    @Override
                    public AdapterItem<T> onCreateItem(int type) {
                        // The view type is ignored: every row, whatever its type, gets an item
                        // from the same factory.
                        return Builder2.this.item.create();
                    }
                };
            }
            return new DialogBasice(this, DialogMode.LIST_DIALOG);
        }
    }

    /**
     * Configures a CUSTOM_DIALOG. Title and button options work as in Builder, but the body is a
     * View from setCustomView, and there is no content text, close icon or third listener.
     */
    public static class Builder3 extends BaseBuilder {
        private CharSequence title;
        /**
         * Moved into the dialog's frame when the dialog is created. If it already has a parent,
         * initCustomDialog first detaches it from that parent.
         */
        private View mView;

        private String btnText1 = "取消";
        private String btnText2 = "确定";
        /**
         * Defaults match Builder except for the title size, which is 15 here instead of 16.
         */
        private float titleSize = 15;
        private int titleColor = Color.rgb(51, 51, 51);
        private int btnTextColor1 = Color.rgb(102, 102, 102);
        private int btnTextColor2 = Color.rgb(255, 255, 255);
        private int btnBg1 = R.drawable.draw_btn_bottom_left_white;
        private int btnBg2 = R.drawable.draw_btn_bottom_right_theme;
        private float btnTextSize1 = 14;
        private float btnTextSize2 = 14;
        private boolean titleBorder = false;
        private boolean buttonBorder = true;

        private DialogButtonClickListener listener1;
        private DialogButtonClickListener listener2;

        public Builder3(Context activity) {
            this.activity = activity;
        }

        public Builder3 setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder3 setTitle(CharSequence title, float titleSize, int titleColor) {
            this.title = title;
            this.titleSize = titleSize;
            this.titleColor = titleColor;
            return this;
        }

        public Builder3 setBtnText1(String btnText) {
            this.btnText1 = btnText;
            return this;
        }

        public Builder3 setBtnText2(String btnText) {
            this.btnText2 = btnText;
            return this;
        }

        /**
         * Works like Builder.setSingleBtn2: it empties the first button's text so the button is
         * hidden, and sets the second button's background.
         */
        public Builder3 setSingleBtn2(int btnBg){
            this.btnText1 = "";
            this.btnBg2 = btnBg;
            return this;
        }

        public Builder3 setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder3 setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder3 setListener1(DialogButtonClickListener listener1) {
            this.listener1 = listener1;
            return this;
        }

        public Builder3 setListener2(DialogButtonClickListener listener2) {
            this.listener2 = listener2;
            return this;
        }

        public Builder3 setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //设置取消的监听
        public Builder3 setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder3 setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder3 setTitleBorder(boolean is) {
            this.titleBorder = is;
            return this;
        }

        public Builder3 setButtonBorder(boolean is) {
            this.buttonBorder = is;
            return this;
        }

        //设置弹出框的尺寸
        public Builder3 setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        /**
         * Stores the reference only; the view is not touched until onCreate adds it to the frame.
         */
        public Builder3 setCustomView(View mView) {
            this.mView = mView;
            return this;
        }

        //构建弹出框
        public DialogBasice build() {
            // As with Builder, each call makes a new dialog over this same builder and its single
            // custom view.
            return new DialogBasice(this, DialogMode.CUSTOM_DIALOG);
        }
    }
}
