/*
 * Holds shared constants for page markup: the vn: loop and condition attributes, rich-text
 * property names, bind event attribute names, script function names, and path and scheme strings.
 */
package com.tencent.videonative.main;

public class VNConstants {
    public static final int NONE = -1;
    public static final String EMPTY = "";

    /**
     * DEFAULT_INDEX and DEFAULT_ITEM below hold the plain names index and item that pair with
     * vn:for-index and vn:for-item.
     */
    public static final String FOR = "vn:for";
    public static final String FOR_INDEX = "vn:for-index";
    public static final String FOR_ITEM = "vn:for-item";
    public static final String DEFAULT_INDEX = "index";
    public static final String DEFAULT_ITEM = "item";

    /**
     * If elif else 标签
     */
    public static final String IF = "vn:if";
    public static final String ELIF = "vn:elif";
    public static final String ELSE = "vn:else";

    /**
     * 富文本属性
     */
    public static final String VN_RICH_PROPERTY_KEY_ID = "id";
    public static final String VN_RICH_PROPERTY_KEY_CLASS = "class";
    public static final String VN_RICH_PROPERTY_TYPE = "type";
    /**
     * A single space separates the class names within one class value.
     */
    public static final String VN_RICH_PROPERTY_CLASS_SPLITOR = " ";
    /**
     * data- attributes join their words with -, the same form that SplitTest.getKey turns into
     * camel case.
     */
    public static final String VN_RICH_PROPERTY_DATA_KEY = "data-";
    public static final String VN_RICH_PROPERTY_DATA_KEY_DIVIDER = "-";

    public static final String VN_RICH_PROPERTY_BIND_DATA = "bind-data";

    public static final String VN_RICH_PROPERTY_CHECKED = "checked";


    /**
     * 富文本事件
     */
    public static final String CLICK_EVENT = "bindtap";
    public static final String ITEM_CLICK_EVENT = "binditemtap";
    public static final String HEADER_REFRESHING_EVENT = "bindheaderrefreshing";
    public static final String FOOTER_REFRESHING_EVENT = "bindfooterrefreshing";
    public static final String CHECK_BOX_CHANGE_EVENT = "bindchange";
    public static final String SCROLL_EVENT = "bindscroll";
    public static final String SCROLL_STATE_CHANGE_EVENT = "bindscrollstate";
    public static final String HEADER_STATE_CHANGE = "bindheaderstatechange";
    public static final String HEADER_MOVE_EVENT = "bindheadermove";

    /**
     * JavaScript 函数
     */
    public static final String ON_PAGE_RESULT_FUNCTION_NAME = "onPageResult";
    public static final String ON_LAUNCH_FUNCTION_NAME = "onReady";

    /**
     * Event TargetHandle
     */
    public static final String TARGET_DATA_SET = "dataset";

    /**
     * String
     */
    public static final String UP_STR = "../";
    /**
     * These are the current-folder prefix, the single / divider character and the root string,
     * alongside the parent prefix above.
     */
    public static final String CUR_STR = "./";
    public static final char URL_DIVIDER = '/';
    public static final String ROOT_STR = "/";

    /**
     * Prefix that marks an image path as a local resource.
     */
    public static final String IMAGE_LOCAL_SCHEME = "local://";
}
