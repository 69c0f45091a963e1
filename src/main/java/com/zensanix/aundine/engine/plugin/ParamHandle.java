/*
 * Fluent builder for one program of an FxPlugin: createHandle gives it a new Program, setValue
 * stores values per parameter, useInPrograms (or apply) marks it as default and makes it the
 * owner's selected program, and attach (or end) appends it to the owner's program list. Call
 * useInPrograms before attach, because attach copies the default flag only at the moment it runs.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.engine.program.Program;

public class ParamHandle {
    protected Program parameter;
    protected boolean isDefault;
    final FxPlugin owner;

    public ParamHandle(FxPlugin plugin, Program intent) {
        this.owner = plugin;
        this.isDefault = false;
        this.parameter = intent;
    }

    /**
     * Throws unless ParamLink.register has put a mapping under index in the owner's handles; the
     * value is read through that mapping and the result is passed to setValue.
     */
    public ParamHandle linkDefault(int index, Value value) {
        if (!this.owner.handles.containsKey(index)) {
            throw new IllegalArgumentException("Default linkage for current plugin parameter for using in program not found.Call \"use_in_programs_this()\" in some plugin parameter to module parameter linkage.");
        }

        this.setValue(index, ((ValueMapping) this.owner.handles.get(Integer.valueOf(index))).readValue(value));
        return this;
    }

    public ParamHandle setValue(int index, Value value) {
        return linkDefault(index, value);
    }

    public ParamHandle setValue(int paramId, double volume) {
        this.parameter.setParameter(paramId, volume);
        return this;
    }

    public ParamHandle useInPrograms() {
        this.isDefault = true;
        this.owner.selected = this.parameter;
        return this;
    }

    public ParamHandle apply() {
        return useInPrograms();
    }

    public void end() {
        attach();
    }

    public void attach() {
        this.owner.parameters.add(this.parameter);
        this.parameter.setDefault(this.isDefault);
    }
}
