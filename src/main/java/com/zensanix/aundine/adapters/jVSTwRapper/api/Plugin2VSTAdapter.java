/*
 * Exposes a plugin's parameters and programs to a VST host, answering queries from maps keyed by
 * number and from the shared currentProgram. The constructor fills both maps, picks a current
 * program, runs the init hook, applies that program, and only then sets isInitialized. Host index
 * arguments are used directly as map keys. An index at or above the count is logged and answered
 * with a fallback value instead of throwing. A program change pushes every stored value to the
 * integration system, while a host-side setParameter writes into the current program.
 */
package com.zensanix.aundine.adapters.jVSTwRapper.api;

import com.zensanix.aundine.util.Utils;
import com.zensanix.aundine.engine.parameters.PluginParameter;
import com.zensanix.aundine.engine.program.Program;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Plugin2VSTAdapter extends BasePlugin2VSTAdapter {
    /**
     * Both maps use Integer keys from getNumber. With duplicate numbers the later entry replaces
     * the earlier one, so the counts reported to the host are counts of distinct numbers.
     */
    protected Map parameters = new HashMap();
    protected Map programs = new HashMap();
    /**
     * Most getters dereference this field without a check. It stays null only when no program is
     * marked default and none has number 0.
     */
    protected Program currentProgram = null;

    protected static final String EMPTY_STRING = "";
    private static final String ZERO_POINT_ZERO = "0.0";
    /**
     * False while the constructor applies the first program, so those changeParameter calls set
     * values without reporting automation to the host.
     */
    protected boolean isInitialized = false;

    public Plugin2VSTAdapter(long audioMaster) {
        super(audioMaster);
        try {
            initParameters();
            initPrograms();
            init();

            if (currentProgram != null) {
                changeProgram(currentProgram);
            }

            isInitialized = true;
        } catch (Throwable e) {
            handleException(e);
            throw Utils.toRuntime(e);
        }
    }

    protected void initParameters() {
        log.debug("initParameters()");

        for (PluginParameter pluginParameter : ((Collection<PluginParameter>) plugin.getParameters())) {
            parameters.put(pluginParameter.getNumber(), pluginParameter);
        }
    }

    protected void initPrograms() {
        log.debug("initPrograms()");

        for (Program program : ((Collection<Program>) plugin.getPrograms())) {
            programs.put(program.getNumber(), program);
            // The first program marked default becomes current. If none is, program 0 does; with
            // no programs currentProgram stays null and no program is applied in the constructor.
            if (currentProgram == null && program.isDefault()) {
                currentProgram = program;
            }
        }
        // program(0) gives null whenever no program has number 0, even if other programs exist.
        if (currentProgram == null) {
            currentProgram = program(0);
        }
    }

    /**
     * Empty hook, run after both maps and currentProgram are set and before the first program is
     * applied, so an override can still adjust them.
     */
    protected void init() {
    }

    public int getProgram() {
        final int number = currentProgram.getNumber();
        log.debug("getProgram()=%d", number);
        return number;
    }

    public String getProgramName() {
        final String s = currentProgram.getName();
        log.debug("getProgramName()=%s", s);
        return s;
    }

    public int getNumPrograms() {
        final int size = programs.size();
        log.debug("getNumPrograms()=%d", size);
        return size;
    }

    public int getNumParams() {
        final int size = parameters.size();
        log.debug("getNumParams()=%d", size);
        return size;
    }

    /**
     * Reads from currentProgram, not from the integration system. During a glide it therefore
     * already reports the new program's target, because changeProgramInMotion switches
     * currentProgram before the first tick.
     */
    public float getParameter(int index) {
        if (index < getNumParams()) {
            float v = (float) currentProgram.getParameter(index);
            log.debug("getParameter(%d)=%f", index, v);
            return v;
        }

        log.debug("getParameter(%d<index out of bound (%d)>)=0.0f", index, getNumParams());
        return (float) 0.0;
    }

    public String getParameterName(int index) {
        if (index < getNumParams()) {
            String s = parameter(index).getShortName();
            log.debug("getParameterName(%d)=%s", index, s);
            return s;
        }

        log.debug("getParameterName(%d<index out of bound (%d)>)=EMPTY_STRING", index, getNumParams());
        return EMPTY_STRING;
    }

    public String getParameterLabel(int index) {
        if (index < getNumParams()) {
            String s = parameter(index).getUnit();
            log.debug("getParameterLabel(%d)=%s", index, s);
            return s;
        }
        log.debug("getParameterLabel(%d<index out of bound (%d)>)=EMPTY_STRING", index, getNumParams());
        return EMPTY_STRING;
    }

    public String getParameterDisplay(int index) {
        if (index < getNumParams()) {
            String s = parameter(index).renderValue(currentProgram.getParameter(index));
            log.debug("getParameterDisplay(%d)=%s", index, s);
            return s;
        }

        log.debug("getParameterDisplay(%d<index out of bound (%d)>)=ZERO_POINT_ZERO", index, getNumParams());
        return ZERO_POINT_ZERO;
    }

    /**
     * category is only logged; index is used as the program-number key.
     */
    public String getProgramNameIndexed(int category, int index) {
        if (index < getNumPrograms()) {
            final String programName = ((Program) programs.get(index)).getName();
            log.debug("getProgramNameIndexed(%d, %d)=%s", category, index, programName);
            return programName;
        }

        log.debug("getProgramNameIndexed(%d, %d<index out of bound (%d)>)=EMPTY_STRING", category, index, getNumPrograms());
        return EMPTY_STRING;
    }

    public void setProgramName(String name) {
        log.debug("setProgramName(%s)", name);
        currentProgram.setName(name);
    }

    /**
     * Ignores the current program and numbers at or above the count. Example: with 3 programs and
     * program 1 current, setProgram(1) and setProgram(3) only log.
     */
    public void setProgram(int program) {
        if (program < getNumPrograms() && program != currentProgram.getNumber()) {
            log.debug("setProgram(%d)", program);
            changeProgram(program(program));
        } else {
            log.debug("setProgram(%d<index out of bound (%d) or equal with current program number (%d)>)", program, getNumPrograms(),
                    currentProgram.getNumber());
        }
    }

    /**
     * Each parameter needs a value in the program's map. The first missing one throws after
     * currentProgram has changed and after the parameters visited before it, in HashMap order,
     * were already applied.
     */
    protected void changeProgram(Program newProgram) {
        log.debug("changeProgram(%s)", newProgram);

        currentProgram = newProgram;

        Map m = currentProgram.getValues();
        for (PluginParameter pluginParameter : ((Collection<PluginParameter>) parameters.values())) {
            int parameterNumber = pluginParameter.getNumber();
            final Double parameterValue = (Double) m.get(parameterNumber);
            if (parameterValue != null) {
                changeParameter(pluginParameter, parameterValue);
            } else {
                throw new IllegalStateException("Current program is not contain all necessary parameters.");
            }
        }
    }

    protected void changeParameter(PluginParameter pluginParameter, double parameterValue) {
        log.debug("changeParameter(%s, %f)", pluginParameter, parameterValue);

        getIntegrationSystem().setParameter(pluginParameter, parameterValue);
        if (isInitialized) {
            setParameterAutomated(pluginParameter.getNumber(), (float) parameterValue);
        }
    }

    /**
     * Re-sends the current program's stored values to the integration system only. No host
     * automation or program switch happens, and parameters without a stored value are skipped
     * instead of throwing.
     */
    @Override
    public void reInitializeProgram() {
        log.debug("reInitializeProgram()");

        for (PluginParameter pluginParameter : ((Collection<PluginParameter>) parameters.values())) {
            int parameterNumber = pluginParameter.getNumber();
            final Double parameterValue = (Double) currentProgram.getValues().get(parameterNumber);
            if (parameterValue != null) {
                getIntegrationSystem().setParameter(pluginParameter, parameterValue.doubleValue());
            }
        }
    }

    /**
     * Stores the value in currentProgram, then pushes it to the integration system.
     * setParameterAutomated is not called here.
     */
    public void setParameter(int index, float value) {
        if (index < getNumParams()) {
            log.debug("setParameter(%d, %f)", index, value);
            currentProgram.setParameter(index, value);
            getIntegrationSystem().setParameter(parameter(index), value);
        } else {
            log.debug("setParameter(%d<index out of bound (%d)>, %f)", index, getNumParams(), value);
        }
    }

    /**
     * Example: "0.5" sets 0.5 and returns true, "abc" logs a warning and returns false, and null
     * returns false. An index at or above the count still returns true, because setParameter only
     * logs it.
     */
    public boolean string2Parameter(int index, String value) {
        log.debug("string2Parameter(%d, %s)", index, value);
        try {
            if (value != null) {
                setParameter(index, Float.parseFloat(value));
                return true;
            }
            return false;
        } catch (NumberFormatException x) {
            log.warn(x.toString());
            return false;
        }
    }

    /**
     * Both lookups return null for a number that is not a key.
     */
    protected PluginParameter parameter(int index) {
        return (PluginParameter) parameters.get(index);
    }

    protected Program program(int index) {
        return (Program) programs.get(index);
    }
}
