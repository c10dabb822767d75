/*
 * Compiles a page through Main, then runs MustacheHandler.convert on the decoded page. Mustache
 * paths that resolve against the page's JSON are replaced in text content, attribute values and
 * CSS values. Paths that do not resolve stay as written, and controller values are left alone.
 * Missing data or unparsable JSON must leave the page unchanged.
 */
package com.tencent.videonative.main;

import com.tencent.videonative.protocol.jce.JceVNData;
import com.tencent.videonative.protocol.jce.JceVNNode;
import com.tencent.videonative.protocol.jce.JceVNPage;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.tencent.videonative.main.MainTest.readPage;
import static com.tencent.videonative.main.MainTest.write;
import static org.junit.jupiter.api.Assertions.*;

class MustacheHandlerTest {
    @TempDir
    Path dir;

    @Test
    void replacesResolvedPathsInCompiledPage() throws IOException {
        // The label uses an indexed path that resolves, {{list[1].label}} → "b", and {{it.label}},
        // which has no match in the data.
        write(dir.resolve("in/demo/index.vnml"), "<view vn:for=\"{{list}}\"><text>Hello {{name}}</text>"
                + "<text label=\"{{list[1].label}} {{it.label}}\"/></view>");
        write(dir.resolve("in/demo/index.vnss"), ".title {\n    color: {{theme.color}};\n}\n");
        write(dir.resolve("in/demo/index.json"), "{\"name\": \"World\", \"theme\": {\"color\": \"#FF0000FF\"},"
                + " \"list\": [{\"label\": \"a\"}, {\"label\": \"b\"}]}");
        Main.main(new String[]{dir.resolve("in").toString(), dir.resolve("out").toString()});
        JceVNPage page = readPage(dir.resolve("out/demo/index.page"));

        // convert rewrites the page's maps in place and returns nothing used here.
        MustacheHandler.convert(page);

        JceVNNode view = page.node.childNodeList.get(0);
        assertEquals("#FF0000FF", page.css.cssMap.get(".title").get("color"));
        assertEquals("Hello World", view.childNodeList.get(0).property.get("content"));
        // Only the resolvable part is replaced, so the unmatched placeholder survives inside the
        // same string.
        assertEquals("b {{it.label}}", view.childNodeList.get(1).property.get("label"));
        // The vn:for binding must stay unresolved, even though "list" exists in the data.
        assertEquals("{{list}}", view.controller.get("vn:for"));
    }

    @Test
    void leavesPageWithoutUsableData() {
        // Covers both missing data and data whose JSON cannot be parsed.
        for (JceVNData data : new JceVNData[]{null, new JceVNData("{not json")}) {
            // A mutable HashMap is used so a wrong replacement would show up in the assertion
            // instead of failing on an immutable map.
            JceVNNode node = new JceVNNode(new ArrayList<>(), new HashMap<>(Map.of("content", "{{name}}")), new HashMap<>(), "text");

            MustacheHandler.convert(new JceVNPage(node, data, null, ""));

            assertEquals("{{name}}", node.property.get("content"));
        }
    }
}
