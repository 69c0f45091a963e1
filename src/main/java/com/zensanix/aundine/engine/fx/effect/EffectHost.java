/*
 * Wraps one mono audio module as an effect. The superclass builds the module, and a parameter
 * strategy is then picked by module type. Each audio block goes through input gain, the module
 * (directly or oversampled), dry mix, output gain and phase inversion, on channel 0 only.
 * prepare() must run before process() or processSystemEvent(), because it creates the processor
 * they call. Parameter changes pass through the strategy: it holds frozen ones back while a block
 * is processed and holds callback runs back while the effect is stopped, and run() and the end of
 * each block flush them.
 */
package com.zensanix.aundine.engine.fx.effect;

import com.zensanix.aundine.common.callbacks.parameters.Parameter;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.effect.strategy.ParameterStrategy;
import com.zensanix.aundine.engine.fx.effect.strategy.SimpleStrategy;
import com.zensanix.aundine.engine.fx.effect.strategy.SuperStrategy;
import com.zensanix.aundine.engine.fx.oversampling.DirectProcessor;
import com.zensanix.aundine.engine.fx.oversampling.Oversampled;
import com.zensanix.aundine.engine.fx.oversampling.OversamplingProcessor;
import com.zensanix.aundine.engine.fx.supermodules.SuperModule;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;

public class EffectHost extends ModuleHost implements Effect {

    private ParameterStrategy strategy;
    private Oversampled processor;

    private boolean oversamplingSupported;
    private boolean running = false;

    /**
     * Stereo modules are rejected before a strategy is built, so the host works on channel 0 only.
     */
    public EffectHost(final Class moduleClass, final AudioSystem context) {
        super(moduleClass, context);
        if (getModule().ioConfiguration().isStereo()) {
            throw new IllegalArgumentException("Not supported stereo modules.");
        }
        initStrategy();
    }

    private void initStrategy() {
        // A SuperModule gets SuperStrategy, which also resolves its bound super parameters; any
        // other module gets SimpleStrategy.
        if (getModule() instanceof SuperModule) {
            log.debug("initStrategy()->SuperModuleStrategy");
            strategy = new SuperStrategy(context, (SuperModule) getModule(), this);
        } else {
            log.debug("initStrategy()->SimpleModuleStrategy");
            strategy = new SimpleStrategy(context, getModule(), this);
        }
    }

    protected ParameterStrategy getStrategy() {
        return strategy;
    }

    @Override
    public Parameter getParameter(final String name) {
        Parameter parameter = strategy.getParameter(name);
        log.debug("getParameter(%s)=%s", name, parameter);
        return parameter;
    }

    /**
     * In both strategies this sets the value without running listener callbacks or deferring,
     * unlike changeParameter.
     */
    public void setParameter(final String pName, Value pValue) {
        strategy.setParameter(pName, pValue);
    }

    @Override
    public void prepare() {
        log.debug("prepare()");
        // The oversampling choice is read here, so a different processor type is only built when
        // prepare() is called again.
        oversamplingSupported = this.strategy.getData().isOversamplingSupported();
        if (oversamplingSupported) {
            processor = new OversamplingProcessor(context, getModule(), getOversamplingFactor());
            applyOversampling();
        } else {
            processor = new DirectProcessor(getModule());
        }
        getModule().prepare();
    }

    @Override
    public final void run() {
        log.debug("run()");
        getModule().run();
        // running is set before the flush so that applyValue runs the queued callbacks instead of
        // queuing them again.
        this.running = true;
        // Runs the callbacks of the values stored while stopped.
        strategy.flushDeferred();
    }

    @Override
    public final void stop() {
        log.debug("stop()");
        getModule().stop();
        this.running = false;
    }

    @Override
    public void changeParameter(String pName, Value pValue) {
        log.debug("changeParameter(%s, %s)", pName, pValue);
        strategy.changeParameter(pName, pValue);
    }

    /**
     * Called on every block, so a change to the oversampling flag in the effect data reaches the
     * processor on the next buffer; skipped when the processor is direct.
     */
    private void applyOversampling() {
        if (oversamplingSupported) {
            this.processor.setOversampling(strategy.getData().isOversampling());
        }
    }

    @Override
    public void process(final double[][] inputs, final double[][] outputs, final int bufferSize) {
        // From here until flushDeferred below, changes to frozen parameters are queued instead of
        // applied, so the module sees fixed values for the whole block.
        strategy.startDeferring();
        if (this.isBypassed()) {
            // Bypass copies channel 0 unchanged; gain, mix and phase are all skipped.
            System.arraycopy(inputs[0], 0, outputs[0], 0, bufferSize);
        } else {
            final double inputGain = this.getInputGain();

            if (inputGain != 1.0) {
                for (int index = 0; index < bufferSize; index++) {
                    // The input buffer is scaled in place, so the caller's data is altered.
                    inputs[0][index] *= inputGain;
                }
            }
            applyOversampling();
            processor.process(inputs, outputs, bufferSize);
            // Mixing
            double directGain = this.getDirectGain();
            if (directGain != 0.0) {
                // The inputs now hold the gained signal, so dividing by inputGain adds the dry
                // signal at directGain relative to the original input: with inputGain 2 and
                // directGain 0.5 the factor becomes 0.25, and 0.25 × 2x = 0.5x. With inputGain 0
                // the inputs are all zero and add nothing.
                if (inputGain != 0.0) {
                    directGain /= inputGain;
                }
                for (int index = 0; index < bufferSize; index++) {
                    outputs[0][index] += directGain * inputs[0][index];
                }
            }
            // Output gain
            double outputGain = this.getOutputGain();
            if (outputGain != 1.0) {
                for (int index = 0; index < bufferSize; index++) {
                    outputs[0][index] *= outputGain;
                }
            }
            // Phase
            if (!isPhaseNormal()) {
                for (int index = 0; index < bufferSize; index++) {
                    outputs[0][index] = -1.0 * outputs[0][index];
                }
            }
        }
        strategy.flushDeferred();
    }

    @Override
    public void reset() {
        log.debug("reset()");
        getModule().reset();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem host) {
        log.debug("processSystemEvent(%s %s)", event, host);
        // The new context is kept for later oversampling factor lookups; this method does not
        // build a new processor.
        this.context = host;
        processor.processSystemEvent(event, context);
    }

    public boolean isRunning() {
        log.debug("isRun()=%b", this.running);
        return this.running;
    }

    private boolean isBypassed() {
        return strategy.getData().isBypassed();
    }

    private int getOversamplingFactor() {
        // The layout's channel count is the oversampling factor; it falls back to 8 without a layout.
        if (context.getBusConfiguration() == null || context.getBusConfiguration().getLayout() == null)
            return 8;
        return context.getBusConfiguration().getLayout().getChannels();
    }

    private double getInputGain() {
        return strategy.getData().getInputGain();
    }

    private double getDirectGain() {
        return strategy.getData().getDirectGain();
    }

    private double getOutputGain() {
        return strategy.getData().getOutputGain();
    }

    private boolean isPhaseNormal() {
        return strategy.getData().isOutputPhase();
    }
}
