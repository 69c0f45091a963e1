/*
 * Runs one copy of a mono module per channel so a mono module can serve a stereo signal. The
 * constructor accepts only a scale factor of 2 and builds two EffectHost instances, each paired
 * with a ProcessNode. The first host processes channel 0 directly. When the first host's data says
 * stereo, channel 1 goes through the second host's node; otherwise channel 0's output is copied to
 * the other outputs. Lifecycle calls, resets, system events and parameter changes go to every
 * host, while parameter lookups go to the first only.
 */
package com.zensanix.aundine.engine.fx.effect;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.processing.ProcessNode;

public class ScaledModuleManager implements Effect {

    private final int scaleFactor;
    private final EffectHost[] modules;
    private final ProcessNode[] buffers;

    public ScaledModuleManager(final Class moduleClass, final AudioSystem context, final int scaleFactor) {
        // Values below 2 and above 2 both throw, so 2 is the only accepted factor.
        if (scaleFactor < 2) {
            throw new IllegalArgumentException("Scale factor must be larger than 2.");
        }
        if (scaleFactor > 2) {
            throw new IllegalArgumentException("ScaledModuleManager supports only stereo mode yet.");
        }
        this.scaleFactor = scaleFactor;
        this.modules = new EffectHost[this.scaleFactor];
        this.buffers = new ProcessNode[this.scaleFactor];
        for (int index = 0; index < scaleFactor; index++) {
            modules[index] = new EffectHost(moduleClass, context);
            buffers[index] = new ProcessNode(context, modules[index]);
        }
    }

    @Override
    public void process(final double[][] inputs, final double[][] outputs, final int bufferSize) {
        //Primary
        getPrimary().process(inputs, outputs, bufferSize);
        // Secondary!
        if (!this.isStereoEnabled()) {
            // Copy the primary output to all other channels
            if (outputs.length > 1) {
                for (int index = 1; index < outputs.length; index++) {
                    System.arraycopy(outputs[0], 0, outputs[index], 0, bufferSize);
                }
            }
        } else if (inputs.length >= 2 && outputs.length >= 2) {
            ProcessNode processNode = buffers[1];
            // The node only grows: a block larger than its buffer resizes it to twice the block,
            // so 600 frames against 512 gives 1200, and blocks up to 1200 then need no resize.
            if (bufferSize > processNode.getBufferSize()) {
                processNode.setBufferSize(bufferSize * 2);
            }
            // Channel 1 is copied into the node's first input channel, processed by the second
            // host through the node, and copied back out.
            System.arraycopy(inputs[1], 0, processNode.getInputBuffer()[0], 0, bufferSize);
            processNode.process(bufferSize);
            System.arraycopy(processNode.getOutputBuffer()[0], 0, outputs[1], 0, bufferSize);
        }
    }

    @Override
    public void reset() {
        for (int index = 0; index < scaleFactor; index++) {
            modules[index].reset();
        }

    }

    @Override
    public void prepare() {
        for (int index = 0; index < scaleFactor; index++) {
            modules[index].prepare();
        }
    }

    @Override
    public void run() {
        for (int index = 0; index < scaleFactor; index++) {
            modules[index].run();
        }
    }

    @Override
    public void stop() {
        for (int index = 0; index < scaleFactor; index++) {
            modules[index].stop();
        }
    }

    @Override
    public void changeParameter(String pName, Value pValue) {
        for (int index = 0; index < scaleFactor; index++) {
            // Each host gets the change so both channels run with the same settings.
            modules[index].changeParameter(pName, pValue);
        }
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem context) {
        for (int index = 0; index < scaleFactor; index++) {
            modules[index].processSystemEvent(event, context);
        }
    }

    @Override
    public Parameter getParameter(String name) {
        // Only the first host is asked for the parameter.
        return getPrimary().getParameter(name);
    }

    private EffectHost getPrimary() {
        return modules[0];
    }

    private boolean isStereoEnabled() {
        // Stereo mode is read from the first host's effect data.
        return getPrimary().getStrategy().getData().isStereo();
    }
}
