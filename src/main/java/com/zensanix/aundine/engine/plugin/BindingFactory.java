/*
 * Static shortcuts that wrap a mapping or a Value in the formatter used to display a plugin
 * parameter: on/off text, decibels, a list of choices, or the plain object. FxPlugin uses the
 * on/off form for its switches, and ParamLink.finish uses the plain form to show a linked module
 * value.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.mappings.SteppedMapping;
import com.zensanix.aundine.engine.mappings.ValueMapping;
import com.zensanix.aundine.engine.valuedisplay.BooleanTextFormatter;
import com.zensanix.aundine.engine.valuedisplay.ChoiceFormatter;
import com.zensanix.aundine.engine.valuedisplay.DecibelFormatter;
import com.zensanix.aundine.engine.valuedisplay.ObjectFormatter;

public class BindingFactory {

    public static ObjectFormatter createValueParam(Value parameter) {
        return new ObjectFormatter(parameter);
    }

    public static BooleanTextFormatter createLinkedParam(ValueMapping parameter, String offText, String onText) {
        return new BooleanTextFormatter(parameter, offText, onText);
    }

    public static DecibelFormatter createSimpleParam(ValueMapping parameter) {
        return new DecibelFormatter(parameter);
    }

    public static ChoiceFormatter createChoiceParam(SteppedMapping parameter, String... options) {
        return new ChoiceFormatter(parameter, options);
    }
}
