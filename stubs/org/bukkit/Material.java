// Stand-in of Bukkit's Material on a hybrid Forge/Bukkit server, part of the stand-in server in
// stubs/ (see README.md). A hybrid server adds the blocks of the mods after Bukkit's own materials;
// here the one mod block the plugin shows is the Poke Ball block.
package org.bukkit;

public enum Material {
    MAGMA_CREAM, BARRIER, STAINED_GLASS_PANE, POKE_BALL;

    private static final Material[] MOD_BLOCKS = {POKE_BALL};

    /** The mod block registered under the given index. */
    public static Material getBlockMaterial(int id) {
        return MOD_BLOCKS[id];
    }

    /** The block of a mod's item; a material that is already a block stays as it is. */
    public static Material convertModItemMaterialToBlock(Material material) {
        return material;
    }
}
