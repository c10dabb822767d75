/*
 * Carries a two-level string map as a Jce struct under tag 0. The outer map's values are inner
 * string-to-string maps, and the static prototype map gives the reader both nesting levels.
 */
package com.tencent.videonative.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class JceVNCss extends com.qq.taf.jce.JceStruct
{

    public JceVNCss()
    {
        cssMap = null;
    }

    public JceVNCss(Map<String, Map<String, String>> cssMap)
    {
        this.cssMap = cssMap;
    }

    public void writeTo(JceOutputStream _os)
    {
        if(null != cssMap)
            _os.write(cssMap, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // The false flag makes tag 0 optional, which matches writeTo skipping a null map.
        cssMap = (Map)_is.read(cache_cssMap, 0, false);
    }

    public Map<String, Map<String, String>> cssMap;
    static Map<String, Map<String, String>> cache_cssMap;

    static 
    {
        // Prototype entry that tells the reader the map's key and value types
        cache_cssMap = new HashMap();
        HashMap styles = new HashMap();
        styles.put("", "");
        cache_cssMap.put("", styles);
    }
}
