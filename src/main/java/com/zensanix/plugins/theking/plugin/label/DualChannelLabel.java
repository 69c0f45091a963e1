/*
 * Formats a value by splitting its range in two: values up to 0.5 are rescaled to 0..1 and encoded
 * through the first mapping, larger ones through the second, and the result prints with two
 * decimals and that half's label.
 */
package com.zensanix.plugins.theking.plugin.label;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.valuedisplay.ValueFormatter;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

import java.text.DecimalFormat;

public class DualChannelLabel implements ValueFormatter {

    private final Mapping firstChannel;
    private final Mapping secondChannel;
    private final String firstLabel;
    private final String secondLabel;
    private final DecimalFormat formatter = new DecimalFormat("#0.00");
    /**
     * Scratch holder reused by every format call instead of allocating one per call.
     */
    private final Value output = new Value(0.0);

    public DualChannelLabel(Mapping firstChannel, String firstLabel, Mapping secondChannel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.firstChannel = firstChannel;
        this.secondLabel = secondLabel;
        this.secondChannel = secondChannel;
    }

    // The lower half of the range is shown through the first channel, the upper half through the second.
    @Override
    public String format(double value) {
        // Example: 0.75 becomes (0.75 - 0.5) * 2 = 0.5 on the second channel, while exactly 0.5
        // maps to 1.0 on the first.
        return value <= 0.5000 ?
                formatChannel(value * 2.0, firstLabel, firstChannel) :
                formatChannel((value - 0.5) * 2.0, secondLabel, secondChannel);
    }

    private String formatChannel(double value, String label, Mapping channel) {
        channel.encode(value, output);
        // Reads the number that encode just stored in the shared holder.
        return formatter.format(output.getValue()) + " " + label;
    }

    public static DualChannelLabel create(Mapping firstChannel, String firstLabel, Mapping secondChannel, String secondLabel) {
        return new DualChannelLabel(firstChannel, firstLabel, secondChannel, secondLabel);
    }
}
