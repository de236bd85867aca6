// Stand-in of the Pokemon mod's storage manager, part of the stand-in server in stubs/ (see
// README.md): each player's party and PC, by UUID, kept for as long as the process runs.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StorageManager {
    private final Map<UUID, PartyStorage> parties = new HashMap<UUID, PartyStorage>();
    private final Map<UUID, PCStorage> pcs = new HashMap<UUID, PCStorage>();

    public PartyStorage getParty(UUID uuid) {
        return parties.computeIfAbsent(uuid, key -> new PartyStorage());
    }

    public PCStorage getPCForPlayer(UUID uuid) {
        return pcs.computeIfAbsent(uuid, key -> new PCStorage());
    }
}
