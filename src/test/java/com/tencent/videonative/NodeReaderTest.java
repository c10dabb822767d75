/*
 * Checks NodeReader's tree building. Inline style declarations become node properties, "vn:"
 * attributes go to the controller map, and includes are inlined. Relative include paths resolve
 * against the including file's folder, and "/" paths resolve against the app root.
 */
package com.tencent.videonative;

import com.tencent.videonative.protocol.jce.JceVNNode;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.tencent.videonative.main.MainTest.write;
import static org.junit.jupiter.api.Assertions.*;

class NodeReaderTest {
    @TempDir
    Path app;

    @Test
    void readsPropertiesControllersAndIncludes() throws IOException {
        // The style attribute's "color: red" must win over the plain color="blue" attribute.
        // Spaces around ":" are trimmed, as the expected "10px" shows.
        write(app.resolve("pages/page.vnml"), "<view vn:if=\"{{show}}\" color=\"blue\" style=\"color: red; width:10px\">"
                + "<text>Hi</text><include src=\"parts/a.vnml\"/></view>");
        // "b.vnml" resolves against pages/parts, and "/shared/c.vnml" resolves against the app
        // root.
        write(app.resolve("pages/parts/a.vnml"), "<image src=\"x.png\"/><include src=\"b.vnml\"/><include src=\"/shared/c.vnml\"/>");
        write(app.resolve("pages/parts/b.vnml"), "<text>B</text>");
        write(app.resolve("shared/c.vnml"), "<text>C</text>");

        JceVNNode root = NodeReader.read(app.resolve("pages").toString(), app.toString(), "page");

        assertEquals("view", root.type);
        assertEquals(Map.of("color", "red", "width", "10px"), root.property);
        assertEquals(Map.of("vn:if", "{{show}}"), root.controller);
        // Included nodes are flattened into the view's own child list in document order, so the
        // expected order is Hi, x.png, B, C. Text nodes carry "content" and images carry "src".
        assertEquals(List.of("Hi", "x.png", "B", "C"), root.childNodeList.stream()
                .map(node -> node.property.getOrDefault("content", node.property.get("src"))).collect(Collectors.toList()));
    }

    @Test
    void keepsRootOfLoopedView() throws IOException {
        // When the top element carries vn:for, the expected result is an outer root with an empty
        // controller and the looped view as its first child.
        write(app.resolve("loop.vnml"), "<view vn:for=\"{{list}}\"><text>x</text></view>");

        JceVNNode root = NodeReader.read(app.toString(), app.toString(), "loop");

        assertTrue(root.controller.isEmpty());
        assertEquals("{{list}}", root.childNodeList.get(0).controller.get("vn:for"));
    }
}
