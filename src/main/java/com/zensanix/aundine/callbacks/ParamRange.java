package com.zensanix.aundine.callbacks;

/**
 * Version triple of a plugin or module. toString gives "major.minor.bug", which the host product
 * string shows.
 */
public class ParamRange {

    private final int major;
    private final int minor;
    private final int bug;

    public ParamRange(int major, int minor, int bug) {
        this.major = major;
        this.minor = minor;
        this.bug = bug;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + bug;
    }
}
