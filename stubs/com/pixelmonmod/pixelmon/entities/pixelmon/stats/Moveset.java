// Stand-in of the Pokemon mod's Moveset, part of the stand-in server in stubs/ (see README.md): four
// attack slots, null where no move is known.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

public class Moveset {
    public Attack[] attacks = new Attack[4];

    public Moveset(String[] moves) {
        for (int i = 0; i < moves.length && i < attacks.length; i++) {
            attacks[i] = new Attack(moves[i]);
        }
    }
}
