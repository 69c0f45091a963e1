/*
 * Pairs a vendor id with a display name; only the name is exposed, through Named.
 */
package com.zensanix.aundine.callbacks;

import com.zensanix.aundine.handling.Named;

public class Vendor implements Named {

    private final String id;
    private final String name;

    public Vendor(String id, String name){
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
