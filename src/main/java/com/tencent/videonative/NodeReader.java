/*
 * Turns a page's .vnml markup into a JceVNNode tree. The file is wrapped in a view element and
 * parsed as XML with Jsoup. Each element becomes a node whose type is its tag name, with vn:
 * attributes as controller entries and other attributes plus inline style declarations as
 * properties. An include element is replaced in place by the top-level nodes of the file it names,
 * read through the same path, so includes can nest. After the tree is built, the wrapper is
 * dropped when it holds a single plain view.
 */
package com.tencent.videonative;

import com.tencent.videonative.protocol.jce.JceVNNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.parser.XmlTreeBuilder;
import org.jsoup.select.Elements;

/**
 * 读取 VN 文件内容并转 jce 对象
 */
public class NodeReader {
    private static final String PAGE_HEADER = "<view>";     // 原始页面内容包装头部
    private static final String PAGE_FOOTER = "</view>";    // 原始页面内容包装尾部
    private static final String CONTENT = "content";
    private static final String INCLUDE = "include";
    private static final String SRC = "src";


    public static JceVNNode read(String dirPath, String appPath, String pageName) {
        // 读取页面节点树
        JceVNNode returnNode = readPageFile(dirPath, appPath, pageName + ".vnml");
        // Compression is applied only to the page root, not to included files or inner nodes.
        returnNode = compressVNNode(returnNode);
        return returnNode;
    }

    private static JceVNNode readPageFile(String dirPath, String appPath, String fileName) {
        JceVNNode returnNode = new JceVNNode();
        // 获取vnml字符串
        File pageFile = getPageFile(dirPath, appPath, fileName);
        String xmlSource = Utils.readFile(pageFile);
        if (!Utils.isEmpty(xmlSource)) {
            // The wrapper gives a file with several top-level elements a single root:
            // "<text/><image/>" becomes "<view><text/><image/></view>".
            String xmlString = PAGE_HEADER + xmlSource + PAGE_FOOTER;
            // The file's own folder becomes dirPath for its subtree, so a relative include inside
            // an included file resolves from that file's location.
            returnNode = getVNNode(pageFile.getParent(), appPath, xmlString);
        }
        return returnNode;
    }

    private static File getPageFile(String dirPath, String appPath, String fileName) {
        String realParentPath;
        // A leading '/' makes the path relative to appPath, so "/common/head.vnml" is looked up
        // under the app folder rather than beside the current file.
        if (fileName.startsWith("/")) {
            realParentPath = appPath;
        } else {
            realParentPath = dirPath;
        }
        return new File(realParentPath, fileName);
    }

    /**
     * 获取 VNNode 根节点
     */
    private static JceVNNode getVNNode(String dirPath, String appPath, String xmlString) {
        // 生成xml节点树
        Document document = Jsoup.parse(xmlString, "", new Parser(new XmlTreeBuilder()));
        // 生成JceNode树
        return createVNNode(dirPath, appPath, document.child(0));
    }


    private static JceVNNode createVNNode(String dirPath, String appPath, Element xmlNode) {
        JceVNNode curNode = new JceVNNode();
        if (xmlNode != null) {
            curNode.type = xmlNode.tagName();

            // 填充子节点
            curNode.childNodeList = getChildList(dirPath, appPath, xmlNode);

            // 填充属性和控制语句
            setProperty(curNode, xmlNode, Utils.isEmpty(curNode.childNodeList));
        }
        return curNode;
    }

    private static void setProperty(JceVNNode outJceNode, Element xmlNode, boolean isLeafNode) {
        Map<String, String> propertyMap = new HashMap<>();
        Map<String, String> styleMap = new HashMap<>();
        Map<String, String> controllerMap = new HashMap<>();

        // content是xml节点内容, 使用k-v存储方式,这里要加进来
        String content = xmlNode.text();
        if (isLeafNode && !Utils.isEmpty(content)) {
            propertyMap.put(CONTENT, content);
        }

        // 解析属性，分为控制语句、样式以及属性这三种
        Attributes attributes = xmlNode.attributes();
        for (Attribute attribute : attributes) {
            String name = attribute.getKey().trim();
            String value = (attribute.getValue() == null) ? "" : attribute.getValue().trim();
            if (Utils.isEmpty(name)) {
                continue;
            }
            // 以 vn: 开头的为控制语句
            if (name.startsWith("vn:")) {
                // Controller keys keep their prefix, for example "vn:for", which compressVNNode
                // looks up.
                controllerMap.put(name, value);
                continue;
            }
            // style 为样式
            if ("style".equals(name)) {
                // For style="color: red; width:10px" the style map gets color→red and width→10px;
                // empty pieces, such as the one after a trailing ';', are skipped.
                String[] values = value.split(";");
                for (String stylePairs : values) {
                    if (Utils.isEmpty(stylePairs)) {
                        continue;
                    }
                    // A style declaration whose value itself holds ':' splits into more than two
                    // parts and is dropped. Spaces around the key and value are removed.
                    String[] styleKV = stylePairs.trim().split("\\s*:\\s*");
                    if (styleKV.length != 2 || Utils.isEmpty(styleKV[0]) || Utils.isEmpty(styleKV[1])) {
                        continue;
                    }
                    // 以k-v的方式存储
                    styleMap.put(styleKV[0], styleKV[1]);
                }
                continue;
            }
            // 其他属性都在这里加进来
            propertyMap.put(name, value);
        }

        // style中的属性优先级比property大
        propertyMap.putAll(styleMap);
        // An attribute color="blue" together with style="color:red" leaves color as red in the
        // node's properties.
        outJceNode.property = propertyMap;
        outJceNode.controller = controllerMap;
    }

    private static ArrayList<JceVNNode> getChildList(String dirPath, String appPath, Element xmlNode) {
        Elements elements = xmlNode.children();
        int size = elements.size();
        ArrayList<JceVNNode> childList = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            Element item = elements.get(i);
            String nodeName = item.tagName();
            // 处理include指令
            if (nodeName.equals(INCLUDE)) {
                Attributes attrs = item.attributes();
                // An include without a non-blank src adds nothing to the child list.
                if (attrs.size() > 0) {
                    String src = attrs.get(SRC);
                    if (src != null) {
                        String srcValue = src.trim();
                        if (srcValue.length() > 0) {
                            System.out.println("Read include partial file: " + srcValue);
                            JceVNNode node = readPageFile(dirPath, appPath, srcValue);
                            // Only the included file's top-level nodes are spliced in; the wrapper
                            // view built for that file is discarded.
                            if(!Utils.isEmpty(node.childNodeList)) {
                                childList.addAll(node.childNodeList);
                            }
                        }
                    }
                }
                // 处理普通节点
            } else {
                JceVNNode node = createVNNode(dirPath, appPath, item);
                childList.add(node);
            }
        }
        return childList;
    }

    private static JceVNNode compressVNNode(JceVNNode vnNode) {
        // A root with exactly one child, where that child is a view without vn:for, is replaced by
        // the child, which removes the wrapper. With several children, or a child carrying vn:for,
        // the wrapper stays.
        if (!Utils.isEmpty(vnNode.childNodeList) && vnNode.childNodeList.size() == 1) {
            JceVNNode childNode = vnNode.childNodeList.get(0);
            if (!childNode.controller.containsKey("vn:for") && childNode.type.equals("view")) {
                return childNode;
            }
        }
        return vnNode;
    }
}
