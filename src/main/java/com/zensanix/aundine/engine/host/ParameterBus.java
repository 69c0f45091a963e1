/*
 * Routes parameter changes. Each set writes the value into the PluginApi store first and then
 * informs the listeners in the order they registered. setParameterExcept skips one listener and
 * also informs the processor, while setParameter and notifyListeners do not inform the processor.
 * Adding a listener asks the processor to reinitialize its program.
 */
package com.zensanix.aundine.engine.host;

import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.parameters.PluginParameter;

import java.util.ArrayList;
import java.util.List;

public class ParameterBus {
    private final AudioProcessor processor;
    private final PluginApi parameterStore;
    /**
     * ArrayList allows duplicates, so a listener added twice is notified twice per change.
     */
    private final List<ParameterChangeListener> listeners = new ArrayList<ParameterChangeListener>();

    public ParameterBus(AudioProcessor processor, PluginApi parameterStore) {
        this.processor = processor;
        this.parameterStore = parameterStore;
    }

    public ParameterBus addListener(ParameterChangeListener listener) {
        listeners.add(listener);
        // Runs on every add, duplicates included.
        processor.reInitializeProgram();
        return this;
    }

    public ParameterBus removeListener(ParameterChangeListener listener) {
        // remove deletes only the first occurrence, so a listener added twice is still registered
        // once after one removal.
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
        return this;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers alter who gets
     * notified.
     */
    public List getListeners() {
        return listeners;
    }

    public void setParameter(PluginParameter parameter, double value) {
        // The store is updated before listeners run, so a listener that reads the store sees the
        // new value.
        parameterStore.setParameter(parameter, value);
        notifyListeners(parameter, value);
    }

    public void notifyListeners(PluginParameter parameter, double value) {
        // If a listener adds or removes listeners during this loop, the for-each throws
        // ConcurrentModificationException.
        for(ParameterChangeListener listener : listeners) {
            listener.changedParameter(parameter, value);
        }
    }

    public void setParameterExcept(ParameterChangeListener except, PluginParameter parameter, double value) {
        parameterStore.setParameter(parameter, value);
        for(ParameterChangeListener listener : listeners) {
            // The check is by identity, so an equal but distinct listener object is still
            // notified.
            if(listener == except) continue;
            listener.changedParameter(parameter, value);
        }
        // The processor is told last, after all bus listeners.
        processor.changedParameter(parameter, value);
    }

}
