// Stand-in of the Pokemon mod's EVStore, part of the stand-in server in stubs/ (see README.md).
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public class EVStore extends StatStore {
    public EVStore(int[] evs) {
        super(evs);
    }
}
