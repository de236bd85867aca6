package Utils;

import java.util.List;

import org.bukkit.ChatColor;

/**
 * Turns the & colour codes of messages and lore into Minecraft's colour codes.
 */
public class CColor {
   public static String translate(String text) {
      return ChatColor.translateAlternateColorCodes('&', text);
   }

   public static List<String> translate(List<String> lines) {
      // Rewrites the given list in place, so it must be mutable; the same list is returned.
      lines.replaceAll(CColor::translate);
      return lines;
   }
}
