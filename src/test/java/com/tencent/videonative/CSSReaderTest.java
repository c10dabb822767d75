/*
 * Checks that CSSReader merges app.vnss, the page's own rules and the files it imports into one
 * rule map. An import reached twice or through a cycle is handled once. Imports inside comments
 * are ignored, and a declaration with an empty name is dropped.
 */
package com.tencent.videonative;

import com.tencent.videonative.protocol.jce.JceVNCss;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.tencent.videonative.main.MainTest.write;
import static org.junit.jupiter.api.Assertions.*;

class CSSReaderTest {
    @TempDir
    Path app;

    @Test
    void mergesImportsOnceWithoutComments() throws IOException {
        write(app.resolve("app.vnss"), "/* app wide */\n.title {\n    color: #FF000000;\n    size: 1;\n}\n");
        // "shared.vnss" and "./shared.vnss" normalize to the same path. ".empty" has only a
        // declaration with no name, and it must not appear in the result.
        write(app.resolve("pages/page.vnss"), "// page\n@import \"shared.vnss\";\n@import \"/common/a.vnss\";\n"
                + "@import \"./shared.vnss\";\n.title {\n    /* own */\n    size: 3;\n}\n.empty {\n    : x;\n}\n");
        write(app.resolve("pages/shared.vnss"), ".s {\n    c: shared;\n}\n");
        // This redefines ".s", so after this later import the expected value of c is "a", not
        // "shared".
        write(app.resolve("common/a.vnss"), "/* a */\n@import \"b.vnss\";\n.s {\n    /* note */\n    c: a;\n} // s\n.t {\n    d: 1;\n}\n// last");
        // The commented-out import must not pull in gone.vnss. The import of a.vnss closes a cycle
        // a → b → a that the reader must stop.
        write(app.resolve("common/b.vnss"), "// @import \"gone.vnss\";\n@import \"../common/a.vnss\";\n.b {\n    w: 1;\n}\n");
        write(app.resolve("common/gone.vnss"), ".gone {\n    w: 2;\n}\n");

        // Arguments are the page's folder, the app root that "/" imports resolve against, and the
        // page name without extension.
        JceVNCss css = CSSReader.read(app.resolve("pages").toString(), app.toString(), "page");

        assertEquals(Set.of(".title", ".s", ".t", ".b"), css.cssMap.keySet());
        assertEquals("#FF000000", css.cssMap.get(".title").get("color"));
        // The page's own size 3 overrides the 1 from app.vnss, while color from app.vnss survives
        // in the same rule.
        assertEquals("3", css.cssMap.get(".title").get("size"));
        assertEquals("a", css.cssMap.get(".s").get("c"));
        assertEquals("1", css.cssMap.get(".b").get("w"));
    }
}
