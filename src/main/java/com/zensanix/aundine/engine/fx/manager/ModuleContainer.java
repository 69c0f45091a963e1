/*
 * Holds one audio module built by reflection from its class, together with the audio system and a
 * logger that subclasses share.
 */
package com.zensanix.aundine.engine.fx.manager;

import com.zensanix.aundine.logging.LoggerFactory;
import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.modules.AudioModule;

public class ModuleContainer {
  protected final Logger log = LoggerFactory.getLogger(ModuleContainer.class);
  private AudioModule module;
  protected AudioSystem system;

  public ModuleContainer(Class moduleClass, AudioSystem system) {
    this.system = system;
    instantiateModule(moduleClass);
  }

  private void instantiateModule(Class moduleClass) {
    this.log.debug("instantiateModule(%s)", new Object[] { moduleClass });
    try {
      // The class needs a public constructor taking AudioSystem; init runs right after, and any
      // reflective failure is rethrown as an unchecked exception.
      this.module = (AudioModule) moduleClass.getConstructor(new Class[] { AudioSystem.class }).newInstance(new Object[] { this.system });
      this.module.init();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  public AudioModule getModule() {
    return this.module;
  }
}
