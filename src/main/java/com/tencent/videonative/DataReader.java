/*
 * Loads pageName.json from dirPath and returns it as a JceVNData that holds the raw JSON text, or
 * null when the file is empty or does not parse as a JSON object.
 */
package com.tencent.videonative;

import com.tencent.videonative.protocol.jce.JceVNData;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 VN 文件内容并转 jce 对象
 */
public class DataReader {

    private static final Pattern DATA_PATTERN = Pattern.compile("(?<=<data>)[\\s\\S]+?(?=</data>)");
    /**
     * 读取 json 文件内容，解析为 JceVNData 对象
     */
    public static JceVNData read(String dirPath, String pageName) {
        String dataString = getDataString(dirPath, pageName);
        if (Utils.isEmpty(dataString)) {
            return null;
        }
        try {
            return createVNData(dataString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取 json 文件的内容
     */
    private static String getDataString(String dirPath, String pageName) {
        return Utils.readFile(dirPath, pageName + ".json");
    }

    private static JceVNData createVNData(String dataString) {
        JceVNData retData = new JceVNData();
        try {
            // 校验 json 格式
            new JSONObject(dataString);
            // Parsing only checks that the text is valid; the original string is stored, not the
            // parsed object.
            retData.json = dataString;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return retData;
    }

}
