// Stand-in of the Pokemon mod's Pokemon, part of the stand-in server in stubs/ (see README.md). It
// holds none of the mod's species data: a new one gets random IVs, gender, growth, nature and ability,
// the first of a few common moves by its level, HP from one base stat for every species, and a Poke
// Ball. writeToNBT and readFromNBT carry every field.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public class Pokemon {
    private static final String[] GENDERS = {"Male", "Female"};
    private static final String[] GROWTHS = {"Pygmy", "Runt", "Small", "Ordinary", "Huge", "Giant", "Enormous"};
    private static final String[] NATURES = {"Hardy", "Lonely", "Brave", "Adamant", "Naughty", "Bold", "Docile", "Relaxed", "Impish", "Lax", "Timid", "Hasty", "Serious", "Jolly", "Naive", "Modest", "Mild", "Quiet", "Bashful", "Rash", "Calm", "Gentle", "Sassy", "Careful", "Quirky"};
    private static final String[] ABILITIES = {"Run Away", "Keen Eye", "Static", "Intimidate"};
    private static final String[] MOVES = {"Tackle", "Growl", "Quick Attack", "Bite"};
    private static final int BASE_STAT = 50;
    private static final Random RANDOM = new Random();

    private String species;
    private int level;
    private boolean shiny;
    private boolean egg;
    private String gender;
    private String growth;
    private String nature;
    private String ability;
    private int form;
    private EnumPokeballs caughtBall;
    private int health;
    private String[] moves;
    private int[] ivs;
    private int[] evs;

    Pokemon() {
    }

    public Pokemon(String species, int level, boolean shiny) {
        this.species = species;
        this.level = level;
        this.shiny = shiny;
        this.gender = GENDERS[RANDOM.nextInt(GENDERS.length)];
        this.growth = GROWTHS[RANDOM.nextInt(GROWTHS.length)];
        this.nature = NATURES[RANDOM.nextInt(NATURES.length)];
        this.ability = ABILITIES[RANDOM.nextInt(ABILITIES.length)];
        this.caughtBall = EnumPokeballs.PokeBall;
        this.moves = Arrays.copyOf(MOVES, Math.min(MOVES.length, 1 + level / 10));
        this.ivs = RANDOM.ints(6, 0, 32).toArray();
        this.evs = new int[6];
        this.health = getMaxHealth();
    }

    /**
     * Returns a plain String in this stub, whereas Pixelmon's getSpecies returns an EnumSpecies
     * value.
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Always the species name in this stub; Pixelmon's getDisplayName gives the nickname when one
     * is set.
     */
    public String getDisplayName() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public boolean isShiny() {
        return shiny;
    }

    public boolean isEgg() {
        return egg;
    }

    public String getGender() {
        return gender;
    }

    public String getGrowth() {
        return growth;
    }

    public String getNature() {
        return nature;
    }

    public AbilityBase getAbility() {
        return new AbilityBase(ability);
    }

    public int getForm() {
        return form;
    }

    public EnumPokeballs getCaughtBall() {
        return caughtBall;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return (2 * BASE_STAT + ivs[0] + evs[0] / 4) * level / 100 + level + 10;
    }

    public Moveset getMoveset() {
        return new Moveset(moves);
    }

    public IVStore getIVs() {
        return new IVStore(ivs);
    }

    public EVStore getEVs() {
        return new EVStore(evs);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.setString("Species", species);
        nbt.setInteger("Level", level);
        nbt.setBoolean("Shiny", shiny);
        nbt.setBoolean("Egg", egg);
        nbt.setString("Gender", gender);
        nbt.setString("Growth", growth);
        nbt.setString("Nature", nature);
        nbt.setString("Ability", ability);
        nbt.setInteger("Form", form);
        nbt.setString("CaughtBall", caughtBall.name());
        nbt.setInteger("Health", health);
        nbt.setString("Moves", String.join(",", moves));
        nbt.setIntArray("IVs", ivs);
        nbt.setIntArray("EVs", evs);
        return nbt;
    }

    public Pokemon readFromNBT(NBTTagCompound nbt) {
        species = nbt.getString("Species");
        level = nbt.getInteger("Level");
        shiny = nbt.getBoolean("Shiny");
        egg = nbt.getBoolean("Egg");
        gender = nbt.getString("Gender");
        growth = nbt.getString("Growth");
        nature = nbt.getString("Nature");
        ability = nbt.getString("Ability");
        form = nbt.getInteger("Form");
        caughtBall = EnumPokeballs.valueOf(nbt.getString("CaughtBall"));
        health = nbt.getInteger("Health");
        moves = nbt.getString("Moves").isEmpty() ? new String[0] : nbt.getString("Moves").split(",");
        ivs = nbt.getIntArray("IVs");
        evs = nbt.getIntArray("EVs");
        return this;
    }
}
