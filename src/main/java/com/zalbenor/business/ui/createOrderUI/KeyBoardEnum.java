package com.zalbenor.business.ui.createOrderUI;

/**
 * Editing modes of the order screen keyboard. The comment on each constant says what it edits.
 */
public enum KeyBoardEnum {
    ITEM_NO_MODE,//套码软键盘编辑
    NOCLICKKEYBOARD,//不能弹出软键盘
    NUM_MODE,//全键盘模式_件数编辑
    PRICE_MODE,//价格编辑
    MULTI_SIZE_NUM_MODE,//商品多尺码编辑
    SIZE_NUM_MODE,//商品单个sku编辑
}
