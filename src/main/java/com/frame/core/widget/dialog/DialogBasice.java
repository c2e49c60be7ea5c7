/*
 * Builds a styled Android dialog in one of three layouts (message, list or custom view) from
 * settings gathered by fluent builders. Each builder's build() passes itself and a DialogMode to
 * the private constructor, which applies only the theme, cancelability and cancel listener. The
 * views are made later, in onCreate, which picks an init method by mode, downcasts the stored
 * builder to the matching subclass, fetches the per-mode templet from DialogTools and fills its
 * views. The filled root then goes through ScreenAdapterTools, and the window gets the builder's
 * width and height. Button clicks go to a DialogButtonClickListener, or dismiss the dialog when
 * none is set.
 */
package com.frame.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.R;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.dialog.templet.CustomTemplet;
import com.frame.core.widget.dialog.templet.ListTemplet;
import com.frame.core.widget.dialog.templet.MessageTemplet;

/**
 * Dialog 的基本模板，
 */
public class DialogBasice extends Dialog
{

    /**
     * Held as the base type and downcast in each init method to the subclass that matches mode;
     * the reference is kept, not copied, so layout fields changed on the builder before the first
     * show still reach the views.
     */
    private BaseBuilder baseBuilder;

    /**
     * Selects which init method onCreate runs and which tag DialogTools stores the templet under.
     */
    private DialogMode mode;

    /**
     * Private, so dialogs come only from the builders' build() methods, each pairing its own
     * builder with its own mode, which is what lets the init methods' casts hold.
     */
    private DialogBasice(BaseBuilder builder,DialogMode mode)
    {
        /*
         * 当指定themeResId==0时，则默认样式dialog
         */
        super(builder.activity,builder.themeResId==0 ? R.style.dialog:builder.themeResId);
        // Cancel settings are read here at build() time, unlike the layout settings read in
        // onCreate, so setCancelable after build() does not reach this dialog; Builder2 has no
        // setCancelListener, so list dialogs pass null.
        this.setCancelable(builder.cancelable);
        this.setOnCancelListener(builder.cancelListener);

        this.baseBuilder = builder;
        this.mode = mode;
    }

    /**
     * Runs once, on the dialog's first show() or create(), so the content is built from the
     * builder's state at that moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Modes with no case below, EDIT_DIALOG and LOADING_DIALOG, leave view null.
        View view = null;
        /*
         * 根据模式创建rootView
         */
        switch (this.mode)
        {
            case MESSAGE_DIALOG:
                view = initMessageDialog();
                break;
            case LIST_DIALOG:
                view = initListDialog();
                break;
            case CUSTOM_DIALOG:
                view = initCustomDialog();
                break;
        }

        // With no view, nothing becomes the content and the window size step below is skipped as
        // well.
        if(view == null)
            return;

        // The root must be a ViewGroup, since it is cast for ScreenAdapterTools right after it
        // becomes the content view.
        this.setContentView(view);
        /*
         * 对dialog的根布局做屏幕适配
         */
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());


        Window dialogWindow = this.getWindow();
        // Both dimensions must be nonzero; the BaseBuilder defaults are, so a caller keeps the
        // theme's own window size only by passing a zero, e.g. setSize(0, 600) skips this block
        // entirely.
        if (dialogWindow != null && baseBuilder.width != 0 && baseBuilder.height != 0)
        {
            // The attributes object is edited and then passed back with setAttributes, since
            // changing its fields alone does not update the window.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = baseBuilder.width;
            lp.height = baseBuilder.height;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Fills the message layout with an optional title, the content text with working links, up to
     * two buttons and an optional close icon, and returns the templet's root view.
     */
    private View initMessageDialog()
    {

        // This cast holds because only Builder.build() creates MESSAGE_DIALOG; the local shadows
        // the field so the click lambdas below capture the typed builder.
        Builder baseBuilder = (Builder) this.baseBuilder;
        // DialogTools returns one cached templet per mode, so all message dialogs share this
        // object; its view fields are read only after buildTemplet has run for this dialog.
        MessageTemplet templet = (MessageTemplet) DialogTools.getInstance().getTemplet(mode,MessageTemplet.class);
        View view = templet.buildTemplet(baseBuilder.activity);

        /*
         * 若没有title内容，则隐藏标题
         */
        if (!StringUtils.isEmpty(baseBuilder.title))
        {
            // Color and size are applied only when the title is shown; setTextSize(float) takes
            // sp, so the default 16 means 16sp.
            templet.tvTitle.setVisibility(View.VISIBLE);
            templet.tvTitle.setText(baseBuilder.title);
            templet.tvTitle.setTextColor(baseBuilder.titleColor);
            templet.tvTitle.setTextSize(baseBuilder.titleSize);
        }else{
            templet.tvTitle.setVisibility(View.GONE);
        }
        // Defaults are no divider under the title and a divider for the buttons.
        templet.border1.setVisibility(baseBuilder.titleBorder?View.VISIBLE:View.GONE);
        templet.border2.setVisibility(baseBuilder.buttonBorder?View.VISIBLE:View.GONE);

        /*
         *  设置content
         */
        templet.tvContent.setText(baseBuilder.content);
        // A null content shows empty text and fails the instanceof Spanned test below, so the link
        // setup is skipped without calling length() on null.
        templet.tvContent.setTextColor(baseBuilder.contentColor);
        templet.tvContent.setTextSize(baseBuilder.contentSize);
        // Each line's height becomes its natural height times the multiplier plus the extra; the
        // defaults 0 and 1 leave it unchanged, while add 4 and multiplier 1.2 turn a 20px line
        // into 28px.
        templet.tvContent.setLineSpacing(baseBuilder.contentLineSpacingAdd,baseBuilder.contentlineSpacingMul);

        /*
         * 分析是否存在超链接属性
         */
        if ( (baseBuilder.content instanceof Spanned) &&
                ((Spanned)baseBuilder.content).getSpans(0,baseBuilder.content.length(), ClickableSpan.class).length > 0)
        {
            /*
             * 让超链接生效
             */
            templet.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            /*
             * 防止点击文字后，背景出现颜色
             */
            templet.tvContent.setHighlightColor(Color.TRANSPARENT);
        }
        /*
         * 若text1为空，则隐藏第一个按钮，仅使用第二个按钮
         */
        if (!StringUtils.isEmpty(baseBuilder.btnText1))
        {
            /*
             * 设置取消
             */
            templet.btn01.setVisibility(View.VISIBLE);
            templet.btn01.setText(baseBuilder.btnText1);
            templet.btn01.setTextSize(baseBuilder.btnTextSize1);
            // Without listener1 a click only dismisses; with one, closing is left to the listener,
            // which receives this dialog for that purpose.
            templet.btn01.setOnClickListener(v -> {
                if (baseBuilder.listener1 != null) baseBuilder.listener1.click(this,v);
                else this.dismiss();
            });
            templet.btn01.setTextColor(baseBuilder.btnTextColor1);
            templet.btn01.setBackground(getContext().getResources().getDrawable(baseBuilder.btnBg1));

        } else templet.btn01.setVisibility(View.GONE);
        /*
         * 设置确定
         */
        if (!StringUtils.isEmpty(baseBuilder.btnText2))
        {
            // setSingleBtn2 empties btnText1, which leaves this second button as the only one
            // shown.
            templet.btn02.setVisibility(View.VISIBLE);
            templet.btn02.setText(baseBuilder.btnText2);
            templet.btn02.setTextSize(baseBuilder.btnTextSize2);
            templet.btn02.setOnClickListener(v -> {
                if (baseBuilder.listener2 != null) baseBuilder.listener2.click(this,v);
                else this.dismiss();
            });
            templet.btn02.setTextColor(baseBuilder.btnTextColor2);
            templet.btn02.setBackground(getContext().getResources().getDrawable(baseBuilder.btnBg2));
        } else templet.btn02.setVisibility(View.GONE);
        /*
         * 设置关闭按钮，仅在有监听器时显示
         */
        if (baseBuilder.listener3 != null)
        {
            // The close icon never dismisses on its own; listener3 must call dismiss on the dialog
            // it receives if the dialog should close.
            templet.ivClose.setVisibility(View.VISIBLE);
            templet.ivClose.setOnClickListener(v -> {
                baseBuilder.listener3.click(this, v);
            });
        } else templet.ivClose.setVisibility(View.GONE);

        return view;
    }

    /**
     * Fills the list layout with an optional title and a RecyclerView wired to the manager,
     * decoration and adapter supplied by Builder2; there is no button row.
     */
    private View initListDialog()
    {

        // Only Builder2.build() creates LIST_DIALOG, so this cast holds.
        Builder2 baseBuilder = (Builder2) this.baseBuilder;
        ListTemplet templet = (ListTemplet) DialogTools.getInstance().getTemplet(mode,ListTemplet.class);
        View view = templet.buildTemplet(baseBuilder.activity);

        /*
         * 若没有title内容，则隐藏标题
         */
        if (!StringUtils.isEmpty(baseBuilder.title))
        {
            templet.tvTitle.setVisibility(View.VISIBLE);
            templet.tvTitle.setText(baseBuilder.title);
            templet.tvTitle.setTextColor(baseBuilder.titleColor);
            templet.tvTitle.setTextSize(baseBuilder.titleSize);
            // Gravity defaults to Gravity.LEFT; the margin lines that follow cast the title's
            // layout params to LinearLayout.LayoutParams, so the title must sit in a LinearLayout,
            // and both sides get the same titleMargin.
            templet.tvTitle.setGravity(baseBuilder.gravity);
            ((LinearLayout.LayoutParams)templet.tvTitle.getLayoutParams()).leftMargin = baseBuilder.titleMargin;
            ((LinearLayout.LayoutParams)templet.tvTitle.getLayoutParams()).rightMargin = baseBuilder.titleMargin;
        }else{
            templet.tvTitle.setVisibility(View.GONE);
        }
        // List dialogs have only the title divider.
        templet.border1.setVisibility(baseBuilder.titleBorder?View.VISIBLE:View.GONE);

        /*
         * 为recyclerView设置padding值
         */
        templet.recyclerView.setPadding(baseBuilder.listPadding,0,baseBuilder.listPadding,0);

        // The padding set just above is horizontal only, with top and bottom forced to 0; a null
        // manager leaves the RecyclerView's existing manager in place, and a RecyclerView with no
        // manager at all lays out no items.
        if(baseBuilder.manager != null)
            templet.recyclerView.setLayoutManager(baseBuilder.manager);
        // addItemDecoration appends, it does not replace decorations already on the RecyclerView.
        if(baseBuilder.decoration != null)
            templet.recyclerView.addItemDecoration(baseBuilder.decoration);
        // A null adapter, the Builder2 default, leaves the RecyclerView's adapter untouched.
        if(baseBuilder.adapter != null)
            templet.recyclerView.setAdapter(baseBuilder.adapter);
        return view;
    }

    /**
     * Fills the custom layout with an optional title, the caller's view in the templet's container
     * and the same two-button row as the message dialog, without a close icon.
     */
    private View initCustomDialog()
    {
        // Only Builder3.build() creates CUSTOM_DIALOG, so this cast holds.
        Builder3 baseBuilder = (Builder3) this.baseBuilder;
        CustomTemplet templet = (CustomTemplet) DialogTools.getInstance().getTemplet(mode, CustomTemplet.class);
        View view = templet.buildTemplet(baseBuilder.activity);
        /*
         * 若没有title内容，则隐藏标题
         */
        if (!StringUtils.isEmpty(baseBuilder.title))
        {
            templet.tvTitle.setVisibility(View.VISIBLE);
            templet.tvTitle.setText(baseBuilder.title);
            templet.tvTitle.setTextColor(baseBuilder.titleColor);
            templet.tvTitle.setTextSize(baseBuilder.titleSize);
        }else{
            templet.tvTitle.setVisibility(View.GONE);
        }
        templet.border1.setVisibility(baseBuilder.titleBorder?View.VISIBLE:View.GONE);
        templet.border2.setVisibility(baseBuilder.buttonBorder?View.VISIBLE:View.GONE);

        // The custom view must not already have a parent, or addView throws. A second dialog built
        // from the same Builder3 takes the view over from the earlier one.
        if(baseBuilder.mView != null)
        {
            // A view never added anywhere has a null parent, which also fails this instanceof
            // test, so it is added directly.
            if (baseBuilder.mView.getParent() instanceof ViewGroup)
                ((ViewGroup) baseBuilder.mView.getParent()).removeView(baseBuilder.mView);
            templet.fl.addView(baseBuilder.mView);
        }

        /*
         * 若text1为空，则隐藏第一个按钮，仅使用第二个按钮
         */
        if (!StringUtils.isEmpty(baseBuilder.btnText1))
        {
            /*
             * 设置取消
             */
            templet.btn01.setVisibility(View.VISIBLE);
            templet.btn01.setText(baseBuilder.btnText1);
            templet.btn01.setTextSize(baseBuilder.btnTextSize1);
            // Same click rule as the message dialog: a set listener replaces the default dismiss.
            templet.btn01.setOnClickListener(v -> {
                if (baseBuilder.listener1 != null) baseBuilder.listener1.click(this,v);
                else this.dismiss();
            });
            templet.btn01.setTextColor(baseBuilder.btnTextColor1);
            templet.btn01.setBackground(getContext().getResources().getDrawable(baseBuilder.btnBg1));
        } else templet.btn01.setVisibility(View.GONE);
        /*
         * 设置确定
         */
        if (!StringUtils.isEmpty(baseBuilder.btnText2))
        {
            templet.btn02.setVisibility(View.VISIBLE);
            templet.btn02.setText(baseBuilder.btnText2);
            templet.btn02.setTextSize(baseBuilder.btnTextSize2);
            templet.btn02.setOnClickListener(v -> {
                if (baseBuilder.listener2 != null) baseBuilder.listener2.click(this,v);
                else this.dismiss();
            });
            templet.btn02.setTextColor(baseBuilder.btnTextColor2);
            templet.btn02.setBackground(getContext().getResources().getDrawable(baseBuilder.btnBg2));
        } else templet.btn02.setVisibility(View.GONE);

        return view;
    }


    /**
     * Collects settings for CUSTOM_DIALOG; it has no show() shortcut, so callers chain
     * build().show(), and it offers no close-icon listener.
     */
    public static class Builder3 extends BaseBuilder
    {
        /**
         * Caller-owned view placed in the dialog's container when onCreate runs; null leaves the
         * container empty.
         */
        private View mView;
        //标题文字
        private CharSequence title;
        //按钮文字
        private String btnText1 = "取消", btnText2 = "确定";

        //标题文字尺寸
        private float titleSize = 16;
        //标题文字颜色
        private int titleColor = Color.rgb(51, 51, 51);
        //按钮文字颜色
        private int btnTextColor1 = Color.rgb(102, 102, 102),
                btnTextColor2 = Color.rgb(255, 255, 255);

        //按钮背景
        private int btnBg1 = R.drawable.draw_btn_bottom_left_white,
                btnBg2 = R.drawable.draw_btn_bottom_right_theme;


        /**
         * Button text sizes in sp, as passed to setTextSize.
         */
        private float btnTextSize1 = 14, btnTextSize2 = 14;
        /*
         * 监听事件
         */
        private DialogButtonClickListener listener1, listener2;
        /*
         * 是否显示分割线
         */
        private boolean titleBorder = false, buttonBorder = true;


        /**
         * Sets only the context; every other field keeps the defaults above, including the
         * BaseBuilder window size.
         */
        public Builder3(@NonNull Context activity){ this.activity = activity;}

        public Builder3 setTitle(CharSequence title){this.title = title; return this;}

        /**
         * Sets title, size in sp and color in one call; the color is a packed ARGB int like the
         * defaults.
         */
        public Builder3 setTitle(CharSequence title, float titleSize, int titleColor)
        {
            this.title = title;
            this.titleSize = titleSize;
            this.titleColor = titleColor;
            return this;
        }

        public Builder3 setBtnBg1(@DrawableRes int btnBg1)
        {
            this.btnBg1 = btnBg1;
            return this;
        }

        public Builder3 setBtnBg2(@DrawableRes int btnBg2)
        {
            this.btnBg2 = btnBg2;
            return this;
        }

        /**
         * Emptying btnText1 hides the first button in initCustomDialog, and the given drawable
         * replaces the second button's background.
         */
        public Builder3 setSingleBtn2(@DrawableRes int btnBg2)
        {
            this.btnText1 = "";
            this.btnBg2 = btnBg2;
            return this;
        }

        /**
         * Text for which StringUtils.isEmpty is true hides the first button, which is how
         * setSingleBtn2 drops it.
         */
        public Builder3 setBtnText1(String btnText1)
        {
            this.btnText1 = btnText1;
            return this;
        }

        public Builder3 setBtnText2(String btnText2)
        {
            this.btnText2 = btnText2;
            return this;
        }

        public Builder3 setTitleSize(float titleSize)
        {
            this.titleSize = titleSize;
            return this;
        }

        public Builder3 setTitleColor(@ColorInt int titleColor)
        {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Replaces the default dismiss on the first button; the listener gets the dialog and the
         * clicked view.
         */
        public Builder3 setListener1(DialogButtonClickListener listener1)
        {
            this.listener1 = listener1;
            return this;
        }

        public Builder3 setListener2(DialogButtonClickListener listener2)
        {
            this.listener2 = listener2;
            return this;
        }

        /**
         * Read in the constructor, so it must be set before build().
         */
        public Builder3 setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Also read in the constructor, before build() returns.
         */
        public Builder3 setCancelListener(DialogInterface.OnCancelListener cancelListener)
        {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 0 selects R.style.dialog in the constructor; like the cancel settings, it takes effect
         * only if set before build().
         */
        public Builder3 setThemeResId(@StyleRes int themeResId)
        {
            this.themeResId = themeResId;
            return this;
        }

        public Builder3 setTitleBorder(boolean titleBorder)
        {
            this.titleBorder = titleBorder;
            return this;
        }

        /**
         * Shows or hides border2, which is visible by default.
         */
        public Builder3 setButtonBorder(boolean any)
        {
            this.buttonBorder = any;
            return this;
        }

        /**
         * Values go straight into the window's layout params, so they are pixels or
         * ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT; a 0 in either keeps the theme's
         * window size.
         */
        public Builder3 setSize(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }
        /**
         * The view is attached in onCreate, not here, so it can still be swapped until the dialog
         * is first shown.
         */
        public Builder3 setCustomView(View any)
        {
            this.mView = any;
            return this;
        }


        public DialogBasice build()
        {
            return new DialogBasice(this,DialogMode.CUSTOM_DIALOG);
        }

    }


    /**
     * 通过builder的方式实现dialog定制，各个成员变量作为dialog中的成员变量
     */
    public static class Builder extends BaseBuilder
    {
        //标题和内容文字
        private CharSequence title, content;
        //按钮文字
        private String btnText1 = "取消", btnText2 = "确定";

        //标题和内容文字尺寸
        private float titleSize = 16, contentSize = 12;
        //标题和内容文字颜色
        private int titleColor = Color.rgb(51, 51, 51),
                contentColor = Color.rgb(51, 51, 51);

        //文字行间距
        private float contentLineSpacingAdd = 0, contentlineSpacingMul = 1;
        //按钮文字颜色
        private int btnTextColor1 = Color.rgb(102, 102, 102),
                btnTextColor2 = Color.rgb(255, 255, 255);

        //按钮背景
        private int btnBg1 = R.drawable.draw_btn_bottom_left_white,
                btnBg2 = R.drawable.draw_btn_bottom_right_theme;


        /**
         * Button text sizes in sp, as passed to setTextSize.
         */
        private float btnTextSize1 = 14, btnTextSize2 = 14;
        /*
         * 监听事件
         */
        private DialogButtonClickListener listener1, listener2, listener3;
        /*
         * 是否显示分割线
         */
        private boolean titleBorder = false, buttonBorder = true;


        /**
         * Sets only the context; every other field keeps the defaults above.
         */
        public Builder(@NonNull Context activity){ this.activity = activity;}

        public Builder setTitle(CharSequence title)
        {
            this.title = title;
            return this;
        }

        /**
         * Accepting a CharSequence lets a Spanned with ClickableSpans be passed, and
         * initMessageDialog then makes those links respond to taps.
         */
        public Builder setContent(CharSequence content)
        {
            this.content = content;
            return this;
        }

        public Builder setTitle(CharSequence title, float titleSize, int titleColor)
        {
            this.title = title;
            this.titleSize = titleSize;
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Sets content, size in sp and color in one call.
         */
        public Builder setContent(CharSequence content, float contentSize, int contentColor)
        {
            this.content = content;
            this.contentSize = contentSize;
            this.contentColor = contentColor;
            return this;
        }

        public Builder setBtnText1(String btnText1)
        {
            this.btnText1 = btnText1;
            return this;
        }

        public Builder setBtnText2(String btnText2)
        {
            this.btnText2 = btnText2;
            return this;
        }

        public Builder setBtnBg1(@DrawableRes int btn1Bg)
        {
            this.btnBg1 = btn1Bg;
            return this;
        }

        public Builder setBtnBg2(@DrawableRes int btn2Bg)
        {
            this.btnBg2 = btn2Bg;
            return this;
        }

        /**
         * Emptying btnText1 hides the first button in initMessageDialog, and the given drawable
         * replaces the second button's background.
         */
        public Builder setSingleBtn2(@DrawableRes int btn2Bg)
        {
            this.btnText1 = "";
            this.btnBg2 = btn2Bg;
            return this;
        }

        public Builder setTitleSize(float titleSize)
        {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleColor(@ColorInt int titleColor)
        {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setContentSize(float contentSize)
        {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setContentColor(@ColorInt int contentColor)
        {
            this.contentColor = contentColor;
            return this;
        }

        /**
         * Pixels added to each line's height after the multiplier is applied.
         */
        public Builder setContentLineSpacingAdd(float contentLineSpacingAdd)
        {
            this.contentLineSpacingAdd = contentLineSpacingAdd;
            return this;
        }

        /**
         * Factor applied to each line's natural height before the extra spacing is added.
         */
        public Builder setContentLineSpacingMul(float contentlineSpacingMul)
        {
            this.contentlineSpacingMul = contentlineSpacingMul;
            return this;
        }


        public Builder setListener1(DialogButtonClickListener listener1)
        {
            this.listener1 = listener1;
            return this;
        }

        public Builder setListener2(DialogButtonClickListener listener2)
        {
            this.listener2 = listener2;
            return this;
        }

        /**
         * A non-null listener is the only thing that makes the close icon appear.
         */
        public Builder setListener3(DialogButtonClickListener listener3)
        {
            this.listener3 = listener3;
            return this;
        }

        /**
         * Read in the constructor, so it must be set before build() or show().
         */
        public Builder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener)
        {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setThemeResId(@StyleRes int themeResId)
        {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setTitleBorder(boolean titleBorder)
        {
            this.titleBorder = titleBorder;
            return this;
        }

        public Builder setButtonBorder(boolean any)
        {
            this.buttonBorder = any;
            return this;
        }

        /**
         * Values go straight into the window's layout params; a 0 in either keeps the theme's
         * window size.
         */
        public Builder setSize(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        public DialogBasice build()
        {
            return new DialogBasice(this, DialogMode.MESSAGE_DIALOG);
        }

        /**
         * Builds a new dialog on every call, so two calls show two dialogs, and since the instance
         * is not returned it cannot be dismissed from here later.
         */
        public void show()
        {
            build().show();
        }

    }

    /**
     * Builder for LIST_DIALOG. The adapter stays null unless setAdapter is called.
     */
    public static class Builder2 extends BaseBuilder
    {
        //列表数据源
        private RecyclerView.Adapter adapter;
        //列表布局方式
        private RecyclerView.LayoutManager manager;
        //列表分隔线
        private RecyclerView.ItemDecoration decoration;
        //列表边距
        private int listPadding;
        //标题文字
        private CharSequence title;
        //标题文字尺寸
        private float titleSize = 16;
        //标题文字颜色
        private int titleColor = Color.rgb(51, 51, 51);
        //标题文字离边边距
        private int titleMargin;
        /*
         * 是否显示分割线
         */
        private boolean titleBorder = false;
        //标题gravity默认居左
        private int gravity = Gravity.LEFT;

        /**
         * Sets only the context; there are no button or cancel-listener setters, so list dialogs
         * rely on the BaseBuilder defaults for those.
         */
        public Builder2(Context context)
        {
            this.activity = context;
        }

        public Builder2 setTitle(CharSequence title)
        {
            this.title = title;
            return this;
        }

        public Builder2 setTitleSize(float titleSize)
        {
            this.titleSize = titleSize;
            return this;
        }

        public Builder2 setTitleColor(int titleColor)
        {
            this.titleColor = titleColor;
            return this;
        }

        public Builder2 setThemeResId(@StyleRes int themeResId)
        {
            this.themeResId = themeResId;
            return this;
        }

        public Builder2 setTitleBorder(boolean titleBorder)
        {
            this.titleBorder = titleBorder;
            return this;
        }

        /**
         * 设置标题位置
         */
        public Builder2 setTitleGravity(int gravity)
        {
            // Passed straight to the title's setGravity, so it takes Gravity constants such as
            // Gravity.CENTER; it has no effect without a title.
            this.gravity = gravity;
            return this;
        }

        public Builder2 setAdapter(RecyclerView.Adapter adapter)
        {
            this.adapter = adapter;
            return this;
        }

        public Builder2 setManager(RecyclerView.LayoutManager manager)
        {
            this.manager = manager;
            return this;
        }

        public Builder2 setDecoration(RecyclerView.ItemDecoration decoration)
        {
            this.decoration = decoration;
            return this;
        }

        /**
         * Read in the constructor, so it must be set before build().
         */
        public Builder2 setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Values go straight into the window's layout params; a 0 in either keeps the theme's
         * window size.
         */
        public Builder2 setSize(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 设置列表的padding值
         */
        public Builder2 setListPadding(int listPadding)
        {
            // Applied as left and right padding only, in pixels.
            this.listPadding = listPadding;
            return this;
        }

        /**
         * 设置标题离边距
         */
        public Builder2 settitleMargin(int titleMargin)
        {
            // Pixels used as both the left and right margin of the title, applied only when a
            // title is shown.
            this.titleMargin = titleMargin;
            return this;
        }

        public DialogBasice build()
        {
            return new DialogBasice(this,DialogMode.LIST_DIALOG);
        }
    }

    /**
     * Settings shared by all three builders, package-private so DialogBasice reads them directly;
     * the size defaults call SizeUtils.dp2px with 275 and 160 each time a builder is created.
     */
    static class BaseBuilder
    {
        /**
         * Context
         */
        Context activity;

        /**
         * 是否可以取消
         */
        boolean cancelable = true;

        /**
         * 取消事件监听器
         */
        DialogInterface.OnCancelListener cancelListener;

        /**
         * 设置主题样式
         */
        int themeResId;
        /*
         * 设置窗口大小
         */
        int width = SizeUtils.dp2px(275), height = SizeUtils.dp2px(160);
    }

    /**
     * The dialog argument lets the listener dismiss it; once a listener is set, the dialog stays
     * open unless the listener closes it.
     */
    public interface DialogButtonClickListener
    {
        void click(Dialog dialog, View view);
    }

    /**
     * Each constant's tag is the key DialogTools stores templets under; onCreate handles only the
     * three modes the builders create.
     */
    public enum DialogMode
    {
        MESSAGE_DIALOG("message_dialog"),
        LIST_DIALOG("list_dialog"),
        EDIT_DIALOG("edit_dialog"),
        LOADING_DIALOG("loading_dialog"),
        CUSTOM_DIALOG("custom_dialog"),;

        private final String mString;

        DialogMode(String dialogMode)
        {
            mString = dialogMode;
        }

        /**
         * Returns the fixed tag, so a templet registered with addTemplet for a mode is the one
         * getTemplet returns for that mode.
         */
        public String toTag(){ return mString;}
    }
}
