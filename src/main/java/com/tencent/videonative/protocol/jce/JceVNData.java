/*
 * Wraps one JSON string as a Jce struct at tag 0; writeTo skips it when null and readFrom reads it
 * back as optional.
 */
package com.tencent.videonative.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

public final class JceVNData extends com.qq.taf.jce.JceStruct
{

    public JceVNData()
    {
        json = "";
    }

    public JceVNData(String json)
    {
        this.json = json;
    }

    public void writeTo(JceOutputStream _os)
    {
        if(null != json)
            _os.write(json, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        json = _is.readString(0, false);
    }

    public String json;

}
