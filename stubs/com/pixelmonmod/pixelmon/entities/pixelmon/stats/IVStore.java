// Stand-in of the Pokemon mod's IVStore, part of the stand-in server in stubs/ (see README.md).
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public class IVStore extends StatStore {
    public IVStore(int[] ivs) {
        super(ivs);
    }
}
