/*
 * Round-trips a JceVNPage through JceOutputStream and JceInputStream. A page written with null
 * data and null css must read back with both still null. The script, the node types, properties
 * and controller maps, and a leaf child's empty child list must survive the round trip.
 */
package com.tencent.videonative.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JceVNPageTest {

    @Test
    void roundTripKeepsNullDataAndCss() {
        JceVNNode child = new JceVNNode(new ArrayList<>(), new HashMap<>(Map.of("content", "Hi")), new HashMap<>(), "text");
        JceVNNode root = new JceVNNode(new ArrayList<>(List.of(child)), new HashMap<>(), new HashMap<>(Map.of("vn:if", "{{ok}}")), "view");
        JceOutputStream os = new JceOutputStream();
        // The data and css arguments are null here, which is the case this test is named for.
        new JceVNPage(root, null, null, "var a;").writeTo(os);

        JceVNPage page = new JceVNPage();
        page.readFrom(new JceInputStream(os.toByteArray()));

        assertNull(page.data);
        assertNull(page.css);
        assertEquals("var a;", page.script);
        assertEquals("view", page.node.type);
        assertEquals(Map.of("vn:if", "{{ok}}"), page.node.controller);
        JceVNNode readChild = page.node.childNodeList.get(0);
        assertEquals("text", readChild.type);
        assertEquals(Map.of("content", "Hi"), readChild.property);
        // An empty child list must come back as an empty list, not null.
        assertTrue(readChild.childNodeList.isEmpty());
    }
}
