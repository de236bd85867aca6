// Stand-in of the Pokemon mod's Pokemon factory, part of the stand-in server in stubs/ (see README.md).
package com.pixelmonmod.pixelmon.api.pokemon;

import net.minecraft.nbt.NBTTagCompound;

public class PokemonFactory {
    public Pokemon create(NBTTagCompound nbt) {
        return new Pokemon().readFromNBT(nbt);
    }
}
