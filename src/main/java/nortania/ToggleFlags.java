package nortania;

/**
 * What shows the items anew once a view option has been toggled.
 */
public interface ToggleFlags
    {
    void apply();
    }
