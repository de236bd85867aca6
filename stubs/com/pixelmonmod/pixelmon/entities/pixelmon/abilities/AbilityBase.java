// Stand-in of the Pokemon mod's AbilityBase, part of the stand-in server in stubs/ (see README.md).
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

public class AbilityBase {
    private final String name;

    public AbilityBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
