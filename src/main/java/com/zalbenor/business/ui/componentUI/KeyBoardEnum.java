/*
 * Names seven keyboard input modes; the constants carry no data or behavior.
 */
package com.zalbenor.business.ui.componentUI;

public enum KeyBoardEnum {
    ITEM_NO_MODE,
    S_ITEM_NO_MODE,
    NOCLICKKEYBOARD,
    NUM_MODE,
    PRICE_MODE,
    MULTI_SIZE_NUM_MODE,
    SIZE_NUM_MODE
}
