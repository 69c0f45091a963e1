/*
 * Warps [0, 1] onto an exponential curve that grows steeper as scale shrinks.
 */
package com.zensanix.aundine.engine.parameter.mapping.warp;

import com.zensanix.aundine.engine.parameter.mapping.LinearMapping;

public class LogWarpMapping extends WarpMapping {
    private final double scale;
    
    private final double logRatio;

    public LogWarpMapping(){
        this(0.0005);
    }

    public LogWarpMapping(double scale){    	
        super(LinearMapping.identityRange);
        this.scale = scale;
        // A scale of 0 makes this infinite. The default of 0.0005 gives log10(2001), and 0.5 then
        // warps to about 0.0219.
        this.logRatio = Math.log10(1. + (1. / scale));
    }

    // Exponential curve through (0, 0) and (1, 1)
	@Override
	protected double warp(double value) {
		return scale * (Math.pow(10., value * logRatio) - 1.);
	}
}
