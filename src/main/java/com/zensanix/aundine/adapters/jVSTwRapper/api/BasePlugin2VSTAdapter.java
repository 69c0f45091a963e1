/*
 * Adapts a PluginApi to the jVSTwRapper VST host interface. The constructor builds the AudioSystem
 * and gets the plugin from the subclass's plugin(). It wires a ParameterBus, initializes the
 * plugin and declares mono or stereo IO from its plug types. Host rate and block-size calls update
 * the AudioSystem first and then notify the plugin with a SystemEvent. The float and double
 * process entry points all go through processDoubleReplacing to plugin.process. The isStarted and
 * isStopped flags gate processing, and processing starts the plugin itself if it was never started
 * or stopped.
 */
package com.zensanix.aundine.adapters.jVSTwRapper.api;

import com.zensanix.aundine.callbacks.PluginDescriptor;
import com.zensanix.aundine.handling.ExceptionHandler;
import com.zensanix.aundine.logging.Logger;
import com.zensanix.aundine.logging.LoggerFactory;
import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.AudioProcessor;
import com.zensanix.aundine.engine.host.AudioSystem;
import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.engine.host.SystemEvent;
import com.zensanix.aundine.engine.system.config.BusConfiguration;
import com.zensanix.aundine.engine.system.config.layout.BusLayout;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.program.PlugType;

import java.util.HashMap;
import java.util.Map;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.valueobjects.VSTSpeakerArrangement;

public abstract class BasePlugin2VSTAdapter extends VSTPluginAdapter implements AudioProcessor {

    protected AudioSystem audioSystem;

    protected final PluginApi plugin;


    protected PluginDescriptor pluginDescriptor;
    protected ExceptionHandler exceptionHandler;
    /**
     * Both flags false means the plugin has not been started or stopped yet, the only state in
     * which processStarted starts it on its own.
     */
    protected boolean isStarted = false;
    protected boolean isStopped = false;
    /**
     * Cached counts let setNumIO skip unchanged values; -1 lasts only until the constructor sets 1
     * or 2.
     */
    private int numInputs = -1;
    private int numOutputs = -1;
    /**
     * Set only by the speaker-arrangement path and never reset here, so from then on plain
     * setNumIO calls are ignored.
     */
    private boolean isSpeakerArrangementWasSet = false;

    private final ParameterBus integrationSystem;

    private static final String DEFAULT_VENDOR = "Acme Audio Works";

    /**
     * Maps host feature strings to PlugType; canDo answers 1 only when the string is a key and the
     * plugin lists the mapped type.
     */
    private static final Map FEATURES_MAPPING = new HashMap() {{
        put("1in1out", PlugType.PLUG_1_IN_1_OUT);
        put("plugAsChannelInsert", PlugType.PLUG_AS_CHANNEL_INSERT);
        put("plugAsSend", PlugType.PLUG_PLUG_AS_SEND);
        put("2in2out", PlugType.PLUG_2_IN_2_OUT);
    }};

    /**
     * getClass() names the logger after the concrete subclass, not this base class.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());


    public BasePlugin2VSTAdapter(long audioMaster) {
        super(audioMaster);
        log.debug("start initializing");
        // Fetched before any setup so that a failure anywhere below can be passed to the handler.
        exceptionHandler = getExceptionHandler();
        try {
            audioSystem = createAudioSystem();
            if (exceptionHandler != null) {
                audioSystem.setExceptionHandler(exceptionHandler);
            }
            plugin = plugin();
            // Read again after initialization so the adapter sees any descriptor the plugin builds
            // during initialize or postInitialize.
            pluginDescriptor = plugin.descriptor();
            integrationSystem = new ParameterBus(this, plugin);
            plugin.initialize();
            plugin.postInitialize();
            pluginDescriptor = plugin.descriptor();
            // Stereo only when PLUG_2_IN_2_OUT is listed; any other set of plug types, including
            // an empty one, gives 1 in and 1 out.
            if (plugin.getPlugTypes().contains(PlugType.PLUG_2_IN_2_OUT)) {
                log.trace("2 in 2 out");
                setNumInputs(2);
                setNumOutputs(2);
            } else {
                log.trace("mono in - mono out");
                setNumInputs(1);
                setNumOutputs(1);
            }
            canProcessReplacing(true);
            canDoubleReplacing(true);
            canMono(true);
            log.debug("finish initializing");
        } catch (Throwable exception) {
            // handleException throws in both of its branches, so construction fails with the
            // handler's exception or a wrapping RuntimeException.
            handleException(exception);
            throw Utils.toRuntime(exception);
        }
    }

    @Override
    public void setNumInputs(int numInputs) {
        log.debug("setNumInputs(%d)", numInputs);
        this.numInputs = numInputs;
        super.setNumInputs(numInputs);
    }

    @Override
    public void setNumOutputs(int numOutputs) {
        log.debug("setNumOutputs(%d)", numOutputs);
        this.numOutputs = numOutputs;
        super.setNumOutputs(numOutputs);
    }

    @Override
    public int startProcess() {
        log.debug("startProcess()");
        // Starts the plugin before the superclass handles the host call; stopProcess below does
        // the same with stop.
        start();
        return super.startProcess();
    }

    @Override
    public int stopProcess() {
        log.debug("stopProcess()");
        stop();
        return super.stopProcess();
    }

    public void start() {
        log.debug("HOST start()");
        plugin.start();
        isStarted = true;
        isStopped = false;
    }

    @Override
    public void stop() {
        log.debug("HOST stop()");
        plugin.stop();
        isStarted = false;
        isStopped = true;
    }

    @Override
    public void setNumIO(int inputs, int outputs) {
        log.debug("setNumIO(%d, %d)", inputs, outputs);
        setNumIO(inputs, outputs, false);
    }

    // Once a speaker arrangement has been applied, plain setNumIO calls are ignored.
    public void setNumIO(int inputs, int outputs, boolean speaker) {
        if (!speaker && isSpeakerArrangementWasSet) {
            return;
        }
        // ioChanged is sent once at most: with counts 2/2, setNumIO(2, 1, false) changes only the
        // outputs and still calls ioChanged a single time.
        boolean changed = false;
        if (numInputs != inputs) {
            setNumInputs(inputs);
            changed = true;
        }
        if (numOutputs != outputs) {
            setNumOutputs(outputs);
            changed = true;
        }
        if (changed) {
            ioChanged();
        }
        if (speaker) {
            isSpeakerArrangementWasSet = true;
        }
    }

    public boolean setSpeakerArrangement(VSTSpeakerArrangement inputArrangement, VSTSpeakerArrangement outputArrangement) {
        // Both arrangements must be non-null because their channel counts are read directly; the
        // method always reports success.
        log.debug("setSpeakerArrangement(%d,%d)", inputArrangement.getNumChannels(), outputArrangement.getNumChannels());
        setNumIO(inputArrangement.getNumChannels(), outputArrangement.getNumChannels(), true);
        return true;
    }

    protected abstract PluginApi plugin();

    protected AudioSystem createAudioSystem() {
        // Default system with 44100 Hz until the host sends a rate; subclasses may override to
        // build their own.
        AudioSystem system = new AudioSystem(this, new BusConfiguration(new BusLayout(8)));
        system.setSampleRate(44100.0);
        return system;
    }

    public AudioSystem getAudioSystem() {
        return audioSystem;
    }

    protected ExceptionHandler getExceptionHandler() {
        // Returning null means the AudioSystem gets no handler and handleException wraps failures
        // in a RuntimeException.
        return null;
    }

    public float getSampleRate() {
        // The AudioSystem keeps the rate as a double; the host interface takes a float.
        float sampleRate = (float)audioSystem.getSampleRate();
        log.debug("getSampleRate()=%f", sampleRate);
        return sampleRate;
    }

    @Override
    public void setSampleRate(float sampleRate) {
        log.debug("setSampleRate(%f)", sampleRate);
        // The AudioSystem is updated before the event so the plugin reads the new rate from the
        // system it is given.
        audioSystem.setSampleRate(sampleRate);
        plugin.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, audioSystem);
        super.setSampleRate(sampleRate);
    }

    @Override
    public void setBlockSize(int blockSize) {
        log.debug("setBlockSize(%d)", blockSize);
        audioSystem.setBlockSize(blockSize);
        plugin.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, audioSystem);
        super.setBlockSize(blockSize);
    }

    @Override
    public void setBlockSizeAndSampleRate(int blockSize, float sampleRate) {
        log.debug("setBlockSizeAndSampleRate(%d, %f)", blockSize, sampleRate);
        // Block size is applied and announced first, then sample rate, giving the plugin two
        // separate events.
        audioSystem.setBlockSize(blockSize);
        plugin.processSystemEvent(SystemEvent.BLOCK_SIZE_CHANGED, audioSystem);
        audioSystem.setSampleRate(sampleRate);
        plugin.processSystemEvent(SystemEvent.SAMPLE_RATE_CHANGED, audioSystem);
        super.setBlockSizeAndSampleRate(blockSize, sampleRate);
    }

    public void setOutputSamplerate(float sampleRate) {
        log.debug("setOutputSamplerate(%f)", sampleRate);
        setSampleRate(sampleRate);
    }

    public String getVendorString() {
        // Falls back to the fixed default name when the descriptor has no vendor or the vendor
        // name is null or blank.
        if (pluginDescriptor.getVendor() != null && Utils.isNotBlank(pluginDescriptor.getVendor().getName())) {
            String value = pluginDescriptor.getVendor().getName();
            log.debug("getVendorString()=%s", value);
            return value;
        } else {
            log.debug("getVendorString()=%s", DEFAULT_VENDOR);
            return DEFAULT_VENDOR;
        }
    }

    public int getPlugCategory() {
        // A fixed category code; the plugin cannot change it.
        log.debug("getPlugCategory()=%d", 1);
        return 1;
    }

    public boolean setBypass(boolean onOff) {
        log.debug("setBypass(%b)", onOff);
        // Bypass is not supported: nothing changes and the host is told false.
        return false;
    }

    public int canDo(String featureString) {
        PlugType type = (PlugType) FEATURES_MAPPING.get(featureString);
        if (type != null && plugin.getPlugTypes().contains(type)) {
            log.debug("canDo(%s)=%d", featureString, 1);
            return 1;
        } else {
            log.debug("canDo(%s)=%d", featureString, -1);
            return -1;
        }
    }

    public String getProductString() {
        // Builds "vendor - name v.version" using the version's toString; a null version would
        // throw NullPointerException.
        String value = getVendorString() + " - " + pluginDescriptor.getName() + " v." + pluginDescriptor.getVersion()
                .toString();
        log.debug("getProductString()=%s", value);
        return value;
    }

    public String getEffectName() {
        String name = pluginDescriptor.getName();
        log.debug("getEffectName()=%s", name);
        return name;
    }

    public PluginApi getPlugin() {
        return plugin;
    }

    @Override
    public void changedParameter(PluginParameter param, double newValue) {
        log.debug("changedParameter(%s, %f)", param, newValue);
        // The host takes float values at the slot given by param.getCode().
        setParameterAutomated(param.getCode(), (float)newValue);
    }

    public ParameterBus getIntegrationSystem() {
        return integrationSystem;
    }

    @Override
    public void reInitializeProgram() {
        // Only logs; no program state is rebuilt.
        log.debug("reInitializeProgram()");
    }

    public void process(float[][] inputs, float[][] outputs, int sampleFrames) {
        processStarted();
        if (!isProcessingCanContinue()) {
            return;
        }
        // Every output channel is sized from outputs[0], so the host must pass at least one output
        // channel.
        double[][] outputDoubles = new double[outputs.length][outputs[0].length];
        processDoubleReplacing(convertFloatsToDoubles(inputs), outputDoubles, sampleFrames);
        // Copies back every output channel, sampleFrames frames each, so outputs needs at least
        // that many frames.
        for (int i = 0; i < outputs.length; i++) {
            for (int j = 0; j < sampleFrames; j++) {
                outputs[i][j] = (float)outputDoubles[i][j];
            }
        }
    }

    /**
     * Gets the same start-and-stop gate as the float paths and hands the host's double buffers to
     * the plugin unchanged.
     */
    public void processDoubleReplacing(double[][] inputs, double[][] outputs, int sampleFrames) {
        processStarted();
        if (!isProcessingCanContinue()) {
            return;
        }
        plugin.process(inputs, outputs, sampleFrames);
    }

    public void processReplacing(float[][] inputs, float[][] outputs, int sampleFrames) {
        processStarted();
        if (!isProcessingCanContinue()) {
            return;
        }
        double[][] outputDoubles = new double[outputs.length][outputs[0].length];
        processDoubleReplacing(convertFloatsToDoubles(inputs), outputDoubles, sampleFrames);
        // Copies back every output channel, as far as the input and output lengths overlap;
        // sampleFrames is not used for the copy.
        for (int i = 0; i < outputs.length; i++) {
            for (int j = 0; j < Math.min(inputs[0].length, outputs[i].length); j++) {
                outputs[i][j] = (float)outputDoubles[i][j];
            }
        }
    }

    private double[][] convertFloatsToDoubles(float[][] inputs) {
        // Every channel is copied for inputs[0].length frames, so at least one input channel is
        // needed.
        double[][] inputDoubles = new double[inputs.length][inputs[0].length];
        for (int i = 0; i < inputs.length; i++) {
            for (int j = 0; j < inputs[0].length; j++) {
                inputDoubles[i][j] = (double)inputs[i][j];
            }
        }
        return inputDoubles;
    }

    protected void handleException(Throwable exception) {
        if (this.exceptionHandler != null) {
            // The handler is told the failure is fatal; then a RuntimeException or Error is
            // rethrown as is and any other Throwable is wrapped.
            this.exceptionHandler.handle(exception, true);
            Utils.rethrow(exception);
        } else {
            throw new RuntimeException(exception);
        }
    }

    private void processStarted() {
        // After stop, isStopped stays true, so processing stays off until start is called again.
        if (!isStarted && !isStopped) {
            start();
        }
    }

    protected boolean isProcessingCanContinue() {
        // True only when started and not stopped; every process entry point returns without
        // touching buffers otherwise.
        if (!isStarted || isStopped) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void close() {
        log.debug("close()");
        // Stops the plugin before the superclass closes, so the plugin's stop runs even without a
        // prior stopProcess.
        stop();
        super.close();
    }
}
