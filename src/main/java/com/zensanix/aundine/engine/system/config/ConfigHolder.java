/*
 * Wraps one integer config value, set once and with no getter.
 */
package com.zensanix.aundine.engine.system.config;

import com.zensanix.aundine.engine.system.config.value.IntValue;

public class ConfigHolder {
    private final IntValue config;

    public ConfigHolder(IntValue config ) {
       this.config = config;
    }
}
