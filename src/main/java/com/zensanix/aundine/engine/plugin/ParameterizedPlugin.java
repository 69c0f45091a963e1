/*
 * Base for plug-ins whose audio and lifecycle calls are delegated to an Effect built by
 * initProcessor, either a ModuleChannel or a StereoModuleManager. Host parameters are added
 * through builders. Each bind records a ChannelDescriptor under the parameter number, and
 * setParameter later pushes a host value through every descriptor of that number into its module
 * cell. linkages keeps one mapping per number, used for decoding program values. initProcessor
 * must run before any bind, process or lifecycle call, since each of them dereferences processor.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.fx.manager.ModuleChannel;
import com.zensanix.aundine.engine.fx.effect.Effect;
import com.zensanix.aundine.engine.fx.effect.ParameterSink;
import com.zensanix.aundine.engine.fx.manager.StereoModuleManager;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.parameter.ChannelDescriptor;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.engine.parameter.mapping.ThresholdMapping;
import com.zensanix.aundine.engine.program.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ParameterizedPlugin extends PluginBase {
    private Effect processor;
    /**
     * Maps a parameter number to a List of ChannelDescriptor, so one host parameter can drive
     * several module parameters. Entries are created only by bind.
     */
    private final Map bindingsByNumber = new HashMap<>();
    // Default mapping per parameter number, used to convert module values for programs
    final Map linkages = new HashMap<>();
    /**
     * Stays -1 until addStereoSwitch records the number of the switch.
     */
    private int stereoIndex = -1;
    private boolean parallel = false;

    public ParameterizedPlugin(AudioSystem host) {
        super(host);
    }

    @Override
    public void process(double[][] input, double[][] output, int sampleCount) {
        processor.process(input, output, sampleCount);
    }

    @Override
    public void reset() {
        processor.reset();
    }

    @Override
    public void deactivate() {
        processor.prepare();
        super.deactivate();
    }

    @Override
    public void beginBlock() {
        processor.run();
    }

    @Override
    public void endBlock() {
        processor.stop();
    }

    @Override
    public void processSystemEvent(SystemEvent event, AudioSystem system) {
        // The host is replaced before forwarding, so later processor creation or use of host sees
        // the system from the newest event.
        this.host = system;
        processor.processSystemEvent(event, system);
    }

    protected PluginParameterBuilder newProgram(int number, String name) {
        return new PluginParameterBuilder(this, new Program(number, name));
    }

    protected void initProcessor(Class clazz, boolean parallel){
        this.parallel = parallel;
        // The parallel flag chooses the processor type, and StereoModuleManager receives the
        // argument 2 here.
        processor = parallel ? new StereoModuleManager(clazz, host, 2) :
                new ModuleChannel(clazz, host);
        // Every new processor is told, right after construction, that oversampling is supported.
        processor.changeParameter("oversampling_supported", new Value(true));
    }

    protected ParameterBuilder addParameter(int index, String key, String name, String unit) {
        PluginParameter parameter = new PluginParameter(index, key, name, unit);
        // Parameters go into outputs, which both getParameters and getOutputs return.
        outputs.add(parameter);
        return new ParameterBuilder(this,index, parameter);
    }

    protected ParameterBuilder addParameterWithUnits(int index, String key, String name, String unit, ValueFormatter formatter) {
        PluginParameter parameter = new PluginParameter(index, key, name, unit);

        // The formatter is set before any link, so a later endLink on this parameter overwrites
        // it.
        parameter.setRenderer(formatter);

        outputs.add(parameter);
        return new ParameterBuilder(this,index, parameter);
    }
    protected void addBypassParameter(int index, String key, String name, String unit,
                                      String falseLabel, String trueLabel) {
        // One mapping instance is shared by the label and the link, so the displayed state and the
        // module encoding use the same threshold.
        ThresholdMapping mapping = EngineFactory.midThreshold();
        addParameterWithUnits(index, key, name, unit, ParameterFactory.booleanLabel(mapping, falseLabel, trueLabel))
                .link("bypass", mapping)
                .linkParameter();
    }

    protected void addStereoSwitch(int index, String key) {
        // The host parameter key is always "stereo", while key names the module parameter.
        // midThreshold is called twice, so the label and the link get separate mapping instances.
        addParameterWithUnits(index,"stereo", "stereo", "",
                ParameterFactory.booleanLabel(EngineFactory.midThreshold(), "mono", "stereo"))
                .link(key, EngineFactory.midThreshold())
                .linkParameter();
        stereoIndex = index;
    }

    @Override
    public void setParameter(PluginParameter parameter, double value) {
        applyParameter(processor, parameter,value);
    }

    @Override
    public boolean isParallel() {
        return parallel;
    }

    protected void applyParameter(ParameterSink listener, PluginParameter parameter, double amount) {
        int key = parameter.getNumber();
        // A number added by addParameter but never linked has no entry, so setting it throws here.
        if (!bindingsByNumber.containsKey(key)) throw new IllegalArgumentException("Can't find " +
                "binding to plugin parameter with number " + key + ".");
        var descriptors = (List<ChannelDescriptor>) bindingsByNumber.get(key);

        for (ChannelDescriptor binding : descriptors) {
            var cell = binding.getCell();
            // The value is read before encode so that only descriptors whose cell actually changed
            // notify the listener. Setting the same amount twice notifies only on the first call,
            // as long as encode writes an equal value.
            var previousValue = cell.getValue();
            binding.getMapping().encode(amount, cell);
            if (!previousValue.equals(cell.getValue())) listener.changeParameter(binding.getLabel(), cell);
        }
    }

    protected ChannelDescriptor bind(int key, Mapping mapping, String moduleParameter) {
        // The descriptor list for a number is created lazily on its first bind. Later binds for
        // that number append to it.
        if (!bindingsByNumber.containsKey(key)) {
            bindingsByNumber.put(key, new ArrayList<>());
        }
        // The descriptor takes the module parameter's current Value as its cell. moduleParameter
        // must therefore name a parameter the processor already has.
        ChannelDescriptor binding = new ChannelDescriptor(
                key,
                processor,
                moduleParameter,
                (Value) processor.getParameter(moduleParameter).getValue(),
                mapping);
        ((List) bindingsByNumber.get(key)).add(binding);
        return binding;
    }

}
