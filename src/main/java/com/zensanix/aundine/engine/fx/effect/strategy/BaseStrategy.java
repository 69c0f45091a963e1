/*
 * Holds the parameter table and the queue of pending changes shared by both parameter strategies.
 * The table merges the module's own parameters with those built from EffectParameters. A change is
 * queued either because a frozen parameter changed while a block was processed or because the host
 * was not running, and flushDeferred applies it later. The host's process() brackets each block
 * with startDeferring and flushDeferred, and its run() flushes what collected while stopped.
 */
package com.zensanix.aundine.engine.fx.effect.strategy;

import com.zensanix.aundine.callbacks.Callback;
import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.effect.EffectHost;
import com.zensanix.aundine.engine.fx.modules.AudioModule;
import com.zensanix.aundine.engine.fx.parameters.EffectParameters;
import com.zensanix.aundine.engine.host.AudioSystem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseStrategy implements ParameterStrategy {

    private final AudioModule module;
    private final EffectHost host;
    /**
     * Keyed by parameter name; entries from EffectParameters are added last and replace any module
     * parameter with the same name.
     */
    protected final Map parameters = new HashMap();
    private final EffectParameters data;
    /**
     * Keyed by Parameter, so a newer queued value for the same parameter replaces the older one
     * and only the last is applied.
     */
    protected final Map pendingChanges = new ConcurrentHashMap();
    /**
     * volatile, so a write by one thread is seen by other threads reading the flag.
     */
    private volatile boolean deferring = false;

    protected BaseStrategy(final AudioSystem context, final AudioModule module, final EffectHost host) {
        this.module = module;
        this.host = host;
        this.data = new EffectParameters(context);
        //Register parameters.
        for (Parameter parameter : (Collection<Parameter>) getModule().parameters()) {
            parameters.put(parameter.getName(), parameter);
        }
        parameters.putAll(data.buildParameterMap());
    }

    public AudioModule getModule() {
        return module;
    }

    public EffectHost getHost() {
        return host;
    }

    @Override
    public EffectParameters getData() {
        return data;
    }

    /**
     * The name must already be in the table, since an unknown name gives a null parameter here;
     * both strategies check the name before calling.
     */
    protected void applyParameter(final String name, final Value value) {
        final Parameter parameter = (Parameter) parameters.get(name);
        if (parameter.isFrozen()) {
            if (deferring) {
                pendingChanges.put(parameter, value);
            } else {
                // Applying directly outside a block drops any older queued value for this
                // parameter, so a later flush cannot overwrite it with a stale one.
                if (!pendingChanges.isEmpty()) {
                    if (pendingChanges.containsKey(parameter)) {
                        pendingChanges.remove(parameter);
                    }
                }
                applyValue(parameter, value);
            }
        } else {
            applyValue(parameter, value);
        }
    }

    protected void applyValue(Parameter parameter, Value value) {
        parameter.setValue(value);
        // Listener callbacks run only while the host is running.
        if (getHost().isRunning()) {
            for (Callback callback : (Collection<Callback>) parameter.getListeners()) {
                callback.execute();
            }
        } else {
            // Kept for EffectHost.run(), which flushes it, so a change made before start still
            // runs its callbacks (a switch position set by a program, for example).
            pendingChanges.put(parameter, value);
        }
    }

    @Override
    public void startDeferring() {
        deferring = true;
    }

    @Override
    public void flushDeferred() {
        // Each entry is taken out before it is applied, and the flag is cleared only after the
        // loop, so a change that arrives during the flush stays queued until it is applied.
        for (Iterator iterator = pendingChanges.keySet().iterator(); iterator.hasNext(); ) {
            Parameter parameter = (Parameter) iterator.next();
            Value value = (Value) pendingChanges.remove(parameter);
            if (value != null) {
                applyValue(parameter, value);
            }
        }
        deferring = false;
    }

}
