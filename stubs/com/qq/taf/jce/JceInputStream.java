// Stand-in for the serialization library's JceInputStream, which can't be had here: reads the
// encoding that the stand-in JceOutputStream writes. Fields come in the order they were written;
// a sample object (a String, a Map or List with one entry, or a JceStruct) gives each value's type.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buffer;

    public JceInputStream(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public String readString(int tag, boolean required) {
        byte[] payload = readField(tag, required);
        return payload == null ? null : new String(payload, StandardCharsets.UTF_8);
    }

    /**
     * Returns null for a field that was not written, unless it is required.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object read(Object sample, int tag, boolean required) {
        byte[] payload = readField(tag, required);
        if (payload == null) {
            return null;
        }
        if (sample instanceof String) {
            return new String(payload, StandardCharsets.UTF_8);
        }
        JceInputStream in = new JceInputStream(payload);
        if (sample instanceof Map) {
            Map.Entry entrySample = (Map.Entry) ((Map) sample).entrySet().iterator().next();
            int size = in.buffer.getInt();
            Map map = new HashMap(size);
            for (int i = 0; i < size; i++) {
                map.put(in.read(entrySample.getKey(), 0, true), in.read(entrySample.getValue(), 1, true));
            }
            return map;
        }
        if (sample instanceof List) {
            Object elementSample = ((List) sample).get(0);
            int size = in.buffer.getInt();
            List list = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                list.add(in.read(elementSample, 0, true));
            }
            return list;
        }
        try {
            JceStruct struct = (JceStruct) sample.getClass().getDeclaredConstructor().newInstance();
            struct.readFrom(in);
            return struct;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + sample.getClass().getName(), e);
        }
    }

    /**
     * Skips fields of a lower tag; stops at a higher tag or the end, leaving it for a later read.
     */
    private byte[] readField(int tag, boolean required) {
        while (buffer.remaining() > 0) {
            int position = buffer.position();
            int fieldTag = buffer.get();
            int length = buffer.getInt();
            if (fieldTag == tag) {
                byte[] payload = new byte[length];
                buffer.get(payload);
                return payload;
            }
            if (fieldTag > tag) {
                buffer.position(position);
                break;
            }
            buffer.position(buffer.position() + length);
        }
        if (required) {
            throw new IllegalStateException("required tag " + tag + " is missing");
        }
        return null;
    }
}
