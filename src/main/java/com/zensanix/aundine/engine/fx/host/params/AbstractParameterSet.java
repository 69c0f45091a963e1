/*
 * Keeps a module's parameters by name, merged with those of a newly built FxParameters, and
 * applies value changes to them. A change to a frozen parameter is parked in a concurrent map
 * rather than applied, and flushPending applies it later. Applying a value sets it and then runs
 * each listener callback, so the listeners see the new value.
 */
package com.zensanix.aundine.engine.fx.host.params;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.fx.parameters.FxParameters;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.fx.modules.AudioModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractParameterSet implements ParameterAccess {

    private final AudioModule module;
    private final ModuleChannel environment;
    protected final Map parameters = new HashMap<>();

    private final FxParameters defaults;
    private final ConcurrentHashMap pendingValues = new ConcurrentHashMap<>();

    protected AbstractParameterSet(AudioSystem audioSystem, AudioModule module, ModuleChannel environment) {
        this.module = module;
        this.environment = environment;

        defaults = new FxParameters(audioSystem);

        for (Parameter p : (Collection<Parameter>) getModule().parameters()) {
            parameters.put(p.getName(), p);
        }

        // This runs after the module's own parameters are added, so a default with the same name
        // replaces the module parameter.
        parameters.putAll(defaults.getParameters());
    }

    public AudioModule getModule() {
        return module;
    }

    @Override
    public FxParameters getDefaults() {
        return defaults;
    }

    /**
     * The name must be a key of parameters, or param is null here, which is why subclasses call
     * checkParameter first. A frozen parameter keeps only its latest queued value.
     */
    protected void setParameter(String name, Value value) {
        Parameter param = (Parameter) parameters.get(name);

        if (!param.isFrozen()) {
            applyParameter(param, value);
            return;
        }

        pendingValues.put(param, value);
    }

    protected void applyParameter(Parameter param, Value value) {
        param.setValue(value);

        for (Callback cmd : (Collection<Callback>) param.getListeners()) {
            cmd.execute();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void flushPending() {
        // Values are applied without checking isFrozen again.
        Iterator it = pendingValues.keySet().iterator();

        while (it.hasNext()) {
            Parameter param = (Parameter) it.next();
            Value value = (Value) pendingValues.get(param);

            if (value != null) {
                applyParameter(param, value);
            }

            // The two-argument remove drops the entry only if it still holds the value just
            // applied. A newer value that setParameter stored in the meantime stays for the next
            // flush.
            pendingValues.remove(param, value);
        }

    }

}
