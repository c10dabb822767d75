/*
 * Bundles one page as Jce tags 0 to 3: a root node tree, a data wrapper, a style map and a script
 * string. writeTo writes each non-null field, nesting the three structs inside this one. readFrom
 * reads each tag as optional, using the static default instances to choose which struct type to
 * decode.
 */
package com.tencent.videonative.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

public final class JceVNPage extends com.qq.taf.jce.JceStruct
{

    public JceVNPage()
    {
        node = null;
        data = null;
        css = null;
        script = "";
    }

    public JceVNPage(JceVNNode node, JceVNData data, JceVNCss css, String script)
    {
        this.node = node;
        this.data = data;
        this.css = css;
        this.script = script;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers here must stay in step with readFrom: 0 node, 1 data, 2 css, 3 script.
        if(null != node)
            _os.write(node, 0);
        if(null != data)
            _os.write(data, 1);
        if(null != css)
            _os.write(css, 2);
        if(null != script)
            _os.write(script, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        node = (JceVNNode)_is.read(cache_node, 0, false);
        data = (JceVNData)_is.read(cache_data, 1, false);
        css = (JceVNCss)_is.read(cache_css, 2, false);
        script = _is.readString(3, false);
    }

    public JceVNNode node;
    public JceVNData data;
    public JceVNCss css;
    public String script;
    static JceVNNode cache_node;
    static JceVNData cache_data;
    static JceVNCss cache_css;

    static 
    {
        cache_node = new JceVNNode();
        cache_data = new JceVNData();
        cache_css = new JceVNCss();
    }
}
