/*
 * Static shortcuts that wrap a Mapping, a cell Value or a set of bin names in the label types used
 * as parameter renderers. The create and createDecibel overloads only delegate to mapped, indexed
 * and infinity.
 */
package com.zensanix.aundine.engine.plugin;

import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.engine.parameter.label.BooleanLabel;
import com.zensanix.aundine.engine.parameter.label.CellValueLabel;
import com.zensanix.aundine.engine.parameter.label.IndexedLabel;
import com.zensanix.aundine.engine.parameter.label.InfinityLabel;
import com.zensanix.aundine.engine.parameter.label.MappedLabel;
import com.zensanix.aundine.engine.parameter.mapping.BinMapping;
import com.zensanix.aundine.engine.parameter.mapping.Mapping;

public class ParameterFactory {
    public static MappedLabel mapped(Mapping mapping){
        return new MappedLabel(mapping);
    }

    /**
     * ParameterLinkBuilder.endLink uses this label to make a host parameter show the linked module
     * cell directly.
     */
    public static CellValueLabel cellValue(Value cell){
        return new CellValueLabel(cell);
    }

    /**
     * addBypassParameter and addStereoSwitch build this label over a mid-threshold mapping, with
     * the zero label first and the one label second.
     */
    public static BooleanLabel booleanLabel(Mapping mapping, String zeroLabel, String oneLabel){
        return new BooleanLabel(mapping, zeroLabel, oneLabel);
    }

    public static InfinityLabel infinity(Mapping mapping){
        return new InfinityLabel(mapping);
    }

    /**
     * Calling this with no strings passes an empty array to IndexedLabel.
     */
    public static IndexedLabel indexed(BinMapping bins, String ... strings){
        return new IndexedLabel(bins, strings);
    }

    /*
     * The names the plug-in definitions use for these labels.
     */

    public static MappedLabel create(Mapping mapping){
        return mapped(mapping);
    }

    public static IndexedLabel create(BinMapping bins, String ... strings){
        return indexed(bins, strings);
    }

    /**
     * Despite its name, this returns the same InfinityLabel that infinity builds.
     */
    public static InfinityLabel createDecibel(Mapping mapping){
        return infinity(mapping);
    }
}
