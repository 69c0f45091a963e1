/*
 * A ParamSlot for one plugin parameter linked to one module parameter descriptor. register stores
 * the descriptor's mapping in the plugin's handles under the slot index, where
 * ParamHandle.linkDefault looks for it. finish makes the parameter's renderer show the linked
 * Value and returns the parent slot so chaining can go on.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.engine.parameters.ParameterDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;

public class ParamLink extends ParamSlot {
    private ParamSlot parentSlot;
    private ParameterDescriptor linkedParam;
    final FxPlugin host;

    public ParamLink(FxPlugin plugin, ParamSlot slot, int index, PluginParameter parameter, ParameterDescriptor descriptor) {
        super(plugin, index, parameter);
        this.host = plugin;
        this.parentSlot = slot;
        this.linkedParam = descriptor;
    }

    public ParamSlot finish() {
        this.binding.setRenderer(BindingFactory.createValueParam(this.linkedParam.getValueType()));
        return this.parentSlot;
    }

    public ParamSlot build() {
        return finish();
    }

    public ParamLink end() {
        return register();
    }

    public ParamLink register() {
        this.host.handles.put(this.index, this.linkedParam.getMapping());
        return this;
    }
}
