/*
 * Hard-coded ids for two XML resources, which must match the packaged resource table.
 */
package cat.gesture.lock.screen;

/**
 * XML resource ids.
 */
public final class ResourceSettings {
    public final static int settings = 2131034112;
    public final static int settings_sound =  2131034113;
}
