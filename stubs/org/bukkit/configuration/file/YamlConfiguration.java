// Stand-in of Bukkit's YamlConfiguration, part of the stand-in server in stubs/ (see README.md): the
// top-level keys of a YAML file, parsed by SnakeYAML. As in Bukkit, a missing key reads 0.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<?, ?> values;

    private YamlConfiguration(Map<?, ?> values) {
        this.values = values == null ? Collections.emptyMap() : values;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new YamlConfiguration((Map<?, ?>) new Yaml().load(in));
        } catch (IOException | RuntimeException e) {
            Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
            return new YamlConfiguration(null);
        }
    }

    public long getLong(String path) {
        // Unlike Bukkit, a dotted path is not split into nested sections.
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
