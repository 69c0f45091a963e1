/*
 * Holds the plugin's uid, name, description, vendor and version in final fields. Only name, vendor
 * and version have getters, and the VST adapter uses them for its effect, vendor and product
 * strings.
 */
package com.zensanix.aundine.callbacks;

import com.zensanix.aundine.handling.Named;

public class PluginDescriptor implements Named {

    private final String uid;
    private final String name;
    private final String description;
    private final Vendor vendor;
    private final ParamRange version;

    public PluginDescriptor(String uid, String name, String description, Vendor vendor, ParamRange version) {
        this.uid = uid;
        this.name = name;
        this.description = description;
        this.vendor = vendor;
        this.version = version;
    }

    @Override
    public String getName() {
        return name;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public ParamRange getVersion() {
        return version;
    }

}
