/*
 * Returns the text of pageName.js from dirPath as it is, or an empty string whenever Utils.isEmpty
 * reports the read result empty.
 */
package com.tencent.videonative;

import java.util.regex.Pattern;

/**
 * 读取页面脚本文件内容
 */
public class ScriptReader {

    private static final Pattern SCRIPT_PATTERN = Pattern.compile("(?<=<script>)[\\s\\S]+?(?=</script>)");

    public static String read(String dirPath, String pageName) {
        String scriptString = getScriptString(dirPath, pageName);
        if (Utils.isEmpty(scriptString)) {
            return "";
        }
        return scriptString;
    }

    /**
     * 读取 js 文件的内容
     */
    private static String getScriptString(String dirPath, String pageName) {
        return Utils.readFile(dirPath, pageName + ".js");
    }
}
