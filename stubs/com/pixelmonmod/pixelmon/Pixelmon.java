// Stand-in of the Pokemon mod's entry point, part of the stand-in server in stubs/ (see README.md):
// the players' party and PC storage, and the factory that makes a Pokemon from NBT.
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;

public class Pixelmon {
    public static StorageManager storageManager = new StorageManager();
    public static PokemonFactory pokemonFactory = new PokemonFactory();
}
