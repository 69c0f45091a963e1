/*
 * Builds a link that switches one named parameter of a child channel by a group position
 * parameter. Values per position are collected in a LinkEntry; register stores the entry in the
 * owner's linkMap under the group and attaches a LinkUpdateListener to the group, so a later
 * position change sends the matching value to the channel.
 */
package com.zensanix.aundine.engine.fx.supermodules;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.common.callbacks.parameters.PositionParameter;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;

import java.util.ArrayList;
import java.util.List;

public class ParameterLink {

    final BaseSuperModule owner;
    protected final ModuleSlot processorSlot;
    protected final PositionParameter group;
    protected final ModuleChannel processor;
    protected final String name;
    protected final LinkEntry link;

    ParameterLink(BaseSuperModule owner, ModuleSlot slot, PositionParameter base,
                    ModuleChannel host, String name) {
        this.owner = owner;
        this.processorSlot = slot;
        this.group = base;
        this.processor = host;
        this.name = name;
        this.link = new LinkEntry(base, name, host);
    }

    /**
     * Records the value for a position without changing the channel's current value.
     */
    public ParameterLink addValue(int groupPosition, Value parameterValue) {
        this.link.addValue(groupPosition, parameterValue);
        return this;
    }

    public ParameterLink addNamedValue(int groupPosition, Value parameterValue) {
        // Also applies the value to the channel at once, so it is the starting value before any
        // position change.
        this.processor.setParameter(this.name, parameterValue);
        addValue(groupPosition, parameterValue);
        return this;
    }

    public ModuleSlot register() {
        // The list for a group is created on first use, so several links can share one group.
        if (!this.owner.linkMap.containsKey(this.group)) {
            this.owner.linkMap.put(this.group, new ArrayList());
        }
        ((List)this.owner.linkMap.get(this.group)).add(this.link);
        // The listener goes on the group parameter itself, through the owner's bindParameter.
        this.owner.bindParameter(this.group, new LinkUpdateListener(this));
        return this.processorSlot;
    }

    public ParameterLink option(int groupPosition, Value parameterValue) {
        return addValue(groupPosition, parameterValue);
    }

    public ParameterLink defaultOption(int groupPosition, Value parameterValue) {
        return addNamedValue(groupPosition, parameterValue);
    }

    public ModuleSlot end() {
        return register();
    }
}
