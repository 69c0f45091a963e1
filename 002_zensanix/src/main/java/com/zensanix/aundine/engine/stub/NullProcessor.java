package com.zensanix.aundine.engine.stub;

import com.zensanix.aundine.api.model.PluginDescriptor;
import com.zensanix.aundine.api.util.ExceptionUtils;
import com.zensanix.aundine.engine.system.AudioSystem;
import com.zensanix.aundine.engine.system.SystemEvent;
import com.zensanix.aundine.engine.plugin.Layouts;
import com.zensanix.aundine.engine.plugin.Plugin;
import com.zensanix.aundine.engine.parameter.Painter;

import java.util.Collection;
import java.util.Collections;

/**
 * Plugin with no parameters, outputs or links. Every callback is a no-op and it never reports
 * bypass.
 */
public class NullProcessor implements Plugin {
    @Override
    public Collection getParameters() {
        // Collections.emptyList is immutable, so adding to any of these collections throws.
        return Collections.emptyList();
    }

    @Override
    public Collection getOutputs() {
        return Collections.emptyList();
    }

    @Override
    public Collection getLinks() {
        return Collections.emptyList();
    }

    @Override
    public void activate() {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void setParameter(Painter parameter, double number) {

    }

    @Override
    public void beginBlock() {

    }

    @Override
    public void endBlock() {

    }

    @Override
    public PluginDescriptor descriptor() {
        // Builds a new descriptor with fixed placeholder text on every call.
        return new PluginDescriptor(
                "dummy-id",
                "dummy-name",
                "dummy-description",
                ExceptionUtils.defaultCategory(),
                Layouts.of(1,1,0));
    }

    @Override
    public void process(double[][] input, double[][] output, int frames) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {

    }

    @Override
    public boolean isBypassed() {
        return false;
    }
}
