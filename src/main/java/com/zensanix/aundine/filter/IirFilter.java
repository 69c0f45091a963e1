/*
 * Direct-form IIR filter: each output is the sum of b[j] times recent inputs, minus a[i] times
 * earlier outputs, divided by a[0]. Input and output histories are circular buffers as long as
 * their coefficient arrays, tracked by inputIndex and outputIndex. setCoefficients must run before
 * filter, or filter throws; with a null feedback array the filter acts as a pure feedforward one.
 */
package com.zensanix.aundine.filter;

public class IirFilter implements Filter {
    private double[]      feedforward;
    private double[]      feedback;
    private double[]      inputHistory;
    private double[]      outputHistory;
    private int           inputIndex;
    private int           outputIndex;
    private int           feedforwardLength;
    private int           feedbackLength = 0;
    /**
     * Set by setCoefficients; filter refuses to run while false, as it is after the no-argument
     * constructor.
     */
    private boolean       ok             = false;

    public IirFilter() {
    }

    /**
     * Construct mth Order IIR filter
     * @param b feedforward coefficient vector
     * @param a feedback coefficient vector
     */
    public IirFilter(double[] b, double[] a) {
        setCoefficients(b, a);
    }

    public void setCoefficients(double[] b, double[] a) {
        if (b != null) {
            this.feedforward = b;
            this.feedback = a;
            this.feedforwardLength = b.length;
            // History is reallocated as zeros sized to b, so new coefficients discard past inputs.
            this.inputHistory = new double[this.feedforwardLength];
            if (a != null) {
                this.feedbackLength = a.length;
                this.outputHistory = new double[this.feedbackLength];
            }
            ok = true;
        } else {
            throw new IllegalArgumentException("error1");
        }
    }

    /**
     * Filters one input sample.
     * @param in Input sample
     * @return Output sample
     */
    public double filter(double in) {
        double out = 0;
        // check initialization
        if (!ok)
            throw new IllegalArgumentException("error2");
        // the input signal values
        
        inputHistory[inputIndex] = (in);
        
        // b (feedforward) coefficient multiplication
        for (int j = 0; j < feedforwardLength; j++) {
            // Walks back j samples in the circular buffer; e.g. with length 4 and inputIndex 1,
            // j=3 gives -2, wrapped to 2.
            int tempIndex = (inputIndex - j);
            if (tempIndex < 0) {
                tempIndex += feedforwardLength;
            }
            out += (inputHistory[tempIndex] * (this.feedforward[j]));
        }
        
        // Advanced after the sum, so the next call writes over the oldest stored input.
        inputIndex++;
        if (inputIndex >= feedforwardLength) {
            inputIndex -= feedforwardLength;
        }
        
        
        // a (feedback) coefficient multiplication
        if (this.feedback != null) {
            // Starts at 1 because a[0] scales the output itself and is applied by the division
            // below.
            for (int i = 1; i < feedbackLength; i++) {
                // outputIndex still points at the slot for the new output, so i=1 reads the
                // previous output.
                int tempIndex = (outputIndex - i);
                if (tempIndex < 0) {
                    tempIndex += feedbackLength;
                }
                out -= (outputHistory[tempIndex] * (this.feedback[i]));
            }
            out /= feedback[0];
            // Stored after normalizing, so later feedback terms use the actual output.
            outputHistory[outputIndex] = (out);
            outputIndex++;
            if (outputIndex >= feedbackLength) {
                outputIndex -= feedbackLength;
            }
        }
        return out;
    }

    public void process(double[] in, double[] out, int length) {
        for (int i = 0; i < length; i++) {
            out[i] = filter(in[i]);
        }
    }

    /// Resets the internal history of the filter to zero
    public void reset() {
        for (int i = 0; i < this.feedforwardLength; i++) {
            this.inputHistory[i] = 0;
        }
        this.inputIndex = 0;
        // outputHistory stays null when no feedback coefficients were given.
        if (this.outputHistory != null) {
            for (int i = 0; i < this.feedbackLength; i++) {
                this.outputHistory[i] = 0;
            }
            this.outputIndex = 0;
        }
    }
}
