/*
 * End-to-end tests of Main.main(inputDir, outputDir). Each page name that has a .vnml is compiled
 * into one .page file holding its node tree, merged CSS, JSON data and script. Those page sources
 * are not copied to the output folder, while every other file is copied unchanged. The write and
 * readPage helpers are shared with the other test classes. readPage decodes a .page file with
 * JceInputStream into a JceVNPage.
 */
package com.tencent.videonative.main;

import com.qq.taf.jce.JceInputStream;
import com.tencent.videonative.protocol.jce.JceVNNode;
import com.tencent.videonative.protocol.jce.JceVNPage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

public class MainTest {
    @TempDir
    Path dir;

    /**
     * Creates missing parent folders first, so callers can write nested paths in one call.
     */
    public static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * readFrom fills the empty page in place from the encoded bytes.
     */
    static JceVNPage readPage(Path file) throws IOException {
        JceVNPage page = new JceVNPage();
        page.readFrom(new JceInputStream(Files.readAllBytes(file)));
        return page;
    }

    @Test
    void compilesPagesAndCopiesOtherFiles() throws IOException {
        Path in = dir.resolve("in");
        Path out = dir.resolve("out");
        write(in.resolve("demo/app.vnss"), ".title {\n    color: #FF000000;\n}\n");
        // common.vnss has no matching .vnml, so it is expected to be merged through the import and
        // also copied as a plain file.
        write(in.resolve("demo/index.vnss"), "@import \"common.vnss\";\n.title {\n    font-size: 16rpx;\n}\n");
        write(in.resolve("demo/common.vnss"), ".box {\n    width: 10px;\n}\n");
        // The include path is relative to demo/, and part/img.vnml is also a page in its own
        // right.
        write(in.resolve("demo/index.vnml"), "<view><text class=\"title\">Hi</text><include src=\"part/img.vnml\"/></view>");
        write(in.resolve("demo/part/img.vnml"), "<image src=\"logo.png\"/>");
        write(in.resolve("demo/index.json"), "{\"name\": \"World\"}");
        write(in.resolve("demo/index.js"), "function onReady() {}");
        write(in.resolve("demo/logo.png"), "PNG");
        // A page directly in the input root checks that output paths keep an empty relative
        // folder.
        write(in.resolve("root.vnml"), "<text>root</text>");

        Main.main(new String[]{in.toString(), out.toString()});

        // The output mirrors the input tree, with the source extension replaced by ".page".
        JceVNPage page = readPage(out.resolve("demo/index.page"));
        assertEquals("view", page.node.type);
        JceVNNode text = page.node.childNodeList.get(0);
        assertEquals("Hi", text.property.get("content"));
        assertEquals("title", text.property.get("class"));
        assertEquals("logo.png", page.node.childNodeList.get(1).property.get("src"));
        assertEquals("#FF000000", page.css.cssMap.get(".title").get("color"));
        assertEquals("16rpx", page.css.cssMap.get(".title").get("font-size"));
        // The .box rule arrives through the @import in index.vnss, next to .title merged from
        // app.vnss and index.vnss.
        assertEquals("10px", page.css.cssMap.get(".box").get("width"));
        // The JSON text is stored as written, not reparsed or reformatted.
        assertEquals("{\"name\": \"World\"}", page.data.json);
        assertEquals("function onReady() {}", page.script);
        // The included file also gets its own compiled page, whose root holds the image as its
        // first child.
        assertEquals("image", readPage(out.resolve("demo/part/img.page")).node.childNodeList.get(0).type);

        assertTrue(Files.exists(out.resolve("root.page")));
        assertTrue(Files.exists(out.resolve("demo/logo.png")));
        assertTrue(Files.exists(out.resolve("demo/common.vnss")));
        // Sources consumed by a page (its .js, .json and .vnss) are expected to be left out of the
        // copied files.
        assertFalse(Files.exists(out.resolve("demo/index.js")));
        assertFalse(Files.exists(out.resolve("demo/index.json")));
        assertFalse(Files.exists(out.resolve("demo/index.vnss")));
        // outputZip's copy, two levels above the working directory (target/run/work)
        assertTrue(Files.exists(Paths.get("../../Github/vnios/VideoNativeiOS/Others/Resource/vnapp/demo/index.page")));
    }

    @Test
    void cutsPageNameAtLastDot() throws IOException {
        Path in = dir.resolve("in");
        Path out = dir.resolve("out");
        write(in.resolve("list/list.item.vnml"), "<text>item page</text>");
        write(in.resolve("list/list.item.json"), "{\"k\": 1}");
        write(in.resolve("list/list.vnml"), "<text>list page</text>");

        Main.main(new String[]{in.toString(), out.toString()});

        JceVNPage page = readPage(out.resolve("list/list.item.page"));
        // When the file's only element is a text, the text is expected as the first child of the
        // page's node.
        assertEquals("item page", page.node.childNodeList.get(0).property.get("content"));
        assertEquals("{\"k\": 1}", page.data.json);
        assertFalse(Files.exists(out.resolve("list/list.item.json")));
    }
}
