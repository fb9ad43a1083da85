/*
 * Writes JSON into config/hotbarshuffler.json, calls HotbarShufflerConfig.load, and checks the
 * returned values and, where load writes back, the file text. Every test rewrites or deletes the
 * same file, which resolves against the working directory.
 */
package com.example.hotbarshuffle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Job 4: the settings file. Runs in the build's test-run folder, so config/ lies there. */
class HotbarShufflerConfigTest {

    private static final Path FILE = Path.of("config", "hotbarshuffler.json");

    /**
     * Creates config/ first so writeString does not fail in a fresh folder, then replaces any
     * earlier content.
     */
    private static HotbarShufflerConfig loadFrom(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        return HotbarShufflerConfig.load();
    }

    @Test
    void missingFileGivesDefaultsAndWritesThem() throws IOException {
        Files.deleteIfExists(FILE);
        HotbarShufflerConfig config = HotbarShufflerConfig.load();
        assertEquals(10, config.shuffleDelayTicks);
        assertArrayEquals(HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS, config.enabledSlots);
        // The saved file puts a space after each colon, so the check looks for that exact form.
        assertTrue(Files.readString(FILE).contains("\"shuffleDelayTicks\": 10"));
    }

    @Test
    void delayIsClampedAndSlotsArePaddedOrCut() throws IOException {
        // A delay of 0 rises to the minimum of 1, and a five-entry slot list is padded with true
        // up to nine.
        HotbarShufflerConfig low = loadFrom("{\"configVersion\":1,\"shuffleDelayTicks\":0,"
                + "\"enabledSlots\":[false,true,false,true,false]}");
        assertEquals(1, low.shuffleDelayTicks);
        assertArrayEquals(new boolean[] {false, true, false, true, false, true, true, true, true}, low.enabledSlots);

        // A delay of 50 falls to the maximum of 20, and twelve entries are cut to the first nine.
        HotbarShufflerConfig high = loadFrom("{\"configVersion\":1,\"shuffleDelayTicks\":50,"
                + "\"enabledSlots\":[true,false,true,false,true,false,true,false,true,false,false,false]}");
        assertEquals(20, high.shuffleDelayTicks);
        assertArrayEquals(new boolean[] {true, false, true, false, true, false, true, false, true}, high.enabledSlots);
    }

    @Test
    void olderVersionIsUpgradedAndSavedBack() throws IOException {
        // Version 0 is raised to the current version, and the upgraded, clamped values are written
        // back to the file.
        HotbarShufflerConfig config = loadFrom("{\"configVersion\":0,\"shuffleDelayTicks\":50}");
        assertEquals(HotbarShufflerConfig.CURRENT_CONFIG_VERSION, config.configVersion);
        String saved = Files.readString(FILE);
        assertTrue(saved.contains("\"configVersion\": 1"), saved);
        assertTrue(saved.contains("\"shuffleDelayTicks\": 20"), saved);
    }

    @Test
    void emptyOrMalformedFileGivesDefaults() throws IOException {
        // An empty file yields the defaults.
        HotbarShufflerConfig config = loadFrom("");
        assertEquals(10, config.shuffleDelayTicks);
        assertArrayEquals(HotbarShufflerConfig.DEFAULT_ENABLED_SLOTS, config.enabledSlots);

        // Malformed JSON also yields the defaults, but the file keeps its broken text and is not
        // overwritten.
        HotbarShufflerConfig malformed = loadFrom("{\"shuffleDelayTicks\": 5,");
        assertEquals(10, malformed.shuffleDelayTicks);
        assertEquals("{\"shuffleDelayTicks\": 5,", Files.readString(FILE));
    }
}
