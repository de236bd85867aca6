// Stand-in of the Pokemon mod's party storage, part of the stand-in server in stubs/ (see README.md):
// six slots, 0 to 5. An empty slot holds null; a slot outside 0 to 5 throws.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.Collections;

public class PartyStorage {
    private final Pokemon[] slots = new Pokemon[6];

    public Pokemon get(int slot) {
        return slots[slot];
    }

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    /** Puts the Pokemon in the first free slot; false when the party is full. */
    public boolean add(Pokemon pokemon) {
        int slot = Arrays.asList(slots).indexOf(null);
        if (slot < 0) {
            return false;
        }
        slots[slot] = pokemon;
        return true;
    }

    public int countAll() {
        return 6 - Collections.frequency(Arrays.asList(slots), null);
    }

    public Pokemon[] getAll() {
        return slots.clone();
    }

    public int getSlot(Pokemon pokemon) {
        return Arrays.asList(slots).indexOf(pokemon);
    }
}
