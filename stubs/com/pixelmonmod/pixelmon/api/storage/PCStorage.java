// Stand-in of the Pokemon mod's PC storage, part of the stand-in server in stubs/ (see README.md).
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

public class PCStorage {
    private final List<Pokemon> pokemon = new ArrayList<Pokemon>();

    public void add(Pokemon pokemon) {
        this.pokemon.add(pokemon);
    }

    public List<Pokemon> getAll() {
        return new ArrayList<Pokemon>(pokemon);
    }
}
