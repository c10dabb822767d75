/*
 * Builds a stylesheet object for one page from its .vnss file. The text passes through the filters
 * in order: comments are stripped, then each imported stylesheet is inlined once. The result is
 * cut into selector blocks, and each block's declarations become a map per selector name.
 * ImportFilter resolves imports recursively with a shared set of visited paths and places each
 * imported file's text ahead of the file that imports it. Blocks are merged with putAll as they
 * are met, so a later block for the same selector overwrites earlier values key by key.
 */
package com.tencent.videonative;

import com.tencent.videonative.protocol.jce.JceVNCss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取 CSS 文件内容并转 jce 对象
 */
public class CSSReader {
    private static final String CSS_COMMENT_PATTERN = "/\\*[\\s\\S]*?\\*/"; // 处理注释，即/* xxx */类型的注释
    private static final String CSS_COMMENT_LINE_PATTERN = "[ \\t]*//[^\\r\\n]*"; // 处理注释，即// xxx 类型的单行注释
    /**
     * With MULTILINE, a node runs lazily from a line start to the first '}' that ends a line, so
     * "text {\n color: red;\n}" is one node.
     */
    private static final Pattern CSS_NODE_PATTERN = Pattern
            .compile("^[\\s\\S]+?\\{[\\s\\S]+?}$", Pattern.MULTILINE);
    private static final Pattern CSS_NODE_NAME_PATTERN = Pattern.compile("^[\\s\\S]+?(?=\\{)");      // 处理 CSS 节点的名字，即{语句前的内容
    /**
     * Matches one declaration that starts right after a '{' or ';' and ends at the next ';'. A
     * final declaration with no trailing ';', as in "{color: red; width: 10}", is not captured, so
     * only color is kept.
     */
    private static final Pattern CSS_NODE_ATTRIBUTE_PATTERN = Pattern
            .compile("(?<=[{|;])[\\s|\\w|-]+?:[\\s|\\S]+?;");                 // 处理 CSS 节点的属性，即{xxx}内的内容
    private static final String CSS_IMPORT_PATTERN_STR = "@import \"(.*)\";";     // 处理 import, 即@import "xxx.vnss";
    private static final Pattern CSS_IMPORT_PATTERN     = Pattern.compile(CSS_IMPORT_PATTERN_STR);     // 处理 import, 即@import "xxx.vnss";

    private static final List<CSSReaderFilter> CSS_READER_FILTER_LIST = new ArrayList<CSSReaderFilter>() {
        {
            add(new CommentFilter());
            add(new ImportFilter());
        }
    };

    private static final String CSS_SUFFIX = ".vnss";

    public static JceVNCss read(String dirPath, String appPath, String pageName) {
        HashMap<String, Map<String, String>> cssMap = new HashMap<>();
        JceVNCss returnCss = new JceVNCss(cssMap);

        String cssString = Utils.readFile(dirPath, pageName + CSS_SUFFIX);
        for (CSSReaderFilter cssReaderFilter : CSS_READER_FILTER_LIST) {
            cssString = cssReaderFilter.filter(cssString, dirPath, appPath, pageName);
        }

        if (Utils.isEmpty(cssString)) {
            return returnCss;
        }

        Matcher matcher = CSS_NODE_PATTERN.matcher(cssString);
        while (matcher.find()) {
            String cssNode = matcher.group().trim();
            String nodeName = getCssNodeName(cssNode);
            Map<String, String> nodeMap = getCssNodeMap(cssNode);
            if (Utils.isEmpty(nodeName) || Utils.isEmpty(nodeMap)) {
                continue;
            }
            // A selector seen again merges into its first map; for two "text" blocks setting color
            // to red and then blue, the stored color is blue.
            Map<String, String> currentNodeMap = cssMap.get(nodeName);
            if (null != currentNodeMap) {
                currentNodeMap.putAll(nodeMap);
            } else {
                cssMap.put(nodeName, nodeMap);
            }
        }

        return returnCss;
    }

    private static String getCssNodeName(String cssNode) {
        Matcher matcher = CSS_NODE_NAME_PATTERN.matcher(cssNode);
        return matcher.find() ? matcher.group().trim() : "";
    }

    private static Map<String, String> getCssNodeMap(String cssNode) {
        HashMap<String, String> attributeMap = new HashMap<>();
        Matcher matcher = CSS_NODE_ATTRIBUTE_PATTERN.matcher(cssNode);
        while (matcher.find()) {
            String attribute = matcher.group().trim();
            String key = getAttributeKey(attribute);
            String value = getAttributeValue(attribute);
            if (!Utils.isEmpty(key) && !Utils.isEmpty(value)) {
                attributeMap.put(key, value);
            }
        }
        return attributeMap;
    }

    /**
     * A ':' at index 0 gives an empty key, and getCssNodeMap then drops the declaration.
     */
    private static String getAttributeKey(String attribute) {
        String key = "";
        int index = attribute.indexOf(':');
        if (index > 0) {
            key = attribute.substring(0, index).trim();
        }
        return key;
    }

    /**
     * The value is the trimmed text between the first ':' and the next ';', so "margin: a:b;"
     * yields "a:b" while the key stays "margin".
     */
    private static String getAttributeValue(String attribute) {
        String value = "";
        int index = attribute.indexOf(':');
        if (index > 0) {
            int idx = attribute.indexOf(';', index);
            if (idx > 0) {
                value = attribute.substring(index + 1, idx).trim();
            }
        }
        return value;
    }

    public interface CSSReaderFilter {
        public String filter(String cssString, String dirPath, String appPath, String pageName);
    }

    private static class CommentFilter implements CSSReaderFilter {
        @Override
        public String filter(String cssString, String dirPath, String appPath, String pageName) {
            // 处理注释，即/* xxx */类型的注释
            cssString = cssString.replaceAll(CSS_COMMENT_PATTERN, "");
            // 处理注释，即// xxx 类型的单行注释
            cssString = cssString.replaceAll(CSS_COMMENT_LINE_PATTERN, "");
            return cssString;
        }
    }

    private static class ImportFilter implements CSSReaderFilter {

        public String filter(String cssString, String dirPath, String appPath, String pageName) {
            Set<String> importedFilePaths = new HashSet<>();
            StringBuilder mergedCssString = new StringBuilder();
            // An import of /app.vnss is put in front, so that file and whatever it imports are
            // merged before the page's own imports.
            String currentCssString = "@import \"/app" + CSS_SUFFIX + "\";\r\n" + cssString;
            mergeImportedCssString(dirPath, appPath, currentCssString, importedFilePaths, mergedCssString);
            // The page's own rules come last, with its @import statements removed by the same
            // pattern, so they override anything imported.
            mergedCssString.append(cssString.replaceAll(CSS_IMPORT_PATTERN_STR, ""));
            return mergedCssString.toString();
        }

        // 递归合并导入的内容
        private static void mergeImportedCssString(String dirPath, String appPath, String currentCssString, Set<String> importedFilePaths,
                                            StringBuilder mergedCssString) {
            Matcher matcher = CSS_IMPORT_PATTERN.matcher(currentCssString);
            while (matcher.find()) {
                String importFilePath = matcher.group(1).trim();
                importFilePath = Utils.convertToFilePath(appPath, dirPath, importFilePath);
                // Each resolved path is merged at most once, and a repeated import is skipped.
                if (importedFilePaths.contains(importFilePath)) {
                    continue;
                }
                String newDirPath = Utils.getFilePathFolder(importFilePath);
                // The path is marked before recursing, so a file that imports itself, or a cycle
                // of imports, ends instead of looping.
                importedFilePaths.add(importFilePath);
                // Comments are removed before the file's own @import lines are read.
                String importedCssString = new CommentFilter().filter(Utils.readFile(importFilePath), newDirPath, appPath, null);
                if (!Utils.isEmpty(importedCssString)) {
                    // Recursing before appending puts a file's imports ahead of its own text. If
                    // the page imports a.vnss and a.vnss imports b.vnss, the order is app rules,
                    // then b, then a, then the page.
                    mergeImportedCssString(newDirPath, appPath, importedCssString, importedFilePaths, mergedCssString);
                    mergedCssString.append(importedCssString.replaceAll(CSS_IMPORT_PATTERN_STR, "") + "\r\n");
                }
            }
        }
    }
}
