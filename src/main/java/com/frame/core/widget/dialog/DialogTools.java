/*
 * Keeps one templet per DialogMode tag for all dialogs in a lazily created singleton. Callers may
 * register their own with addTemplet; otherwise getTemplet creates the requested class by
 * reflection on first use and reuses it.
 */
package com.frame.core.widget.dialog;

import androidx.annotation.NonNull;

import com.frame.core.widget.dialog.DialogBasice.DialogMode;
import com.frame.core.widget.dialog.templet.Templet;

import java.util.HashMap;
import java.util.Map;

/**
 * 对Templet进行统一管理
 */
public class DialogTools
{

    private static DialogTools tools;

    /*
     * 为每一种类型的模板做标记
     */
    private final Map<String, Templet> templets = new HashMap<>();

    private DialogTools(){
    }

    public static DialogTools getInstance()
    {
        if (tools == null)
        {
            tools = new DialogTools();
        }
        return tools;
    }

    /**
     * 添加自定义的Templet
     */
    public DialogTools addTemplet(@NonNull DialogMode model, @NonNull Templet templet)
    {
        // Replaces any templet already stored for this mode.
        templets.put(model.toTag(), templet);
        return this;
    }

    /**
     * 获取一个合适的templet
     */
    <T> T getTemplet(@NonNull DialogMode mode, @NonNull Class<? extends Templet> tClass)
    {
        /*
         * 如果没有该类型的模板,添加默认模板进去
         */
        if (!templets.containsKey(mode.toTag()))
        {
            // Once stored, that templet is returned on later calls whatever tClass they pass.
            setDefaultTemplet(mode,tClass);
        }
        return (T) templets.get(mode.toTag());
    }

    private void setDefaultTemplet(@NonNull DialogMode mode,@NonNull Class<? extends Templet> tClass){
        try
        {
            // newInstance needs an accessible no-argument constructor; if it fails, the trace is
            // printed, nothing is stored and getTemplet returns null.
            templets.put(mode.toTag(), tClass.newInstance());
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        }
    }


}
