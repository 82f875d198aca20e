package net.margaritov.preference.colorpicker;

/**
 * Stand-in for the colour picker library's listener: receives the colour the user picked.
 */
public interface d {
    void a(int color);
}
