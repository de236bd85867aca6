// Stand-in of the six stats that the Pokemon mod's IVStore and EVStore hold, part of the stand-in
// server in stubs/ (see README.md), in the order HP, Attack, Defence, Sp. Attack, Sp. Defence, Speed.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public abstract class StatStore {
    public int hp;
    public int attack;
    public int defence;
    public int specialAttack;
    public int specialDefence;
    public int speed;

    protected StatStore(int[] stats) {
        hp = stats[0];
        attack = stats[1];
        defence = stats[2];
        specialAttack = stats[3];
        specialDefence = stats[4];
        speed = stats[5];
    }
}
