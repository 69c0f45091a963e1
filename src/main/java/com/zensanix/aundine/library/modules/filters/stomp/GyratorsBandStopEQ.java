/*
 * Returns the dry input plus the inherited GyratorsBandPassEQ output; parameters, coefficients and
 * state all come from the parent.
 */
package com.zensanix.aundine.library.modules.filters.stomp;

import com.zensanix.aundine.engine.host.AudioSystem;

public class GyratorsBandStopEQ
    extends GyratorsBandPassEQ
{

    public GyratorsBandStopEQ ( AudioSystem system )
    {
        super(system);
    }

    @Override
    protected double processSample (double input)
    {
        return input + super.processSample(input);
    }
}
