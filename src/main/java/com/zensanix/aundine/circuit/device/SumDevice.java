/*
 * Device whose output is the sum of its components' outputs at the same input; the varargs array
 * is stored, not copied.
 */
package com.zensanix.aundine.circuit.device;

public class SumDevice extends AbstractDevice {
    protected AbstractDevice[] components;


    public SumDevice(AbstractDevice... deviceComponents) {
        super((Void)null);
        this.components = deviceComponents;
    }

    @Override
    public double evaluate(double x) {
        // An empty component array yields 0.0.
        double sum = 0.0;
        for(AbstractDevice device : components){
            sum += device.evaluate(x);
        }
        return sum;
    }
}
