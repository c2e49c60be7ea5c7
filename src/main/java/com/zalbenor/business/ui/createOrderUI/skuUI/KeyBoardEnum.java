/*
 * Enumerates six keyboard input modes; the constants carry no data or behaviour.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI;

/**
 * 键盘输入模式
 */

public enum KeyBoardEnum {
    ITEM_NO_MODE, NOCLICKKEYBOARD, NUM_MODE, PRICE_MODE, MULTI_SIZE_NUM_MODE, SIZE_NUM_MODE
}
