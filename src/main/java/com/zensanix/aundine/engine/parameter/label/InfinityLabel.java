/*
 * Shows a mapped value in decibels with two decimals, converting it through
 * MathUtils.amplitudeToDb and printing any infinite result as -Inf.
 */
package com.zensanix.aundine.engine.parameter.label;

import com.zensanix.aundine.math.MathUtils;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;
import com.zensanix.aundine.engine.plugin.EngineFactory;

import java.text.DecimalFormat;

public class InfinityLabel extends MappedLabel {
	
	public InfinityLabel(){
		super(EngineFactory.logWarp(), new DecimalFormat("#0.00"));
	}

	public InfinityLabel(Mapping mapping){
        super(mapping, new DecimalFormat("#0.00"));
    }

	@Override
	protected double transform(double value) {
		return MathUtils.amplitudeToDb(value);
	}

	@Override
	protected String formatValue(double value) {
		// This check runs before formatting, so positive and negative infinity both print as -Inf
		// rather than as DecimalFormat's infinity symbol.
		if(Double.isInfinite(value)) return "-Inf";

        return super.formatValue(value);
	}

}
