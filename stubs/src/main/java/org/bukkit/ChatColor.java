// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit;

public enum ChatColor {
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    GOLD('6');

    public static final char COLOR_CHAR = '\u00A7';

    private final String string;

    ChatColor(char code) {
        this.string = new String(new char[] {COLOR_CHAR, code});
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll(COLOR_CHAR + ".", "");
    }

    @Override
    public String toString() {
        return string;
    }
}
