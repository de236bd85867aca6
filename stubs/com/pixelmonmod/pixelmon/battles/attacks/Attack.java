// Stand-in of the Pokemon mod's Attack, part of the stand-in server in stubs/ (see README.md): one
// move in a moveset.
package com.pixelmonmod.pixelmon.battles.attacks;

public class Attack {
    private final AttackBase move;

    public Attack(String name) {
        this.move = new AttackBase(name);
    }

    public AttackBase getMove() {
        return move;
    }
}
