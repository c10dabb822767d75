// Stand-in for the serialization library's JceOutputStream, which can't be had here. Its encoding
// is its own: each field is a tag byte, a 4-byte payload length and the payload. A string's payload
// is its UTF-8 bytes; a map's is its entry count, then each key under tag 0 and value under tag 1;
// a list's is its element count, then each element under tag 0; a struct's is its own fields.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(String value, int tag) {
        writeField(tag, value.getBytes(StandardCharsets.UTF_8));
    }

    public void write(Map<?, ?> map, int tag) {
        JceOutputStream payload = new JceOutputStream();
        payload.writeInt(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            payload.writeValue(entry.getKey(), 0);
            payload.writeValue(entry.getValue(), 1);
        }
        writeField(tag, payload.toByteArray());
    }

    public void write(Collection<?> list, int tag) {
        JceOutputStream payload = new JceOutputStream();
        payload.writeInt(list.size());
        for (Object element : list) {
            payload.writeValue(element, 0);
        }
        writeField(tag, payload.toByteArray());
    }

    public void write(JceStruct struct, int tag) {
        JceOutputStream payload = new JceOutputStream();
        struct.writeTo(payload);
        writeField(tag, payload.toByteArray());
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeValue(Object value, int tag) {
        if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else {
            write((JceStruct) value, tag);
        }
    }

    private void writeField(int tag, byte[] payload) {
        out.write(tag);
        writeInt(payload.length);
        out.write(payload, 0, payload.length);
    }

    private void writeInt(int value) {
        out.write(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
    }
}
