package com.frame.core.util.autoscreen.conversion;

/**
 * The conversion rule handed to ScreenAdapterTools.loadView: sizes in dp as the layouts give them.
 */
public class CustomConversion {
}
