/*
 * Checks that org.json can parse a fixed document and then discards the parsed object. The
 * document's keys contain spaces and symbols, its values carry surrounding spaces, and its array
 * items differ in their key sets.
 */
package com.tencent.videonative.main;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTest {
    /**
     * Keys such as array@#; and first name are legal JSON strings, and the avatar URL values keep
     * their leading and trailing spaces because JSON string values are not trimmed.
     */
    private static final String JSON_STRING = "{\n" +
            "  \"userInfo\": {\n" +
            "    \"avatarUrl\": \" http://www.video.example/logo.jpg \", \n" +
            "    \"nickName\": \"Video\"\n" +
            "  },\n" +
            "  \"userInfo2\": {\n" +
            "    \"avatarUrl2\": \" http://www.video.example/logo.jpg \",\n" +
            "    \"nickName2\": \"Video\"\n" +
            "  },\n" +
            "  \"array@#;\": [\n" +
            "    {\n" +
            "      \"first name\": \"alice\",\n" +
            "      \"last name\": \"smith\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"first name\": \"bob\",\n" +
            "      \"last name\": \"jones\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"first name\": \"carol\",\n" +
            "      \"last name\": \"brown\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"array2\": [\n" +
            "    {\n" +
            "      \"first name2\": \"alice2\",\n" +
            "      \"last name\": \"smith\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"first name\": \"bob\",\n" +
            "      \"last name\": \"jones\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"first name\": \"carol\",\n" +
            "      \"last name2\": \"brown2\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"motto\": \"Nothing is impossible\",\n" +
            "  \"motto2\": \"Nothing is impossible\"\n" +
            "}";

    public static void main(String[] args) {
        try {
            // The parsed object is not kept, so success shows only as the absence of the stack
            // trace printed below.
            new JSONObject(JSON_STRING);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
