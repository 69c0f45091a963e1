/*
 * Implemented by anything that can report an IoConfiguration describing its channel count.
 */
package com.zensanix.aundine.engine.host;

import com.zensanix.aundine.engine.system.config.IoConfiguration;

public interface IoConfigurable {
    IoConfiguration ioConfiguration();
}
