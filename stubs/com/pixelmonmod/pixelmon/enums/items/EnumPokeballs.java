// Stand-in of the Pokemon mod's EnumPokeballs, part of the stand-in server in stubs/ (see README.md):
// the ball a Pokemon was caught in; its index is that of the ball's block.
package com.pixelmonmod.pixelmon.enums.items;

public enum EnumPokeballs {
    PokeBall;

    public int getIndex() {
        return ordinal();
    }
}
