/*
 * Checks the not-found and parse-failure results of DataReader and ScriptReader. DataReader gives
 * null for both a missing file and invalid JSON, while ScriptReader gives "" for a missing file.
 */
package com.tencent.videonative;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.tencent.videonative.main.MainTest.write;
import static org.junit.jupiter.api.Assertions.*;

class PageFileReaderTest {
    @TempDir
    Path dir;

    @Test
    void dataReaderGivesNullForMissingOrBadJson() throws IOException {
        write(dir.resolve("bad.json"), "{not json");

        assertNull(DataReader.read(dir.toString(), "missing"));
        assertNull(DataReader.read(dir.toString(), "bad"));
    }

    @Test
    void scriptReaderGivesEmptyForMissingFile() {
        assertEquals("", ScriptReader.read(dir.toString(), "missing"));
    }
}
