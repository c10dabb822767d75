// Stand-in for the serialization library's JceStruct, which can't be had here: only the members
// that the classes in protocol/jce call.
package com.qq.taf.jce;

public abstract class JceStruct {

    public abstract void writeTo(JceOutputStream _os);

    public abstract void readFrom(JceInputStream _is);
}
