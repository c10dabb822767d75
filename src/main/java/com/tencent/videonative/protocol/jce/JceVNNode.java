/*
 * Describes one tree node as Jce tags 0 to 3: a list of child nodes of the same type, two
 * string-to-string maps and a type string. writeTo emits only non-null fields and readFrom reads
 * every tag as optional, so whole subtrees pass recursively through the child list.
 */
package com.tencent.videonative.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class JceVNNode extends com.qq.taf.jce.JceStruct
{

    public JceVNNode()
    {
        childNodeList = null;
        property = null;
        controller = null;
        type = "";
    }

    public JceVNNode(ArrayList<JceVNNode> childNodeList, Map<String, String> property, Map<String, String> controller, String type)
    {
        this.childNodeList = childNodeList;
        this.property = property;
        this.controller = controller;
        this.type = type;
    }

    public void writeTo(JceOutputStream _os)
    {
        if(null != childNodeList)
            _os.write(childNodeList, 0);
        if(null != property)
            _os.write(property, 1);
        if(null != controller)
            _os.write(controller, 2);
        if(null != type)
            _os.write(type, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        childNodeList = (ArrayList)_is.read(cache_childNodeList, 0, false);
        property = (Map)_is.read(cache_property, 1, false);
        controller = (Map)_is.read(cache_controller, 2, false);
        type = _is.readString(3, false);
    }

    public ArrayList<JceVNNode> childNodeList;
    public Map<String, String> property;
    public Map<String, String> controller;
    public String type;
    /**
     * Prototypes handed to readFrom so the stream learns each container's element types.
     */
    static ArrayList<JceVNNode> cache_childNodeList;
    static Map<String, String> cache_property;
    static Map<String, String> cache_controller;

    static 
    {
        // Prototype entries that tell the reader the element types
        cache_childNodeList = new ArrayList();
        // A default node serves as the list element prototype; its constructor reads no static
        // field, so creating it during this class's own static initialization works.
        cache_childNodeList.add(new JceVNNode());
        cache_property = new HashMap();
        cache_property.put("", "");
        cache_controller = new HashMap();
        cache_controller.put("", "");
    }
}
