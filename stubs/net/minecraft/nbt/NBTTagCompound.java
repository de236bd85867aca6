// Stand-in of Minecraft's NBTTagCompound, part of the stand-in server in stubs/ (see README.md): named
// values and nested compounds. As in Minecraft, a missing key reads 0, "", false or an empty compound.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds plain Java values in a serializable map, unlike Minecraft, whose compound holds typed NBT
 * tags and is not Serializable.
 */
public class NBTTagCompound implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    public void setTag(String key, NBTTagCompound value) {
        tags.put(key, value);
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void setInteger(String key, int value) {
        tags.put(key, value);
    }

    public void setLong(String key, long value) {
        tags.put(key, value);
    }

    public void setDouble(String key, double value) {
        tags.put(key, value);
    }

    public void setIntArray(String key, int[] value) {
        tags.put(key, value.clone());
    }

    public NBTTagCompound getCompoundTag(String key) {
        Object value = tags.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public String getString(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public boolean getBoolean(String key) {
        // Only a stored boolean reads true here, while Minecraft reads any nonzero number as true.
        return Boolean.TRUE.equals(tags.get(key));
    }

    public int getInteger(String key) {
        return getNumber(key).intValue();
    }

    public long getLong(String key) {
        return getNumber(key).longValue();
    }

    public double getDouble(String key) {
        return getNumber(key).doubleValue();
    }

    public int[] getIntArray(String key) {
        Object value = tags.get(key);
        return value instanceof int[] ? ((int[]) value).clone() : new int[0];
    }

    private Number getNumber(String key) {
        Object value = tags.get(key);
        return value instanceof Number ? (Number) value : 0;
    }
}
