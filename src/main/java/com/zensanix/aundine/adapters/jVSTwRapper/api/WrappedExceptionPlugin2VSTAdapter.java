/*
 * Puts one catch, handle and rethrow guard around the adapter's host-facing entry points: program
 * and parameter queries and setters, the audio processing callbacks, sample rate and block size
 * setters, identity strings, the plugin and the integration system. The class stays abstract, and
 * its constructor only passes audioMaster on. A subclass that overrides one of these methods
 * without calling super loses the guard for that method. Protected helpers such as changeProgram,
 * changeParameter, parameter and program are not overridden, so they are guarded only through the
 * public method that calls them.
 */
package com.zensanix.aundine.adapters.jVSTwRapper.api;

import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.host.ParameterBus;
import com.zensanix.aundine.engine.plugin.PluginApi;
import com.zensanix.aundine.engine.parameters.PluginParameter;

/**
 * Each override delegates to super, passes any Throwable (Errors included) to handleException, and
 * rethrows what Utils.toRuntime returns. None of these methods declare checked exceptions,
 * so that result must be unchecked. Overridden methods call each other through dynamic dispatch,
 * so the wrapping nests. One failure can therefore reach handleException more than once, for
 * example a throwing getNumParams inside getParameter.
 */
public abstract class WrappedExceptionPlugin2VSTAdapter extends MovableKnobsPlugin2VSTAdapter {
    /**
     * A failure inside the base constructors is handled in Plugin2VSTAdapter's catch.
     * MovableKnobsPlugin2VSTAdapter calls super outside its own try, so that failure is not
     * handled a second time there.
     */
    public WrappedExceptionPlugin2VSTAdapter(long audioMaster) {
        super(audioMaster);
    }

    /**
     * With no current program this surfaces as a NullPointerException, which passes to
     * handleException before the rethrow.
     */
    @Override
    public int getProgram() {
        try {
            return super.getProgram();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getProgramName() {
        try {
            return super.getProgramName();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int getNumPrograms() {
        try {
            return super.getNumPrograms();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int getNumParams() {
        try {
            return super.getNumParams();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * An index at or above the count is answered with 0 inside super, so only failures from the
     * lookups themselves reach this catch.
     */
    @Override
    public float getParameter(int index) {
        try {
            return super.getParameter(index);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getParameterName(int index) {
        try {
            return super.getParameterName(index);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getParameterLabel(int index) {
        try {
            return super.getParameterLabel(index);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * Failures from renderValue while formatting the current value also reach this catch.
     */
    @Override
    public String getParameterDisplay(int index) {
        try {
            return super.getParameterDisplay(index);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getProgramNameIndexed(int category, int index) {
        try {
            return super.getProgramNameIndexed(category, index);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void setProgramName(String name) {
        try {
            super.setProgramName(name);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * An IllegalStateException from a program that lacks a parameter value passes through here.
     * Glide ticks started by this call run later on the scheduler thread, outside this try.
     */
    @Override
    public void setProgram(int program) {
        try {
            super.setProgram(program);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void reInitializeProgram() {
        try {
            super.reInitializeProgram();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * The bounds check goes through the getNumParams override, but parameter(index) is a protected
     * helper and is not wrapped on its own.
     */
    @Override
    public void setParameter(int index, float value) {
        try {
            super.setParameter(index, value);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * NumberFormatException is caught inside super and turned into false. Other failures from
     * setParameter have already gone through that override's catch, so they are handled again
     * here.
     */
    @Override
    public boolean string2Parameter(int index, String value) {
        try {
            return super.string2Parameter(index, value);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int startProcess() {
        try {
            return super.startProcess();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int stopProcess() {
        try {
            return super.stopProcess();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public float getSampleRate() {
        try {
            return super.getSampleRate();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void setSampleRate(float sampleRate) {
        try {
            super.setSampleRate(sampleRate);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void setBlockSize(int blockSize) {
        try {
            super.setBlockSize(blockSize);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void setBlockSizeAndSampleRate(int blockSize, float sampleRate) {
        try {
            super.setBlockSizeAndSampleRate(blockSize, sampleRate);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void setOutputSamplerate(float newSampleRate) {
        try {
            super.setOutputSamplerate(newSampleRate);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getVendorString() {
        try {
            return super.getVendorString();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int getPlugCategory() {
        try {
            return super.getPlugCategory();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public boolean setBypass(boolean onOff) {
        try {
            return super.setBypass(onOff);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public int canDo(String feature) {
        try {
            return super.canDo(feature);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getProductString() {
        try {
            return super.getProductString();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public String getEffectName() {
        try {
            return super.getEffectName();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public PluginApi getPlugin() {
        try {
            return super.getPlugin();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void changedParameter(PluginParameter pluginParameter, double newValue) {
        try {
            super.changedParameter(pluginParameter, newValue);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * When the owner is an instance of this class, MoveParameterSchedule.run also comes here on
     * the scheduler thread. A failure is then handled on that thread, the rethrown exception
     * leaves run, and the executor suppresses that schedule's later ticks.
     */
    @Override
    public ParameterBus getIntegrationSystem() {
        try {
            return super.getIntegrationSystem();
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void process(float[][] inputs, float[][] outputs, int sampleFrames) {
        try {
            super.process(inputs, outputs, sampleFrames);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    @Override
    public void processDoubleReplacing(double[][] inputs, double[][] outputs, int sampleFrames) {
        try {
            super.processDoubleReplacing(inputs, outputs, sampleFrames);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    /**
     * As with process and processDoubleReplacing, each failing call goes through handleException,
     * so a fault that repeats every block is handled once per block.
     */
    @Override
    public void processReplacing(float[][] inputs, float[][] outputs, int sampleFrames) {
        try {
            super.processReplacing(inputs, outputs, sampleFrames);
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }
}
