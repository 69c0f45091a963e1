/*
 * Creates and owns one audio module. The module class is instantiated by reflection through its
 * public constructor taking an AudioSystem, then init() is called, all before any subclass
 * constructor code runs.
 */
package com.zensanix.aundine.engine.fx.effect;

import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.logging.LoggerFactory;
import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.host.AudioSystem;

public class ModuleHost {

    protected final Logger log = LoggerFactory.getLogger(ModuleHost.class);
    protected AudioSystem context;
    private AudioModule module;

    public ModuleHost(final Class moduleClass, final AudioSystem context) {
        this.context = context;
        this.instantiateModule(moduleClass);
    }

    private void instantiateModule(final Class moduleClass) {
        log.debug("instantiateModule(%s)", moduleClass);
        try {
            // Any reflective failure, such as a missing constructor or one that throws, is
            // rethrown unchecked, so construction of the host fails.
            module = ((AudioModule) moduleClass.getConstructor(AudioSystem.class).newInstance(new Object[]{context}));
            module.init();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    protected AudioModule getModule() {
        return module;
    }
}
