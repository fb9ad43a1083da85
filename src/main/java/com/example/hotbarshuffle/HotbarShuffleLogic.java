package com.example.hotbarshuffle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_636;

/**
 * One-shot shuffle. It writes the selected slot through reflection, then notifies the server
 * twice: once through syncSelectedSlot and once with a direct packet.
 */
@Environment(EnvType.CLIENT)
public class HotbarShuffleLogic {

    private static final Logger LOGGER = Logger.getLogger("HotbarShuffler");
    private static final Random RANDOM = new Random();

    // ========== REFLECTION CACHING ==========
    // Cache the private selectedSlot field and syncSelectedSlot method
    private static Field selectedSlotField = null;
    private static Method syncSelectedSlotMethod = null;

    // Initialize reflection fields once
    static {
        // The lookups are by name. If a name is absent, the cached value stays null and the setter
        // or sync call retries the lookup later.
        try {
            // Get selectedSlot field (intermediary field_7545) from PlayerInventory
            selectedSlotField = class_1661.class.getDeclaredField("field_7545");
            selectedSlotField.setAccessible(true);
            LOGGER.info("Successfully cached selectedSlot field via reflection");
        } catch (NoSuchFieldException e) {
            LOGGER.warning("Failed to cache selectedSlot field: " + e.getMessage());
        }

        try {
            // Get syncSelectedSlot method (intermediary method_2911) from ClientPlayerInteractionManager
            syncSelectedSlotMethod = class_636.class.getDeclaredMethod("method_2911");
            syncSelectedSlotMethod.setAccessible(true);
            LOGGER.info("Successfully cached syncSelectedSlot method via reflection");
        } catch (NoSuchMethodException e) {
            LOGGER.warning("Failed to cache syncSelectedSlot method: " + e.getMessage());
        }
    }

    /**
     * Get the currently selected hotbar slot using reflection.
     * This does NOT change client-side selection, only reads it.
     */
    private static int getSelectedSlot(class_310 client) {
        try {
            if (selectedSlotField == null) {
                // -1 means the slot could not be read. No enabled slot equals -1, so the same-slot
                // guard never skips in that case, and the log shows the old slot as 0.
                return -1;
            }
            // Assumes a non-null player, which shuffleOnce checks before calling.
            return selectedSlotField.getInt(client.field_1724.method_31548());
        } catch (IllegalAccessException e) {
            LOGGER.warning("Failed to get selectedSlot: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Set the selectedSlot field directly using reflection.
     */
    private static void setSelectedSlot(class_310 client, int slot) throws Exception {
        if (selectedSlotField != null) {
            selectedSlotField.setInt(client.field_1724.method_31548(), slot);
        } else {
            // Fallback: try to get the field again
            Field field = class_1661.class.getDeclaredField("field_7545");
            // If the name is still missing, getDeclaredField has already thrown, and shuffleOnce
            // abandons this shuffle.
            field.setAccessible(true);
            field.setInt(client.field_1724.method_31548(), slot);
            selectedSlotField = field; // Cache for future
        }
    }

    /**
     * Call the private syncSelectedSlot() method to notify the server.
     */
    private static void callSyncSelectedSlot(class_310 client) throws Exception {
        if (syncSelectedSlotMethod != null) {
            // Invoked on the interaction manager, which shuffleOnce has already checked for null.
            syncSelectedSlotMethod.invoke(client.field_1761);
        } else {
            // Fallback: try to get the method again
            Method method = class_636.class.getDeclaredMethod("method_2911");
            method.setAccessible(true);
            method.invoke(client.field_1761);
            syncSelectedSlotMethod = method; // Cache for future
        }
    }

    /**
     * Shuffle to a random hotbar slot.
     *
     * <p>This method:
     * <ol>
     *   <li>Checks all guard conditions (player, world, GUI, interactionManager)</li>
     *   <li>Selects a random slot from the enabled slots</li>
     *   <li>Uses reflection to set the selectedSlot field (does NOT call the inventory's slot setter)</li>
     *   <li>Calls the private syncSelectedSlot() method via reflection (to send packet to server)</li>
     *   <li>Also sends an UpdateSelectedSlotC2SPacket directly to the server</li>
     * </ol>
     */
    public static void shuffleOnce(class_310 client, HotbarShufflerConfig cfg) {
        // Guard: player null
        if (client.field_1724 == null) {
            LOGGER.fine("Shuffle cancelled: player is null");
            return;
        }

        // Guard: world null
        if (client.field_1687 == null) {
            LOGGER.fine("Shuffle cancelled: world is null");
            return;
        }

        // Guard: GUI screen open
        if (client.field_1755 != null) {
            LOGGER.fine("Shuffle cancelled: GUI screen is open");
            return;
        }

        // Guard: interactionManager null
        if (client.field_1761 == null) {
            LOGGER.fine("Shuffle cancelled: interactionManager is null");
            return;
        }

        // Build list of enabled slots from config
        List<Integer> enabledSlots = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (i < cfg.enabledSlots.length && cfg.enabledSlots[i]) {
                enabledSlots.add(i);
            }
        }

        // If no slots enabled, don't shuffle (guard against empty list)
        if (enabledSlots.isEmpty()) {
            // Unlike the tick handler in HotbarShuffleClient, an all-disabled config here means no
            // shuffle at all.
            LOGGER.warning("Shuffle cancelled: no enabled slots");
            return;
        }

        // Store old slot for logging using getSelectedSlot()
        int oldSlot = getSelectedSlot(client);

        // Choose random slot from enabled slots
        int randomSlot = enabledSlots.get(RANDOM.nextInt(enabledSlots.size()));

        // Guard: new slot same as old → skip
        if (randomSlot == oldSlot) {
            // There is one draw and no retry. With k enabled slots including the current one, a
            // call does nothing with probability 1/k.
            LOGGER.fine("Shuffle skipped: random slot equals current slot (" + (oldSlot + 1) + ")");
            return;
        }

        // Step 1: Use reflection to change the selectedSlot field
        try {
            setSelectedSlot(client, randomSlot);
            LOGGER.info("Shuffle: " + (oldSlot + 1) + " → " + (randomSlot + 1));
        } catch (Exception e) {
            LOGGER.warning("Failed to set selectedSlot: " + e.getMessage());
            // Returning here skips both server notifications, so neither side changes slot.
            return;
        }

        // Step 2: Call private syncSelectedSlot() method via reflection to notify server
        try {
            callSyncSelectedSlot(client);
            LOGGER.fine("Called syncSelectedSlot()");
        } catch (Exception e) {
            // A failed sync is only logged. The direct packet below still runs.
            LOGGER.warning("Failed to call syncSelectedSlot(): " + e.getMessage());
        }

        // Step 3: Send UpdateSelectedSlotC2SPacket directly to server
        class_634 networkHandler = client.method_1562();
        // Without a network handler, the selection changes only on the client, unless the sync
        // call above reached the server.
        if (networkHandler != null) {
            try {
                // If the sync call also sent an update, the server may receive the same slot
                // twice.
                networkHandler.method_52787(new class_2868(randomSlot));
                LOGGER.fine("Sent UpdateSelectedSlotC2SPacket to server for slot " + (randomSlot + 1));
            } catch (Exception e) {
                LOGGER.warning("Failed to send packet: " + e.getMessage());
            }
        } else {
            LOGGER.warning("Network handler is null, can't send packet");
        }
    }
}
