/*
 * Holds the plugin's tunable limits, either the field defaults from the no-argument constructor or
 * values read from YAML.
 */
package Utils;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
   public long keepAliveHours = 24L;
   public long keepAliveMinutes = 1L;
   public int maxOffers = 10;

   public Config() {
   }

   /**
    * A key absent from the file yields 0 rather than the field default, unless the configuration
    * has defaults set.
    */
   public Config(YamlConfiguration config) {
      this.keepAliveHours = config.getLong("keepAliveHours");
      this.keepAliveMinutes = config.getLong("keepAliveMinutes");
      this.maxOffers = config.getInt("maxOffers");
   }
}
