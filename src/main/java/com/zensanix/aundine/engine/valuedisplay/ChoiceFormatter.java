/*
 * Maps a raw double to a text label: the stepped mapping writes an index into a reused IntValue,
 * and the label at that position is returned.
 */
package com.zensanix.aundine.engine.valuedisplay;

import com.zensanix.aundine.model.IntValue;
import com.zensanix.aundine.engine.mappings.SteppedMapping;

import java.util.HashMap;
import java.util.Map;

public class ChoiceFormatter implements ValueFormatter {
    private SteppedMapping source;
    private IntValue index = new IntValue(1);
    private Map labels = new HashMap();

    public ChoiceFormatter(SteppedMapping source, String ... text) {
        this.source = source;
        // labels are keyed by their 1-based position
        int n = 1;
        for(String s : text) {
            labels.put(n++, s);
        }
    }

    @Override
    public String format(double value) {
        source.writeValue(value, index);
        // An index outside 1 to the number of labels returns null instead of throwing; for
        // example, with three labels an index of 4 gives null.
        return (String)labels.get(index.getValue());
    }
}
