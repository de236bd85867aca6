// Stand-in of the Pokemon mod's AttackBase, part of the stand-in server in stubs/ (see README.md): what
// a move is, here only its name.
package com.pixelmonmod.pixelmon.battles.attacks;

public class AttackBase {
    private final String attackName;

    public AttackBase(String attackName) {
        this.attackName = attackName;
    }

    public String getAttackName() {
        return attackName;
    }
}
