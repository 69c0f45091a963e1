package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.fx.modules.AtomicModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Module built from hosted sub-modules: processors gets every host for lifecycle calls,
 * processorMap holds the one active per index.
 */
public abstract class BaseSuperModule extends AtomicModule implements SuperModule {

    protected final List processors = new ArrayList();
    protected final Map processorMap = new HashMap();
    protected final Collection superParameterList = new ArrayList();
    protected final Map parameterMap = new HashMap();
    protected final Map linkMap = new HashMap();
    protected ModuleBuilder builder = new ModuleBuilder(this);

    public BaseSuperModule(AudioSystem system) {
        super(system);
    }

    @Override
    public void run() {
        // Sub-modules run before this module's own run.
        for(EffectHost host : (List<EffectHost>)this.processors) {
            host.runModule();
        }
        super.run();
    }

    @Override
    public void stop() {
        // Stopping resets each sub-module before this module's own stop.
        for(EffectHost host : (List<EffectHost>)this.processors) {
            host.reset();
        }
        super.stop();
    }

    @Override
    public void reset() {
        for(EffectHost host : (List<EffectHost>)this.processors) {
            host.reset();
        }
        super.reset();
    }

    @Override
    public Collection superParameters() {
        return superParameterList;
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        // The own cached system is updated first, so audioSystem() below already equals the system
        // just passed in.
        super.processSystemEvent(event, system);
        for(EffectHost host : (List<EffectHost>)this.processors) {
            host.processSystemEvent(event, audioSystem());
        }
    }

    @Override
    public void prepare() {
        for(EffectHost host : (List<EffectHost>)this.processors) {
            host.prepareModule();
        }
    }

    @Override
    public ModuleBuilder configure() {
        return this.builder;
    }
}
