package com.zensanix.aundine.engine.stub;

import com.zensanix.aundine.engine.system.ParameterHost;
import com.zensanix.aundine.engine.system.ProgramController;
import com.zensanix.aundine.engine.parameter.Painter;

/**
 * Controller whose callbacks all do nothing.
 */
public class StubPlugin implements ProgramController {

    @Override
    public void changedParameter(Painter parameter, double value) {

    }

    @Override
    public void reInitializeProgram() {

    }

    @Override
    public void stop() {

    }

    /**
     * Each call builds a new host paired with a new NullProcessor.
     */
    public ParameterHost createHost() {
        return new ParameterHost(this, new NullProcessor());
    }
}
